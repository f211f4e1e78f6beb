/*
 * Walks the app from the launcher through SplashActivity into MainActivity, then on through the
 * drawer, a home tile and the first wizard steps, all in one test. tap finds a view's centre, uses
 * hit to learn what a finger there would reach, and asserts landsOn before it sends a down and an
 * up event through the root. screen checks each screen through walk, saves a PNG, and fails with
 * every fault it collected. name turns views into readable labels for the printed output and the
 * failures.
 */
package com.ralvanix.aetnabetterhealthmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.ralvanix.aetnabetterhealthmobile.WebPortal.PortalKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import standin.StandInServer;

/**
 * The screens within three touches of the start on a 360 x 740 dp phone, with native graphics:
 * the launcher to the portal's login page, the drawer menu, the home tiles and the enrolment
 * wizard. Each step is a touch at the control's centre, dispatched through the window as a finger
 * would; each screen prints its views' places and sizes, is drawn to target/screens/, and fails on
 * a shown control or text that is 0 px, off the screen or covered.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest {

    /**
     * Set once the splash screen has started MainActivity. decor and openMenuEntry read it, so
     * they work only after that point.
     */
    private MainActivity main;

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartIsUsable() throws Exception {
        StandInServer.start();
        StandInServer.setAppVersions(BuildConfig.VERSION_NAME, "1.0");
        MainShared app = (MainShared) RuntimeEnvironment.getApplication();
        // The installed package's version name is set to BuildConfig.VERSION_NAME, the same value
        // handed to StandInServer above.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = BuildConfig.VERSION_NAME;
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle();
        screen(splash.getWindow().getDecorView(), "splash");
        Intent next = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle();
        WebView webView = main.getWebFragment().getView().findViewById(R.id.webView1);
        screen(decor(), "login");
        assertEquals(new WebPortal(main).getPortalURL(PortalKey.LOGIN), shadowOf(webView).getLastLoadedUrl());

        openMenuEntry(PortalKey.ABHHOME, "menu");
        screen(decor(), "home");
        tap(main.findViewById(R.id.imageView1));
        assertEquals(new WebPortal(main).getPortalURL(PortalKey.BHFIND_PROVIDER), shadowOf(webView).getLastLoadedUrl());
        screen(decor(), "portal page");

        // A phone with a fingerprint sensor and one finger enrolled.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager fingerprints = Shadow.extract(main.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // Fingerprint support is set before SETTINGS opens. The last assertion expects the
        // fingerprint choice to be visible on the sign-in choice screen.
        openMenuEntry(PortalKey.SETTINGS, "menu again");
        screen(decor(), "wizard start");
        tap(main.findViewById(R.id.home_btn_continue));
        screen(decor(), "wizard how it works");
        tap(main.findViewById(R.id.pin2_btn_continue));
        screen(decor(), "wizard sign-in choice");
        assertEquals(View.VISIBLE, main.findViewById(R.id.radio_fingerprint).getVisibility());
    }

    private View decor() {
        return main.getWindow().getDecorView();
    }

    /**
     * Opens the drawer, checks that it is open and records it as a screen. It then taps the first
     * row whose parentTitle equals the display name for the key, and that tap must close the
     * drawer. Only rows the list has laid out are searched, so an entry out of view fails with the
     * "is not a row" message.
     */
    private void openMenuEntry(PortalKey key, String name) throws Exception {
        tap(main.menuButton);
        ExpandableListView menu = null;
        for (int i = 0; i < main.drawerLayout.getChildCount(); i++) {
            if (main.drawerLayout.getChildAt(i) instanceof ExpandableListView) {
                menu = (ExpandableListView) main.drawerLayout.getChildAt(i);
            }
        }
        assertTrue(main.drawerLayout.isDrawerOpen(menu));
        screen(decor(), name);
        String title = new MenuSpecifics().getMenuDisplayName(main, key);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView row = menu.getChildAt(i).findViewById(R.id.parentTitle);
            if (title.contentEquals(row.getText())) {
                tap(row);
                assertTrue(!main.drawerLayout.isDrawerOpen(menu));
                return;
            }
        }
        fail(title + " is not a row the menu shows");
    }

    /**
     * Runs the main-looper tasks that fall due within the next 5 seconds of simulated time,
     * including delayed posts.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    /** A finger's touch at the view's centre, through its window; the view must be what it lands on. */
    private static void tap(View view) {
        assertNotNull(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window pixels: a 100 x 40 view at (20, 300) is tapped at (70, 320).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        View target = hit(root, x, y);
        // A covered view is refused because a real finger at that point would reach target
        // instead.
        assertTrue(name(view) + " is covered by " + name(target), landsOn(view, target));
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, with the up 50 ms later, so the pair forms a single
        // short tap.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        // Frames for what moves by drawing (the drawer slides in as it is drawn).
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            root.draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
        idle();
    }

    /** The deepest shown view under (x, y) that takes touches, topmost child first, as dispatch goes. */
    private static View hit(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first, as touch dispatch does. A visible child that
            // contains the point but has nothing clickable inside is passed over for the views
            // beneath it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                if (child.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + child.getWidth()
                        && y >= at[1] && y < at[1] + child.getHeight()) {
                    View target = hit(child, x, y);
                    if (target != null) {
                        return target;
                    }
                }
            }
        }
        // A view that is not clickable returns null, so the search falls back to siblings lower
        // down or to the parent.
        return view.isClickable() ? view : null;
    }

    /** A touch that reaches the view itself, a view inside it, or the view that holds it (a list row's list). */
    private static boolean landsOn(View view, View target) {
        // Either direction counts: a tap on a button's label lands on the button, and a tap on a
        // list row may be taken by the list that holds it.
        return isSelfOrAncestor(view, target) || isSelfOrAncestor(target, view);
    }

    private static boolean isSelfOrAncestor(View ancestor, View view) {
        // Climbs the parents until one is not a View, which is where the view tree ends.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Prints each shown view's place and size, draws the screen, and checks every shown control and text. */
    private static void screen(View root, String name) throws Exception {
        System.out.println("== " + name);
        StringBuilder faults = new StringBuilder();
        // Faults are gathered over the whole tree before the drawing is saved, so the PNG is
        // written even when the assertion below fails.
        walk(root, root, false, 0, faults);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name.replace(' ', '-') + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(name + ":" + faults, 0, faults.length());
    }

    /** Inside a view that scrolls or pages, a control may lie outside the screen till it is scrolled in. */
    private static void walk(View root, View view, boolean scrolled, int depth, StringBuilder faults) {
        // A view that is not VISIBLE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println("  ".repeat(depth) + name(view) + " [" + at[0] + "," + at[1] + " " + view.getWidth() + "x" + view.getHeight() + "]" + text);
        // Any view with a click listener counts as a control, and so does any TextView with text.
        // WebViews are exempt from the checks.
        boolean control = view.hasOnClickListeners() || (view instanceof TextView && ((TextView) view).getText().length() > 0);
        if (control && !(view instanceof WebView)) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                faults.append(' ').append(name(view)).append(" is 0 px");
            } else if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > root.getWidth() || at[1] + view.getHeight() > root.getHeight())) {
                faults.append(' ').append(name(view)).append(" is off the screen");
            } else if (view.hasOnClickListeners() && !scrolled) {
                View target = hit(root, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
                if (!landsOn(view, target)) {
                    faults.append(' ').append(name(view)).append(" is covered by ").append(name(target));
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Scrolling is inherited: once any ancestor can scroll, every descendant skips the
                // off-screen and covered checks. The 0 px check still applies to them.
                walk(root, ((ViewGroup) view).getChildAt(i), scrolled || view.canScrollVertically(1) || view.canScrollVertically(-1)
                        || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1), depth + 1, faults);
            }
        }
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        String id = "";
        // Only positive ids are looked up. An id with no resource entry is shown as "#" followed
        // by its number.
        if (view.getId() > 0) {
            try {
                id = "#" + view.getResources().getResourceEntryName(view.getId());
            } catch (android.content.res.Resources.NotFoundException generated) {
                id = "#" + view.getId();
            }
        }
        return view.getClass().getSimpleName() + id;
    }
}
