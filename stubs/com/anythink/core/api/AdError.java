// Stand-in for the TopOn ad SDK's load error.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * Only code and desc here; the SDK's text adds the network's own error.
     */
    public String printStackTrace() {
        return "code: " + code + ", desc: " + desc;
    }
}
