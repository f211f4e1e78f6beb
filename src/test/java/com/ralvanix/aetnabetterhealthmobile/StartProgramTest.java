/*
 * Starts the app the way a launcher would. It resolves the launcher activity from the manifest,
 * then builds each activity from the intent the previous one started, idling the main looper 5
 * seconds after each. The chain stops when no further activity is started or once four screens
 * have been built. describe prints each screen's visible text and web page URL. The assertions
 * expect exactly two screens: the first finishing, the second a MainActivity on the login page.
 */
package com.ralvanix.aetnabetterhealthmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The program's start (and the README's start command): the Application and the launcher from the
 * manifest, the version gate against the stand-in server, then MainActivity with the portal's
 * login page. Prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgramTest {

    @Test
    public void launcherPassesTheVersionGateAndOpensMainActivity() throws Exception {
        StandInServer.start();
        StandInServer.setAppVersions(BuildConfig.VERSION_NAME, "1.0");
        MainShared app = (MainShared) RuntimeEnvironment.getApplication();
        // The installed version, as the built package carries it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = BuildConfig.VERSION_NAME;

        Intent next = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(next, 0);
        assertEquals(SplashActivity.class.getName(), launchers.get(0).activityInfo.name);
        // setClassName gives the intent an explicit component, so the loop can read the class name
        // from it.
        next.setClassName(app, launchers.get(0).activityInfo.name);
        List<Activity> started = new ArrayList<>();
        // The cap of 4 stops activities that keep starting one another. The count of 2 asserted
        // below means the chain ended on its own after MainActivity.
        for (int screens = 0; next != null && screens < 4; screens++) {
            // asSubclass throws ClassCastException if the started component is not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            started.add(activity);
            System.out.println("== " + activity.getClass().getSimpleName());
            describe(activity.getWindow().getDecorView());
            next = shadowOf(app).getNextStartedActivity();
        }

        assertEquals(2, started.size());
        assertTrue(started.get(0).isFinishing());
        MainActivity main = (MainActivity) started.get(1);
        WebView webView = main.getWebFragment().getView().findViewById(R.id.webView1);
        assertEquals(new WebPortal(main).getPortalURL(WebPortal.PortalKey.LOGIN), shadowOf(webView).getLastLoadedUrl());
    }

    private static void describe(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text is printed and its children are still walked, and a WebView prints
        // its last loaded URL. An invisible view ends the walk for its subtree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof WebView) {
            System.out.println("web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
