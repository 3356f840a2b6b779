/*
 * Holds the tools registered by name and dispatches calls to them from JSON argument strings.
 * Registration fills the public maps and, through buildToolSchema, a schema map that
 * getToolSchemas exposes. invokeByName tries the plain function map first, then reflected
 * functions whose arguments it pulls from the JSON by parameter name and type. callSuspendFunction
 * serves the suspend map, and renderComposable draws a registered composable from inside
 * composition. The maps are plain mutable maps with no locking, shared by every caller.
 */
package belriro

import androidx.compose.runtime.Composable
import jsonutils.JsonMapUtils
import callback.ToolCallback
import tools.ToolParameter
import kotlin.reflect.KFunction
import org.json.JSONArray
import org.json.JSONObject

object FunctionRegistry {
    /**
     * Receives composable lambdas from registerComposable as well as reflected functions;
     * invokeByName throws for any entry here that is not a KFunction.
     */
    val kFunctions = mutableMapOf<String, Any>()

    val suspendFunctions = mutableMapOf<
            String,
            suspend (Map<String, Any?>) -> Any?>()

    val functions = mutableMapOf<String, (Map<String, Any?>) -> Any?>()

    val composables = mutableMapOf<String, @Composable (Map<String, Any?>, ToolCallback?) -> Unit>()

    val composableFlags = mutableMapOf<String, Boolean>()

    private val toolSchemas = mutableMapOf<String, JSONObject>()

    @Suppress("UNCHECKED_CAST")
    fun invokeByName(
        functionName: String,
        jsonArgs: String
    ): Any? {
        // Plain functions win over kFunctions for the same name; they receive the whole argument
        // object converted to a map, and invalid JSON throws from the JSONObject constructor.
        val foundFun = functions[functionName]
        return if (foundFun != null) {
            foundFun.invoke(JsonMapUtils.toMap(JSONObject(jsonArgs)))
        } else {
            val function = kFunctions[functionName] ?: throw Exception("not a valid function")
            if (function !is KFunction<*>) {
                throw Exception("not a valid function")
            }
            // Functions annotated @Composable cannot be called here and have to go through
            // renderComposable instead.
            val isCompose = function.annotations.any { it is Composable }
            if (isCompose) {
                throw Exception("call a compose function")
            }
            // A function taking a single Map parameter gets the whole argument object, as a plain
            // function would, and skips per-parameter extraction.
            val singleMapParam =
                function.parameters.size == 1 &&
                        function.parameters[0].type.classifier == Map::class

            if (singleMapParam) {
                return function.call(JsonMapUtils.toMap(JSONObject(jsonArgs)))
            }
            // Unparsable JSON becomes null here and then turns into the args-not-found exception.
            val functionArgs = try {
                JSONObject(jsonArgs)
            } catch (e: Exception) {
                null
            } ?: throw Exception("args not found")
            // Each parameter is read by its own name with the org.json opt getters, so a missing
            // key yields a default rather than an error: for f(count: Int, tag: String) and args
            // {} the call becomes f(0, ""), and a missing Float or Double becomes NaN.
            val parameters = function.parameters.map { parameter ->
                val key = parameter.name
                when (parameter.type.classifier) {
                    String::class -> functionArgs.optString(key)
                    Int::class -> functionArgs.optInt(key)
                    Long::class -> functionArgs.optLong(key)
                    Float::class -> functionArgs.optDouble(key).toFloat()
                    Double::class -> functionArgs.optDouble(key)
                    Boolean::class -> functionArgs.optBoolean(key)
                    List::class -> {
                        // The item type comes from the first type argument, so List<Int> reads
                        // each element with optInt; a missing array gives an empty list, as does
                        // any item type not listed below.
                        val itemType =
                            parameter.type.arguments
                                .firstOrNull()
                                ?.type
                                ?.classifier
                        val array =
                            functionArgs.optJSONArray(key)
                                ?: return@map emptyList<Any>()
                        when (itemType) {
                            String::class ->
                                (0 until array.length()).map {
                                    array.optString(
                                        it
                                    )
                                }

                            Int::class ->
                                (0 until array.length()).map {
                                    array.optInt(
                                        it
                                    )
                                }

                            Long::class ->
                                (0 until array.length()).map {
                                    array.optLong(
                                        it
                                    )
                                }

                            Float::class ->
                                (0 until array.length())
                                    .map { array.optDouble(it).toFloat() }

                            Double::class ->
                                (0 until array.length()).map {
                                    array.optDouble(
                                        it
                                    )
                                }

                            Boolean::class ->
                                (0 until array.length()).map {
                                    array.optBoolean(
                                        it
                                    )
                                }

                            else -> emptyList<Any>()
                        }
                    }

                    else -> return@map null
                }
            }
            // Arguments are passed positionally in declaration order, and a parameter of any type
            // not handled above gets null.
            function.call(*parameters.toTypedArray())
        }
    }

    suspend fun callSuspendFunction(
        functionName: String,
        jsonArgs: String
    ): Any {
        // Only the suspend map is searched; the arguments are converted to a map just as in
        // invokeByName.
        val suspendFunction = suspendFunctions[functionName]
        if (suspendFunction != null) {
            val args = JsonMapUtils.toMap(JSONObject(jsonArgs))
            val result = suspendFunction.invoke(args)
            // The return type is non-null, so a null result falls through to the same exception as
            // an unknown name.
            if (result != null)
                return result
        }
        throw Exception("not fond function")
    }

    /** The schemas of the registered tools by name, as each request to the assistant lists them. */
    fun getToolSchemas(): Map<String, JSONObject> = toolSchemas

    /**
     * Builds one tool entry shaped {type: function, function: {name, description, strict: true,
     * parameters}} and stores it under name, replacing any earlier schema with that name. Each
     * ToolParameter becomes a property with its type and description, and an array parameter also
     * gets items from its itemType: tags with type array and itemType string yields
     * {"type":"array","description":...,"items":{"type":"string"}}.
     */
    fun buildToolSchema(
        name: String,
        description: String,
        parameters: List<ToolParameter>,
        requiredParameters: List<String>
    ) {
        val schema =
            JSONObject().apply {
                put("type", "function")
                put(
                    "function",
                    JSONObject().apply {
                        put("name", name)
                        put("description", description)
                        put("strict", true)
                        put(
                            "parameters",
                            JSONObject()
                                .apply {
                                    put("type", "object")
                                    // With no parameters the schema gets empty properties and
                                    // required lists but no additionalProperties flag.
                                    if (parameters.isEmpty()) {
                                        put("properties", JSONObject())
                                        put("required", JSONArray())
                                    } else {
                                        put(
                                            "properties",
                                            JSONObject().apply {
                                                parameters.forEach { p ->
                                                    put(
                                                        p.name,
                                                        JSONObject()
                                                            .apply {
                                                                put("type", p.type)
                                                                put("description", p.description)
                                                                if (p.type == "array") {
                                                                    put(
                                                                        "items",
                                                                        JSONObject().apply {
                                                                            put(
                                                                                "type",
                                                                                p.itemType
                                                                            )
                                                                        }
                                                                    )
                                                                }
                                                            }
                                                    )
                                                }
                                            }
                                        )
                                        put(
                                            "required",
                                            JSONArray().apply {
                                                // Required names are copied as given, without
                                                // checking that each one matches a declared
                                                // parameter.
                                                requiredParameters.forEach { parameter ->
                                                    put(parameter)
                                                }
                                            }
                                        )
                                        put("additionalProperties", false)

                                    }
                                }
                        )
                    }
                )
            }
        toolSchemas[name] = schema
    }

    /**
     * Must run inside composition. Malformed JSON renders with an empty argument map, and an
     * unknown name renders nothing.
     */
    @Composable
    fun renderComposable(
        functionName: String,
        functionArgs: String,
        modifier: ToolCallback?,
    ) {
        val composable = composables[functionName]
        val args = try {
            JsonMapUtils.toMap(JSONObject(functionArgs))
        } catch (_: Exception) {
            emptyMap()
        }
        composable?.invoke(
            args,
            modifier
        )
    }
}
