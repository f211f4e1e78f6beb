/*
 * Checks how MainActivity navigates into the portal web view. Each test starts the activity, idles
 * the main looper, and compares the URL that the web fragment's WebView loaded last with the URL
 * WebPortal gives for a PortalKey. The tile test reaches its page through the pager's
 * HomeFragment2, and the drawer test through the ExpandableListView in the drawer layout. The
 * settings test checks that the "frag_pin" wizard is shown again after another page or after a
 * self-assessment load.
 */
package com.ralvanix.aetnabetterhealthmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import com.ralvanix.aetnabetterhealthmobile.WebPortal.PortalKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity startMain() {
        // setup() runs create, start and resume. The idle after it runs work those steps posted
        // before any assertion reads the web view.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private String lastLoadedUrl(MainActivity activity) {
        WebView webView = activity.getWebFragment().getView().findViewById(R.id.webView1);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void homeTileOpensItsPortalPage() {
        MainActivity activity = startMain();
        assertEquals(new WebPortal(activity).getPortalURL(PortalKey.LOGIN), lastLoadedUrl(activity));

        activity.showPagerFragment();
        shadowOf(Looper.getMainLooper()).idle();
        View tile = null;
        // Scans the attached fragments for HomeFragment2. If none is attached, tile stays null and
        // the visibility check throws.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment2) {
                tile = fragment.getView().findViewById(R.id.imageView1);
            }
        }
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();

        String url = new WebPortal(activity).getPortalURL(PortalKey.BHFIND_PROVIDER);
        assertTrue(url.startsWith("https://"));
        assertEquals(url, lastLoadedUrl(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_web_fragment).getVisibility());
    }

    @Test
    public void drawerMenuEntryOpensItsPortalPage() {
        MainActivity activity = startMain();
        activity.menuButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView menu = null;
        // The menu is the drawer layout's ExpandableListView child. If there are several, the last
        // one found is used.
        for (int i = 0; i < activity.drawerLayout.getChildCount(); i++) {
            if (activity.drawerLayout.getChildAt(i) instanceof ExpandableListView) {
                menu = (ExpandableListView) activity.drawerLayout.getChildAt(i);
            }
        }
        int inbox = -1;
        // Finds the group index whose menu entry has the INBOX key. The adapter's group count is
        // expected to line up with the menu model's parent list; otherwise inbox stays -1.
        for (int i = 0; i < menu.getExpandableListAdapter().getGroupCount(); i++) {
            if (new WebPortal(activity).getMenuModel().getListParent().get(i).getPortalKey() == PortalKey.INBOX) {
                inbox = i;
            }
        }
        // The group row is built straight from the adapter so its title and icon can be checked.
        // It is then clicked through the list at the flat position packed for that group.
        View row = menu.getExpandableListAdapter().getGroupView(inbox, false, null, menu);
        assertEquals(activity.getString(R.string.my_messages_menu),
                ((android.widget.TextView) row.findViewById(R.id.parentTitle)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.parentIcon).getVisibility());
        menu.performItemClick(row, menu.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(inbox)), inbox);

        assertEquals(new WebPortal(activity).getPortalURL(PortalKey.INBOX), lastLoadedUrl(activity));
    }

    @Test
    public void settingsShowAgainAfterAnotherPage() {
        MainActivity activity = startMain();
        activity.openPortalPage(PortalKey.SETTINGS);
        activity.openPortalPage(PortalKey.INBOX);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_web_fragment).getVisibility());

        activity.openPortalPage(PortalKey.SETTINGS);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to SETTINGS must bring the wizard back into view even though another page was
        // shown in between.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("frag_pin").getView().isShown());

        // The same after a pop-up's self-assessment link.
        activity.loadSelfAssesment(lastLoadedUrl(activity));
        activity.openPortalPage(PortalKey.SETTINGS);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("frag_pin").getView().isShown());
    }
}
