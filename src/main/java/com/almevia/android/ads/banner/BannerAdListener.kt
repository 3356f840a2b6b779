package com.almevia.android.ads.banner

import com.almevia.android.ads.internal.AdListener

interface BannerAdListener : AdListener
