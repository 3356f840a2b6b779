// Stand-in for Prebid Mobile's OpenRTB App object of a bid request (the Prebid SDK is not served).
package requestmodels

import publishermodels.PublisherSource

class AppSource(
    var name: String? = null,
    var ver: String? = null,
    var bundle: String? = null,
    var storeUrl: String? = null,
    var publisher: PublisherSource = PublisherSource()
)
