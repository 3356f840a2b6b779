package pelrimex

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The A/B experiments this user is in: experiment name to bucket, as the A/B config gives them.
 * Logs carry them as "exps", share links and ad requests as groups.
 */
object AbExpManager {

    private val abExpMap = ConcurrentHashMap<String, String>()

    /**
     * Replaces the experiments with the ones the last A/B config gives.
     */
    @JvmStatic
    fun update(exps: Map<String, String>) {
        abExpMap.clear()
        abExpMap.putAll(exps)
    }

    @JvmStatic
    fun getAbExpMap(): Map<String, String> = abExpMap

    /**
     * The experiments as one JSON object, e.g. {"feed": "b"}.
     */
    @JvmStatic
    fun getGson(): JsonObject {
        val exps = JsonObject()
        for ((name, bucket) in abExpMap) {
            exps.addProperty(name, bucket)
        }
        return exps
    }

    /**
     * One "name-bucket" string per experiment, e.g. "feed-b".
     */
    @JvmStatic
    fun getAbTestGroups(): JsonArray {
        val groups = JsonArray()
        for ((name, bucket) in abExpMap) {
            groups.add("$name-$bucket")
        }
        return groups
    }
}
