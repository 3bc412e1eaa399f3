/*
 * Walks the app's real launch path on Robolectric: the launcher intent picks the first screen, its
 * window is drawn to a PNG, the main looper is advanced one second at a time until that screen
 * finishes, and the screen it started is then built from the intent it recorded.
 */
package com.fentazo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fentazo.mylibs.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, not a test: launches the manifest's launcher activity with Robolectric as the host,
 * prints what each screen shows and saves the splash as target/splash.png. Run: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Loads the intent's component class by reflection, so the intent must name a component, and
     * asSubclass throws ClassCastException if that class is not an Activity; setup takes the
     * screen through create, start and resume so its views exist.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(intent);
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        View screen = splash.getWindow().getDecorView();
        // A zero width or height from the decor view would make createBitmap throw.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        try (FileOutputStream out = new FileOutputStream("target/splash.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + splash.getLocalClassName() + ", saved as target/splash.png");
        // Nothing posted to the paused main looper runs until idleFor advances it, so each pass
        // moves the screen's timers on by one second; the loop ends only when the screen finishes
        // itself.
        while (!splash.isFinishing()) {
            System.out.println("  skip label: " + skip.getText());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Robolectric only records the activity the splash starts, and reading the record consumes
        // it, so the next screen is built here by hand.
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("screen: " + main.getLocalClassName());
    }
}
