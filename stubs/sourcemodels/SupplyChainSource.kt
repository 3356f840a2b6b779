// Stand-in for Prebid Mobile's OpenRTB Source object (supply chain) of a bid request (the Prebid
// SDK is not served).
package sourcemodels

class SupplyChainSource
