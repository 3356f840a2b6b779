// Stand-in for InMobi's loaded-ad info (InMobi is not served): the ad's bid price.
package com.inmobi.ads

class AdMetaInfo(val bid: Double)
