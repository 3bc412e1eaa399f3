/*
 * Receives WeChat pay results through handleIntent and onResp. A pay reply with errCode 0 maps to
 * 10, and any other outcome maps to 11. The PayData stored under GameSdkObject.wxOrderId is then
 * reported through onPaidRequest, and the activity closes.
 */
package com.fentazo.fpdyj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.talkingsdk.MainApplication;
import com.talkingsdk.models.PayData;
import com.talkingsdk.sdk.GameSdkObject;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调，errCode = 0 为支付成功，其余按支付失败处理。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    // 微信支付时用到
    private IWXAPI api;
    //定义微信支付Tag
    public static final String TAG = "WXPayEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String wxAppId = MainApplication.getInstance().getPropertiesByKey("WxAppId");
        api = WXAPIFactory.createWXAPI(this, wxAppId);
        api.registerApp(wxAppId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e(TAG, "收到微信回复" + resp.errCode + ",resp.getType:" + resp.getType());
        // Starts at 11, so replies that are not pay replies are still reported with failure code
        // 11.
        int payErrCode = 11;
        // 类型5为微信支付的回复
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Log.d(TAG, "onPayFinish,errCode=" + resp.errCode);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                payErrCode = 10;
            } else {
                payErrCode = 11;
            }
        }
        // The order is looked up by the current wxOrderId, and the result is reported for it
        // whatever the reply type.
        PayData mPayData = GameSdkObject.payDatas.get(GameSdkObject.wxOrderId);
        MainApplication.getInstance().getRequestInstance().onPaidRequest(mPayData, payErrCode);
        finish();

    }
}
