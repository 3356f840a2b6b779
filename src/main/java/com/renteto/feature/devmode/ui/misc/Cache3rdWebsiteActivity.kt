/*
 * A developer tool that looks up a document by id and opens its URL in the in-app web activity.
 * The "get URL" button sends the typed id through fetchNewsContent. When the request finishes, the
 * listener stores the first document's url in urlText, shows it, and reveals the open button. The
 * open button then reads that shared urlText to build the web params, so it only works after a
 * successful lookup.
 */
package com.renteto.feature.devmode.ui.misc

import com.renteto.R
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.android.compo.viewgroup.framelayout.NBUIButton2
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.doc.GetNewsContentApi
import com.renteto.common.web.NBWebActivity
import com.renteto.infra.ui.BaseToolbarActivity

/**
 * cache & proxy 3rd-website
 * 通过代理缓存、三方站点
 */
class Cache3rdWebsiteActivity : BaseToolbarActivity() {

    private lateinit var inputDocIdEt: AppCompatEditText
    private lateinit var getUrlBtn: NBUIButton2
    private lateinit var urlTv: NBUIFontTextView
    private lateinit var openCacheWebBtn: NBUIButton2

    /**
     * This is set only by a successful lookup that returned at least one document. It stays null
     * until then, and it can also become null if that document has no url.
     */
    private var urlText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cache_proxy_car_activity)
        setupActionBar()

        inputDocIdEt = findViewById(R.id.input_doc_id_et)
        getUrlBtn = findViewById(R.id.get_url_btn)
        urlTv = findViewById(R.id.doc_url_tv)
        openCacheWebBtn = findViewById(R.id.open_web_btn)

        getUrlBtn.setOnClickListener {
            // TextUtils.isEmpty only checks for zero length, so an id made of spaces is still
            // sent.
            if (TextUtils.isEmpty(inputDocIdEt.text.toString())) {
                return@setOnClickListener
            }
            fetchNewsContent(inputDocIdEt.text.toString())
        }

        openCacheWebBtn.setOnClickListener {
            // This guards against both a null urlText and an empty one, for example when no lookup
            // has succeeded yet.
            if (TextUtils.isEmpty(urlText)) {
                return@setOnClickListener
            }
            val params = NBWebActivity.WebParams.create(urlText)
            params.interceptUrlOverride = true
            startActivity(NBWebActivity.createIntent(params))
        }
    }

    private fun fetchNewsContent(docId: String) {
        val api = GetNewsContentApi(object: EasyListener() {
            // Nothing changes unless the call succeeded with a non-empty result list. On failure,
            // the previous urlText and the current view visibility are left as they were.
            override fun onAllFinish(currentApi: BaseAPI) {
                if (currentApi is GetNewsContentApi) {
                    if (currentApi.isSuccessful && !currentApi.resultList.isNullOrEmpty()) {
                        // Only the first returned document is used, and any others are ignored.
                        val document = currentApi.resultList?.get(0)
                        urlText = document?.url
                        urlTv.text = urlText
                        urlTv.visibility = View.VISIBLE
                        openCacheWebBtn.visibility = View.VISIBLE
                    }
                }
            }
        })
        // The doc id is attached to the request before dispatch() sends it.
        api.setParamsForMessage(docId)
        api.dispatch()
    }
}
