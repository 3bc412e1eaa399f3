// Stand-in for the TopOn ad SDK's Pangle (Toutiao) adapter request: app id and slot id.
package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

public class TTATRequestInfo extends ATMediationRequestInfo {
    /**
     * Ignores all its arguments in this stub, while the SDK's adapter keeps them for its request.
     */
    public TTATRequestInfo(String appId, String slotId, boolean personalized) {
    }
}
