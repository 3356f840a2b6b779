// Stand-in for the Amazon Publisher Services SDK's MRAID policy (APS is not served).
package com.amazon.device.ads

enum class MRAIDPolicy { AUTO_DETECT, MOPUB, DFP, CUSTOM, NONE }
