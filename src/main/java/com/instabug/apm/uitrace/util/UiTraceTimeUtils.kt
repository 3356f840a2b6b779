package com.instabug.apm.uitrace.util

import com.instabug.apm.cache.model.i as CacheEntryModel

import java.util.concurrent.TimeUnit

/**
 * Converts the model's duration from microseconds to seconds.
 */
fun CacheEntryModel.getDurationSeconds(): Long =
    TimeUnit.MICROSECONDS.toSeconds(c())

/**
 * Adds the elapsed time to the start time (both in microseconds) and converts the sum to milliseconds.
 */
fun CacheEntryModel.getDurationMillis(): Long =
    TimeUnit.MICROSECONDS.toMillis(m() + e())
