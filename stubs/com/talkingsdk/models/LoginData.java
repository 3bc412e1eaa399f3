// Stand-in for TalkingSDK's login data: what is set, as JSON.
package com.talkingsdk.models;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LoginData {
    private String sessionId;
    private HashMap<String, String> ex;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEx(HashMap<String, String> ex) {
        this.ex = ex;
    }

    public String toJSON() {
        Map<String, Object> json = new HashMap<>();
        if (sessionId != null) {
            json.put("sessionId", sessionId);
        }
        if (ex != null) {
            json.put("ex", ex);
        }
        return new JSONObject(json).toString();
    }
}
