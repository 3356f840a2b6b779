/*
 * Shared string constants for the debug screen: display labels for networks, formats and options,
 * the intent extra keys AdActivity reads, and the log tag.
 */
package com.almevia.msp.debug

const val TAG = "[debugger]"

const val GOOGLE = "Google"
const val FACEBOOK = "Facebook"
const val NOVA = "Nova"
const val PUBMATIC = "Pubmatic"
const val MULTI_FORMAT = "Multi_Format(Banner & Native)"

/**
 * convertToValue checks membership here to prefix a network label with msp_.
 */
val networkSet = setOf(GOOGLE, FACEBOOK, NOVA, PUBMATIC)

const val BANNER = "Banner"
const val NATIVE = "Native"
const val INTERSTITIAL = "Interstitial"

const val VIDEO = "Video"
const val IMAGE = "Image"

const val VERTICAL = "Vertical"
const val HORIZONTAL = "Horizontal"

/**
 * getTestParams compares highEngagement against the literal "yes", which equals YES.
 */
const val YES = "yes"
const val NO = "no"

const val KEY_NETWORK = "key_network"
const val KEY_FORMAT = "key_format"
const val KEY_CREATIVE_TYPE = "key_creative_type"
const val KEY_LAYOUT = "key_layout"
const val KEY_HIGH_ENGAGEMENT = "key_high_engagement"
const val KEY_PLACEMENT_ID = "key_placement_id"
