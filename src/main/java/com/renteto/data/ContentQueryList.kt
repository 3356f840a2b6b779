/*
 * Mutable holder for docid, imp_id and a list of ContentQuery entries, each with its own imp_id,
 * query_id, docid, query, ctype and meta; every field is nullable.
 */
package com.renteto.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class ContentQueryList: Serializable {
    var docid: String? = null
    var query_list: List<ContentQuery>? = null
    var imp_id: String? = null

    @Keep
    class ContentQuery: Serializable {
        var imp_id: String? = null
        var query_id: String? = null
        var docid: String? = null
        var query: String? = null
        var ctype: String? = null
        var meta: String? = null
    }
}
