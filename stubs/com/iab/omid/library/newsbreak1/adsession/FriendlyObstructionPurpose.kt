// Stand-in for OMID's FriendlyObstructionPurpose (OMID is not served).
package com.iab.omid.library.newsbreak1.adsession

enum class FriendlyObstructionPurpose { VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER }
