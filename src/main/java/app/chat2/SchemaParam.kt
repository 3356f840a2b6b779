/*
 * Describes a named parameter for a tool schema by its type strings, with typed subclasses for
 * strings, string lists and booleans.
 */
package app.chat2

abstract class SchemaParam<T> constructor(
    val name: String,
    val description: String,
    val type: String,
    val subtype: String
) {
    class StringParam(
        name: String,
        description: String,
        type: String
    ) : SchemaParam<String>(name, description, type)

    class ListParam(
        name: String,
        description: String,
        type: String,
        subtype: String
    ) : SchemaParam<List<String>>(name, description, type, subtype)

    class BooleanParam(
        name: String,
        description: String,
        type: String
    ) : SchemaParam<Boolean>(name, description, type)

    /**
     * Subclasses that have no item type come through here and get an empty subtype.
     */
    constructor(name: String, description: String, type: String): this(name, description, type, "") {

    }

    companion object {
        /**
         * Builds a string-array parameter named options with an empty description.
         */
        fun createOptionsParam() : ListParam {
           return ListParam(
                name="options",
                description = "",
                type="array",
                subtype = "string"
            )
        }
    }

}
