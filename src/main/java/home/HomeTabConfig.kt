package home

import app.config2.AppConfigHolder
import conditions.ConditionChecker

/**
 * Which tabs the home screen's bottom bar has. Of its menus (HomeActivity.initBottomNaviBar) only
 * those of the extra tabs outside the Taiwan edition carry the community tab.
 */
object HomeTabConfig {
    @JvmStatic
    fun hasCommunityTab(): Boolean = AppConfigHolder.get().hasExtraTabs && !ConditionChecker.check()
}
