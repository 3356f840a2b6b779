package abtest

import flags.AdFeatureFlag

/**
 * The experiments whose bucket a share link carries (BaseShareHelper adds "&key=bucket" for each
 * one the user is in): the share features' flags, by key.
 */
object ShareAbTestKeys {
    @JvmField
    val keyMap: Map<String, AdFeatureFlag> = listOf(
        AdFeatureFlag.ENABLE_COMMENT_SHARE_NEW_UI,
        AdFeatureFlag.ENABLE_SHARE_PROTOBUF_API,
        AdFeatureFlag.SHARE_SMS_URL_ONLY,
        AdFeatureFlag.SHARE_VIDEO_PREVIEW_PLAY_BUTTON,
    ).associateBy { it.key }
}
