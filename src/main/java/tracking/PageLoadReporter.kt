package tracking

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import app.util.GsonHolder
import com.renteto.feature.newsdetail.bean.PageLoadParams

/** Sends an article page's load params as the page load detail event. */
object PageLoadReporter {
    @JvmStatic
    fun report(params: PageLoadParams?) {
        params ?: return
        EventRouter.logEvent(TrackingEvent2.DOC_PAGE_LOAD_DETAIL, GsonHolder.toJsonObject(params, false))
    }
}
