/*
 * Declares two operations an implementer supplies: returning monitor report info and fetching
 * document content.
 */
package com.renteto.feature.content

import com.renteto.common.web.monitor.MonitorReportInfo

interface NewsContentActivityDelegate {
    fun getMonitorReportInfo(): MonitorReportInfo

    fun fetchDocContent()
}
