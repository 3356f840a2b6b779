/*
 * Holds the three string values a push dialog setting can take.
 */
package com.renteto.feature.push.dialog;

public @interface DialogPushSettingStatus {
    String ALWAYS = "enable";
    String NEVER = "disable";
    String AUTO = "auto";
}
