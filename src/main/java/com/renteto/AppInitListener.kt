/*
 * Once a BaseAPI reports that all its work is done, passes PelriMexManager's current info to
 * PelriMexReporter.
 */
package com.renteto

import pelrimex.PelriMexManager
import abtest.PelriMexReporter
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener

internal class AppInitListener : BaseAPIListener {
    override fun onAllFinish(api: BaseAPI) {
        PelriMexReporter.report(PelriMexManager.pelriMexInfo)
    }
}
