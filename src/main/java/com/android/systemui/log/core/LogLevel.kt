/*
 * Each level carries the matching android.util.Log priority, ordered from least to most severe.
 */
package com.android.systemui.log.core

import android.util.Log

enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARNING(Log.WARN),
    ERROR(Log.ERROR),
}
