// Stand-in for the TopOn ad SDK's request to a mediated ad network.
package com.anythink.core.api;

public class ATMediationRequestInfo {
    /**
     * The id is dropped in this stub; the SDK keeps it.
     */
    public void setAdSourceId(String adSourceId) {
    }
}
