/*
 * Holds whether class discriminators are enabled and the discriminator property name; registration
 * accepts serializer providers but stores nothing.
 */
package json.lenient

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

class DiscriminatorConfig(
    @JvmField val enabled: Boolean,
    @JvmField val discriminator: String
) {
    fun <T : Any> register(kClass: KClass<T>, provider: (List<KSerializer<*>>) -> KSerializer<*>) {
        // Nothing to validate for this registration.
    }
}
