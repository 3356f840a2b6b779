// Stand-in for Prebid Mobile's OpenRTB Content object of a bid request (the Prebid SDK is not
// served).
package contentmodels

class ContentSource
