/*
 * Lists the page-load failure reasons attached to white-check results, each with a readable
 * description and a level from 1 to 5. parse maps a description string back to its entry.
 */
package com.renteto.feature.newsdetail.whitechecker

enum class PageLoadFailureCategory(val desc: String, val level: Int) {

    WEB_VIEW_START_LOAD_URL_TIMEOUT("web view start load url timeout", 1),
    WEB_VIEW_PROGRESS_FROZEN("web view progress frozen", 1),

    WEB_VIEW_RESPONSE_NOT_SUCCESS("web view response not success", 5),
    WEB_RENDER_PROCESS_CRASH("web render process crash", 5),

    OFFLINE_ZIP_NOT_RECEIVE_H5_START_RENDER("offline zip not receive h5 start render", 2),

    NOT_RECEIVE_H5_DOM_AND_JS_RENDER_INFO("not receive h5 dom and js render info", 2),
    RECEIVE_H5_DOM_OR_JS_RENDER_ERROR("receive h5 dom or js render error", 5),

    CELLPHONE_NET_CONNECT_ERROR("cellphone net connect error", 4),

    REQUEST_NB_CONTENT_API_ERROR("request nb content api error", 3),
    REQUEST_NB_FULL_ARTICLE_URL_ERROR("request nb full article url error", 3),
    REQUEST_3RD_WEBSITE_URL_ERROR("request 3rd website url error", 3);

    companion object {
        /**
         * The match is exact and case-sensitive on desc, and unknown text returns null. No two
         * entries share a desc, so at most one can match.
         */
        @JvmStatic
        fun parse(category: String): PageLoadFailureCategory? {
            return PageLoadFailureCategory.entries.find { it.desc == category }
        }
    }
}
