package exposure

/**
 * Told about each list item the first time it shows on screen, and offered the items seen so far
 * to send.
 */
interface ExposureListener<T> {
    fun onExposure(data: T)

    /** Returns true when the items were sent, so they are not offered again. */
    fun onUpload(uploadItems: MutableList<T>): Boolean
}
