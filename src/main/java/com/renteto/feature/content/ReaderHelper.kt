/*
 * Keeps two nullable strings, readerJS and debugPath, which clear() resets together.
 */
package com.renteto.feature.content

object ReaderHelper {
    private var readerJS: String? = null
    private var debugPath: String? = null

    @JvmStatic
    fun clear() {
        debugPath = null
        readerJS = null
    }
}
