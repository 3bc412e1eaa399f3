// Stand-in for the game's listener of TalkingSDK results: the game is not rebuilt, results are logged.
package com.talkingsdk;

import android.util.Log;

public class ZqgameSdkListener {
    public void onLoginResult(String result) {
        Log.i(Request.TAG, "login result: " + result);
    }
}
