/*
 * Lists the known push template identifiers as enum constants, each holding its wire string, and
 * maps an incoming string back to a constant through fromValue.
 */
package com.renteto.feature.devmode.ui

enum class PUSH_TEMPLATE(val template: String) {
    NEWS("news"),
    COMMENT("comment"),
    NEWS_WITH_FEEDBACK("news_with_feedback"),
    POST_COMMENT("post_comment"),
    CRIME_MAP("local_map_alert"),
    MULTI_DIALOG("multi_dialogue_news"),
    DIALOG_PUSH("dialogue_push_news"),
    CRIME_DIALOG_PUSH("crime_dialog_push"),
    DIALOG_PUSH_D10_3("dialog_sytle7_d10_3"),
    DIALOG_PUSH_D10_8("dialog_sytle7_d10_8"),
    DIALOG_PUSH_D10_10("dialog_sytle7_d10_10"),
    DIALOG_PUSH_D10_14("dialog_sytle7_d10_14");

    companion object {
        fun fromValue(template: String): PUSH_TEMPLATE? {
            // Scans the entries in declaration order and returns the first one whose string
            // matches exactly, case included. Unknown strings give null.
            return entries.firstOrNull { it.template == template }
        }
    }
}
