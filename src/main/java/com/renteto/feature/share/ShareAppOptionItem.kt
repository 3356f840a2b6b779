package com.renteto.feature.share

import android.content.ComponentName

/**
 * The places a share can go. Each one that is another app names that app's package (and, where
 * the share opens one screen of the app, that activity); the others share inside this app.
 * The constant name is what events and the saved share counters record.
 */
enum class ShareAppOptionItem(val packageName: String, val activityName: String = "") {
    NULL(""),
    FACEBOOK("com.facebook.katana"),
    FB_GROUP("com.facebook.katana", "com.facebook.composer.shareintent.ShareToGroupsAlias"),
    FB_STORY("com.facebook.katana"),
    FB_MESSENGER("com.facebook.orca"),
    TWITTER("com.twitter.android"),
    WHATSAPP("com.whatsapp"),
    TELEGRAM("org.telegram.messenger"),
    INSTAGRAM("com.instagram.android"),
    LINE("jp.naver.line.android"),
    KAKAO("com.kakao.talk"),
    Nextdoor("com.nextdoor"),
    MAIL(""),
    MAILV2(""),
    SMS(""),
    CLIPBOARD(""),
    SHARE_LINK(""),
    IMAGE(""),
    SAVE("");

    companion object {
        /**
         * The option of the app the system chooser handed the share to: the entry naming that
         * exact activity first, else the first entry of that package, else NULL.
         */
        @JvmStatic
        fun getEnum(componentName: ComponentName): ShareAppOptionItem {
            return entries.firstOrNull {
                it.packageName == componentName.packageName && it.activityName == componentName.className
            } ?: entries.firstOrNull {
                it.packageName.isNotEmpty() && it.packageName == componentName.packageName
            } ?: NULL
        }
    }
}
