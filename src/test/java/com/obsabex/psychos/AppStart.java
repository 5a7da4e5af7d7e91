/*
 * Starts whichever activity the manifest declares as launcher instead of naming MainActivity. It
 * lets the looper and background threads run for about two seconds, then prints the tab count and
 * the visible category names and saves a PNG of the whole window. Native graphics mode makes
 * drawing produce real pixels for that image.
 */
package com.obsabex.psychos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The start, not a test: launches the manifest's launcher activity under Robolectric, prints what
 * the first screen lists and writes a screenshot to target/start.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // getLaunchIntentForPackage resolves the launcher from the manifest. It returns null when
        // none is declared, and the next line then fails.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Each of the 100 rounds advances the looper by 20 ms and sleeps 10 ms of real time, so
        // callbacks from other threads can reach the main thread and delayed work can run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        System.out.println("Started " + launcher.getSimpleName() + " with "
                + ((TabLayout) activity.findViewById(R.id.tabs_girly)).getTabCount() + " tabs");
        RecyclerView categories = activity.findViewById(R.id.recycler_category_girly);
        // Only rows currently laid out as children are printed, not every category the adapter
        // holds.
        for (int i = 0; i < categories.getChildCount(); i++)
            System.out.println("Category: " + ((TextView) categories.getChildAt(i).findViewById(R.id.name_girly)).getText());

        View screen = activity.getWindow().getDecorView();
        // Sized from the decor view, which has been laid out by setup and the wait.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawee images fade in from their first draw: draw once, let the fade end, then draw.
        screen.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so this fails if target is missing.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
