// Stand-in for Prebid Mobile's OpenRTB Device object of a bid request (the Prebid SDK is not served).
package requestmodels

class DeviceSource
