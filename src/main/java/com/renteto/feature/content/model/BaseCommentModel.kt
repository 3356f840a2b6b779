/*
 * Holds the number of loaded comment pages and a comment session id as mutable fields.
 */
package com.renteto.feature.content.model

open class BaseCommentModel {
    var loadedPages = 0
    var commentSessionId = ""
}
