package module

import com.google.gson.annotations.SerializedName

/**
 * The module a feed item belongs to, as module events report it (module_id, module_name,
 * module_ctype, meta).
 */
data class ModuleParams(
    @SerializedName("module_id") val moduleId: String?,
    @SerializedName("module_name") val moduleName: String?,
    @SerializedName("module_ctype") val moduleCtype: String?,
    @SerializedName("meta") val meta: String?,
)
