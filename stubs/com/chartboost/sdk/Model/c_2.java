// Stand-in for the Chartboost ad SDK's impression (an ad SDK, not served here), as
// com.chartboost.sdk.impl.AnimationManager reads it.
package com.chartboost.sdk.Model;

import com.chartboost.sdk.impl.r1;

public class c_2 {
    /** The impression type; for 1 and 2 the whole container is animated. */
    public int a_5;
    /** The container of the impression's view. */
    public r1 z;
    /** The ad settings. */
    public a r = new a();
}
