/*
 * Registers tools under a name: each call first builds the tool's JSON schema in FunctionRegistry,
 * then stores the handler in the registry maps that later calls look up by that name.
 */
package belriro

import androidx.compose.runtime.Composable
import appcontext.AppContextHolder
import callback.ToolCallback
import tools.ToolParameter

var currentName = ""
var currentDescription = ""
var lastError: String? = null

/** The host app's package name and version name, as each request to the assistant reports them. */
val appInfo: Map<String, Any?>
    get() {
        // Without a held context no app info is reported at all, while a failed package lookup
        // only leaves versionName null.
        val context = AppContextHolder.context ?: return emptyMap()
        val versionName = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()
        return mapOf("packageName" to context.packageName, "versionName" to versionName)
    }

fun registerComposable(
    name: String,
    description: String,
    parameters: List<ToolParameter> = emptyList(),
    requiredParameters: List<String> = emptyList(),
    composable: Boolean = true,
    function: @Composable (Map<String, Any?>, ToolCallback?) -> Unit,
) {
    FunctionRegistry.buildToolSchema(
        name,
        description,
        parameters,
        requiredParameters,
    )
    // The same lambda goes into two maps keyed by name and the flag into a third, so registering a
    // name again overwrites all three; the flag defaults to true.
    FunctionRegistry.kFunctions[name] = function
    FunctionRegistry.composables[name] = function
    FunctionRegistry.composableFlags[name] = composable
}

val registeredFunctions = mutableMapOf<
        String,
        (Map<String, Any?>) -> Any?>()

fun registerFunction(
    name: String,
    description: String,
    parameters: List<ToolParameter>,
    requiredParameters: List<String>,
    function: (Map<String, Any?>) -> Any?,
) {
    FunctionRegistry.buildToolSchema(
        name,
        description,
        parameters,
        requiredParameters,
    )
    // Plain functions land only in functions, which invokeByName checks before any other map.
    FunctionRegistry.functions[name] = function
}
