// Stand-in for the MobileFuse SDK's ad error (MobileFuse is not served).
package com.mobilefuse.sdk

class AdError(val errorCode: Int, val errorMessage: String)
