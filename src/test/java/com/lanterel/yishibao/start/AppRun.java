/*
 * Runs the app under Robolectric from its launch intent to MainActivity against a local StubServer
 * that HttpUtil.server is pointed at. The test loop starts each intent through start, taps the
 * agree button when a screen has one, and asks next for the following intent, which grants any
 * permission request met on the way. start lets each screen settle and hands it to picture, which
 * saves a numbered PNG; the server is stopped in a finally block whether or not the main screen is
 * reached.
 */
package com.lanterel.yishibao.start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanterel.yishibao.R;
import com.lanterel.yishibao.server.StubServer;
import com.lanterel.yishibao.utils.HttpUtil;
import com.lanterel.yishibao.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Starts the app as Android does: the stand-in server (port 8080, or -Dyishibao.port), then the launcher activity,
 * following each activity it starts up to the main screen, agreeing to the privacy popup and allowing the permissions
 * as a user would. A picture of each screen reached is saved under target/screens/.
 * Run: mvn test -Dtest=AppRun [-Dyishibao.port=8080]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File screens = new File("target/screens");
    /**
     * Count of pictures taken, giving each file a two-digit prefix in the order screens were
     * reached, e.g. 01 for the first.
     */
    private int shot;

    @Test
    public void startsTheAppUpToTheMainScreen() {
        StubServer server = startServer(Integer.getInteger("yishibao.port", 8080));
        // Points the app's requests at the local server; this must happen before the first
        // activity starts.
        HttpUtil.server = "http://127.0.0.1:" + server.port();
        System.out.println("Stand-in server on " + HttpUtil.server + "/wx/v1/");
        try {
            screens.mkdirs();
            // Removes pictures of an earlier run so the folder holds only this run's screens.
            for (File old : screens.listFiles()) {
                old.delete();
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity screen = null;
            // Ends on reaching MainActivity, or when next finds no further activity in its time
            // limit and returns null.
            while (intent != null && !(screen instanceof MainActivity)) {
                screen = start(intent);
                // tv_confirm is the agree button of the privacy popup; screens without it give
                // null.
                View agree = screen.findViewById(R.id.tv_confirm);
                if (agree != null) {
                    agree.performClick();
                }
                intent = next(screen);
            }
            assertTrue("the main screen is reached", screen instanceof MainActivity);
        } finally {
            server.stop();
        }
    }

    private static StubServer startServer(int port) {
        try {
            // A port that is taken shows up as UncheckedIOException; port 0 then lets the system
            // choose a free port, read back through server.port().
            return StubServer.start(port);
        } catch (UncheckedIOException busy) {
            System.out.println("Port " + port + " is taken, using a free one");
            return StubServer.start(0);
        }
    }

    private Activity start(Intent intent) {
        try {
            // The intent names its activity class; Robolectric builds it with that intent and
            // setup runs it through create, start and resume.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Started " + type.getSimpleName());
            settle();
            // A screen that finished during setup is returned without a picture.
            if (!activity.isFinishing()) {
                picture(activity);
            }
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity started, allowing the permissions the screen asks for on the way. */
    private Intent next(Activity screen) {
        // Polls for up to 15 seconds of wall time, advancing the main looper by 100 ms each round
        // so delayed starts can fire.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Intent next = shadowOf(app).getNextStartedActivity();
            // A permission request appears as a started activity with ACTION_REQUEST_PERMISSIONS.
            // It is answered by granting the permissions and passing a result array of zeros, 0
            // being PERMISSION_GRANTED for each, and polling then goes on.
            if (next != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
                shadowOf(app).grantPermissions(request.requestedPermissions);
                System.out.println("Allowed " + String.join(", ", request.requestedPermissions));
                screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
            } else if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return null;
    }

    /** Lets the screen's first network answers arrive. */
    private static void settle() {
        // Runs the main looper for 1.5 s of wall time, yielding so background threads can post
        // their answers.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    private void picture(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth(), height = decor.getHeight();
        // A decor not yet laid out has zero size; it is then measured and laid out at the display
        // size from the qualifiers, 360dp by 640dp at xhdpi, which is 720 by 1280 pixels.
        if (width == 0 || height == 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Names such as 03-MainActivity.png, from the incremented count and the activity's class.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, activity.getClass().getSimpleName()));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("Saved " + file.getPath());
    }
}
