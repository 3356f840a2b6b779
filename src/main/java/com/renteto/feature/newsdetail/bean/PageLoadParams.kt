/*
 * Collects the report for one WebView page load: the article fields copied by updateNews, success
 * and failure state, network error codes kept in its own NetworkParams, and white-screen results.
 * Each failure setter sets isLoadSuccess to false and passes its category to
 * setLoadFailureCategory. That method keeps the highest-level category as the single headline and
 * also adds every category to a set. resetLoadSuccessResult clears the headline and only the error
 * codes of the current load path (cache server or direct), and leaves the category set as it is.
 */
package com.renteto.feature.newsdetail.bean

import android.net.Uri
import android.text.TextUtils
import com.renteto.data.News
import com.renteto.feature.newsdetail.util.NewsDetailUtil
import com.renteto.feature.newsdetail.whitechecker.PageLoadFailureCategory
import java.util.HashSet

/**
 * 记录 WebView 页面加载过程中的信息
 */
class PageLoadParams() {

    var meta: String? = null
    var docId: String? = null
    var pushId: String? = null
    var hasVideo: Boolean? = null
    var viewType: String? = null
    var newsSource: String? = null
    // 端上缓存类型
    var cacheType: String? = null
    var isFullArticle: Boolean? = null

    var usingHybrid: Boolean? = null
    var webViewLoadUrlHost: String? = null
    var webViewLoadUrl: String? = null
    var pageLoadDuration: Long? = null
    var isLoadSuccess: Boolean? = null
    var loadFailureCategory: String? = null
    /**
     * A HashSet drops duplicate categories, and its iteration order is not insertion order, so the
     * joined string's order is not fixed.
     */
    var loadFailureCategoryList = HashSet<PageLoadFailureCategory>()
    var webViewLoadProgress: Int? = null
    /**
     * Each PageLoadParams builds its own NetworkParams, so constructing one starts a background
     * connectivity check.
     */
    var networkParams: NetworkParams = NetworkParams()
    // 白屏检测的详细信息
    var whiteCheckerParams: WhiteCheckerParams? = null
    var actionSource: String = ""
    var nonStandardProtocolHeaderUrl: String? = null
    var isLoadByCacheServer: Boolean = false
    // 使用缓存服务场景下，上一次请求是否加载成功
    var isLoadSuccessPre: Boolean? = null
    // 用户阅读时长
    var userStayTime: Long? = null
    // 首次加载使用的缓存服务
    var contentDataFrom: String? = null
    // 是否是重试加载
    var isLoadByRetry = false
    var webviewScreenshotUrl: String? = null
    // dummy 加载时记录加载数据的类型，本地加载/远程加载
    var dummyLoadType: String? = null

    var webViewStatus: WebViewStatusParams = WebViewStatusParams()
    var webViewLoadParams: WebViewLoadParams =
        WebViewLoadParams(true, true, "init", -1L, -1L, -1L, "", false, false, false)

    constructor(params: NewsDetailParams) : this() {
        updateNews(params.newsData)
        // A null action source becomes "", so actionSource is never null.
        actionSource = if (params.actionSource == null) "" else params.actionSource!!.value
        pushId = params.pushId
    }

    /**
     * 获取加载失败类型列表字符串
     */
    fun getLoadFailureCategoryListStr(): String? {
        // An empty set gives null, not "", so callers can tell "no failures" apart.
        if (loadFailureCategoryList.isEmpty()) {
            return null
        }
        var errorStr = ""
        // Joins each desc with commas and no trailing comma; with three entries a comma follows
        // only the first and second.
        for (i in loadFailureCategoryList.indices) {
            errorStr += loadFailureCategoryList.elementAt(i).desc
            if (i != loadFailureCategoryList.size - 1) {
                errorStr += ","
            }
        }
        return errorStr
    }

    /**
     * 增量设置失败原因，不同的失败原因有优先级，总报错是优先级最高的
     */
    fun setLoadFailureCategory(category: PageLoadFailureCategory?) {
        // Null clears only the headline category; the accumulated set keeps its entries.
        if (category == null) {
            loadFailureCategory = null
            return
        }
        if (TextUtils.isEmpty(loadFailureCategory)) {
            loadFailureCategory = category.desc
        } else {
            // The stored desc is parsed back into a category so levels can be compared. A level-1
            // headline is replaced by a level-3 category, an equal level keeps the earlier one,
            // and an unparseable desc is never replaced.
            val current = PageLoadFailureCategory.parse(
                loadFailureCategory!!
            )
            if (current != null && current.level < category.level) {
                loadFailureCategory = category.desc
            }
        }

        // 增量添加一个错误类型
        loadFailureCategoryList.add(category)
    }

    /**
     * 记录网络错误类型
     */
    fun setNetWorkFailure(source: PageLoadFailureCategory) {
        isLoadSuccess = false
        setLoadFailureCategory(source)
    }

    /**
     * 记录网络错误类型
     * @param source 详细的错误类型
     * @param requestUrl 加载的URL
     * @param apiErrorCode api接口的错误码
     * @param clientErrorCode client错误码
     * @param httpErrorCode HTTP错误码，eg:404,500
     */
    fun setNetWorkFailure(
        source: PageLoadFailureCategory?,
        requestUrl: String?,
        apiErrorCode: Int?,
        clientErrorCode: Int?,
        httpErrorCode: Int?
    ) {
        isLoadSuccess = false
        setLoadFailureCategory(source)
        // Overwrites the URL and all three codes, including with nulls, so values from an earlier
        // failure are lost.
        networkParams.requestUrl = requestUrl
        networkParams.apiErrorCode = apiErrorCode
        networkParams.clientErrorCode = clientErrorCode
        networkParams.httpErrorCode = httpErrorCode
    }

    /**
     * 重置为加载成功
     */
    fun resetLoadSuccessResult() {
        isLoadSuccess = true
        setLoadFailureCategory(null)
        // Only the codes of the active path are cleared; apiErrorCode and requestUrl keep their
        // values.
        if (isLoadByCacheServer) {
            networkParams.cachedClientErrorCode = null
            networkParams.cachedHttpErrorCode = null
        } else {
            networkParams.clientErrorCode = null
            networkParams.httpErrorCode = null
        }
    }

    /**
     * 加载缓存发生错误时记录错误类型
     * @param source 详细的错误类型
     * @param requestUrl 加载的URL
     * @param cachedClientErrorCode client错误码
     * @param cachedHttpErrorCode HTTP错误码，eg:404,500
     */
    fun setCachedNetworkFailure(
        source: PageLoadFailureCategory,
        requestUrl: String?,
        cachedClientErrorCode: Int?,
        cachedHttpErrorCode: Int?
    ) {
        // Leaves the non-cached client, HTTP and API codes untouched, so both paths' codes can be
        // reported together.
        isLoadSuccess = false
        setLoadFailureCategory(source)
        networkParams.requestUrl = requestUrl
        networkParams.cachedClientErrorCode = cachedClientErrorCode
        networkParams.cachedHttpErrorCode = cachedHttpErrorCode
    }

    fun setIsLoadByRetry(hasRetry: Boolean) {
        isLoadByRetry = hasRetry
    }

    /**
     * 记录页面 UI 树有问题的错误类型
     */
    fun setPageLoadFailure(source: PageLoadFailureCategory) {
        isLoadSuccess = false
        setLoadFailureCategory(source)
    }

    /**
     * 记录页面是否白屏
     */
    fun setScreenWhite(isScreenWhite: Boolean, isScreenWhiteRate: Float) {
        // Replaces any earlier white-check details and does not change isLoadSuccess.
        whiteCheckerParams = WhiteCheckerParams(isScreenWhite, isScreenWhiteRate, -1L, 0L)
    }

    /**
     * 记录白屏检测出错详情
     */
    fun setWhiteCheckFailure(source: PageLoadFailureCategory, whiteCheckerParams: WhiteCheckerParams) {
        isLoadSuccess = false
        setLoadFailureCategory(source)
        // The passed object replaces the current one as a whole rather than being merged with it.
        this.whiteCheckerParams = whiteCheckerParams
    }

    /**
     * Can be called again to refresh the article fields; failure state and network data are not
     * touched.
     */
    fun updateNews(news: News) {
        meta = news.log_meta
        docId = news.docId
        viewType = NewsDetailUtil.getViewType(news, news.viewType)
        newsSource = news.source
        isFullArticle = news.mp_full_article
        usingHybrid = NewsDetailUtil.isUsingH5OfflineTemplate(news)
        // The AMP URL is used only for AmpView articles with a non-empty ampUrl; every other case
        // loads news.url.
        webViewLoadUrl =
            if (news.viewType === News.ViewType.AmpView && !TextUtils.isEmpty(news.ampUrl)) news.ampUrl else news.url
        // The host always comes from news.url, even when the AMP URL is the one loaded, and is
        // null when url is empty.
        webViewLoadUrlHost = if (!TextUtils.isEmpty(news.url)) Uri.parse(news.url).host else null
        hasVideo = news.hasVideo
        cacheType = news.cacheType
    }

    companion object {
        const val DUMMY_LOAD_TYPE_REMOTE = "remote"
        const val DUMMY_LOAD_TYPE_LOCAL = "local"
    }
}
