/*
 * Builds WeChat login, share and payment replies, sends each through MMessageActV2 so the intent
 * has the form the WeChat SDK reads, and hands it to WXEntryActivity or WXPayEntryActivity,
 * through setup for the first reply and newIntent for later ones. What the screens did is read
 * back from the log lines tagged TalkingSDK, which the stubbed Request and ZqgameSdkListener
 * write.
 */
package com.fentazo.fpdyj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.talkingsdk.models.PayData;
import com.talkingsdk.sdk.GameSdkObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** Replies reach the screens as WeChat sends them, through the SDK's own channel. */
@RunWith(RobolectricTestRunner.class)
public class WXReplyTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The target is a screen of this app, so package and class name point back into it; the
     * reply's fields go into the bundle through toBundle.
     */
    private Intent reply(Class<? extends Activity> screen, BaseResp resp) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = screen.getName();
        args.content = "reply";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // The token marks the intent as a WeChat message, which the SDK's intent handling checks
        // before reading the reply.
        args.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, args);
        // send starts the screen on the application rather than returning the intent, so the
        // intent is taken from the application's record, which is consumed and left empty for the
        // next reply.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Only the message texts, in the order they were written.
     */
    private static List<String> talkingSdkLog() {
        return ShadowLog.getLogsForTag("TalkingSDK").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static SendAuth.Resp auth(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "AUTH_CODE";
        return resp;
    }

    private static PayResp pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return resp;
    }

    @Test
    public void okAuthSendsLoginRequestWithCodeAsSession() {
        // An ERR_OK auth must give exactly one login request of type 4 and finish the screen; its
        // JSON has no ex field because the stub's toJSON writes only fields that were set.
        Activity screen = Robolectric.buildActivity(WXEntryActivity.class, reply(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK))).setup().get();
        assertEquals(List.of("login request, type 4: {\"sessionId\":\"AUTH_CODE\"}"), talkingSdkLog());
        assertTrue(screen.isFinishing());
        // Matched over all tags, not only TalkingSDK.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains("YOUR_WX_APP_ID")));
    }

    @Test
    public void cancelAndDenialReportStatus5AndShareIsIgnored() throws Exception {
        ActivityController<WXEntryActivity> controller = Robolectric.buildActivity(WXEntryActivity.class,
                reply(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_USER_CANCEL))).setup();
        // newIntent hands a later reply to the open screen; the share reply after it must log
        // nothing, so the two lines are the cancel and the denial, in that order.
        controller.newIntent(reply(WXEntryActivity.class, auth(BaseResp.ErrCode.ERR_AUTH_DENIED)));
        SendMessageToWX.Resp share = new SendMessageToWX.Resp();
        controller.newIntent(reply(WXEntryActivity.class, share));
        List<String> log = talkingSdkLog();
        assertEquals(2, log.size());
        String[] messages = {"微信用户取消授权登陆", "微信用户拒绝授权"};
        for (int i = 0; i < 2; i++) {
            // Each line is "login result: " followed by JSON whose ex object holds the status and
            // message; the first message goes with the cancel reply, the second with the denial.
            JSONObject ex = new JSONObject(log.get(i).substring("login result: ".length())).getJSONObject("ex");
            assertEquals("5", ex.getString("status"));
            assertEquals(messages[i], ex.getString("errmsg"));
        }
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void payReplyReports10OnlyForSuccessfulPayment() {
        PayData payData = new PayData();
        // wxOrderId names the payDatas key of the current order, and each report must carry that
        // same PayData, which logs as Object's default toString.
        GameSdkObject.payDatas.put("order-2", payData);
        GameSdkObject.wxOrderId = "order-2";
        ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class,
                reply(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_OK))).setup();
        assertTrue(controller.get().isFinishing());
        controller.newIntent(reply(WXPayEntryActivity.class, pay(BaseResp.ErrCode.ERR_COMM)));
        // Although this auth reply's errCode is ERR_OK, it must be reported as status 11, so the
        // pay screen has to check the reply's type as well as its code.
        controller.newIntent(reply(WXPayEntryActivity.class, auth(BaseResp.ErrCode.ERR_OK)));
        assertEquals(List.of("pay request, status 10: " + payData, "pay request, status 11: " + payData,
                "pay request, status 11: " + payData), talkingSdkLog());
    }
}
