package com.instabug.apm.screenloading.validator

import com.instabug.apm.cache.model.ScreenLoadingTrace
import com.instabug.apm.sanitization.Sanitizer

class ScreenLoadingValidator : Sanitizer<ScreenLoadingTrace> {
    private val ACTIVE_KEYS = arrayOf("ac_on_c_mus", "ac_on_st_mus", "ac_on_r_mus", "ac_on_c_mus_st", "ac_on_st_mus_st", "ac_on_r_mus_st")

    /**
     * The trace is valid only if metrics is non-null and non-empty and each of the six keys maps
     * to a value above 0. A missing key or a zero value makes it invalid.
     */
    override fun isValid(item: ScreenLoadingTrace): Boolean = ACTIVE_KEYS
        .takeIf { !item.metrics.isNullOrEmpty() }
        ?.all { item.metrics?.get(it)?.let { value -> value > 0 } == true } ?: false
}
