/*
 * Maps an ad network to a fully qualified adapter class name and asks createInstance for an object
 * of that class. It returns the object only if it implements AdNetworkAdapter.
 */
package com.almevia.prebidadapter

import com.almevia.msp.AdNetworkAdapterProvider
import com.almevia.msp.adapter.AdNetwork
import com.almevia.msp.adapter.AdNetworkAdapter

class AdNetworkAdapterProviderImp : AdNetworkAdapterProvider {
    /**
     * Fully qualified class names, one per supported network; each must match the real class
     * exactly, because the lookup is by string.
     */
    private val GOOGLE_ADAPTER_CLASS_NAME = "com.almevia.googleadapter.GoogleAdapter"
    private val PREBID_ADAPTER_CLASS_NAME = "com.almevia.prebidadapter.PrebidAdapter"
    private val FACEBOOK_ADAPTER_CLASS_NAME = "com.almevia.facebookadapter.FacebookAdapter"
    private val NOVA_ADAPTER_CLASS_NAME = "com.almevia.novaadapter.NovaAdapter"
    private val UNITY_ADAPTER_CLASS_NAME = "com.almevia.unityadapter.UnityAdapter"
    private val INMOBI_ADAPTER_CLASS_NAME = "com.almevia.inmobiadapter.InMobiAdapter"
    private val MOBILEFUSE_ADAPTER_CLASS_NAME = "com.almevia.mobilefuseadapter.MobileFuseAdapter"
    private val MINTEGRAL_ADAPTER_CLASS_NAME = "com.almevia.mintegraladapter.MintegralAdapter"
    private val PUBMATIC_ADAPTER_CLASS_NAME = "com.almevia.pubmaticadapter.PubMaticAdapter"
    private val MOLOCO_ADAPTER_CLASS_NAME = "com.almevia.molocoadapter.MolocoAdapter"
    private val AMAZON_ADAPTER_CLASS_NAME = "com.almevia.amazonadatper.AmazonAdapter"

    /**
     * Any AdNetwork value not listed in the when returns null before any instance is attempted.
     */
    override fun getAdNetworkAdapter(adNetwork: AdNetwork): AdNetworkAdapter? {
        val className =
            when (adNetwork) {
                AdNetwork.Google -> GOOGLE_ADAPTER_CLASS_NAME
                AdNetwork.Prebid -> PREBID_ADAPTER_CLASS_NAME
                AdNetwork.Facebook -> FACEBOOK_ADAPTER_CLASS_NAME
                AdNetwork.Nova -> NOVA_ADAPTER_CLASS_NAME
                AdNetwork.Unity -> UNITY_ADAPTER_CLASS_NAME
                AdNetwork.InMobi -> INMOBI_ADAPTER_CLASS_NAME
                AdNetwork.MobileFuse -> MOBILEFUSE_ADAPTER_CLASS_NAME
                AdNetwork.Mintegral -> MINTEGRAL_ADAPTER_CLASS_NAME
                AdNetwork.PubMatic -> PUBMATIC_ADAPTER_CLASS_NAME
                AdNetwork.Moloco -> MOLOCO_ADAPTER_CLASS_NAME
                AdNetwork.Amazon -> AMAZON_ADAPTER_CLASS_NAME
                else -> return null
            }
        // The safe cast turns an object of an unexpected type, or a null, into null, so callers
        // see a single null result for every miss.
        return createInstance(className) as? AdNetworkAdapter
    }
}
