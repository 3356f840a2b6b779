/*
 * Presents an existing request for a given call by forwarding coroutine context, attributes,
 * headers, method and URL to the origin request each time one is read.
 */
package app.call

import app.headers.Attributes
import app.http.Headers
import app.http.HttpMethod
import app.http.Url
import app.request.HttpRequest
import kotlin.coroutines.CoroutineContext

class DelegatingRequest(
    call: ClientCall,
    private val origin: HttpRequest,
) : HttpRequest {
    final override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override val attributes: Attributes
        get() = origin.attributes

    override val headers: Headers
        get() = origin.headers

    override val method: HttpMethod
        get() = origin.method

    override val url: Url
        get() = origin.url
}
