package com.renteto.feature.content

/** The loading state of a content page: spinner, error, removed article, or nothing. */
interface ContentLoading {
    fun show()
    fun hide()
    fun showError()
    fun showArticleRemovedError()
}
