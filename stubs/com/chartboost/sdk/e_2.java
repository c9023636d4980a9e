// Stand-in for the Chartboost ad SDK's impression callback (an ad SDK, not served here).
package com.chartboost.sdk;

import com.chartboost.sdk.Model.c_2;

public interface e_2 {
    /** The impression's transition was canceled. */
    void d(c_2 impression);
}
