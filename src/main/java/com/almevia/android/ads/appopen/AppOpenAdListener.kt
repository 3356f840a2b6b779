package com.almevia.android.ads.appopen

import com.almevia.android.ads.internal.AdListener

interface AppOpenAdListener : AdListener {
    fun onAdDismissed()
}
