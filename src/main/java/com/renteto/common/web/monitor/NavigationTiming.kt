package com.renteto.common.web.monitor

/** The page's Navigation Timing marks in ms from the same origin, as the monitor script sends them. */
class NavigationTiming {
    @JvmField var navigationStart: Long = 0
    @JvmField var domainLookupStart: Long = 0
    @JvmField var domainLookupEnd: Long = 0
    @JvmField var connectStart: Long = 0
    @JvmField var connectEnd: Long = 0
    @JvmField var responseStart: Long = 0
    @JvmField var responseEnd: Long = 0
    @JvmField var domContentLoadedEventStart: Long = 0
    @JvmField var domContentLoadedEventEnd: Long = 0
    @JvmField var loadEventEnd: Long = 0
}
