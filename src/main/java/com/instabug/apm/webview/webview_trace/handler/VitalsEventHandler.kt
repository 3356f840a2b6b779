/*
 * Receives web-view vital callbacks and turns each one into a WebViewEvent with a fixed key. The
 * event is then persisted for the UI trace id on the executor instead of the calling thread.
 */
package com.instabug.apm.webview.webview_trace.handler

import com.instabug.apm.webview.vital.VitalsListener
import com.instabug.apm.webview.webview_trace.model.event.WebViewEvent
import java.util.concurrent.Executor

class VitalsEventHandler internal constructor(
    private val uiTraceId: Long,
    private val repository: WebViewTraceRepository,
    private val executor: Executor
) : VitalsListener {

  private fun dispatchEvent(event: WebViewEvent) {
    executor.execute { persistEvent(event) }
  }

  private fun persistEvent(event: WebViewEvent) {
    repository.persist(uiTraceId, event)
  }

  override fun onCls(cls: Double) {
    dispatchEvent(WebViewEvent("cls", cls))
  }

  override fun onFid(fid: Double) {
    // The value is scaled by 1,000 to fit the _mus key, so an fid of 1.5 is stored as 1500.0;
    // onLCP scales the same way.
    dispatchEvent(WebViewEvent("fid_mus", fid * 1_000))
  }

  override fun onLCP(lcp: Double) {
    dispatchEvent(WebViewEvent("lcp_mus", lcp * 1_000))
  }
}
