package abtest

import config.RemoteConfig

/**
 * The profile header experiment: the second new header style of the follow button.
 */
object ProfileHeaderAbTest {
    @JvmStatic
    fun isNewHeader2(): Boolean = RemoteConfig.isEnabled("android_profile_new_header2", false)
}
