/*
 * Receives WeChat login callbacks. onCreate and onNewIntent pass each intent to
 * IWXAPI.handleIntent, which calls back onResp. Share replies are ignored. A successful reply
 * forwards the authorization code as a session id to the login request. A cancel or deny reply
 * sends a status-5 LoginData JSON to the game listener's onLoginResult. The activity finishes
 * after every reply.
 */
package com.fentazo.fpdyj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talkingsdk.MainApplication;
import com.talkingsdk.models.LoginData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * 微信登陆功能
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    // 微信授权时用到
    private IWXAPI api;
    //定义微信登陆Tag
    public static final String TAG = "WXEntryActivity";
    /**
     * Rebuilt on each reply, so it holds only the latest login result.
     */
    private LoginData loginData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The same WxAppId property is used both to create and to register the API object.
        String wxAppId = MainApplication.getInstance().getPropertiesByKey("WxAppId");
        api = WXAPIFactory.createWXAPI(this, wxAppId);
        Log.e(TAG, api.registerApp(wxAppId) + TAG + "注册appId");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "收到微信回复" + resp.errCode + ",resp.getType:" + resp.getType());
        // 类型2为分享消息的回复，不处理
        if (resp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // On success, any reply that is not a share reply is treated as an auth reply,
                    // and its code becomes the session id.
                    SendAuth.Resp r = (SendAuth.Resp) resp;
                    Log.e(TAG, r.code);
                    loginData = new LoginData();
                    loginData.setSessionId("" + r.code);
                    MainApplication.getInstance().getRequestInstance().onLoginedRequest(loginData, 4);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Log.e(TAG, "用户取消授权登陆");
                    loginData = new LoginData();
                    HashMap<String, String> loginCancelMap = new HashMap<>();
                    // Cancel and deny both report status "5"; only errmsg tells them apart.
                    loginCancelMap.put("status", "5");
                    loginCancelMap.put("errmsg", "微信用户取消授权登陆");//错误信息
                    loginData.setEx(loginCancelMap);
                    String mLoginCancelData = loginData.toJSON();
                    Log.d(TAG, "LoginData:" + mLoginCancelData);
                    MainApplication.getInstance().getZqgameSdkListener().onLoginResult(mLoginCancelData);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    Log.e(TAG, "用户拒绝授权");
                    LoginData deniedData = new LoginData();
                    HashMap<String, String> loginDeniedMap = new HashMap<>();
                    loginDeniedMap.put("status", "5");
                    loginDeniedMap.put("errmsg", "微信用户拒绝授权");//错误信息
                    deniedData.setEx(loginDeniedMap);
                    String mLoginDeniedData = deniedData.toJSON();
                    Log.d(TAG, "LoginData:" + mLoginDeniedData);
                    MainApplication.getInstance().getZqgameSdkListener().onLoginResult(mLoginDeniedData);
                    break;
            }

        }
        // Runs for every reply, including error codes that the switch does not handle.
        finish();
    }
}
