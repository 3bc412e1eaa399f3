/*
 * Shows a full-screen splash ad at launch and then hands control to MainActivity. onCreate starts
 * the ad SDK, sizes the ad container to the screen and builds an ATSplashAd with this activity as
 * its listener. It then either shows an ad that is already ready or starts a load, and onAdLoaded
 * shows the ad when it arrives. The ad dismissing, a load timeout, a no-ad error, the end of the
 * 5-second skip countdown or a tap on skip all call jumpToMainActivity. The shared hasHandleJump
 * flag makes that hand-off run only once. GetChannelConfig separately parses a CSV asset into rows
 * keyed by column header.
 */
package com.fentazo;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATMediationRequestInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.network.toutiao.TTATRequestInfo;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.fentazo.mylibs.R;
import com.u3d.plugins.tools.CTResource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashAdShowActivity extends FragmentActivity implements ATSplashAdListener {

    /**
     * Assigned in onCreate, shown from onAdLoaded and released in onDestroy.
     */
    ATSplashAd splashAd;
    /**
     * Several callbacks can each try to leave the splash screen. This flag is set by the first one
     * so that MainActivity is started only once.
     */
    boolean hasHandleJump = false;

    private List<Map<String, String>> GetChannelConfig() {
        AssetManager assetManager = getAssets();
        try {
            InputStream inputStream = assetManager.open("z_ResRoot/config/csv/ChannelConfig.csv");
            StringBuilder stringBuilder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
                stringBuilder.append("\n");
            }
            String content = stringBuilder.toString();
            Log.e("channel", "content ================= " + content);
            // The content ends with "\n", and String.split drops trailing empty strings, so a
            // blank line at the end of the file adds no element here.
            String contentArray[] = content.split("\n");
            String headStr = contentArray[0];
            Log.e("channel", "headStr ================= " + headStr);
            String[] headVal = headStr.split(",");
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            // 数据行从第4行开始，遇到空行结束
            for (int i = 3; i < contentArray.length; i++) {
                String lineStr = contentArray[i];
                Map<String, String> itemMap = new HashMap<String, String>();
                // A blank line in the middle of the data ends parsing, and the rows gathered so
                // far are returned.
                if (lineStr.length() == 0) {
                    return rows;
                }
                String[] keyValue = lineStr.split(",");
                for (int j = 0; j < headVal.length; j++) {
                    itemMap.put(headVal[j], keyValue[j]);
                }
                rows.add(itemMap);
            }
            return rows;
        } catch (IOException e) {
            Log.e("channel", "error ================= GetChannelConfig");
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Called from onAdShow. It runs a 5-second countdown on the skip label, ticking each second,
     * and then leaves the splash screen. A tap on the label leaves at once.
     */
    private void skipViewSetting() {
        final TextView skipView = findViewById(R.id.splash_ad_skip);
        CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4999 ms remaining shows "4 | 跳过".
                skipView.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
                // Moves on after 5 seconds even if the ad has not reported a dismiss.
                jumpToMainActivity();
            }
        };
        countDownTimer.start();
        skipView.setVisibility(View.VISIBLE);
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToMainActivity();
            }
        });
    }


    public void jumpToMainActivity() {
        //设置一个标志位，防止重复调用
        if (!hasHandleJump) {
            hasHandleJump = true;

            Intent intent = new Intent(SplashAdShowActivity.this, MainActivity.class);

            startActivity(intent);
            // Finishing removes the splash from the back stack, so Back from MainActivity does not
            // return here.
            finish();
        }
    }


    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i("SplashAdShowActivity", "onAdClick:\n" + entity.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo entity, IATSplashEyeAd splashEyeAd) {
        Log.i("SplashAdShowActivity", "onAdDismiss:\n" + entity.toString());
        //开屏广告关闭 处理后续逻辑
        jumpToMainActivity();
    }

    @Override
    public void onAdLoadTimeout() {
        //开屏加载超时 处理后续逻辑（可能跳到自己的主页）
        jumpToMainActivity();
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        Log.i("SplashAdShowActivity", "onAdLoaded---------");
        if (!isTimeout) {
            // The container is resolved by name at runtime through CTResource rather than through
            // R.
            FrameLayout container = findViewById(CTResource.getIdByName(SplashAdShowActivity.this, "id", "splash_ad_container"));
            splashAd.show(SplashAdShowActivity.this, container);
        }
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        Log.i("SplashAdShowActivity", "onAdShow:\n" + entity.toString());
        // The countdown starts only once the ad is visible, so the skip label is not active while
        // the ad is loading.
        skipViewSetting();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityListUtil.getInstence().addActivityToList(SplashAdShowActivity.this);
        // 隐藏状态栏
        View decorView = getWindow().getDecorView();
        // Hides the status bar so the ad fills the screen.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The SDK is initialised before the ATSplashAd below is created.
        ATSDK.init(getApplicationContext(), "YOUR_TOPON_APP_ID", "YOUR_TOPON_APP_KEY");

        setContentView(CTResource.getIdByName(SplashAdShowActivity.this, "layout", "splash_ad_show"));

        FrameLayout container = findViewById(CTResource.getIdByName(SplashAdShowActivity.this, "id", "splash_ad_container"));
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        // The container is given the screen's pixel size, and the same values are passed to the ad
        // as key_width and key_height so that the request matches the container.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = getResources().getDisplayMetrics().heightPixels;
        //初始化开屏广告
        ATMediationRequestInfo info = new TTATRequestInfo("YOUR_PANGLE_APP_ID", "YOUR_PANGLE_SLOT_ID", false);
        info.setAdSourceId("YOUR_AD_SOURCE_ID");
        Log.i("SplashAdShowActivity", "PlacementId === " + "YOUR_PANGLE_SLOT_ID");
        // The 8000 passed here is the load timeout in milliseconds that the SDK applies to this
        // request.
        splashAd = new ATSplashAd(this, "YOUR_TOPON_APP_ID", info, this, 8000);

        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("key_width", lp.width);
        localExtra.put("key_height", lp.height);
        splashAd.setLocalExtra(localExtra);

        // When a ready ad already exists it is shown directly and no load is started.
        if (splashAd.isAdReady()) {
            Log.i("SplashAdShowActivity", "SplashAd is ready to show.");
            splashAd.show(this, container);
        } else {
            Log.i("SplashAdShowActivity", "SplashAd isn't ready to show, start to request.");
            //这里才是拉取广告的入口
            splashAd.loadAd();
        }

        ATSplashAd.checkSplashDefaultConfigList(this, "YOUR_TOPON_APP_ID", null);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // splashAd is assigned only partway through onCreate, so it may still be null here.
        if (splashAd != null) {
            splashAd.onDestory();
        }
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i("SplashAdShowActivity", "onNoAdError---------:" + adError.printStackTrace());
        // With no ad to show, the app goes straight on to MainActivity.
        jumpToMainActivity();
    }
}
