/*
 * Hands the widget's list view a new TopStoriesAppWidgetFactory for each adapter bind request.
 */
package com.renteto.feature.appwidget.topstories_4_2

import android.content.Intent
import android.widget.RemoteViewsService

class TopStoriesAppWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        return  TopStoriesAppWidgetFactory(this, intent)
    }
}
