package abtest

import pelrimex.AbExpManager
import pelrimex.PelriMexInfo

/**
 * Keeps the experiments this user is in (the activated tests) as the last A/B config gives them.
 */
object AbTestHelper {

    @JvmStatic
    fun updateActivatedTestInfo(info: PelriMexInfo?) {
        if (info == null) {
            return
        }
        AbExpManager.update(info.v3ExpConfigs)
    }
}
