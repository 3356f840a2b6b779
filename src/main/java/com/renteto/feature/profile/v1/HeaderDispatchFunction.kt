package com.renteto.feature.profile.v1

import app.ui.binding.LargeLayoutBinding
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/** Runs one of two callbacks, chosen by [kind], with the captured values. */
class HeaderDispatchFunction(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
) : Function1<Any?, Any?> {
    /**
     * The meaning of primary, secondary and p1 depends on kind; wrong types throw
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> UnifiedProfileHeaderFragment.onItemsLoaded(
                (primary as LargeLayoutBinding),
                (secondary as UnifiedProfileHeaderFragment),
                (p1 as ArrayList<*>),
            )
            else -> {
                // Describes a key/value entry from the two captured serializers.
                val builder = p1 as ClassSerialDescriptorBuilder
                // Element order fixes indices: key is 0, value is 1.
                builder.element("key", (primary as KSerializer<*>).descriptor)
                builder.element("value", (secondary as KSerializer<*>).descriptor)
                Unit
            }
        }
    }
}
