package com.instabug.library.internal.utils.memory

/**
 * Passed to a capturing callback when the device is too low on memory to take a screenshot.
 */
class LowMemoryException(message: String) : Exception(message)
