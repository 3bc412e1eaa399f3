// Stand-in for the TopOn (AnyThink) ad SDK's entry point: no ad network is reached here.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /**
     * Does nothing here; the SDK starts itself with these keys.
     */
    public static void init(Context context, String appId, String appKey) {
    }
}
