// Stand-in for OMID's media InteractionType (OMID is not served).
package com.iab.omid.library.newsbreak1.adsession.media

enum class InteractionType { CLICK, INVITATION_ACCEPTED }
