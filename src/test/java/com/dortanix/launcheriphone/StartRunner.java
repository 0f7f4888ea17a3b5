package com.dortanix.launcheriphone;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortanix.launcheriphone.ui.splash.ActivityPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import loopback.LoopbackFileServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the host. Starts the activity the manifest marks MAIN/LAUNCHER and
 * follows the app's own chain (policy, splash, intro, language) to the settings app, then the HOME
 * activity with a few installed apps; writes a screenshot of each screen to target/screens/ and
 * prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The loopback stand-ins (weather-animation files and the weather service) run on this machine.
        LoopbackFileServer.start();
        LoopbackFileServer.setWeather(21.4, 3);
        TestApps.installAll(app);
        // A dialer and a browser, which the first start puts into the dock.
        TestApps.install(app, "com.android.dialer", "Phone");
        TestApps.install(app, "com.android.chrome", "Chrome");
        // Null unless the manifest declares a MAIN/LAUNCHER activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        // The launch intent is passed so the policy screen starts as a launcher tap would start
        // it.
        ActivityPolicy policy = Robolectric.buildActivity(ActivityPolicy.class, launch).setup().get();
        show(policy, "1-policy");
        policy.viewPolicy.policyCheck.setChecked(true);
        policy.viewPolicy.acceptButton.performClick();
        Activity splash = next(policy);
        show(splash, "2-splash");
        // The splash waits before moving on; two seconds of looper time let it start the intro.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        Activity intro = next(splash);
        show(intro, "3-intro");
        clickText(intro.getWindow().getDecorView(), intro.getString(R.string.skip));
        Activity language = next(intro);
        show(language, "4-language");
        // Done with no language picked keeps the default one.
        language.findViewById(R.id.tvtDone).performClick();
        Activity main = next(language);
        show(main, "5-settings");
        assertEquals("com.dortanix.launcheriphone.ui.main.MainActivity", main.getClass().getName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup().get();
        // The apps are read on a thread and handed to the pager on the main looper.
        long end = System.currentTimeMillis() + 10000;
        // Waits for at least three pages, for at most 10 s of real time; no assert follows, so the
        // screenshot shows whatever had loaded.
        while (home.workspace.pages.size() < 3 && System.currentTimeMillis() < end) {
            android.os.SystemClock.sleep(5);
            ShadowLooper.idleMainLooper();
        }
        // The screen turns on: the home refreshes the weather from the stand-in.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Waits until the weather reply has been saved.
        WidgetBoardTest.waitFor(() -> app.getSharedPreferences("sharedpreferences", 0).contains("weather_temp"));
        System.out.println("weather: " + app.getSharedPreferences("sharedpreferences", 0).getInt("weather_temp", 0) + "°");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        show(home, "6-home");
    }

    /** Starts the activity that the given one asked for, as Android would. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Fails with ClassCastException if the started component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean clickText(View view, String text) {
        // Matches the whole text exactly, case included; a match whose click reports no listener
        // does not end the search, so its siblings are still tried.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void show(Activity activity, String name) throws Exception {
        // Runs pending posts so the drawing shows the settled screen; a root of zero width or
        // height makes createBitmap throw.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory of the test run.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(name + " (" + activity.getClass().getSimpleName() + "): " + texts);
    }

    static void collect(View view, StringBuilder texts) {
        // Invisible and gone subtrees are skipped, so only texts on screen are listed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
