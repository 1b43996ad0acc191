// Stand-in for Google's ad SDK (an ad service, not rebuilt here): only the members the game calls.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    /** The smart banner; this stand-in gives it a fixed 320 x 50 density-independent pixels. */
    public static final AdSize SMART_BANNER = new AdSize(320, 50);

    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /** The banner's height in pixels for the context's screen density. */
    public int getHeightInPixels(Context context) {
        // Unlike the SDK's smart banner, this height never varies with screen size.
        return (int) (heightDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
