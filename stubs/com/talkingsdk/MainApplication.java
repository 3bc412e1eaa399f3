// Stand-in for TalkingSDK's application class: holds the app's properties (assets/talkingsdk.properties)
// and hands out the request object and the game's listener. No game server is reached.
package com.talkingsdk;

import android.app.Application;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class MainApplication extends Application {
    private static MainApplication instance;
    private final Properties properties = new Properties();
    private final Request request = new Request();
    private final ZqgameSdkListener zqgameSdkListener = new ZqgameSdkListener();

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        try (InputStream in = getAssets().open("talkingsdk.properties")) {
            properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPropertiesByKey(String key) {
        return properties.getProperty(key);
    }

    public Request getRequestInstance() {
        return request;
    }

    public ZqgameSdkListener getZqgameSdkListener() {
        return zqgameSdkListener;
    }
}
