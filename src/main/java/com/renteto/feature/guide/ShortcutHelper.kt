/*
 * Keeps the app's dynamic launcher shortcuts in line with a remote flag. applyByExperiment picks
 * variant B's three shortcuts when the flag is on and variant A's otherwise. It then compares them
 * by ID with the shortcuts already registered and adds, updates or removes to match. Both variant
 * lists come from buildShortcut, so the comparison depends on each ID being unique and staying the
 * same between calls.
 */
package com.renteto.feature.guide

import com.renteto.R
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import config.RemoteConfig
import flags.AdFeatureFlag

/**
 * 根据 AdFeatureFlag.ENABLE_NEW_APP_SHORTCUT 实验分组，设置手动添加的 shortcut。
 */
object ShortcutHelper {

    /** 构建单个 shortcut，统一设置短/长 label、图标、及跳转行为 */
    private fun buildShortcut(
        context: Context,
        id: String,
        iconRes: Int,
        titleRes: Int,
        action: String,
        targetPkg: String = context.packageName,
        targetCls: String = "com.renteto.feature.guide.RootActivity",
    ): ShortcutInfo {
        // Every intent names the same package and class, so the action string is the only field
        // that tells the shortcuts' intents apart.
        val intent = Intent(action).apply {
            setClassName(targetPkg, targetCls)
            addCategory(Intent.CATEGORY_DEFAULT)
        }
        return ShortcutInfo.Builder(context, id)
            .setShortLabel(context.getString(titleRes))
            .setLongLabel(context.getString(titleRes))
            .setIcon(Icon.createWithResource(context, iconRes))
            .setIntent(intent)
            .build()
    }

    /**
     * This is null when the system offers no ShortcutManager, and applyByExperiment then does
     * nothing.
     */
    private fun manager(context: Context): ShortcutManager? =
        context.getSystemService(ShortcutManager::class.java)

    /**
     * 根据实验分组应用对应的 shortcut 集合。
     */
    fun applyByExperiment(context: Context, inExp: Boolean) {
        val shortcuts = manager(context) ?: return
        // The whole sync is skipped while the system is rate limiting this app, and a later call
        // does the work.
        if (shortcuts.isRateLimitingActive) return

        val flag = AdFeatureFlag.ENABLE_NEW_APP_SHORTCUT
        // Flag on selects variant B, and flag off selects variant A.
        val target = if (RemoteConfig.instance.isEnabled(flag.key, flag.defaultValue)) {
            variantB(context)
        } else {
            variantA(context)
        }

        // Any exception from the ShortcutManager calls is swallowed. A failure partway through
        // leaves the earlier steps applied.
        runCatching {
            // Only dynamic shortcuts are compared. Going from the A set {crime_map, topstroy,
            // suggestion} to target B gives three removals, three additions and no updates.
            // Reapplying the same group gives three updates only.
            val current = shortcuts.dynamicShortcuts.associateBy { it.id }
            val targetIds = target.mapTo(mutableSetOf()) { it.id }

            // 目标列表中全新的 -> 添加
            val toAdd = target.filter { it.id !in current.keys }
            // 目标列表中已存在的 -> 更新
            val toUpdate = target.filter { it.id in current.keys }
            // 当前存在但目标没有的 -> 删除
            val toRemove = current.keys.filter { it !in targetIds }

            // Removing first lowers the dynamic count before adding. This keeps
            // addDynamicShortcuts under the system's per-activity limit when a whole group is
            // swapped.
            if (toRemove.isNotEmpty()) shortcuts.removeDynamicShortcuts(toRemove)
            if (toAdd.isNotEmpty()) shortcuts.addDynamicShortcuts(toAdd)
            if (toUpdate.isNotEmpty()) shortcuts.updateShortcuts(toUpdate)
        }
    }

    /** A 组：犯罪地图、热门新闻、建议 */
    fun variantA(context: Context): List<ShortcutInfo> = listOf(
        buildShortcut(
            context = context,
            id = "crime_map",
            iconRes = R.drawable.ic_sc_crimemap,
            titleRes = R.string.sc_label_crimemap,
            action = "com.particlenew.dalnelin.crimemap",
        ),
        buildShortcut(
            context = context,
            id = "topstroy",
            iconRes = R.drawable.ic_sc_topstroy,
            titleRes = R.string.sc_label_topstroy,
            action = "com.particlenew.dalnelin.topstroy",
        ),
        buildShortcut(
            context = context,
            id = "suggestion",
            iconRes = R.drawable.ic_sc_suggestion,
            titleRes = R.string.sc_label_suggestion,
            action = "com.particlenew.dalnelin.suggest",
        ),
    )

    /** B 组：少广告、低通知、删除应用 */
    fun variantB(context: Context): List<ShortcutInfo> = listOf(
        buildShortcut(
            context = context,
            id = "less_ads",
            iconRes = R.drawable.ic_sc_less_ads,
            titleRes = R.string.sc_label_less_ads,
            action = "com.particlenew.dalnelin.less_ads",
        ),
        buildShortcut(
            context = context,
            id = "low_notifications",
            iconRes = R.drawable.ic_sc_low_notifications,
            titleRes = R.string.sc_label_low_notifications,
            action = "com.particlenew.dalnelin.low_notif",
        ),
        buildShortcut(
            context = context,
            id = "delete_dalnelin",
            iconRes = R.drawable.ic_sc_delete_nb,
            titleRes = R.string.sc_label_delete_nb,
            action = "com.particlenew.dalnelin.deleteNB",
        ),
    )
}
