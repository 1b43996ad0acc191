package com.elmefen.biblewordsearch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.servers.GameServers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host, as the README says: the manifest's launcher activity, then each
 * activity that the app starts, up to the board, drawn at 480x800 into target/screen.png.
 * Not part of the default test run: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h800dp")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        GameServers.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // The manifest's launcher activity, the one a home screen would start.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = launch(launch);
            // The splash waits 1 s before it starts the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Follows each started activity. A screen that starts nothing gives a null intent, and
            // launch then throws.
            while (!(activity instanceof SearchForm)) {
                Intent next = shadowOf(activity).getNextStartedActivity();
                activity = launch(next);
            }
            // Let the catalog downloads reach their handlers.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();

            View window = activity.getWindow().getDecorView();
            // Sized from the decor view, so the 480x800 layout must already have run.
            Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            // Each frame counts under key 45; the first-run instructions go once it is past 5.
            View board = ((SearchForm) activity).gameBoardView;
            for (int frame = 0; frame < 20 && PreferenceStore.getIntValue("45", context) <= 5; frame++) {
                board.invalidate();
                window.draw(new Canvas(screen));
            }
            // One last draw gives the picture that is saved, whether the loop stopped on key 45 or
            // after 20 frames.
            board.invalidate();
            window.draw(new Canvas(screen));

            File png = new File("target", "screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Board drawn to " + png.getPath());
            System.out.println("Words to find: " + PreferenceStore.getSetValue("2", context));
        } finally {
            GameServers.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // Prints each screen's name, with the leading dot of the short class name removed.
        System.out.println(intent.getComponent().getShortClassName().replaceFirst("^\\.", ""));
        // asSubclass throws if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
