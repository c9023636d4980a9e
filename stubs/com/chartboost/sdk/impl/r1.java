// Stand-in for the Chartboost ad SDK's impression container (an ad SDK, not served here): a
// frame whose first child is the impression's view.
package com.chartboost.sdk.impl;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class r1 extends FrameLayout {
    public r1(Context context) {
        super(context);
    }

    /** The impression's view, or null when there is none. */
    public View c() {
        return getChildAt(0);
    }
}
