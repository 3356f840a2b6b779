// Stand-in for OMID's media Position (OMID is not served).
package com.iab.omid.library.newsbreak1.adsession.media

enum class Position { PREROLL, MIDROLL, POSTROLL, STANDALONE }
