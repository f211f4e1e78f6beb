/*
 * Splits the screen between two containers. container_web_fragment holds the portal WebFragment,
 * and container_pager holds either the native home pager or the BasePinFragment enrolment wizard.
 * Each show method sets both containers' visibility, so only one area is visible at a time.
 * Control arrives from WebFragment callbacks, from home tiles and drawer rows through
 * openPortalPage, and from the sign-in SDK through proceedWithAuthentication and
 * showEnrollFailure. onCreate must run first, since it creates the bindings, drawer list and web
 * fragment the other methods use.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvanix.aetnabetterhealthmobile.WebPortal.PortalKey;
import com.ralvanix.aetnabetterhealthmobile.databinding.ActionbarLayoutBinding;
import com.ralvanix.aetnabetterhealthmobile.databinding.ActivityHomeBinding;
import com.ralvanix.aetnabetterhealthmobile.databinding.ActivityMainBinding;
import com.ralvanix.aetnabetterhealthmobile.databinding.CustomListViewBinding;
import com.ralvanix.callback.StringCallBack;
import com.ralvanix.hyper.PolicyActivity;
import com.ralvanix.model.MenuModel;
import com.ralvanix.model.ParentMenuModel;
import com.ralvanix.ngaconfig.BiometricAuthHandler;

import java.util.List;

/**
 * The app's central screen: the portal in WebFragment (tag "frag_main"), the native home pages
 * (HomeFragment2/3 in a pager), the drawer menu, the enrolment wizard (BasePinFragment) and the
 * pop-up notifications. It also sets up the sign-in SDK from the NGA config.
 */
public class MainActivity extends PolicyActivity implements HomeFragment2.HomeFragment2Callback,
        HomeFragment3.HomeFragment3Callback, BasePinFragment.OnFragmentInteractionListener {

    /**
     * Fragments are found again by these tags, and whether a fragment with the PIN tag exists is
     * how every method checks whether the wizard is open.
     */
    private static final String WEB_FRAGMENT_TAG = "frag_main";
    private static final String PIN_FRAGMENT_TAG = "frag_pin";

    public static MainActivity mainActivity;
    /**
     * Set from the portal's PLAN_STOP_HAMMENU cookie; true hides the drawer menu.
     */
    public static boolean DISABLE_MENU = false;
    /**
     * The authentication type chosen in the enrolment wizard (Constants.PIN or FINGERPRINT).
     */
    public static String radioAuthType = "";

    public ProgressBar progressBar;
    /**
     * Read on each page load and each back press; in this class it is only ever set to false, in
     * applicatonLogout.
     */
    public boolean isLogin = false;
    public boolean isFromBackButton = false;
    /**
     * True after CURRENT_DATA_ACCESS was opened through openPortalPage, false after any other
     * portal page opened there.
     */
    public boolean isCurrentDataAccess = false;
    /**
     * While this is false the back key is ignored completely; removeBasePINFragment resets it to
     * true.
     */
    public boolean isAllowBackPressed = true;
    public ImageButton menuButton;
    public DrawerLayout drawerLayout;

    private ActivityMainBinding binding;
    private ActivityHomeBinding homeBinding;
    private ExpandableListView menuListView;
    private MainShared mainShared;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mainActivity = this;
        super.onCreate(savedInstanceState);
        // This cast fails with ClassCastException unless the app's Application class is
        // MainShared.
        mainShared = (MainShared) getApplication();
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        progressBar = binding.progressbar;
        drawerLayout = binding.drawerLayout;

        ActionbarLayoutBinding actionbar = ActionbarLayoutBinding.inflate(getLayoutInflater());
        ActionBar actionBar = getSupportActionBar();
        // Without a support action bar the custom bar is inflated but not attached, so the menu
        // button exists with its listener yet is not on screen.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(actionbar.getRoot());
        }
        menuButton = actionbar.drawerIcon;
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMenu();
            }
        });

        // The drawer list is built in code and added as the start-side drawer with width
        // app_drawer_width. Its adapter and listeners are set anew on each openMenu.
        menuListView = new ExpandableListView(this);
        menuListView.setBackgroundResource(R.color.app_drawer_background);
        DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.app_drawer_width), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START);
        drawerLayout.addView(menuListView, drawerParams);

        // Attached straight into container_pager, the same container the wizard is added into, so
        // showBasePinFragment hides this root to leave only the wizard visible.
        homeBinding = ActivityHomeBinding.inflate(getLayoutInflater(), binding.containerPager, true);

        BiometricAuthHandler biometricAuthHandler = BiometricAuthHandler.getInstance();
        // The sign-in SDK is configured on every creation, recreations included, from the raw
        // nga_config resource.
        biometricAuthHandler.setupNgaSdk(this, biometricAuthHandler.fetchJsonDataAsFile(this, R.raw.nga_config));

        // After a recreation the fragment manager restores the web fragment under its tag, so it
        // is only added when missing. commitNow makes it findable by getWebFragment before
        // showWebFragment runs.
        if (getSupportFragmentManager().findFragmentByTag(WEB_FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_web_fragment, new WebFragment(), WEB_FRAGMENT_TAG)
                    .commitNow();
        }
        showWebFragment();
    }

    public WebFragment getWebFragment() {
        return (WebFragment) getSupportFragmentManager().findFragmentByTag(WEB_FRAGMENT_TAG);
    }

    private void showWebFragment() {
        binding.containerPager.setVisibility(View.GONE);
        binding.containerWebFragment.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the home pages with their tiles, built for the menu type known now.
     */
    public void showPagerFragment() {
        WebPortal webPortal = new WebPortal(this);
        homeBinding.textViewHomeHeader.setText(webPortal.getHomeHeader());
        homeBinding.textViewCopyright.setText(webPortal.getCopyright());
        final ViewPager pager = homeBinding.pager;
        // The adapter and page listener are attached once. Later calls only notifyDataSetChanged,
        // which rebuilds both pages because getItemPosition returns POSITION_NONE.
        if (pager.getAdapter() == null) {
            pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @NonNull
                @Override
                public Fragment getItem(int position) {
                    // Exactly two pages, matching getCount and the total of 2 used by the page
                    // indicator.
                    return position == 0 ? new HomeFragment2() : new HomeFragment3();
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public int getItemPosition(@NonNull Object object) {
                    // Tiles depend on the menu type, so each refresh builds the pages again.
                    return PagerAdapter.POSITION_NONE;
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    showPageIndicator(position);
                }
            });
        } else {
            pager.getAdapter().notifyDataSetChanged();
        }
        // Set here as well, because onPageSelected fires only on a page change and would leave the
        // text stale on first display or after a refresh.
        showPageIndicator(pager.getCurrentItem());
        homeBinding.getRoot().setVisibility(View.VISIBLE);
        binding.containerPager.setVisibility(View.VISIBLE);
        binding.containerWebFragment.setVisibility(View.GONE);
    }

    private void showPageIndicator(int position) {
        // Turns the zero-based position into a one-based page, so position 1 shows page 2 of 2.
        homeBinding.textIndicator.setText(getString(R.string.app_page_indicator, position + 1, 2));
    }

    @Override
    public void onClickHome2(PortalKey menu) {
        openPortalPage(menu);
    }

    @Override
    public void onClickHome3(PortalKey menu) {
        openPortalPage(menu);
    }

    /**
     * Opens a menu entry or tile: home, the about page and settings are the app's own; every
     * other key loads its portal page in WebFragment.
     */
    public void openPortalPage(PortalKey portalKey) {
        drawerLayout.closeDrawers();
        // Settings give way to any other page, so that opening them again shows them anew.
        if (portalKey != PortalKey.SETTINGS && getSupportFragmentManager().findFragmentByTag(PIN_FRAGMENT_TAG) != null) {
            removeBasePINFragment();
        }
        switch (portalKey) {
            case ABHHOME:
                showPagerFragment();
                return;
            case BHABOUT_US:
                showWebFragment();
                getWebFragment().loadAboutText();
                return;
            case SETTINGS:
                showBasePinFragment();
                return;
            default:
                // Written before the page loads; the keys handled above return earlier and leave
                // the flag as it was.
                isCurrentDataAccess = portalKey == PortalKey.CURRENT_DATA_ACCESS;
                showWebFragment();
                getWebFragment().showWebPortalPage(portalKey, new WebPortal(this));
        }
    }

    private void openMenu() {
        // While the menu is disabled the button does nothing, and the LOCKED_CLOSED mode set on
        // page load also stops opening by swipe.
        if (DISABLE_MENU) {
            return;
        }
        final WebPortal webPortal = new WebPortal(this);
        // The model is fetched on each opening, and the adapter and both listeners capture this
        // same model and portal, so they stay consistent until the next opening.
        final MenuModel menuModel = webPortal.getMenuModel();
        menuListView.setAdapter(new MenuAdapter(menuModel));
        menuListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                List<PortalKey> children = menuModel.getListChild().get(menuModel.getListParent().get(groupPosition).getPortalKey());
                // A group with children returns false, so the list expands or collapses it. A
                // childless group (null or empty list) opens the page from
                // getPortalKeyByMenuName(group, 0, "parent") and consumes the click.
                if (children != null && !children.isEmpty()) {
                    return false;
                }
                openPortalPage(webPortal.getPortalKeyByMenuName(groupPosition, 0, "parent"));
                return true;
            }
        });
        menuListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                openPortalPage(webPortal.getPortalKeyByMenuName(groupPosition, childPosition, "child"));
                return true;
            }
        });
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Drawer rows (custom_list_view): a parent per top-level entry, its sub-items as children.
     */
    private class MenuAdapter extends BaseExpandableListAdapter {
        private final MenuModel menuModel;
        private final MenuSpecifics menuSpecifics = new MenuSpecifics();

        MenuAdapter(MenuModel menuModel) {
            this.menuModel = menuModel;
        }

        /**
         * Looks the children up by the parent's PortalKey. A parent without an entry gives null,
         * which getChildrenCount counts as 0, so getChild is not asked for such a group.
         */
        private List<PortalKey> children(int groupPosition) {
            return menuModel.getListChild().get(menuModel.getListParent().get(groupPosition).getPortalKey());
        }

        @Override
        public int getGroupCount() {
            return menuModel.getListParent().size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            List<PortalKey> children = children(groupPosition);
            return children == null ? 0 : children.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return menuModel.getListParent().get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return children(groupPosition).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which shift when the model changes, so they are not stable.
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ParentMenuModel parentMenu = menuModel.getListParent().get(groupPosition);
            CustomListViewBinding row = CustomListViewBinding.inflate(getLayoutInflater(), parent, false);
            row.parentTitle.setText(menuSpecifics.getMenuDisplayName(MainActivity.this, parentMenu.getPortalKey()));
            // The icon is looked up as a drawable by name. A null or unknown name yields 0 and the
            // icon is made INVISIBLE, which keeps its space, so the title lines up with rows that
            // have an icon.
            int icon = parentMenu.getParentIcon() == null ? 0
                    : getResources().getIdentifier(parentMenu.getParentIcon(), "drawable", getPackageName());
            if (icon != 0) {
                row.parentIcon.setImageResource(icon);
            } else {
                row.parentIcon.setVisibility(View.INVISIBLE);
            }
            return row.getRoot();
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            CustomListViewBinding row = CustomListViewBinding.inflate(getLayoutInflater(), parent, false);
            row.parentTitle.setText(menuSpecifics.getMenuDisplayName(MainActivity.this, children(groupPosition).get(childPosition)));
            // Child rows reuse the parent row layout with the icon hidden but still taking space.
            row.parentIcon.setVisibility(View.INVISIBLE);
            return row.getRoot();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    public void onWebViewPageLoadStart() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Called by WebFragment when a page has loaded. After sign-in the portal's home page gives way
     * to the native home pages, the pop-up notifications and, until it is done, the enrolment
     * wizard.
     */
    public void onWebViewPageLoadComplete(String title, boolean canGoBack, boolean isHomePage, boolean isLoginPage, String url) {
        progressBar.setVisibility(View.GONE);
        // The portal's PLAN_STOP_HAMMENU cookie, read just before this call, can hide the menu.
        menuButton.setVisibility(DISABLE_MENU ? View.INVISIBLE : View.VISIBLE);
        // Menu button and drawer lock are reapplied on every load, so a cookie change shows on the
        // next page; LOCKED_CLOSED also blocks opening by swipe.
        drawerLayout.setDrawerLockMode(DISABLE_MENU ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
        // Only a home-page load while signed in switches to the native pages; every other load
        // leaves the web view showing.
        if (isLogin && isHomePage) {
            showPagerFragment();
            // The pop-up needs both the MainShared flag and a non-empty popup cookie, and a new
            // dialog is shown on each qualifying home load.
            if (mainShared.isPopUpDisply() && mainShared.getPopupCookie().length() > 0) {
                new NotiFicationDialog(this, new WebPortal(this)).show();
            }
            // Offered on every signed-in home load until the stored completion status is true.
            // showBasePinFragment ignores the call while the wizard is already open.
            if (!PreferanceManager.getInstance().getHYPRCompletionStatus(this)) {
                showBasePinFragment();
            }
        }
    }

    public void showBasePinFragment() {
        // Allows at most one wizard at a time: a repeated call while it is present does nothing.
        if (getSupportFragmentManager().findFragmentByTag(PIN_FRAGMENT_TAG) != null) {
            return;
        }
        // The home layout is hidden but container_pager stays visible, because the wizard is added
        // into that same container.
        homeBinding.getRoot().setVisibility(View.GONE);
        binding.containerPager.setVisibility(View.VISIBLE);
        binding.containerWebFragment.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_pager, new BasePinFragment(), PIN_FRAGMENT_TAG)
                .commitNow();
    }

    public void removeBasePINFragment() {
        Fragment pinFragment = getSupportFragmentManager().findFragmentByTag(PIN_FRAGMENT_TAG);
        if (pinFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(pinFragment).commitNow();
        }
        // Back handling is restored and the home pages shown even when no wizard was present.
        isAllowBackPressed = true;
        showPagerFragment();
    }

    /**
     * Signed in with the sign-in SDK (tokens stored): log in to the portal with a fresh login hint.
     */
    public void proceedWithAuthentication(String jwt) {
        Utils.getInstance().getUserNameFromIdToken(this);
        // Portal login waits for getLoginHint's callback, and the hint it delivers is passed on
        // unchanged to makeActualLogin.
        Utils.getInstance().getLoginHint(this, new StringCallBack() {
            @Override
            public void getString(String loginHint) {
                getWebFragment().makeActualLogin(loginHint);
            }
        });
    }

    public void showEnrollFailure() {
        // Posted to the UI thread, so callers may invoke this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showAlertDialog(MainActivity.this, getString(R.string.app_name),
                        getString(R.string.app_nga_failure_message), false);
            }
        });
    }

    /**
     * Called when the portal signs the user out: back to a clean login page.
     */
    public void applicatonLogout() {
        // Cleared first, so later page loads no longer switch to the native home pages while it
        // stays false.
        isLogin = false;
        showWebFragment();
        WebFragment webFragment = getWebFragment();
        webFragment.resetWebView();
        webFragment.showWebPortalPage(PortalKey.LOGIN, new WebPortal(this));
    }

    public void loadSelfAssesment(String url) {
        // As in openPortalPage, the settings (PIN) fragment gives way to the page.
        if (getSupportFragmentManager().findFragmentByTag(PIN_FRAGMENT_TAG) != null) {
            removeBasePINFragment();
        }
        showWebFragment();
        getWebFragment().showWebPortalPage(url);
    }

    public boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as offline, while a network that is
        // still connecting counts as connected.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onBackPressed() {
        // Checks run in order: blocked back key, open drawer, open wizard, web history, then home
        // pages. Only when none applies does the default back behaviour run.
        if (!isAllowBackPressed) {
            return;
        }
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(PIN_FRAGMENT_TAG) != null) {
            removeBasePINFragment();
            return;
        }
        WebFragment webFragment = getWebFragment();
        // Web back applies only while the web container is visible. When its history is exhausted,
        // a signed-in user goes to the home pages instead of leaving.
        if (binding.containerWebFragment.getVisibility() == View.VISIBLE && webFragment != null) {
            if (webFragment.canGoBack()) {
                isFromBackButton = true;
                webFragment.goBack();
                return;
            }
            if (isLogin) {
                showPagerFragment();
                return;
            }
        }
        super.onBackPressed();
    }
}
