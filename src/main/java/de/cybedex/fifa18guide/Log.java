/*
 * Accepts a message and a level from callers but discards both; the method body is empty.
 */
package de.cybedex.fifa18guide;

import android.content.Context;

public class Log {

    public enum LogLevel {
        MESSAGE,
        DEBUG,
        ERROR,
        EXCEPTION,
    }

    public static synchronized void Console(Context context, String text, LogLevel logLevel) {
        // Logging output is disabled
    }
}
