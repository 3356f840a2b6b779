/*
 * Resolves a class's discriminator property name: a JsonClassDiscriminator annotation on the
 * descriptor wins, otherwise the Json configuration's classDiscriminator is used.
 */
package json.lenient

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonClassDiscriminator

fun SerialDescriptor.getDiscriminator(json: Json): String {
    return annotations.firstNotNullOfOrNull { it as? JsonClassDiscriminator }?.discriminator
        ?: json.configuration.classDiscriminator
}
