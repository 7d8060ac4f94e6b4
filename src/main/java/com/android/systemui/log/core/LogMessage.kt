package com.android.systemui.log.core

/** One log entry: its fields are filled after obtain and printed when it is committed. */
class LogMessage(
    val tag: String,
    val level: LogLevel,
    val messagePrinter: (LogMessage) -> String,
    val exception: Throwable?,
) {
    var str1: String? = null
}
