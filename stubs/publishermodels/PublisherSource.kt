// Stand-in for Prebid Mobile's OpenRTB Publisher object of a bid request (the Prebid SDK is not
// served).
package publishermodels

class PublisherSource(var id: String? = null)
