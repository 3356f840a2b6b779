// Stand-in for Android Upload Service 4.x (not served): the server's answer to a finished upload.
package net.gotev.uploadservice.network

class ServerResponse(
    val code: Int,
    val body: ByteArray,
    val headers: LinkedHashMap<String, String>
) {
    val bodyString: String
        get() = String(body)

    val isSuccessful: Boolean
        get() = code in 200..399
}
