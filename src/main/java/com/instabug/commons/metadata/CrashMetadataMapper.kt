package com.instabug.commons.metadata

import com.instabug.anr.model.Anr
import com.instabug.commons.models.Incident
import com.instabug.crash.models.Crash
import com.instabug.crash.models.CrashMetadata
import com.instabug.library.model.State
import com.instabug.library.util.extenstions.toMap
import org.json.JSONObject

/**
 * This class provides methods to map different types of incidents to [CrashMetadata] objects.
 */
internal class CrashMetadataMapper : MetadataMapper {

    /**
     * Extracts user attributes from a given [State] object.
     *
     * @param state A [State] object containing user attributes.
     * @return A map of user attributes or null if attributes are not available.
     */
    private fun extractUserAttributes(state: State): Map<String, String>? {
        // Extract user attributes from the state and convert them to a map
        return state.userAttributes
            ?.let { JSONObject(it).toMap() }
            ?.filterValues { it != null }
            ?.mapValues { it.value.toString() }
    }

    // Private method to extract error JSON from incident JSON
    private fun JSONObject.getErrorJson(): JSONObject? {
        return optJSONObject("error")
    }

    // Maps ANR incidents to CrashMetadata
    override fun toCrashMetadata(anr: Anr): CrashMetadata {
        // Missing error data, a missing "error" object and a blank exception all fall back to the
        // default ANR message below.
        val errorJson = anr.errorData?.let { JSONObject(it).getErrorJson() }
        val errorException = errorJson?.getException()?.ifBlank { null }

        return CrashMetadata(
            anr.temporaryServerToken,
            "ANRError",
            anr.type.getTypeLabel(),
            errorException ?: "Application Not Responding for at least 5000 ms.",
            anr.state?.let { extractUserAttributes(it) }
        )
    }

    // Maps Crash incidents to CrashMetadata
    override fun toCrashMetadata(crash: Crash): CrashMetadata {

        // The crash name falls back to an empty string while the message stays null when no cached
        // metadata exists.
        val errorJson = crash.cachedCrashMetadata?.let { JSONObject(it) }?.getErrorJson()

        return CrashMetadata(
            crash.temporaryServerToken.toString(),
            errorJson?.getName() ?: "",
            crash.type.getTypeLabel(),
            errorJson?.getMessage(),
            crash.state?.let { extractUserAttributes(it) }
        )
    }

    // Determines the type label for the incident type
    private fun Incident.Type.getTypeLabel(): String {
        // Only the two crash types get custom labels; any other type uses its enum name, so
        // renaming an enum constant changes the reported label.
        return when (this) {
            Incident.Type.NonFatalCrash -> "Non-Fatal"
            Incident.Type.FatalCrash -> "Crash"
            else -> this.name
        }
    }

    // Retrieves the exception from the error JSON
    private fun JSONObject.getException(): String {
        // optString returns an empty string rather than null for a missing key, so callers rely on
        // ifBlank or accept empty values.
        return optString("exception")
    }

    // Retrieves the error message from the error JSON
    private fun JSONObject.getMessage(): String {
        return optString("message")
    }

    // Retrieves the error name from the error JSON
    private fun JSONObject.getName(): String {
        return optString("name")
    }
}
