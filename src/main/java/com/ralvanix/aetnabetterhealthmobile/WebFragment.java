/*
 * Hosts the web portal in a WebView and turns the values the portal stores in cookies into native
 * menu state. onAttach must run first, because onCreateView and every callback use the
 * MainActivity it stores. onCreateView wires a WebViewClient that keeps portal hosts in the app,
 * parses cookies in onPageFinished into the shared MainShared application object and static flags,
 * and reports each finished page to MainActivity. Most page loads go through connectedLoadURL,
 * which admits only https URLs and checks connectivity. Mail and care-plan attachments are fetched
 * again with HttpURLConnection in shouldInterceptRequest, saved by testPDf and opened through a
 * FileProvider.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ralvanix.aetnabetterhealthmobile.WebPortal.MenuType;
import com.ralvanix.aetnabetterhealthmobile.WebPortal.PortalKey;
import com.ralvanix.callback.BooleanCallbBack;
import com.ralvanix.callback.StringCallBack;
import com.ralvanix.model.Constants;
import com.ralvanix.ngaconfig.BiometricAuthHandler;
import com.ralvanix.webservice.UserTokenAsync;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.selvilor.ngasdk.data.remote.model.NgaResponse;
import com.selvilor.ngasdk.domain.model.auth.AuthAccessCredentials;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WebFragment extends Fragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks{

    /**
     * Request code that onActivityResult matches to route a file-chooser result back to
     * mFilePathCallback; results with any other code fall through to the superclass.
     */
    public final int INPUT_FILE_REQUEST_CODE = 1;
    private final String TAG = WebFragment.class.getSimpleName();
    /**
     * Pending WebView file-chooser callback. onActivityResult delivers exactly one result to it
     * and then nulls it, so the same chooser is never answered twice.
     */
    private ValueCallback<Uri[]> mFilePathCallback;
    private WebView webView;
    private WebResourceRequest webRequest;
    /**
     * Path string used as the chooser result when the returning intent carries no data, as happens
     * after a camera capture.
     */
    private String mCameraPhotoPath;
    /**
     * Application object that holds the menu flags parsed from cookies and the configured
     * properties such as COOKIE_DOMAIN and NEW_LANDING_HOME; it is assigned in onCreateView, so it
     * is null before the view exists.
     */
    private MainShared mainShared;
    private MainActivity mainActivity;
    public ImageButton imgSaveGooglePass;
    private TextView portalPageTitle;
    private Button portalPageBackArrow;
    private FrameLayout frame_progress;
    private FloatingActionButton fab_login;
    private LinearLayout linearAbout;
    private TextView subHeader, subHeaderDesc;

    /**
     * Landing URL built by makeActualLogin from the NEW_LANDING_HOME property plus the login hint.
     */
    private String newLandingHomeUrl = "";
    private MainActivity mActivity;

    /**
     * Static, so the plan code from the PLAN_NME cookie is visible without a fragment reference
     * and outlives this instance. It is reset to empty on every PLAN_NME entry and then set to KS
     * or PA only when one of those plans matches.
     */
    public static String USER_TYPE = "";
    /**
     * Raw values of the MENU_VAB and hideVAB cookies, kept across page loads. The ACT_MEM branch
     * in onPageFinished combines them, so they must have been read from an earlier entry or an
     * earlier page before ACT_MEM is parsed.
     */
    public String showVAB = "";
    public  String hideVAB = "";
    private String newURL = "";
    private  BooleanCallbBack booleanCallbBack;
    /**
     * Set before a menu, programmatic or asset load. onPageFinished sees it, clears history and
     * cache once and resets it, so Back cannot return to the page that was shown before that load.
     */
    private boolean isClickfromMenu = false;
    private String attachmenetCookie;
    public String ISSUER_ID;
    public String LOYALTY_CLASS_ID;
    public String LOYALTY_OBJECT_ID;
    /**
     * Token appended to the wallet save link and passed to proceedWithAuthentication after a
     * biometric login.
     */
    private String jwt="";
    /**
     * Login hint from the most recent lookup in showWebPortalPage; each call clears it before the
     * asynchronous lookup fills it again.
     */
    private String strLoginhint="";
    private AlertDialog fingerDialog;
    private View rootView;
    public TextView textViewCopyright;
    /**
     * Derives a MIME type from the text after the last dot. For example "/files/scan.pdf" splits
     * into ["/files/scan", "pdf"], and "pdf" is mapped through MimeTypeMap. A path with no dot
     * passes its whole text as the extension, and an unknown extension yields null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String [] arr = url.split("\\.");
        String extension = arr[arr.length-1];
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }
    private static boolean hostEndsWith(String url, String... domainSuffixes) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        for (String suffix : domainSuffixes) {
            if (host.endsWith(suffix)) {
                return true;
            }
        }
        return false;
    }
    /**
     * Static plan flags written by the PLAN_NME branch in onPageFinished. OH_RISE_USER swaps the
     * provider-search URL in showWebPortalPage, and CA_RISE_USER suppresses the ID-card menu in
     * the MWPMENU_ID branch. Because they are static, they keep their values across fragment
     * instances until the next PLAN_NME entry is parsed.
     */
    public static boolean KS_RISE_USER = false;
    public static boolean CA_RISE_USER = false;
    public static boolean OH_RISE_USER = false;
    private EditText textBox;
    /**
     * The listener must be set before onCreateView runs to receive the single true flag sent when
     * WebView setup begins.
     */
    public void setBooleanCallbBack(BooleanCallbBack booleanCallbBack) {
        this.booleanCallbBack = booleanCallbBack;
    }

    /**
     * Stores the host activity in two fields that later code uses interchangeably. The cast throws
     * ClassCastException if the fragment is attached to any activity other than MainActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        mActivity = (MainActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view used later is looked up once here, so methods such as showWebPortalPage and
        // loadBlankURL must not be called before the view is created.
        rootView = inflater.inflate(R.layout.fragment_webview, container, false);
        imgSaveGooglePass = (ImageButton) rootView.findViewById(R.id.savetowallet);
        frame_progress = (FrameLayout) rootView.findViewById(R.id.frame_progress);
        portalPageTitle = (TextView) rootView.findViewById(R.id.headerText);
        portalPageBackArrow = (Button) rootView.findViewById(R.id.back);
        textViewCopyright = (TextView) rootView.findViewById(R.id.textViewCopyright);
        fab_login = (FloatingActionButton) rootView.findViewById(R.id.fab_login);
        linearAbout = rootView.findViewById(R.id.linear_about);
        subHeader = (TextView) rootView.findViewById(R.id.subHeader);
        subHeaderDesc = (TextView)rootView.findViewById(R.id.subHeaderDesc);


        // Shows the biometric login button only when the device reports an enrolled authenticator.
        // The callback may arrive off the main thread, so the visibility change is posted to the
        // UI thread.
        BiometricAuthHandler.getInstance().checkForAvailableAuthenticators(getActivity(), new BiometricAuthHandler.EnrollStatusCallback() {
            @Override
            public void isEnrolled(Boolean isEnrolled) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        fab_login.setVisibility(isEnrolled ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });
        // Biometric login shows the progress overlay and then authenticates. On success it hides
        // the overlay, hands the access and ID tokens to PreferanceManager and continues through
        // MainActivity. On failure it shows the enrollment failure message and hides the overlay.
        // Both paths hide the overlay through hideProgressInUiThread because the callbacks may not
        // run on the UI thread.
        InstrumentationCallbacks.setOnClickListenerCalled(fab_login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frame_progress.setVisibility(View.VISIBLE);
                BiometricAuthHandler.getInstance().authenticateUser(
                        getActivity(),
                        new BiometricAuthHandler.AuthCallback() {
                            @Override
                            public void onAuthSuccess(AuthAccessCredentials authAccessCredentials) {
                                hideProgressInUiThread();
                                String accessToken = authAccessCredentials.getAccessToken();
                                String idToken = authAccessCredentials.getIdToken();

                                // HANDLE OUR TOKENS PER APP USE CASE
                                PreferanceManager.getInstance().setUserToken(requireActivity(), accessToken);
                                PreferanceManager.getInstance().setIdToken(requireActivity(), idToken);
                                // The tokens are stored before the hand-off, so MainActivity can
                                // read them while it proceeds.
                                mainActivity.proceedWithAuthentication(jwt);
                            }

                            @Override
                            public void onAuthFailure(NgaResponse ngaResponse) {
                                mActivity.showEnrollFailure();
                                hideProgressInUiThread();
                                Log.d("TAG","RBATokenAsync - Not called");
                            }
                        }
                );
            }
        });
        // Wallet identifiers are read from string resources each time the view is created.
        ISSUER_ID = getResources().getString(R.string.ISSUER_ID);
        LOYALTY_CLASS_ID = getResources().getString(R.string.LOYALTY_CLASS_ID);
        LOYALTY_OBJECT_ID = getResources().getString(R.string.LOYALTY_OBJECT_ID);
        InstrumentationCallbacks.setOnClickListenerCalled(imgSaveGooglePass, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Installs a StrictMode thread policy that permits every operation on the main
                // thread; the policy remains in force after this click returns.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Opens the Google Pay save link with jwt appended as the last path segment, and
                // the system picks the app or browser that handles it.
                intent.setData(Uri.parse("https://pay.google.com/gp/v/save/"+jwt));
                startActivity(intent);
            }
        });
        try {
            webView = (WebView) rootView.findViewById(R.id.webView1);
            mActivity=mainActivity;
            // The application object is fetched before the WebView clients are built, because
            // their callbacks read and write menu state through it.
            mainShared = (MainShared) mainActivity.getApplication();
            // Tells the registered listener, if any, that WebView setup has begun.
            if (booleanCallbBack != null) {
                booleanCallbBack.getBooleanFlag(true);
            }
            WebViewClient webViewClient = new WebViewClient() {

                // Decides which links stay in the WebView (return false) and which leave it
                // (return true). Checks run in order: tel links go to the dialer, then portal
                // hosts, then the two listed path keys, then portal-six hosts, then the care-plan
                // file URLs; everything else opens in an external app. Any exception cancels the
                // navigation by returning true.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        if (url.startsWith("tel:")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                        if (hostEndsWith(url, ".portal-one.example", ".portal-two.example", ".portal-three.example",
                                ".portal-four.example", ".portal-five.example") && !url.toLowerCase().contains(".pdf")) {
                            return false;
                        } else if (url.contains("healthhist") || url.contains("p2p1upin")) {
                            return false;
                        } else if (hostEndsWith(url, ".portal-six.example")) {
                            return false;
                        } else if (url.contains("myaccount/mycareplan/openMyCarePlanFile") || url.contains("document_attached_path")) {
                            return false;
                        } else {
                            // Any other link is opened outside the app
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        }
                    }catch (Exception ex)
                    {
                        AppLog.d("ABH",ex.getMessage());
                    }
                    return true;
                }

                // On a load error, when a network is available the failure is reported to
                // MainActivity as a finished load with an empty title and the login flag set; with
                // no network the connection alert is shown instead. Exceptions, such as getString
                // failing after detach, are swallowed.
                @Override
                public void onReceivedError(WebView Wview, int errorCode, String description, String failingUrl) {
                    try {
                        boolean isConnected = isConnected();
                        if (isConnected) {

                            mActivity.onWebViewPageLoadComplete("", false, false, true, "");
                        } else {
                            showAlertOk(getContext(), getString(R.string.internet_connection));
                        }
                    } catch (Exception ex) {

                    }

                }

                // Runs after every page load. It rebuilds the native menu state from the portal
                // cookies, shows or hides the about panel, handles the authorization-code
                // redirect, and reports the page to MainActivity. The menu type is reset to NOTSET
                // first, so a page whose cookies carry no category leaves it unset.
                @Override
                public void onPageFinished(WebView view, String url) {
                    InstrumentationCallbacks.onPageFinishedCalled(this, view, url);
                    super.onPageFinished(view, url);
                    try {
                        String title = view.getTitle();

                        mainShared.setMenuType(MenuType.NOTSET);
                        String cookieDomain = mainShared.getProperty("COOKIE_DOMAIN");
                        // The cookie manager returns one "name=value; name=value" string for the
                        // domain, or null when none are stored, in which case all cookie parsing
                        // is skipped.
                        String cookies = CookieManager.getInstance().getCookie(cookieDomain);

                       // The about panel appears only on the two data-sharing pages, with titles
                       // and descriptions chosen by which path matched; every other page hides it.
                       if(url.contains("/manageProfile")|| url.contains("/trxp2p"))
                       {
                           linearAbout.setVisibility(View.VISIBLE);
                           subHeader.setText(url.contains("manageProfile")?getString(R.string.ABOUT_CURRENT_DATA_ACCESS):getString(R.string.ABOUT_TRANSMIT_PAYER_DATA));
                           subHeaderDesc.setText(url.contains("/manageProfile")?getString(R.string.ABOUT_CURRENT_DATA_ACCESS_DES):getString(R.string.ABOUT_TRANSMIT_PAYER_DATA_DES));
                       }else
                           linearAbout.setVisibility(View.GONE);

                        AppLog.e("Portal cookie ", "Cokie onPageFinished -->" + cookies);
                        boolean isMoUser = false;
                        boolean isKyCCUser = false;
                        if (cookies != null) {
                            AppLog.e("Portal cookie ", "Cokie-->" + cookies);
                            // Each entry after the first keeps the space that followed the
                            // semicolon, so the branches use contains rather than equals. Only the
                            // first matching branch runs for an entry, so the order of this
                            // else-if chain decides which flag an entry whose name holds several
                            // keys sets. An entry whose value itself contains "=" splits into more
                            // than two parts, and the length checks skip it.
                            String[] cookieList = cookies.split(";");
                            Log.i("cookie", "cookies" + cookieList.toString());

                            for (String portalCookie : cookieList) {
                                AppLog.e("Portal cookie for ", "Cokie-->"+cookies);
                                Log.i("portalCookie", "portalCookie" + portalCookie);
                                //LOAD Disable MENU AND SUBMENU
                                if ((portalCookie.toLowerCase().contains("plan_stop_hammenu"))) {
                                    // "PLAN_STOP_HAMMENU=Y" disables the hamburger menu through
                                    // MainActivity's static flag; any other two-part value enables
                                    // it.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2 && contentKeyPair[1].equalsIgnoreCase("Y")) {
                                        MainActivity.DISABLE_MENU = true;
                                    } else {
                                        MainActivity.DISABLE_MENU = false;
                                    }
                                } else if ((portalCookie.toLowerCase().contains("mwpmenu_cat"))) {
                                    // Menu category: "MEM" selects PHASE2A and "SC" selects
                                    // SUPPORTCIRCLE; other values leave the NOTSET set above, or a
                                    // type already chosen by an earlier entry.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("MEM")) {
                                                mainShared.setMenuType(MenuType.PHASE2A);
                                            } else if (menuFlatVal.equalsIgnoreCase("SC")) {
                                                mainShared.setMenuType(MenuType.SUPPORTCIRCLE);
                                            }
                                        }
                                    }
                                } else if ((portalCookie.toLowerCase().contains("mwpmenu_id"))) {
                                    // ID-card menu: shown only for the value ID and only while
                                    // CA_RISE_USER is off; empty or other values hide it.
                                    // CA_RISE_USER is written in the PLAN_NME branch, so its value
                                    // here depends on whether that cookie was parsed earlier in
                                    // this string or on an earlier page.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null && !(menuFlatVal.equalsIgnoreCase(""))) {
                                            if (menuFlatVal.equalsIgnoreCase("ID")) {
                                                if(!CA_RISE_USER) {
                                                    mainShared.setShowIDCard(true);
                                                }else{
                                                    mainShared.setShowIDCard(false);
                                                }
                                            }else{
                                                mainShared.setShowIDCard(false);
                                            }
                                        }else {
                                            mainShared.setShowIDCard(false);
                                        }
                                    }
                                } else if ((portalCookie.contains("MENU_CHQ"))) {
                                    // Unlike most neighbouring branches, this name is matched
                                    // case-sensitively; the value CHQ shows the HRQ menu, and
                                    // anything else, including empty, hides it.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null && !(menuFlatVal.equalsIgnoreCase(""))) {
                                            if (menuFlatVal.equalsIgnoreCase("CHQ")) {
                                                mainShared.setShowHRQMenu(true);
                                            }else{
                                                mainShared.setShowHRQMenu(false);
                                            }
                                        }else {
                                            mainShared.setShowHRQMenu(false);
                                        }
                                    }
                                } else if ((portalCookie.toLowerCase().contains("mwpmenu_sc"))) {
                                    // Support-circle menu: shown for the value SC and hidden for
                                    // empty or any other value.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null && !(menuFlatVal.equalsIgnoreCase(""))) {
                                            if (menuFlatVal.equalsIgnoreCase("SC")) {
                                                mainShared.setmShowSupportcircle(true);
                                            }else{
                                                mainShared.setmShowSupportcircle(false);
                                            }
                                        }else {
                                            mainShared.setmShowSupportcircle(false);
                                        }
                                    }
                                } else if ((portalCookie.contains("PLAN_NME"))) {
                                    // Plan code. Each flag is derived from the one value. For
                                    // example "PLAN_NME=MO" selects MO_USER and marks isMoUser,
                                    // clears KS_RISE_USER, the care-plan submenu and OH_RISE_USER.
                                    // "PLAN_NME=OHRS" sets OH_RISE_USER and clears the KS flag and
                                    // the care-plan submenu. USER_TYPE is cleared first, so
                                    // afterwards it holds only KS, PA or empty.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            USER_TYPE = "";
                                            if (menuFlatVal.equalsIgnoreCase("KS")) {
                                                USER_TYPE = "KS";
                                                KS_RISE_USER = true;
                                            }else {
                                                KS_RISE_USER = false;
                                            }
                                            if (menuFlatVal.equalsIgnoreCase("MO")) {
                                                mainShared.setMenuType(MenuType.MO_USER);
                                                isMoUser = true;
                                            }
                                            if (menuFlatVal.equalsIgnoreCase("KYCC")) {
                                                mainShared.setMenuType(MenuType.KY_USER);
                                                isKyCCUser = true;
                                            }
                                            if (menuFlatVal.equalsIgnoreCase("KY")) {
                                                mainShared.setBoolean_sub_menu_care_plan(true);
                                            }else {
                                                mainShared.setBoolean_sub_menu_care_plan(false);
                                            }
                                            if (menuFlatVal.equalsIgnoreCase("OHRS")) {
                                                OH_RISE_USER = true;
                                            }else {
                                                OH_RISE_USER = false;
                                            }
                                            // A CA or KS plan also hides the ID-card menu,
                                            // overriding what the MWPMENU_ID branch may have set
                                            // earlier.
                                            if (menuFlatVal.equalsIgnoreCase("CA")) {
                                                CA_RISE_USER = CA_RISE_USER == true ? false : true;
                                                mainShared.setShowIDCard(false);
                                            }
                                            if (menuFlatVal.equalsIgnoreCase("KS")) {
                                                KS_RISE_USER = KS_RISE_USER == true ? false : true;
                                                mainShared.setShowIDCard(false);
                                            }
                                            // The HNA submenu and the wellness-reward menu are
                                            // only switched on here, never off, so they stay on
                                            // for later pages.
                                            if (menuFlatVal.equalsIgnoreCase("LA")) {
                                                mainShared.setBoolean_sub_menu_hna(true);
                                            }
                                            if (menuFlatVal.equalsIgnoreCase("VA")) {
                                                mainShared.setBoolean_menu_wellness_reward(true);
                                            }
                                            if (menuFlatVal.equalsIgnoreCase("PA")) {
                                                USER_TYPE = "PA";
                                            }
                                        }
                                    }
                                } else if ((portalCookie.contains("MWP_CAREUNIFY_INVITE"))) {
                                    // Care-coordination invite: Y enables the menu, and other
                                    // values disable it.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                mainShared.setmCareUnifyMenu(true);
                                            }else{
                                                mainShared.setmCareUnifyMenu(false);
                                            }
                                        }
                                    }
                                }else  if ((portalCookie.contains("MENU_VAB"))) {
                                    // MENU_VAB and hideVAB only record their values in fields; the
                                    // visibility decision is made in the ACT_MEM branch.
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            showVAB=menuFlatVal;
                                            Log.i("MENU_VAB","Inside MENU_VAB showVAB==>"+showVAB);
                                        }
                                    }
                                }else  if ((portalCookie.contains("hideVAB"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            hideVAB=menuFlatVal;
                                            Log.i("hideVAB","Inside hideVAB=>"+hideVAB);
                                        }
                                    }
                                }
                                else  if ((portalCookie.contains("ACT_MEM")) || (portalCookie.contains("hideVAB"))) {
                                    // The VAB menu is shown only when ACT_MEM is Y, the stored
                                    // MENU_VAB value is Y and the stored hideVAB value is N. For
                                    // example MENU_VAB=Y, hideVAB=N and ACT_MEM=Y give true. If
                                    // hideVAB has never been read, it is still "" and the result
                                    // is false.
                                    Log.i("ACT_MEM","ACT_MEM showVAB==>"+showVAB);
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        Log.i("ACT_MEM","ACT_Mem menuFlag"+menuFlatVal);
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y") && showVAB.equalsIgnoreCase("Y") && hideVAB.equalsIgnoreCase("N")) {
                                                Log.i("ACT_MEM","ACT_Mem MENU_VAB coockie menuFlag ==>"+menuFlatVal);
                                                mainShared.setBoolean_menu_vab(true);
                                            }else{
                                                Log.i("ACT_MEM","ACT_Mem MENU_VAB coockie menuFlag false ==>"+menuFlatVal);
                                                mainShared.setBoolean_menu_vab(false);
                                            }
                                        }
                                    }
                                }
                                else if ((portalCookie.contains("MENU_HEALTH_TOOLS"))) {
                                        // From here on, each branch maps one cookie to one
                                        // MainShared flag: the expected value (Y, P2P for the
                                        // data-exchange cookie, or 1 for the care-coordination
                                        // preference) sets it true, any other value sets it false,
                                        // and an entry that does not split into exactly two parts
                                        // leaves it unchanged.
                                        String[] contentKeyPair = portalCookie.split("=");
                                        if (contentKeyPair != null && contentKeyPair.length == 2) {
                                            String menuFlatVal = contentKeyPair[1];
                                            if (menuFlatVal != null) {
                                                if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                    mainShared.setBoolean_health_tools(true);
                                                } else {
                                                    mainShared.setBoolean_health_tools(false);
                                                }
                                            }
                                        }
                                }

                                else  if ((portalCookie.contains("P2P_DT_XHG"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("P2P")) {
                                                mainShared.setP2P_SubMenu_Payer_Data_Access(true);
                                            }else{
                                                mainShared.setP2P_SubMenu_Payer_Data_Access(false);
                                            }
                                        }
                                    }
                                }

                                else  if ((portalCookie.contains("SUB_MENU_NOP"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                mainShared.setBoolean_sub_menu_hrq_nop(true);
                                            }else{
                                                mainShared.setBoolean_sub_menu_hrq_nop(false);
                                            }
                                        }
                                    }
                                }
                                else  if ((portalCookie.contains("SUB_MENU_EXTRA_BENEFITS"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                mainShared.setBoolean_sub_menu_extra_benefits(true);
                                            }else{
                                                mainShared.setBoolean_sub_menu_extra_benefits(false);
                                            }
                                        }
                                    }
                                }

                                else  if ((portalCookie.contains("SUB_MENU_CARE_MANAGEMENT"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                mainShared.setBoolean_sub_menu_care_management(true);
                                            }else{
                                                mainShared.setBoolean_sub_menu_care_management(false);
                                            }
                                        }
                                    }
                                }
                                else  if ((portalCookie.contains("MENU_CAHRA"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                mainShared.setBoolean_menu_cahra(true);
                                            }else{
                                               mainShared.setBoolean_menu_cahra(false);
                                            }
                                        }
                                    }
                                }
                                else  if ((portalCookie.contains("SUB_MENU_HRQ_ADULTS"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                mainShared.setBoolean_sub_menu_hrq_adults(true);
                                            }else{
                                               mainShared.setBoolean_sub_menu_hrq_adults(false);
                                            }
                                        }
                                    }
                                }
                                else  if ((portalCookie.contains("SUB_MENU_HRQ_CHILD"))) {
                                    String[] contentKeyPair = portalCookie.split("=");
                                    if (contentKeyPair != null && contentKeyPair.length == 2) {
                                        String menuFlatVal = contentKeyPair[1];
                                        if (menuFlatVal != null) {
                                            if (menuFlatVal.equalsIgnoreCase("Y")) {
                                                mainShared.setBoolean_sub_menu_hrq_child(true);
                                            }else{
                                                mainShared.setBoolean_sub_menu_hrq_child(false);
                                            }
                                        }
                                    }
                                }
                                else  if ((portalCookie.contains("MWP_CAREUNIFY_PREFERENCE"))) {
                                        String[] contentKeyPair = portalCookie.split("=");
                                        if (contentKeyPair != null && contentKeyPair.length == 2) {
                                            String menuFlatVal = contentKeyPair[1];
                                            if (menuFlatVal != null) {
                                                if (menuFlatVal.equalsIgnoreCase("1")) {
                                                    mainShared.setIsSendMessage(true);
                                                }else{
                                                    mainShared.setIsSendMessage(false);
                                                }
                                            }
                                        }
                                    }
                                    else  if ((portalCookie.contains("MENU_SA"))) {
                                            // MENU_SA only switches the SA or VA user flag on;
                                            // other values change nothing, and neither flag is
                                            // cleared here.
                                            String[] contentKeyPair = portalCookie.split("=");
                                            if (contentKeyPair != null && contentKeyPair.length == 2) {
                                                String menuFlatVal = contentKeyPair[1];
                                                if (menuFlatVal != null) {
                                                    if (menuFlatVal.equalsIgnoreCase("SA")) {
                                                        mainShared.setSAUser(true);
                                                    } else if (menuFlatVal.equalsIgnoreCase("VA")) {
                                                        mainShared.setVAUser(true);
                                                    }
                                                }
                                            }
                                   }
                                    else  if ((portalCookie.contains("POPUP_SA"))) {
                                        // The popup value is everything after the first "=", so
                                        // unlike the branches above a value containing "=" is kept
                                        // whole: "POPUP_SA=a=b" stores "a=b". An entry without "="
                                        // stores the whole entry, because indexOf returns -1 and
                                        // substring starts at 0.
                                        String menuFlatVal = portalCookie.substring(portalCookie.indexOf("=")+1);
                                        AppLog.e("Cookie ", " Befire PopUp Dialog==>"+portalCookie+"=="+menuFlatVal);
                                      mainShared.setPopupCookie(menuFlatVal);
                                    }
                            }
                            // When the cookie string has no PLAN_STOP_HAMMENU entry, the menu is
                            // re-enabled, so a disable from an earlier page does not persist. This
                            // check is case-sensitive on the whole string, unlike the lowercased
                            // match in the loop.
                            if(!cookies.contains("PLAN_STOP_HAMMENU")){
                                MainActivity.DISABLE_MENU= false;
                            }
                            // These lines re-apply the plan type after the loop, so a MO or KYCC
                            // plan wins over a menu category parsed from a later entry in the same
                            // string. If both flags are set, KY_USER is applied last.
                            if (isMoUser == true) {
                                mainShared.setMenuType(MenuType.MO_USER);
                            }
                            if (isKyCCUser == true) {
                                mainShared.setMenuType(MenuType.KY_USER);
                            }

                        }

                        // Everything below, including the login redirect and the report to
                        // MainActivity, runs only for pages that have a title.
                        if (title != null && title != "") {
                            WebBackForwardList mWebBackForwardList = view.copyBackForwardList();
                            String historyUrl = "";
                            if (mWebBackForwardList.getCurrentIndex() > 0) {
                                historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                            }

                            // The page title doubles as the WebView's accessibility description.
                            webView.setContentDescription(title);


                            // Loads started through connectedLoadURL or loadAboutText clear the
                            // back stack and cache here once the new page has finished, then drop
                            // the flag.
                            if (isClickfromMenu) {
                                view.clearHistory();
                                view.clearCache(true);
                                isClickfromMenu = false;
                            }
                            // Reaching the page configured as the notification URL clears the
                            // app's notifications.
                            if (view.getUrl().contains(mainShared.getNotUrl())) {
                                Utils.clearNotifications(mainActivity.getApplicationContext());
                            }


                            AppLog.e("--URL--", "Flag-->" + new WebPortal(mainActivity).isLoginURLLoaded(view.getUrl()) + "--URL-->" + view.getUrl());

                            // Auth code redirect: exchange the code for tokens, then log in
                            if (!mainActivity.isLogin && url.contains("landing/mobilehome")){
                                String mAuthCode = url.split("code=")[1];
                                new UserTokenAsync(mainActivity, mainShared, new BooleanCallbBack() {
                                    @Override
                                    public void getBooleanFlag(boolean isSuccess) {
                                       Utils.getInstance().getUserNameFromIdToken(mainActivity);
                                        Utils.getInstance().getLoginHint(mainActivity, new StringCallBack() {
                                            @Override
                                            public void getString(String loginHint) {
                                               makeActualLogin(loginHint);
                                            }
                                        });

                                    }
                                }).execute(mAuthCode);
                            }else {
                                // Otherwise the page is reported with a back flag. The flag is
                                // false for a main-menu page, whose history is also cleared; it is
                                // true when the WebView can go back, and false otherwise. The
                                // other arguments tell MainActivity whether the URL contains
                                // "landing/home" and whether it is a login URL.
                                if (new WebPortal(mainActivity).isMainMenuURLLoaded(view.getUrl())) {
                                    view.clearHistory();
                                    view.clearCache(true);


                                    mainActivity.onWebViewPageLoadComplete(title, false, view.getUrl().contains("landing/home"), new WebPortal(mainActivity).isLoginURLLoaded(view.getUrl()), view.getUrl());
                                } else if (webView.canGoBack()) {
                                    mainActivity.onWebViewPageLoadComplete(title, true, view.getUrl().contains("landing/home"), new WebPortal(mainActivity).isLoginURLLoaded(view.getUrl()), view.getUrl());
                                } else {

                                    mainActivity.onWebViewPageLoadComplete(title, false, view.getUrl().contains("landing/home"), new WebPortal(mainActivity).isLoginURLLoaded(view.getUrl()), view.getUrl());

                                }

                            }
                        }

                        // The cache is cleared after every finished page, in line with
                        // LOAD_NO_CACHE; any exception above skips the rest of this method
                        // silently.
                        view.clearCache(true);
                    }catch (Exception ex){
                    }
                }


                // Builds and shows a confirmation dialog whose Yes and No buttons only dismiss it.
                public void dailogCreate(Activity activity, String message) {
                    new android.app.AlertDialog.Builder(activity)
                            .setTitle("Delete entry")
                            .setMessage(message)
                            .setPositiveButton(android.R.string.yes, new
                                    DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .setNegativeButton(android.R.string.no, new
                                    DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();
                }

                // Notifies MainActivity that a load began, so it can show its loading state; the
                // same hook is also called from onProgressChanged.
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    try {
                        mainActivity.onWebViewPageLoadStart();
                    }catch (Exception ex){
                    }

                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    try {
                        view.getUrl().contains("viewInbox");

                        super.onLoadResource(view, url);
                    }catch (Exception ex){
                    }

                }

                // Answers the resubmission prompt by sending resend, so reloading a page that was
                // reached by a form post posts the form again without asking the user.
                @Override
                public void onFormResubmission(WebView view, Message dontResend,
                                               Message resend) {
                    resend.sendToTarget();
                    AppLog.e("Messgae-->", "Form dotsend-->" + dontResend.getData().toString() + " Foem resend===  " + resend.getData().toString());
                    super.onFormResubmission(view, dontResend, resend);
                }


                // The WebView calls this on a background thread for every request. For
                // mail-attachment and care-plan file URLs it downloads the file itself, saves it
                // and opens it, but it still returns null, so the WebView also handles the request
                // normally. Work that touches the WebView is posted with runOnUiThread because
                // WebView methods such as getUrl must run on the UI thread.
                @Override
                public WebResourceResponse shouldInterceptRequest(final WebView view, WebResourceRequest request) {

                    if(request.getUrl().toString().contains("message/openMailAttachment")
                            || request.getUrl().toString().contains("mycareplan/openMyCarePlanFile")) {
                        try {
                            // This block only logs the request's method, headers and cookies on
                            // the UI thread and does not affect the download.
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    final String pdfUrl = webView.getUrl();
                                    AppLog.e(" URL-->", " View URl-->" + view.getUrl());
                                    AppLog.e("Request -->", MimeTypeMap.getFileExtensionFromUrl(request.getUrl().toString()) + "==" + request.getMethod() + "===" + request.getRequestHeaders() + "==" + request.getUrl().toString() + "==" + request.getRequestHeaders().toString());
                                    Map<String, String> mMap = new HashMap<String, String>();
                                    mMap.putAll(request.getRequestHeaders());
                                    AppLog.e("Cookie", "==URL Cookie-->" + CookieManager.getInstance().getCookie(request.getUrl().toString()));
                                    String cookieDomain = mainShared.getProperty("COOKIE_DOMAIN");
                                    AppLog.e("Cookie", "==Portal  Cookie-->" + CookieManager.getInstance().getCookie(cookieDomain));
                                    Set<String> keys = mMap.keySet();
                                    for (String key : keys) {
                                        AppLog.e(" Key And Value Pair-->", " key-->" + key + " -- Value-->" + mMap.get(key));
                                    }
                                }
                            });
                            // The request is sent again with the same method and headers, plus the
                            // WebView's stored cookies for this URL as the Cookie header.
                            Map<String, String> mMap = new HashMap<String, String>();
                            mMap.putAll(request.getRequestHeaders());
                            String strUrlValue = request.getUrl().toString();
                            URL url = new URL(strUrlValue);
                            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                            conn.setDoInput(true);
                            conn.setDoOutput(true);
                            conn.setRequestMethod(request.getMethod());
                            Set<String> keys = mMap.keySet();
                            for(String key : keys){
                                conn.setRequestProperty(key,mMap.get(key));
                            }
                            // getCookie returns null when no cookies are stored for the URL, and
                            // the split below then throws. The outer catch logs the failure and
                            // the WebView handles the request itself.
                            String strRequestCookie = CookieManager.getInstance().getCookie(request.getUrl().toString());
                            conn.setRequestProperty("Cookie", CookieManager.getInstance().getCookie(request.getUrl().toString()));

                            String COOKIE_MSGID = "";
                            String attchName = "";
                            // Scans the cookies for the session cookie and for the attachment's
                            // message id and name. For mail attachments, the session value is also
                            // sent as its own header. For example "MessageID=42;
                            // AttachmentName=scan.pdf" sets COOKIE_MSGID to "42" and attchName to
                            // "scan.pdf".
                            String[] cookies = strRequestCookie.split(";");
                            for (final String cookie : cookies) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppLog.e(" URL-->", " Cookie values list -->" + cookie);
                                    }
                                });

                                if (cookie.contains("SMSESSION")) {
                                    final String[] coock = cookie.split("=");

                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final String pdfUrl = webView.getUrl();
                                            AppLog.e(" URL-->", " SMSESSION--> [redacted]");
                                        }
                                    });
                                    if (request.getUrl().toString().contains("message/openMailAttachment")) {
                                        conn.setRequestProperty("SMSESSION", coock[1]);
                                    }
                                } else if (cookie.contains("MessageID")) {
                                    final String[] msgID = cookie.split("=");
                                    if (msgID != null && msgID.length >= 2) {
                                        COOKIE_MSGID = msgID[1];
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                AppLog.e(" URL-->", " attachment ID-->" + msgID[1]);
                                            }
                                        });
                                    }
                                } else if (cookie.contains("AttachmentName")) {
                                    final String[] attachName = cookie.split("=");
                                    attchName = attachName[1];
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final String pdfUrl = webView.getUrl();
                                            AppLog.e(" URL-->", " attachment File Name-->" + attachName[1]);
                                        }
                                    });
                                }

                            }
                            // Form body: a mail attachment needs both id and name, giving
                            // "messageId=42&attachmentName=scan.pdf"; a care-plan file needs only
                            // the name, giving "document_attached_path=scan.pdf". Otherwise the
                            // body stays empty.
                            StringBuffer params = new StringBuffer();
                            if (request.getUrl().toString().contains("message/openMailAttachment")) {
                                if (COOKIE_MSGID.length() > 0 && attchName.length() > 0) {
                                    params.append("messageId=" + COOKIE_MSGID);
                                    params.append("&attachmentName=" + attchName);
                                }
                            } else if (request.getUrl().toString().contains("mycareplan/openMyCarePlanFile")) {
                                if (attchName.length() > 0) {
                                    params.append("document_attached_path=" + attchName);
                                }
                            }
                            // Each network step is bracketed by InstrumentationCallbacks hooks so
                            // the monitoring library records the request. Failures are reported to
                            // it and rethrown to the outer catch.
                            InstrumentationCallbacks.requestAboutToBeSent(conn);
                            OutputStream outputStream;
                            try {
                                outputStream = conn.getOutputStream();
                                InstrumentationCallbacks.requestSent(conn);
                            } catch (IOException e) {
                                InstrumentationCallbacks.networkError(conn, e);
                                throw e;
                            }
                            // The body is written as the string's bytes in the platform default
                            // charset, without URL encoding, and the stream is closed before the
                            // connection is completed and the status is read.
                            DataOutputStream outStream = new DataOutputStream(outputStream);
                            outStream.write(params.toString().getBytes());
                            outStream.close();
                            InstrumentationCallbacks.requestAboutToBeSent(conn);
                            try {
                                conn.connect();
                                InstrumentationCallbacks.requestSent(conn);
                            } catch (IOException e) {
                                InstrumentationCallbacks.networkError(conn, e);
                                throw e;
                            }
                            InstrumentationCallbacks.requestAboutToBeSent(conn);
                            int responseCode;
                            try {
                                responseCode = conn.getResponseCode();
                                InstrumentationCallbacks.requestHarvestable(conn);
                            } catch (IOException e) {
                                InstrumentationCallbacks.networkError(conn, e);
                                throw e;
                            }
                            // Only status 200 counts as success. The UI-thread block that follows
                            // only logs the length, the content type and the headers.
                            if (responseCode == 200) {
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        InstrumentationCallbacks.requestAboutToBeSent(conn);
                                        int contentLength = conn.getContentLength();
                                        InstrumentationCallbacks.requestHarvestable(conn);
                                        InstrumentationCallbacks.requestAboutToBeSent(conn);
                                        String contentType = conn.getContentType();
                                        InstrumentationCallbacks.requestHarvestable(conn);
                                        InstrumentationCallbacks.requestAboutToBeSent(conn);
                                        Map<String, List<String>> headerFields = conn.getHeaderFields();
                                        InstrumentationCallbacks.requestHarvestable(conn);
                                        AppLog.e(" URL-->", " SUCCESS CODE -->" + 200 + " length-->" + contentLength + " Emcoding style==>" + contentType + "==" + headerFields.toString());
                                        InstrumentationCallbacks.requestAboutToBeSent(conn);
                                        Map<String, List<String>> headerFieldsSecond = conn.getHeaderFields();
                                        InstrumentationCallbacks.requestHarvestable(conn);
                                        AppLog.e(" URL-->", "==" + headerFieldsSecond.toString());
                                        InstrumentationCallbacks.requestAboutToBeSent(conn);
                                        Map<String, List<String>> headerFieldsThird = conn.getHeaderFields();
                                        InstrumentationCallbacks.requestHarvestable(conn);
                                        AppLog.e(" URL-->", "==" + headerFieldsThird.toString());
                                        InstrumentationCallbacks.requestAboutToBeSent(conn);
                                        String attachNameHeader = conn.getHeaderField("Content-Disposition");
                                        InstrumentationCallbacks.requestHarvestable(conn);
                                        AppLog.e("File name==", "  attachNameHeader --> " + attachNameHeader);
                                    }
                                });
                                // The file name comes from Content-Disposition. For "attachment;
                                // filename=../scan.pdf", the text from "filename=" on is kept and
                                // the prefix removed, "../" and "..\" sequences are stripped, and
                                // any of \ / : * ? " < > | becomes "_", leaving "scan.pdf". A
                                // missing header, or one without "filename", shows the not-found
                                // toast instead.
                                InstrumentationCallbacks.requestAboutToBeSent(conn);
                                String filename = conn.getHeaderField("Content-Disposition");
                                InstrumentationCallbacks.requestHarvestable(conn);
                                AppLog.e("File name==","  attachNameHeader "+filename);
                                if (filename != null && filename.contains("filename")) {
                                    int indexName = filename.indexOf("filename=");
                                    filename = filename.substring(indexName);
                                    String attachFileName = filename.replace("filename=", "");
                                    attachFileName = attachFileName.replaceAll("\\.\\./", "");
                                    attachFileName = attachFileName.replaceAll("\\.\\.\\\\", "");
                                    attachFileName = attachFileName.replaceAll("[\\\\/:*?\"<>|]", "_");
                                    AppLog.e("File name==", " ==File name--> attachFileName" + attachFileName);
                                    String[] fileTyepArray = attachFileName.split("\\.");
                                    String fileSpcialCharRemoval = fileTyepArray[fileTyepArray.length - 1];
                                    String mimeType = "";
                                    if (fileSpcialCharRemoval != null) {
                                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileSpcialCharRemoval);
                                    }
                                    // The body stream is handed to testPDf together with the text
                                    // before the first dot and the lowercased text after the last
                                    // dot, so "report.v2.pdf" is saved with base "report" and
                                    // extension "pdf".
                                    testPDf(InstrumentationCallbacks.getInputStream(conn), fileTyepArray[0], fileSpcialCharRemoval.toLowerCase(), mActivity);
                                }else{
                                    mActivity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final String pdfUrl = webView.getUrl();
                                            try {
                                                Toast.makeText(mActivity,"Attachment not found. Please try again",Toast.LENGTH_LONG).show();
                                            }catch (Exception ex){
                                                ex.printStackTrace();
                                            }
                                        }
                                    });
                                }


                            } else {


                                // A non-200 response only logs its status code on the UI thread;
                                // the user sees nothing.
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        final String pdfUrl = webView.getUrl();
                                        try {
                                            InstrumentationCallbacks.requestAboutToBeSent(conn);
                                            int errorCode;
                                            try {
                                                errorCode = conn.getResponseCode();
                                                InstrumentationCallbacks.requestHarvestable(conn);
                                            } catch (IOException e) {
                                                InstrumentationCallbacks.networkError(conn, e);
                                                throw e;
                                            }
                                            AppLog.e(" RESULT CODE", " Error CODE-->" + errorCode);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                            }
                            // Null tells the WebView to load the request itself in the usual way.
                            return null;

                        } catch (IOException e) {
                            AppLog.e(TAG, "Failed to fetch " + request.getUrl().toString());
                            e.printStackTrace();

                        } catch (final Exception e) {
                            AppLog.e(TAG, "Failed to fetch " + request.getUrl().toString());
                            e.printStackTrace();
                        }
                    }
                    // All other requests, and those that failed above, get the default handling.
                    return super.shouldInterceptRequest(view, request);
                }

            };
            // Portal page settings: JavaScript and DOM storage on, password saving and file access
            // off, no caching, and scripts may open windows without a user gesture.
            WebSettings settings = webView.getSettings();
            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);
            settings.setSavePassword(false);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAllowFileAccess(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setWebViewClient(webViewClient);
            // Exposes WebAppInterface to page scripts as window.Android; its only method marked
            // @JavascriptInterface logs the user out.
            webView.addJavascriptInterface(new WebAppInterface(mainActivity), "Android");
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url,
                                            String userAgent,
                                            String contentDisposition,
                                            String mimetype,
                                            long contentLength) {
                    if (url.contains("myaccount/mycareplan/openMyCarePlanFile") || url.contains("document_attached_path")) {

                        if (url.contains("document_attached_path")) {
                            Uri pdfUrl = Uri.parse(url);
                            String strPdfUrl = pdfUrl.getQueryParameter("document_attached_path");
                            String endPdfUrl = null;
                            if (url.indexOf("?") != -1) {
                                endPdfUrl = url.substring(0, url.indexOf("?") - 0);
                            }
                        }
                    }
                }
            });
            webView.setWebChromeClient(new WebChromeClient() {

                @Override
                @SuppressWarnings("all")
                public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                    return super.onJsAlert(view, url, message, result);
                }

                // Activity progress runs from 0 to 10000, so the page's 0–100 percentage is scaled
                // by 100; for example, 42 becomes 4200. The load-start hook may fire on several
                // updates up to 15 percent, and reaching 100 hides MainActivity's progress bar.
                @Override
                public void onProgressChanged(WebView view, int progress) {

                    try {
                        if (getActivity() != null) {
                            getActivity().setProgress(progress * 100);
                        }
                        if (progress <= 15) {
                            mainActivity.onWebViewPageLoadStart();
                        }
                        if (progress == 100) {
                            if(mainActivity.progressBar!=null)
                                mainActivity.progressBar.setVisibility(View.GONE);
                        }
                    }catch (Exception ex){
                    }

                }

                // Copies page console output to the app log before the default handling.
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

                    AppLog.e("Message-->", "ConsoleMessageMethodlog--> " + consoleMessage.message());
                    return super.onConsoleMessage(consoleMessage);
                }


            });

            // Before login, the fragment opens on the portal login page.
            if (!mainActivity.isLogin) {
                showWebPortalPage(PortalKey.LOGIN, new WebPortal(mainActivity));
            }
        }catch (Exception ex){
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Alternative settings with a wide viewport, overview mode and pinch zoom without on-screen
     * controls. It also installs a plain WebViewClient, so calling it after onCreateView would
     * replace the client that does the link routing and cookie parsing above.
     */
    private void setUpWebViewDefaults(WebView webView) {
        WebSettings settings = webView.getSettings();

        // Enable Javascript
        settings.setJavaScriptEnabled(true);

        // Use WideViewport and Zoom out if there is no viewport defined
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Enable pinch to zoom without the zoom buttons
        settings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            // Hide the zoom controls for HONEYCOMB+
            settings.setDisplayZoomControls(false);
        }

        // We set the WebViewClient to ensure links are consumed by the WebView rather
        // than passed to a browser if it can
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Delivers the chooser result. An OK result with no data uses the camera photo path, and an OK
     * result with data uses its data string. A cancel, or a missing value, delivers null, which
     * tells the WebView that no file was chosen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    if (mCameraPhotoPath != null) {
                        results = new Uri[]{Uri.parse(mCameraPhotoPath)};
                    }
                } else {
                    String dataString = data.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
            mFilePathCallback.onReceiveValue(results);
            mFilePathCallback = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @SuppressWarnings("ResourceType")
    public void showWebPortalPage(PortalKey portalKey, WebPortal webPortal) {
        try {
            strLoginhint="";
            if(PortalKey.VIEW_ID_CARD.toString().equalsIgnoreCase(portalKey.name().toString())){
                imgSaveGooglePass.setVisibility(View.GONE);
            } else {
                imgSaveGooglePass.setVisibility(View.GONE);
            }

        if (portalKey.name().equals("LOGIN")) {
            handleHyperAuthenticateButton(true);
            textViewCopyright.setVisibility(View.VISIBLE);
        } else {
            handleHyperAuthenticateButton(false);
            textViewCopyright.setVisibility(View.GONE);
        }
            // When logged in, the load happens inside the hint callback, so the page changes only
            // after the lookup answers.
            if(mainActivity.isLogin) {
                Utils.getInstance().getLoginHint(mActivity, new StringCallBack() {
                    @Override
                    public void getString(String loginHint) {
                        strLoginhint = loginHint;
                        String url = webPortal.getPortalURL(portalKey);
                        String urlWithLoginHint = url + Constants.LOGIN_HINT_KEY + strLoginhint;
                        if (portalKey.equals(PortalKey.BHFIND_PROVIDER) && OH_RISE_USER)
                            urlWithLoginHint = webPortal.getPortalURL(PortalKey.OHFIND_PROVIDER);
                        else if (mainShared.getBoolean_menu_wellness_reward())
                            urlWithLoginHint = webPortal.getPortalURL(portalKey);
                        boolean isConnected = connectedLoadURL(urlWithLoginHint);

                        if (!isConnected) {
                            showAlertOk(mainActivity, mActivity.getString(R.string.internet_connection));
                        }

                    }
                });
            }else {
                String url = webPortal.getPortalURL(portalKey);
                url = portalKey.equals(PortalKey.BHFIND_PROVIDER)&&OH_RISE_USER?webPortal.getPortalURL(PortalKey.OHFIND_PROVIDER):url;
                boolean isConnected = connectedLoadURL(url);

                if (!isConnected) {
                    showAlertOk(mainActivity, getString(R.string.internet_connection));
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Loads an arbitrary URL through the same https and connectivity gate, with the same alert
     * when it is refused.
     */
    public void showWebPortalPage(String url) {
        try {


            boolean isConnected = connectedLoadURL(url);

            if (!isConnected) {
                showAlertOk(mainActivity, getString(R.string.internet_connection));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Loads the about page bundled in the app's assets, without connectedLoadURL's https rule;
     * asset URLs load even with setAllowFileAccess(false). Setting isClickfromMenu makes
     * onPageFinished clear the history afterwards.
     */
    public void loadAboutText() {
        try {
            String url = "file:///android_asset/" + getString(R.string.about); //read from local file
            isClickfromMenu = true;
            InstrumentationCallbacks.loadUrlCalled(webView);
            webView.loadUrl(url);
        } catch (Exception ex) {

        }
    }

    /**
     * Drops every cookie and clears the menu type, the ID-card flag and the support-circle flag,
     * so the next page's cookies rebuild them from scratch, then shows a blank page.
     */
    public void resetWebView() {
        try {
            CookieManager.getInstance().removeAllCookie();
            mainShared.setMenuType(MenuType.NOTSET);
            mainShared.setShowIDCard(false);
            mainShared.setmShowSupportcircle(false);
            InstrumentationCallbacks.loadUrlCalled(webView);
            webView.loadUrl("about:blank");

        } catch (Exception ex) {
        }
    }


    /************** Sub Method to Load URL in WEb-View ************/
    private boolean connectedLoadURL(String url) {
        boolean isConnected = true;
        if (url != null) {
            try {
                boolean benforceHttps = url.startsWith("https://") && !url.contains("javascript:") && !url.contains("data:") && !url.contains("file:");
                if (!benforceHttps){
                    AppLog.d("ABH","Blocked unsafe URL:" + url);
                    return false;
                }
                // Before loading, history and cache are cleared and isClickfromMenu is set, so
                // onPageFinished clears them again once the new page has finished.
                if (isConnected()) {
                    if (webView != null) {
                        isClickfromMenu = true;
                        WebSettings settings = webView.getSettings();
                        if(benforceHttps)
                            settings.setJavaScriptEnabled(true);
                        else
                            settings.setJavaScriptEnabled(false);
                        // File-URL cross access stays off and Safe Browsing is enabled on every
                        // load through this method.
                        settings.setAllowFileAccessFromFileURLs(false);
                        settings.setAllowUniversalAccessFromFileURLs(false);
                        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        webView.clearHistory();
                        webView.clearCache(true);
                        settings.setSafeBrowsingEnabled(true);
                        /**  InstrumentationCallbacks for AppDynamisc Monitoring **/
                        InstrumentationCallbacks.loadUrlCalled(webView);
                        webView.loadUrl(url);
                    }

                } else {
                    isConnected = false;
                }
            }catch (Exception ex){
                AppLog.d("ABH",ex.getMessage());
                return isConnected;
            }

        }
        return isConnected;

    }


    /**** SubMethod to Check Network Connection ****/
    private boolean isConnected() {
        // A network that is still connecting counts as connected; any failure, such as a missing
        // service, yields false.
        Boolean connected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) mainActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nInfo = cm.getActiveNetworkInfo();
            connected = nInfo != null && nInfo.isConnectedOrConnecting();

        } catch (Exception ex) {
            AppLog.d("ABH",ex.getMessage());
        }
        return connected;
    }

    /**** Internet connection Check and showing the Alert dialog ****/
    private void showAlertOk(Context paramActivity, String displayMsg) {

        // Builds a connection alert that cannot be dismissed without choosing a button. OK closes
        // the activity before login, or returns to the pager fragment after login.
        final android.app.AlertDialog.Builder alertBox = new android.app.AlertDialog.Builder(
                paramActivity);
        alertBox.setTitle(getString(R.string.int_title));
        alertBox.setMessage(displayMsg);
        alertBox.setCancelable(false);
        alertBox.setPositiveButton(getString(R.string.ok),
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int arg1) {
                        if(!mainActivity.isLogin) {
                            mainActivity.finish();
                            dialog.cancel();
                        }else {
                            mainActivity.showPagerFragment();
                            dialog.cancel();
                        }
                    }
                });
        alertBox.setNegativeButton(getString(R.string.tryagain),
                new DialogInterface.OnClickListener() {


                    // Try again checks connectivity once more. Before login it reloads the login
                    // page. After login it steps back in the fragment tagged "frag_main" when that
                    // fragment's canGoBack allows it. If the device is still offline, the same
                    // builder shows a new dialog.
                    public void onClick(DialogInterface arg0, int arg1) {
                        boolean isConnected = isConnected();
                        if (isConnected) {
                            if(!mainActivity.isLogin) {
                                showWebPortalPage(PortalKey.LOGIN, new WebPortal(getActivity()));
                            }else {
                                WebFragment fragment = (WebFragment) mainActivity.getSupportFragmentManager().findFragmentByTag("frag_main");
                                if (fragment != null && fragment.canGoBack() == true) {
                                    mainActivity.isFromBackButton = true;
                                    fragment.goBack();
                                }
                            }

                        } else {
                            alertBox.show();
                        }
                        arg0.cancel();
                    }
                });
        android.app.AlertDialog alert = alertBox.create();
        alert.show();
    }


    /****************     Web View back navigation controller Button       ****************/
    public boolean canGoBack() {
        // Reports whether Back should step back in the WebView. When the previous history entry
        // carries LOGIN_HINT_KEY, it instead reloads that page with the old hint replaced by a
        // freshly fetched one, so base + KEY + "old" becomes base + KEY + "new", and it returns
        // false so the caller does not also call goBack. Any exception returns the plain canGoBack
        // value read first, or false.
        boolean canGoBackFrg = false;
        try {
            canGoBackFrg = webView.canGoBack();
            if (canGoBackFrg) {

                WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                if (mWebBackForwardList.getSize() >= 1) {
                    // canGoBack guarantees that the current index is at least 1, so the previous
                    // entry exists.
                    String historyUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1).getUrl();
                    if (historyUrl.contains(Constants.LOGIN_HINT_KEY)) {
                        mainActivity.isFromBackButton=false;
                        newURL = historyUrl.split(Constants.LOGIN_HINT_KEY)[0];
                        webView.stopLoading();
                        webView.clearCache(true);
                        Utils.getInstance().getLoginHint(mainActivity, new StringCallBack() {
                            @Override
                            public void getString(String loginHint) {
                                // On the current-data-access screen, the portal URL for that page
                                // replaces the base taken from history.
                                if (mainActivity.isCurrentDataAccess) {
                                    newURL = "";
                                    newURL =new WebPortal(mainActivity).getPortalURL(PortalKey.CURRENT_DATA_ACCESS);
                                }
                                newURL = newURL +  Constants.LOGIN_HINT_KEY + loginHint;
                                InstrumentationCallbacks.loadUrlCalled(webView);
                                webView.loadUrl(newURL);
                                newURL = "";
                            }
                        });
                        return false;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return canGoBackFrg;
    }


    /**
     * A login page is one whose URL contains "identityTransaction"; a null URL throws and is
     * reported as false.
     */
    public boolean isLoginPage() {
        boolean canGoBackFrg = false;
        try {
            canGoBackFrg = webView.getUrl().contains("identityTransaction");
        } catch (Exception ex) {
        }
        return canGoBackFrg;
    }

    /**
     * Steps back one history entry; callers are expected to check canGoBack first, because it may
     * reload the page itself instead.
     */
    public void goBack() {
        try {
            webView.goBack();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    /**
     * GoogleApiClient callbacks; only connection failures do anything, and they are only logged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.w(TAG, "onConnectionFailed: " + connectionResult);
    }

    /**
     * Hides the header title and back arrow and blanks the page, without the connectivity checks.
     */
    public void loadBlankURL() {
        portalPageBackArrow.setVisibility(View.INVISIBLE);
        portalPageTitle.setVisibility(View.INVISIBLE);
        InstrumentationCallbacks.loadUrlCalled(webView);
        webView.loadUrl("about:blank");
    }


    /*Load New URL automatically in Web view without click any Button*/
    public void loadNewWebViewURL(String newURL) {
        // Loads the URL directly, without connectedLoadURL's https and connectivity checks and
        // without clearing history.
        InstrumentationCallbacks.loadUrlCalled(webView);
        webView.loadUrl(newURL);
    }

    public String getWebViewURL() {
        return webView.getUrl();
    }

    /* Loads the new landing home page with the login hint after login */
    public void makeActualLogin(String loginHint) {
        // Builds the landing URL as the NEW_LANDING_HOME property plus LOGIN_HINT_KEY plus the
        // hint. On the UI thread it then stops any load, clears history and cache, and loads the
        // URL when it is not empty.
        newLandingHomeUrl = mainShared.getProperty("NEW_LANDING_HOME");
        newLandingHomeUrl = newLandingHomeUrl + Constants.LOGIN_HINT_KEY + loginHint;
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!newLandingHomeUrl.isEmpty() && !(newLandingHomeUrl.equalsIgnoreCase(""))) {
                    webView.stopLoading();
                    webView.clearHistory();
                    webView.clearCache(true);
                    InstrumentationCallbacks.loadUrlCalled(webView);
                    webView.loadUrl(newLandingHomeUrl);
                    // isLogin becomes true only once the landing page starts loading; from then on
                    // onPageFinished skips the authorization-code exchange.
                    mainActivity.isLogin = true;
                }
            }
        });
        newLandingHomeUrl = null;
    }

    /**
     * Controls the biometric button once the enrollment check answers: with isShow false the
     * button is hidden, and with isShow true it is shown only if an authenticator is enrolled.
     */
    public void handleHyperAuthenticateButton(boolean isShow) {
        BiometricAuthHandler.getInstance().checkForAvailableAuthenticators(getActivity(), new BiometricAuthHandler.EnrollStatusCallback() {
            @Override
            public void isEnrolled(Boolean isEnrolled) {
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShow) {
                            fab_login.setVisibility(isEnrolled ? View.VISIBLE : View.GONE);
                        } else {
                            fab_login.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }


    /**** JavaScript interface exposed to the portal as "Android" ****/
    @SuppressWarnings("unused")
    public class WebAppInterface {

        /**
         * Context supplied at construction; the bridge method below uses the fragment's
         * mainActivity instead.
         */
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Logs the user out when called from the web page
         */
        @JavascriptInterface
        public void showToast(String toast) {
            // JavaScript bridge calls arrive on a WebView background thread, so isLogin is cleared
            // right away and the logout itself is posted to the UI thread.
            mainActivity.isLogin = false;
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainActivity.applicatonLogout();
                }
            });

        }
    }


    /**
     * Bridge for saving a blob PDF: the script from getBase64StringFromBlobUrl reads a blob as a
     * data URL and calls getBase64FromBlobData, which writes the decoded PDF to Downloads.
     */
    public class JavaScriptInterface {
        private Context context;
        private NotificationManager nm;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Entry point for the page script; it receives the full data-URL string and passes it on
         * for decoding and storage.
         */
        @JavascriptInterface
        public void getBase64FromBlobData(String base64Data) throws IOException {
            convertBase64StringToPdfAndStoreIt(base64Data);
        }

        /**
         * Returns a javascript: URL to run in the page. For input starting with "blob", the script
         * sends a GET to the URL written into the script, reads the response as a data URL and
         * passes it to Android.getBase64FromBlobData. For any other input it only logs to the
         * console.
         */
        public String getBase64StringFromBlobUrl(String blobUrl) {
            if (blobUrl.startsWith("blob")) {
                return "javascript: var xhr = new XMLHttpRequest();" +
                        "xhr.open('GET', 'YOUR BLOB URL', true);" +
                        "xhr.setRequestHeader('Content-type','application/pdf');" +
                        "xhr.responseType = 'blob';" +
                        "xhr.onload = function(e) {" +
                        "    if (this.status == 200) {" +
                        "        var blobPdf = this.response;" +
                        "        var reader = new FileReader();" +
                        "        reader.readAsDataURL(blobPdf);" +
                        "        reader.onloadend = function() {" +
                        "            base64data = reader.result;" +
                        "            Android.getBase64FromBlobData(base64data);" +
                        "        }" +
                        "    }" +
                        "};" +
                        "xhr.send();";
            }
            return "javascript: console.log('It is not a Blob URL');";
        }
        private void convertBase64StringToPdfAndStoreIt(String base64PDf) throws IOException {
            // Notification id 1 is reused for every saved file, so each new notification replaces
            // the previous one.
            final int notificationId = 1;
            String currentDateTime = DateFormat.getDateTimeInstance().format(new Date());
            File dwldsPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + "YourFileName_" + currentDateTime + "_" + ".pdf");
            // Strips the PDF data-URL prefix and decodes the remainder with flag 0,
            // Base64.DEFAULT; the file name combines a fixed prefix with the current date and time
            // in the locale's format.
            byte[] pdfAsBytes = Base64.decode(base64PDf.replaceFirst("^data:application/pdf;base64,", ""), 0);
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(dwldsPath, false);
                os.write(pdfAsBytes);
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    os.close();
                }
            }if(dwldsPath.exists()) {
                //Create Notification
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "MY_DL")
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.abhhome)
                        .setContentTitle("MY TITLE")
                        .setContentText("MY TEXT CONTENT");
                // A write failure is only printed, and the stream is still closed in finally. A
                // notification is shown only if the file exists afterwards.
                nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                //Showing Notification
                if (nm != null) {
                    // The notification is cancelled after 5 × 1000 = 5000 ms by a Handler bound to
                    // the calling thread's Looper.
                    nm.notify(notificationId, builder.build());
                    //Dismiss Notification on 5 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nm.cancel(notificationId);
                        }
                    }, 5 * 1000);
                }

            }


        }
    }



    /**
     * Background GET that logs the Content-Disposition header and, once finished, the full header
     * map; its result string is always null.
     */
    class GetFileInfo extends AsyncTask<String, Integer, String> {

        /**
         * Header map from a 200 response. It stays null on any other status or on an error, and
         * then onPostExecute logs nothing.
         */
        Map<String, List<String>> demoMap = null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strUrl) {
            try {

                URL uri = new URL(strUrl[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) uri.openConnection();
                InstrumentationCallbacks.requestAboutToBeSent(urlConnection);
                try {
                    urlConnection.connect();
                    InstrumentationCallbacks.requestSent(urlConnection);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(urlConnection, e);
                    throw e;
                }
                InstrumentationCallbacks.requestAboutToBeSent(urlConnection);
                int responseCode;
                try {
                    responseCode = urlConnection.getResponseCode();
                    InstrumentationCallbacks.requestHarvestable(urlConnection);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(urlConnection, e);
                    throw e;
                }
                if (responseCode == 200) {
                    InstrumentationCallbacks.requestAboutToBeSent(urlConnection);
                    demoMap = urlConnection.getHeaderFields();
                    InstrumentationCallbacks.requestHarvestable(urlConnection);
                    InstrumentationCallbacks.requestAboutToBeSent(urlConnection);
                    String contentDisposition = urlConnection.getHeaderField("Content-Disposition");
                    InstrumentationCallbacks.requestHarvestable(urlConnection);
                    AppLog.e("File name", " File name-->" + contentDisposition);

                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(String htmlString) {
            if (demoMap != null) {
                AppLog.e(getActivity().getLocalClassName() + "==Map class name", "File name-->" + demoMap.toString());
            }

        }
    }

    /**
     * Worker thread that sends a GET to apiUrl with the stored request's headers and the given
     * Cookie string, then logs the file-name header and the status; it reads no response body.
     */
    class ThreadFiledownload extends Thread {
        WebResourceRequest request;
        String cookie;
        String apiUrl;
        String headerparam;
        /**
         * Takes the URL and the Cookie header value; the request whose headers are copied is read
         * from the fragment's webRequest field when the thread is constructed.
         */
        public ThreadFiledownload(String strURL, String strRequestCookie){
            cookie = strRequestCookie;
            apiUrl = strURL;
            request=webRequest;
        }

        @Override
        public void run(){
            try {
                URL url = new URL(apiUrl);
                AppLog.e("UR"," API URl-->"+apiUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.setDoOutput(true);
                conn.setRequestMethod("GET");
                Map<String, String> mMap = new HashMap<String, String>();
                mMap.putAll(request.getRequestHeaders());
                Set<String> keys = mMap.keySet();
                for(String key : keys){
                    conn.setRequestProperty(key,mMap.get(key));
                    AppLog.e("UR"," API Key-->"+key+"  APi -value"+mMap.get(key));
                }
                AppLog.e("UR"," API Cookie --> "+cookie);
                conn.setRequestProperty("Cookie", cookie);
                InstrumentationCallbacks.requestAboutToBeSent(conn);
                try {
                    conn.connect();
                    InstrumentationCallbacks.requestSent(conn);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(conn, e);
                    throw e;
                }
                InstrumentationCallbacks.requestAboutToBeSent(conn);
                int responseCode;
                try {
                    responseCode = conn.getResponseCode();
                    InstrumentationCallbacks.requestHarvestable(conn);
                } catch (IOException e) {
                    InstrumentationCallbacks.networkError(conn, e);
                    throw e;
                }
                // Only status 200 counts as success; details and error codes are logged on the UI
                // thread.
                if (responseCode == 200) {

                    InstrumentationCallbacks.requestAboutToBeSent(conn);
                    String filename = conn.getHeaderField("Content-Disposition");
                    InstrumentationCallbacks.requestHarvestable(conn);
                    AppLog.e(" ==File name==",filename);
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InstrumentationCallbacks.requestAboutToBeSent(conn);
                            int contentLength = conn.getContentLength();
                            InstrumentationCallbacks.requestHarvestable(conn);
                            InstrumentationCallbacks.requestAboutToBeSent(conn);
                            String contentType = conn.getContentType();
                            InstrumentationCallbacks.requestHarvestable(conn);
                            InstrumentationCallbacks.requestAboutToBeSent(conn);
                            Map<String, List<String>> headerFields = conn.getHeaderFields();
                            InstrumentationCallbacks.requestHarvestable(conn);
                            AppLog.e(" URL-->", " SUCCESS CODE -->" + 200 + " length-->" + contentLength + " Emcoding style==>" + contentType + "==" + headerFields.toString());
                        }
                    });
                } else{
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final String pdfUrl = webView.getUrl();
                            try {
                                InstrumentationCallbacks.requestAboutToBeSent(conn);
                                int errorCode;
                                try {
                                    errorCode = conn.getResponseCode();
                                    InstrumentationCallbacks.requestHarvestable(conn);
                                } catch (IOException e) {
                                    InstrumentationCallbacks.networkError(conn, e);
                                    throw e;
                                }
                                AppLog.e(" RESULT CODE", " Error CODE-->" + errorCode);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            } catch (IOException e) {
                AppLog.e(TAG, "Failed to fetch " + request.getUrl().toString());
                e.printStackTrace();
            } catch (final Exception e) {
                AppLog.e(TAG, "Failed to fetch " + request.getUrl().toString());
                e.printStackTrace();
            }
        }

    }

    /**
     * Saves an attachment stream to the app's private files directory as name + "_time_" + a
     * yyyyMMdd_HHmmss stamp + "." + extension, so "scan" and "pdf" become "scan_time_<stamp>.pdf",
     * then opens it on the UI thread. mClass must be a MainActivity, and this method closes the
     * stream, so callers hand over ownership.
     */
    public void testPDf(InputStream mStream,final String mstrFileName,String pdfExten,Object mClass){
        String strFlName = mstrFileName+"_time_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        AppLog.e(" File name-->"," File Name with time stamp--> "+strFlName);
        final File finalCacheFile = new File( mainActivity.getFilesDir().getAbsolutePath() + "/" + strFlName+ "." +pdfExten);


        FileOutputStream outStream = null;
        try {
            // Opens the file in append mode; the second-resolution stamp keeps names apart unless
            // the same base name is saved twice within one second.
            outStream = new FileOutputStream(finalCacheFile, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = outStream;

            // Copies the stream in 4096-byte chunks until read returns -1, then flushes; a read
            // failure is printed and whatever was written so far is kept.
            byte[] buf = new byte[4096];
            int len;
            while ((len = mStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            try {
                outStream.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        try {
            // The input stream is closed separately after the output stream, so a failure closing
            // one does not skip the other.
            mStream.close();
        } catch (IOException er) {
            er.printStackTrace();
        }
        // The viewer is started on the UI thread, because this method runs on the
        // shouldInterceptRequest thread.
        final MainActivity act = (MainActivity) mClass;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                fileOpenIntent(finalCacheFile, act);
            }
        });
    }
    /**
     * Opens the file in another app through a FileProvider content URI; the authority string must
     * match a provider declared for the app. The MIME type comes from the file extension via
     * getMimeType, and read and write permissions are granted with the intent.
     */
    public void fileOpenIntent(File mFile, Object mClass) {
        Activity act = (Activity) mClass;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(FileProvider.getUriForFile(act,"com.ralvanix.aetnabetterhealthmobile.provider", mFile), getMimeType(mFile.getAbsolutePath()));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            act.startActivity(intent);
        } catch (Exception e) {
            // If no app can open the file, or starting it fails, the exception message is shown as
            // a long toast.
            Toast toast = Toast.makeText(act, e.getMessage().toString(), Toast.LENGTH_LONG);
            toast.show();

        }
    }

    /**
     * Biometric callbacks may arrive off the main thread, so the progress overlay is hidden
     * through runOnUiThread.
     */
    void hideProgressInUiThread() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frame_progress.setVisibility(View.GONE);
            }
        });
    }
}
