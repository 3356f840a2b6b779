package com.renteto.feature.content.blocker

import android.net.Uri
import com.renteto.data.GlobalDataCache
import concurrent.BackgroundExecutor2
import app.work3.MainThreadHandler
import com.google.common.net.InternetDomainName
import app.focus.AssetReader
import org.json.JSONArray
import org.json.JSONException
import app.common.ui.StoragePaths
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds registrable domains whose web ad clicks are blocked; the list is stored per active
 * account, so it follows whoever is signed in at load time.
 */
object WebAdsClickEventBlocker {

    // Thread safety: the list is loaded and saved off the UI thread
    private var mBlockList = CopyOnWriteArrayList<String>()

    // Cleared by setBlockList so a load that was queued before it does not replace the new entries
    @Volatile
    private var mLoadPending = false

    @Suppress("UNCHECKED_CAST")
    private fun doLoad() {
        // A missing or unreadable file yields null, which leaves the list empty rather than
        // keeping stale entries.
        val o: CopyOnWriteArrayList<String>? =
            AssetReader.readObjectFromFile(filePath) as CopyOnWriteArrayList<String>?
        synchronized(this) {
            if (!mLoadPending) {
                return
            }
            mBlockList.clear()
            if (o != null) {
                mBlockList.addAll(o)
            }
        }
    }

    private fun doSave() {
        AssetReader.writeObjectToFile(mBlockList, filePath)
    }

    /**
     * Built on each access from the current account's user id, so a save after an account switch
     * writes to the new user's file.
     */
    private val filePath: String
        get() = StoragePaths.getFilesPath() + "/users/" + GlobalDataCache.getInstance().activeAccount.userId + "/web_click_blocker"

    @JvmStatic
    fun init() {
        load()
    }


    @JvmStatic
    fun isBlock(uri: Uri?): Boolean {
        // A null uri counts as blocked.
        if (uri == null) {
            return true
        }
        val domain = uri.host
        val pub = try {
            // The top private domain: one label above the public suffix. A host that is a public
            // suffix itself, or has none, throws and falls to the catch.
            InternetDomainName.from(Objects.requireNonNull(domain)).topPrivateDomain().toString()
        } catch (e: Exception) {
            ""
        }

        // Exact match on the top private domain, so listing "example.com" covers every subdomain.
        return mBlockList.contains(pub)
    }

    private fun load() {
        // The file read must not run on the main thread; off it, the load runs inline so callers
        // see the list filled on return.
        mLoadPending = true
        if (MainThreadHandler.isMainThread()) {
            // The list stays empty until this background load finishes, so early isBlock calls
            // return false.
            BackgroundExecutor2.executor.execute(Runnable { doLoad() })
        } else {
            doLoad()
        }
    }

    private fun save() {
        if (MainThreadHandler.isMainThread()) {
            BackgroundExecutor2.executor.execute(Runnable { doSave() })
        } else {
            doSave()
        }
    }


    @JvmStatic
    @Throws(JSONException::class)
    fun setBlockList(array: JSONArray?) = synchronized(this) {
        mLoadPending = false
        // Cleared before parsing, so a JSONException part way leaves the list empty and skips the
        // save.
        mBlockList.clear()
        if (array != null) {
            val ll = ArrayList<String>()
            var i = 0
            val len = array.length()
            while (i < len) {
                // A non-string element throws ClassCastException here.
                val s = array[i] as String
                if (s != null && s.isNotEmpty()) {
                    ll.add(s)
                }
                i++
            }
            // Added in one batch so readers of the copy-on-write list see either none or all of
            // the new entries.
            mBlockList.addAll(ll)
        }
        save()
    }
}
