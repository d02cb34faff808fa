package com.solvavex.solitaire.analytics;

import net.mready.core.utils.Logger;

/**
 * Stand-in for the crash-report service, which is not part of this project: exceptions go to the log.
 */
public class AnalyticsHelper {

    public static void logCrashlyticsException(Exception ex) {
        Logger.e(ex);
    }
}
