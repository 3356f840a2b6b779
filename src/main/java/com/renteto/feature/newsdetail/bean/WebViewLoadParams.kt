/*
 * Mutable record of one web view render: liveness, success or error text, timings, and which
 * render stages were received.
 */
package com.renteto.feature.newsdetail.bean

data class WebViewLoadParams(
    var isAlive: Boolean,
    var isRenderSuccess: Boolean,
    var renderError:String,
    var renderTimeout:Long,
    var jsDuration: Long,
    var domDuration: Long,
    var domErrorMsg:String,
    var receiveStartRender: Boolean,
    var receiveJsRender: Boolean,
    var receiveDomRender: Boolean

)
