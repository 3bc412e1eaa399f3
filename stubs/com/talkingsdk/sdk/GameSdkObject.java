// Stand-in for TalkingSDK's shared state: the SDK's pay call stores each order's PayData and the
// latest WeChat order id here.
package com.talkingsdk.sdk;

import com.talkingsdk.models.PayData;

import java.util.HashMap;
import java.util.Map;

public class GameSdkObject {
    public static Map<String, PayData> payDatas = new HashMap<>();
    public static String wxOrderId;
}
