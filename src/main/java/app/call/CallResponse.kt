/*
 * Wraps an existing response so that it reports a different client call and body channel. Request
 * and response times, protocol version, status, headers and coroutine context are all taken from
 * the wrapped origin response.
 */
package app.call

import app.base.ResponseBase
import app.gmtdate.GmtDate
import app.http.Headers
import app.http.HttpProtocolVersion
import app.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.m_2
import kotlin.coroutines.CoroutineContext

class CallResponse(
    private val call: ClientCall,
    private val content: m_2,
    private val origin: ResponseBase,
) : ResponseBase() {
    override val clientCall: ClientCall
        get() = call

    /**
     * Copied once at construction, unlike the other origin-backed members, which read through to
     * the origin on each access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

    override fun requestTime(): GmtDate {
        return origin.requestTime()
    }

    override val responseContent: ByteReadChannel
        get() = content

    override fun responseTime(): GmtDate {
        return origin.responseTime()
    }

    override val version: HttpProtocolVersion
        get() = origin.version

    override val status: HttpStatusCode
        get() = origin.status

    override val headers: Headers
        get() = origin.headers
}
