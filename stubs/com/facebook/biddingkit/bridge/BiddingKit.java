// Stand-in for Facebook BiddingKit (not served). The kit's entry point: init keeps the application
// context the bidders would use; no bidding service is reached.
package com.facebook.biddingkit.bridge;

import android.content.Context;

public final class BiddingKit {
    private static Context applicationContext;

    private BiddingKit() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
