/*
 * Snapshot of the three W3C external trace ID settings handed to the features state listener.
 */
package com.instabug.library.internal.crossplatform

internal data class CoreFeaturesState(
    val isW3CExternalTraceIdEnabled: Boolean,
    val isAttachingGeneratedHeaderEnabled: Boolean,
    val isAttachingCapturedHeaderEnabled: Boolean
)
