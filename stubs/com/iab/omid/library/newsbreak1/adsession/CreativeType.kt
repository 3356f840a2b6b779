// Stand-in for OMID's CreativeType (OMID is not served).
package com.iab.omid.library.newsbreak1.adsession

enum class CreativeType { DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO }
