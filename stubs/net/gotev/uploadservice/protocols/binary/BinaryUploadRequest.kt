// Stand-in for Android Upload Service 4.x (not served): sends one file as the raw request body
// (PUT or POST) on a background thread and reports progress, success or error and completion to
// the GlobalRequestObservers.
package net.gotev.uploadservice.protocols.binary

import android.content.Context
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import java.io.File
import java.io.FileInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID

class BinaryUploadRequest(private val context: Context, private val serverUrl: String) {
    private var method = "POST"
    private var uploadId = UUID.randomUUID().toString()
    private val headers = LinkedHashMap<String, String>()
    private var file: File? = null

    fun setMethod(method: String) = apply { this.method = method.uppercase() }

    fun setUploadID(uploadID: String) = apply { this.uploadId = uploadID }

    fun addHeader(headerName: String, headerValue: String) = apply { headers[headerName] = headerValue }

    fun setFileToUpload(path: String) = apply { file = File(path) }

    fun startUpload(): String {
        val id = uploadId
        Thread({ upload(id) }, "BinaryUploadRequest-$id").start()
        return id
    }

    private fun upload(id: String) {
        val source = file
        val total = source?.length() ?: 0L
        var sent = 0L
        try {
            requireNotNull(source) { "no file to upload" }
            val connection = URL(serverUrl).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.doOutput = true
            connection.setFixedLengthStreamingMode(total)
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.outputStream.use { output ->
                FileInputStream(source).use { input ->
                    val buffer = ByteArray(64 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        sent += read
                        val info = UploadInfo(id, sent, total)
                        GlobalRequestObserver.dispatch { delegate, _ -> delegate.onProgress(context, info) }
                    }
                }
            }
            val code = connection.responseCode
            val body = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            val responseHeaders = LinkedHashMap<String, String>()
            connection.headerFields.forEach { (name, values) -> if (name != null) responseHeaders[name] = values.joinToString(",") }
            connection.disconnect()
            val response = ServerResponse(code, body, responseHeaders)
            val info = UploadInfo(id, sent, total)
            if (response.isSuccessful) {
                GlobalRequestObserver.dispatch { delegate, _ -> delegate.onSuccess(context, info, response) }
            } else {
                GlobalRequestObserver.dispatch { delegate, _ ->
                    delegate.onError(context, info, IllegalStateException("upload failed with HTTP $code"))
                }
            }
        } catch (e: Exception) {
            val info = UploadInfo(id, sent, total)
            GlobalRequestObserver.dispatch { delegate, _ -> delegate.onError(context, info, e) }
        }
        val info = UploadInfo(id, sent, total)
        GlobalRequestObserver.dispatch { delegate, _ -> delegate.onCompleted(context, info) }
    }
}
