// Stand-in for OMID's Partner (OMID is not served): the integration's name and version.
package com.iab.omid.library.newsbreak1.adsession

class Partner private constructor(val name: String, val version: String) {
    companion object {
        @JvmStatic
        fun createPartner(name: String, version: String): Partner = Partner(name, version)
    }
}
