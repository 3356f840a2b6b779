package json.lenient

import app.ui.wrappers.AnnotationMapper
import kotlin.reflect.KClass

/**
 * Both settings are fixed at construction; register leaves them unchanged.
 */
class DiscriminatorConfig(
    @JvmField val enabled: Boolean,
    @JvmField val discriminator: String
) {
    fun <T : Any> register(kClass: KClass<T>, provider: AnnotationMapper<T>) {
        // Nothing to validate for this registration.
    }
}
