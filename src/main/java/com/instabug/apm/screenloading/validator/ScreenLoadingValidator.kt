/*
 * Accepts a screen loading trace only when every key in the fixed key list holds a positive Long
 * value.
 */
package com.instabug.apm.screenloading.validator

import com.instabug.apm.cache.model.h as ScreenLoadingTrace
import com.instabug.apm.sanitization.b as Sanitizer

class ScreenLoadingValidator : Sanitizer {
    private val ACTIVE_KEYS = arrayOf("ac_on_c_mus", "ac_on_st_mus", "ac_on_r_mus", "ac_on_c_mus_st", "ac_on_st_mus_st", "ac_on_r_mus_st")

    /**
     * Returns false when c() is null or empty, and also when any key is missing or its value is
     * zero or negative.
     */
    override fun a(item: Any?): Boolean = (item as ScreenLoadingTrace).let { trace -> ACTIVE_KEYS
        .takeIf { !trace.c().isNullOrEmpty() }
        ?.all { (trace.c()?.get(it) as Long?)?.let { value -> value > 0 } == true } ?: false }
}
