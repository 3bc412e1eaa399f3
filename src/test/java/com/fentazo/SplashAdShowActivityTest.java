/*
 * Drives SplashAdShowActivity through the stubbed splash ad on Robolectric's paused main looper:
 * one test follows the normal path from a shown ad through the skip countdown to MainActivity and
 * the teardown, the other fires each early exit and checks that MainActivity is started once. Time
 * passes only through idleFor, so every countdown step is explicit.
 */
package com.fentazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.fentazo.mylibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdShowActivityTest {

    /**
     * Reading the next started activity consumes it, so a later read is null unless another start
     * happens, which the second test relies on.
     */
    private static void assertOpensMain(SplashAdShowActivity splash) {
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchShowsLoadedAdInFullScreenContainerThenCountsDownToMain() {
        ActivityController<SplashAdShowActivity> controller = Robolectric.buildActivity(SplashAdShowActivity.class).setup();
        SplashAdShowActivity splash = controller.get();
        assertTrue((splash.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        FrameLayout container = splash.findViewById(R.id.splash_ad_container);
        DisplayMetrics screen = splash.getResources().getDisplayMetrics();
        assertEquals(screen.widthPixels, container.getLayoutParams().width);
        assertEquals(screen.heightPixels, container.getLayoutParams().height);
        assertEquals(1, container.getChildCount());
        // The stub sizes its ad view from the key_height local extra, so this proves the screen
        // passed the display height there.
        assertEquals(screen.heightPixels, container.getChildAt(0).getLayoutParams().height);
        // A second load callback, here with isTimeout true, must not add another ad view.
        splash.onAdLoaded(true);
        assertEquals(1, container.getChildCount());

        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The label starts at 4 and drops by one each second: after one second it reads 3 and
        // nothing has been started, and after five seconds in all the screen has opened
        // MainActivity.
        assertEquals("4 | 跳过", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("3 | 跳过", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertOpensMain(splash);

        // Destroying the screen must leave the container without the ad view.
        controller.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void everyExitOpensMainOnlyOnce() {
        // Each exit runs on a fresh screen: the skip label's click, a load error, a load timeout
        // and the ad's dismissal.
        List<Consumer<SplashAdShowActivity>> exits = List.of(
                splash -> splash.findViewById(R.id.splash_ad_skip).performClick(),
                splash -> splash.onNoAdError(new AdError("4001", "no fill")),
                SplashAdShowActivity::onAdLoadTimeout,
                splash -> splash.onAdDismiss(new ATAdInfo(), null));
        for (Consumer<SplashAdShowActivity> exit : exits) {
            SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class).setup().get();
            exit.accept(splash);
            assertOpensMain(splash);
            // A late timeout and five more seconds of posted work must not start MainActivity
            // again, so every exit path has to share one guard.
            splash.onAdLoadTimeout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }
}
