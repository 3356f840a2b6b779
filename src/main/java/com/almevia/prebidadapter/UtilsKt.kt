/*
 * Reflection helpers. createInstance builds a class by name through its no-argument constructor
 * and returns null on lookup, instantiation or access failure. createInstanceWithParameters calls
 * a constructor whose parameter count matches the arguments, or returns null.
 */
@file:JvmName("UtilsKt")

package com.almevia.prebidadapter

import kotlin.reflect.KClass

fun createInstance(className: String): Any? {
    return try {
        Class.forName(className).newInstance()
    } catch (e: ClassNotFoundException) {
        return null
    } catch (e: InstantiationException) {
        return null
    } catch (e: IllegalAccessException) {
        return null
    }
}


fun <T : Any> createInstanceWithParameters(kClass: KClass<T>, vararg args: Any?): T? {
    val paramsSize = args.size
    // Matching uses only the parameter count: two arguments pick the first two-parameter
    // constructor found, and argument types are checked only when call runs.
    val constructor = kClass.constructors.find { constructor ->
        constructor.parameters.size == paramsSize
    } ?: return null

    return constructor.call(*args)
}
