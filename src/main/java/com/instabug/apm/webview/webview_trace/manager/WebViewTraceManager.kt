/*
 * Controls whether web-view tracing runs and which trace listeners are registered with
 * WebViewEventDispatcher. Every public call is queued on the executor, so state changes run off
 * the caller's thread and in the executor's order. setEnabled checks a chain of APM conditions,
 * logging a warning and stopping at the first one that fails, before it stores the flag. Listeners
 * are added only while tracing is enabled, and turning tracing off clears the handler and detaches
 * every tracked listener.
 */
package com.instabug.apm.webview.webview_trace.manager

import com.instabug.apm.configuration.ApmConfigurationProvider
import com.instabug.apm.di.DependencyProvider
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.webview.dispatch.WebViewEventDispatcher
import com.instabug.apm.webview.webview_trace.configuration.WebViewTraceConfigurations
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceHandler
import com.instabug.apm.webview.webview_trace.handler.WebViewTraceListener
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.Executor

internal class WebViewTraceManager(
    private val configurations: WebViewTraceConfigurations,
    private val apmConfigurations: ApmConfigurationProvider,
    private val handlerProvider: DependencyProvider,
    private val loggerProvider: DependencyProvider,
    private val executor: Executor
) : WebViewTraceController {

  /**
   * Tracks the listeners this manager registered so they can be detached later. Weak keys let a
   * listener be collected without being removed, and the synchronized wrapper covers add and
   * remove calls.
   */
  private val listeners: MutableSet<WebViewTraceListener> =
      Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<WebViewTraceListener, Boolean>()))

  private fun disableAllTraces() {
    // Acts only when tracing is off, so calling disable() while configurations.enabled is true
    // leaves everything in place.
    if (configurations.enabled) {
      return
    }

    (handlerProvider.invoke() as WebViewTraceHandler?)?.clear()
    // Each tracked listener is detached from the dispatcher before the set is emptied, so none of
    // them keeps receiving events.
    listeners.forEach(WebViewEventDispatcher::removeListener)
    listeners.clear()
  }

  private fun applyEnabled(enabled: Boolean) {
    configurations.enabled = enabled
    // Runs after the flag is stored, so setting false tears down the handler and listeners at
    // once, while setting true leaves them untouched.
    disableAllTraces()
  }

  private fun registerListenerInternal(listener: WebViewTraceListener) {
    // A listener added while tracing is disabled is dropped, not kept for later.
    if (configurations.enabled) {
      WebViewEventDispatcher.addListener(listener)
      listeners += listener
    }
  }

  private fun unregisterListenerInternal(listener: WebViewTraceListener) {
    WebViewEventDispatcher.removeListener(listener)
    listeners -= listener
  }

  override fun disable() {
    executor.execute { disableAllTraces() }
  }

  override fun addListener(listener: WebViewTraceListener) {
    executor.execute { registerListenerInternal(listener) }
  }

  override fun removeListener(listener: WebViewTraceListener) {
    executor.execute { unregisterListenerInternal(listener) }
  }

  override fun setEnabled(enabled: Boolean) {
    executor.execute {
      // Checks run in order, and the first failure logs its warning and returns. For example, with
      // APM disabled, the Auto UI Trace and Screen Loading checks are never reached.
      if (!apmConfigurations.isApmFeatureAvailable()) {
        (loggerProvider.invoke() as InternalLogger).logWarning(
            "setWebViewsEnabled wasn’t called as the feature seems to be disabled for " +
                "your company on Instabug. Please contact Instabug’s support team from " +
                "your dashboard for more information."
        )
        return@execute
      }

      if (!apmConfigurations.isApmEnabled()) {
        (loggerProvider.invoke() as InternalLogger).logWarning(
            "setWebViewsEnabled wasn't called. Please make sure to enable " +
                    "APM first by following the " +
                    "instructions at this link: "
                    + "https://docs.instabug.com/reference#enable-or-disable-apm"
        )
        return@execute
      } else if (!apmConfigurations.isAutoUiTraceEnabled()) {
        (loggerProvider.invoke() as InternalLogger).logWarning(
            "setWebViewsEnabled wasn't called. Please make sure to enable " +
                    "Auto UI Traces first by following the " +
                    "instructions at this link: "
                    + "https://docs.instabug.com/reference/enable-or-disable-auto-ui-trace"
        )
        return@execute
      } else if (!apmConfigurations.isScreenLoadingFeatureAvailable()) {
        (loggerProvider.invoke() as InternalLogger).logWarning(
            "setWebViewsEnabled wasn’t called as the feature seems to be disabled for " +
                "your Instabug company account. Please contact support for more information."
        )
        return@execute
      } else if (!apmConfigurations.isScreenLoadingEnabled()) {
        (loggerProvider.invoke() as InternalLogger).logWarning(
            "setWebViewsEnabled wasn't called. Please make sure to enable " +
                    "Screen Loading first by following the " +
                    "instructions at this link: "
                    + "https://docs.instabug.com/reference/enable-or-disable-screen-loading"
        )
        return@execute
      }

      // The flag is applied only if the web-view trace feature itself is available once all the
      // APM checks pass.
      if (configurations.isFeatureAvailable()) {
        applyEnabled(enabled)
      } else {
        (loggerProvider.invoke() as InternalLogger).logWarning(
            "setWebViewsEnabled wasn’t called as the feature seems to be disabled for your " +
                "Instabug company account. Please contact support for more information."
        )
      }
    }
  }
}
