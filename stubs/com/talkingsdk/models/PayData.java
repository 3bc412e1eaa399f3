// Stand-in for TalkingSDK's data of one payment.
package com.talkingsdk.models;

public class PayData {
}
