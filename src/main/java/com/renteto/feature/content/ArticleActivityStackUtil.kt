package com.renteto.feature.content

import com.renteto.feature.newsdetail.NewsDetailActivity
import java.lang.ref.WeakReference

/** The article screens open now, the latest last (held weakly). */
object ArticleActivityStackUtil {

    private val stack = ArrayList<WeakReference<NewsDetailActivity>>()

    @JvmStatic
    fun add(activity: NewsDetailActivity) {
        stack.add(WeakReference(activity))
    }

    @JvmStatic
    fun remove(activity: NewsDetailActivity) {
        stack.removeAll { it.get() == null || it.get() === activity }
    }

    /** The latest article screen still open, or null. */
    @JvmStatic
    fun getTopNewsDetailActivity(): NewsDetailActivity? {
        stack.removeAll { it.get() == null }
        return stack.lastOrNull()?.get()
    }

    /** Forgets every entry (a new article starts from the feed). */
    @JvmStatic
    fun clearAll() {
        stack.clear()
    }
}
