package attributiondata

import org.json.JSONObject
import java.io.File

/** Ad tokens not yet reported, one JSON file a token in dir, named by the app id. */
class AttributionStorage(val dir: File) {

    fun loadNotReportedAdTokens(): List<CachedAdToken> =
        dir.listFiles().orEmpty().mapNotNull { file ->
            runCatching { CachedAdToken.fromJson(JSONObject(file.readText())) }.getOrNull()
        }

    fun deleteAdToken(appId: String) {
        File(dir, appId).delete()
    }
}
