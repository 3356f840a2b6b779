/*
 * Names the widget entry sources, each carrying a lowercase string code in desc.
 */
package com.renteto.feature.appwidget

enum class AppWidgetSrc(val desc: String) {
    TOP_STORIES_DOC("top_stories_doc"),
    LOCAL_BRIEFING_DOC("local_briefing_doc"),
    TOP_STORIES_WIDGET("top_stories_widget"),
    LOCAL_BRIEFING_WIDGET("local_briefing_widget"),
    ;
}
