package net.mready.android.utils;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the logger of an outside utility library that no registry serves: writes to android.util.Log.
 */
public class Logger {

    public static final String TAG = "Logger";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(Object... values) {
        Log.i(TAG, Arrays.toString(values));
    }
}
