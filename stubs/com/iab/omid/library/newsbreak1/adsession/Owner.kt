// Stand-in for OMID's Owner (OMID is not served).
package com.iab.omid.library.newsbreak1.adsession

enum class Owner { NATIVE, JAVASCRIPT, NONE }
