/*
 * Sends every message to Android's Log at error level, tag unchanged.
 */
package com.cyreza.arcade;

import android.util.Log;

public class LogSHH {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
