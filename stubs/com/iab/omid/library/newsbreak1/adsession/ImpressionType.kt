// Stand-in for OMID's ImpressionType (OMID is not served).
package com.iab.omid.library.newsbreak1.adsession

enum class ImpressionType { DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER }
