// Stand-in for TalkingSDK's requests to the game's server: no server is reached, each request is logged.
package com.talkingsdk;

import android.util.Log;

import com.talkingsdk.models.LoginData;
import com.talkingsdk.models.PayData;

public class Request {
    public static final String TAG = "TalkingSDK";

    public void onLoginedRequest(LoginData loginData, int loginType) {
        Log.i(TAG, "login request, type " + loginType + ": " + loginData.toJSON());
    }

    public void onPaidRequest(PayData payData, int payStatus) {
        Log.i(TAG, "pay request, status " + payStatus + ": " + payData);
    }
}
