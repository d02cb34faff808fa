package net.mready.core.utils;

import android.util.Log;

/**
 * Stand-in for the logger of an outside utility library that no registry serves: writes to android.util.Log.
 */
public class Logger {

    public static final String TAG = "Logger";

    public static void e(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
