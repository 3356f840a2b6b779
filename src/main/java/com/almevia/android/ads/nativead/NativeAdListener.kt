package com.almevia.android.ads.nativead

import com.almevia.android.ads.internal.AdListener

interface NativeAdListener : AdListener
