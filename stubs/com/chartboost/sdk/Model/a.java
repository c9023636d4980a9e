// Stand-in for the Chartboost ad SDK's ad settings (an ad SDK, not served here), as
// com.chartboost.sdk.impl.AnimationManager reads them.
package com.chartboost.sdk.Model;

public class a {
    /** The animation style. */
    public int b;
}
