package com.almevia.msp.adapter

/**
 * Each constant identifies one ad network an adapter can serve; adapters expose theirs through
 * AdNetworkAdapter.adNetwork.
 */
enum class AdNetwork {
    Google,
    Facebook,
    Prebid,
    Nova,
    Unity,
    InMobi,
    MobileFuse,
    Mintegral,
    PubMatic,
    Moloco,
    Amazon;

    companion object {
        /** Every network by its name, in declaration order (the dev-mode ads screen lists the names). */
        @JvmStatic
        fun getAllAdNetworkKeywords(): Map<String, AdNetwork> = entries.associateBy { it.name }
    }
}
