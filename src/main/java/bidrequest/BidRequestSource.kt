package bidrequest

/**
 * The bid request an MES event reports: its id, the id of the bid it won (or the request's own id
 * when nothing won) and the user agent it was sent with. Callers fill in what they know.
 */
data class BidRequestSource(
    var id: String? = null,
    var bidId: String? = null,
    var userAgent: String? = null,
)
