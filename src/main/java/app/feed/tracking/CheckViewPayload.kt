/*
 * Holds one tracking payload: a list of ReportEntity records plus an optional source channel id,
 * source channel name and reason, written to JSON under the keys in the SerializedName
 * annotations. The list has no setter or adder, so callers fill it through the instance that
 * getEntities returns.
 */
package app.feed.tracking

import com.google.gson.annotations.SerializedName

class CheckViewPayload {
    @SerializedName("entities")
    private val entities: ArrayList<ReportEntity> = ArrayList()

    @SerializedName("srcChannelId")
    private var srcChannelId: String? = null

    @SerializedName("srcChannelName")
    private var srcChannelName: String? = null

    @SerializedName("reason")
    private var reason: String? = null

    constructor()

    constructor(reason: String?) {
        this.reason = reason
    }

    /**
     * Returns the backing list itself, so adding records to the result changes this payload,
     * including its equals and hashCode.
     */
    fun getEntities(): ArrayList<ReportEntity> {
        return entities
    }

    fun setSrcChannelId(srcChannelId: String?) {
        this.srcChannelId = srcChannelId
    }

    fun setSrcChannelName(srcChannelName: String?) {
        this.srcChannelName = srcChannelName
    }

    fun setReason(reason: String?) {
        this.reason = reason
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is CheckViewPayload) {
            return false
        }

        // Lists compare element by element, and ReportEntity keeps identity equals, so two
        // payloads match only when they hold the same ReportEntity instances in the same order.
        if (entities != other.entities) return false
        if (srcChannelId != other.srcChannelId) return false
        if (srcChannelName != other.srcChannelName) return false
        if (reason != other.reason) return false

        return true
    }

    override fun hashCode(): Int {
        var result = entities.hashCode()
        result = 31 * result + (srcChannelId?.hashCode() ?: 0)
        result = 31 * result + (srcChannelName?.hashCode() ?: 0)
        result = 31 * result + (reason?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CheckViewNewPayload(entities=$entities, srcChannelId=$srcChannelId, srcChannelName=$srcChannelName, reason=$reason)"
    }
}
