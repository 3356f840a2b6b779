/*
 * Holds the text, call-to-action label and link of a join-community prompt.
 */
package com.renteto.feature.profile

data class JoinCommunityData(val joinText: String, val joinCta: String, val joinLink: String)
