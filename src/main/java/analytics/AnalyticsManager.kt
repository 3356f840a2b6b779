package analytics

import app.analytics4.AnalyticsClient
import app.analytics4.AnalyticsUtils
import app.analytics4.InstanceRegistry
import com.google.gson.JsonObject
import events.EventLogger
import org.json.JSONObject

/**
 * The analytics SDK's clients, one per instance name (null or empty names the default one).
 */
object AnalyticsManager {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val instances: HashMap<String, AnalyticsClient> = InstanceRegistry.instances as HashMap<String, AnalyticsClient>

    @JvmStatic
    fun getInstance(): AnalyticsClient = getInstance(null)

    @JvmStatic
    fun getInstance(instance: String?): AnalyticsClient {
        val name = AnalyticsUtils.normalizeName(instance)
        synchronized(instances) {
            return instances.getOrPut(name) { AnalyticsClient(name) }
        }
    }

    /**
     * Logs a catalogued event through EventLogger.trackEvent, which stamps the session fields and
     * drops blocked events; skipCallbacks is its noFilter.
     */
    @JvmStatic
    fun logEvent(attrs: JsonObject?, eventName: String, skipCallbacks: Boolean) {
        val eventData = if (attrs == null) JSONObject() else JSONObject(attrs.toString())
        EventLogger.trackEvent(eventName, eventData, skipCallbacks, false)
    }
}
