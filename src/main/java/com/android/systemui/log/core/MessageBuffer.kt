/*
 * Each obtain builds a fresh entry. On commit, the entry is rendered with its own printer and
 * written to logcat at its level's priority.
 */
package com.android.systemui.log.core

import android.util.Log

/** Hands out log entries and writes each committed one to logcat. */
class MessageBuffer {
    fun obtain(
        tag: String,
        level: LogLevel,
        messagePrinter: (LogMessage) -> String,
        exception: Throwable?,
    ): LogMessage = LogMessage(tag, level, messagePrinter, exception)

    fun commit(message: LogMessage) {
        val text = message.messagePrinter(message)
        // With an exception, the stack trace follows the text on a new line; without one, only the
        // text is written.
        Log.println(
            message.level.priority,
            message.tag,
            message.exception?.let { "$text\n${Log.getStackTraceString(it)}" } ?: text,
        )
    }
}
