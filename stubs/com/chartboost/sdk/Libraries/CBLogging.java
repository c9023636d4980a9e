// Stand-in for the Chartboost ad SDK's logger (an ad SDK, not served here): Android's log.
package com.chartboost.sdk.Libraries;

import android.util.Log;

public final class CBLogging {
    private CBLogging() {
    }

    public static void a(String tag, String message) {
        Log.w(tag, message);
    }
}
