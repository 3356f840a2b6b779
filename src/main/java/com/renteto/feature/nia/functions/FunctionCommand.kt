/*
 * Holds one fixed command phrase as a compile-time constant.
 */
package com.renteto.feature.nia.functions

object FunctionCommand {
    const val DEEP_DIVE =
        "Do a deep dive into this article"
}
