// Stand-in for Android Upload Service 4.x (net.gotev:uploadservice; only 3.3 is served): the state
// of one upload as observers receive it.
package net.gotev.uploadservice.data

class UploadInfo(
    val uploadId: String,
    val uploadedBytes: Long,
    val totalBytes: Long
) {
    val progressPercent: Int
        get() = if (totalBytes > 0) (uploadedBytes * 100 / totalBytes).toInt() else 0
}
