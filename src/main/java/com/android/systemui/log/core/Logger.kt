/*
 * Each info or error call obtains an entry from the buffer under the fixed tag, sets its text and
 * commits it for printing.
 */
package com.android.systemui.log.core

/** Logs under one tag through a message buffer. */
class Logger(val buffer: MessageBuffer, val tag: String) {
    fun i(message: String) = log(LogLevel.INFO, message)

    fun e(message: String, exception: Throwable? = null) = log(LogLevel.ERROR, message, exception)

    private fun log(level: LogLevel, message: String, exception: Throwable? = null) {
        // The printer returns the entry's str1, so the message set on the next line is the text
        // that gets printed.
        val entry = buffer.obtain(tag, level, { it.str1.orEmpty() }, exception)
        entry.str1 = message
        buffer.commit(entry)
    }
}
