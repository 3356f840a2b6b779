// Stand-in for Prebid Mobile's OpenRTB Regs object of a bid request (the Prebid SDK is not served).
package requestmodels

class RegsSource
