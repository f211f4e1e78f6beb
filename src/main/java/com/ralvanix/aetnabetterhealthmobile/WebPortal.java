/*
 * Holds the navigation setup for the portal screens. The constructor takes the Application (cast
 * to MainShared) and builds a PlanSpecifics from it. It then fills a URL table with one property
 * lookup per PortalKey, and asks PlanSpecifics for the menu model and for the panel image and
 * panel menu tables. Callers read all of this through getters, and two URL checks classify a
 * loaded page by substring matching. Any exception during construction is logged and swallowed, so
 * fields set before the failure keep their loaded values and the rest keep their defaults.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.app.Activity;
import android.util.Log;

import com.ralvanix.model.MenuModel;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class WebPortal {
    public String getHomeHeader() {
        return HOME_HEADER_TEXT;
    }

    public String getCopyright() {
        return COPYRIGHT_TEXT;
    }


    private String HOME_HEADER_TEXT = "Welcome to Aetna Better Health";
    private String COPYRIGHT_TEXT = "Copyright \u00A9 2015 Aetna Better Health. All Rights Reserved.";

    /**
     * Keyed by PortalKey in declaration order; each value is whatever getProperty returned for
     * that key's constant name.
     */
    private LinkedHashMap<PortalKey, String> portalUrlMap = new LinkedHashMap<>();
    /**
     * Starts empty and is replaced in the constructor; it stays empty if construction throws
     * before the panel tables load.
     */
    private HashMap<PanelKey, Integer> panelImageMap = new HashMap<PanelKey, Integer>();
    private HashMap<PanelKey, PortalKey> panelMenuMap = new HashMap<PanelKey, PortalKey>();
    /**
     * This default instance survives only when loadMenu is never reached or throws.
     */
    private MenuModel menuModel = new MenuModel();

    private MainShared mainShared;


    public enum MenuType {
        NOTSET, PHASE1, PHASE2A, SUPPORTCIRCLE, MO_USER, KY_USER, SA_USER
    }


    public static enum PortalKey {
        SELECT_PLAN,
        BHABOUT_US,
        BHFIND_PROVIDER,
        OHFIND_PROVIDER,
        MENU_CHQ,
        PROFILE,
        TRANSMIT_PAYER_DATA,
        REQUEST_ID_CARD,
        CHANGE_OF_PCP,
        UPDATE_DEMOGRAPHICS,
        CURRENT_DATA_ACCESS,
        INBOX,
        MESSAGE,
        MY_CARE_TEAM,
        SEND_MESSAGE,
        CONNECT,
        CLAIMS,
        MEDICATIONS,
        PHARMACY_CLAIMS,
        BHMEMBER_MATERIALS,
        LOGOUT,
        ABHHOME,
        BHMY_CARE_PLAN,
        CARE_PLAN,
        TASKS,
        SUPPORT_CIRCLE,
        ID_CARD,
        VIEW_SUPPORT_CIRCLE,
        VIEW_ID_CARD,
        VIEW_PROFILE,
        VIEW_MEDICATIONS,
        CONTACT_SUPPORT_CIRCLE,
        CREATE_MY_TASKS,
        KONY_APP_KEY,
        KONY_APP_SECRET,
        KONY_APP_LINK,
        KONY_ENGAGEMENT_APP_ID,
        PAYMENT,
        MAKE_A_PAYMNET,
        AUTO_BILL_PAYMENT,
        WALLET,
        VIEW_INVOICE,
        PAYMENT_HISTORY,
        PAPERLESS_BILLING,
        CLAIMS_SEARCH,
        DEBUCTIBLE_STATEMENT,
        ASSESSMENT,
        MY_ASSESSMENT,
        START_NEW_ASSESSMENT,
        NEWS_FEED,
        LOGIN,

        SETTINGS,
        COST_EXTRA_BENEFITS,
        COMPLETE_A_HRA,
        HEALTH_TOOLS,
        SUB_MENU_HRQ_ADULTS,
        SUB_MENU_HRQ_CHILD,

        SUB_MENU_NOP,
        SUB_MENU_EXTRA_BENEFITS,
        SUB_MENU_CARE_MANAGEMENT,
        HNA,
        WELLNESS_REWARD,

        SUB_DIABETES_WELLNESS,
        SUB_PEDIATRICS,
        SUB_WOMEN_WELLNESS,
        SUB_TED_WELLNESS,
        SUB_MATERNITY_WELLNESS,
        SUB_MENS_WELLNESS,
        SUB_CALL_SHOTS_WELLNESS

    }


    public static enum PanelKey {
        PANEL_1_1,
        PANEL_1_2,
        PANEL_1_3,
        PANEL_2_1,
        PANEL_2_2,
        PANEL_2_3,
        PANEL_3_1,
        PANEL_3_2,
        PANEL_3_3
    }


    private PlanSpecifics planSpecifics;

    /**
     * The order matters: mainShared must be set before PlanSpecifics and loadPortalURLs use it,
     * and planSpecifics must exist before loadMenu.
     */
    public WebPortal(Activity activity) {
        try {
            mainShared = (MainShared) activity.getApplication();

            planSpecifics = new PlanSpecifics(mainShared);

            loadPortalURLs();

            // Every menu flag is read from the shared application object at construction, so later
            // flag changes do not reach this model.
            menuModel = planSpecifics.loadMenu(mainShared.getMenuType(), mainShared.getShowHRQMenu(),
                    mainShared.getShowIDCard(), mainShared.getmShowSupportcircle(), mainShared.getmCareUnifyMenu(),
                    mainShared.getBoolean_menu_vab(), mainShared.getBooleanHealthTools(), mainShared.getBooleanSubMenuHrqAdults(),
                    mainShared.getBooleanSubMenuHrqChild(), mainShared.getBooleanSubMenuHrqNop(), mainShared.getBoolean_sub_menu_extra_benefits(),
                    mainShared.getBoolean_sub_menu_care_management(), mainShared.getBoolean_menu_cahra(), mainShared.getBoolean_sub_menu_care_plan(), mainShared.getIsSendMessage());


            // KY_USER gets its own image and menu tables for the panels; every other menu type,
            // including NOTSET, uses the general ones.
            if (MenuType.KY_USER == mainShared.getMenuType()) {
                panelImageMap = planSpecifics.loadPanelImagesKy();
                panelMenuMap = planSpecifics.loadPanelMenusKy();
            } else {
                panelImageMap = planSpecifics.loadPanelImages();
                panelMenuMap = planSpecifics.loadPanelMenus();
            }
        } catch (Exception e) {
            // The failure is only logged, so the caller receives a partly built object rather than
            // an exception.
            Log.e("WebPortal", "Failed to load portal configuration", e);
        }

    }

    // Load the portal URLs from properties
    private void loadPortalURLs() {
        // The property name is the enum constant's name, so PortalKey.CLAIMS reads the property
        // "CLAIMS"; renaming a constant changes which property it reads.
        for (PortalKey pk : PortalKey.values()) {
            portalUrlMap.put(pk, mainShared.getProperty(pk.name()));
        }
    }

    public MenuModel getMenuModel() {
        return this.menuModel;
    }

    public String getPortalURL(PortalKey pk) {
        // Falls back to an empty string only when the key was never stored, which happens only if
        // construction failed before or during URL loading; a stored null value is returned as is.
        return portalUrlMap.containsKey(pk) ? portalUrlMap.get(pk) : "";
    }

    public boolean isMainMenuURLLoaded(String url) {

        // A configured URL must match exactly, while the other allowed pages match by substring
        // anywhere in the URL; url must be non-null because contains is called on it.
        boolean isAllowedLoaded = portalUrlMap.containsValue(url) || url.contains("careTeamInvitations") || url.contains("about.html") || url.contains("about_Spanish.html");

        // Any URL that contains "login" also passes, so login pages count as menu pages here.
        return (isAllowedLoaded || url.contains("login"));
    }

    public boolean isLoginURLLoaded(String url) {
        boolean isAllowedLogin = false;
        // These are case-sensitive substring tests; for example, a URL ending in "/v/login"
        // matches even with extra query parameters.
        if (url.contains("login.fcc") || url.contains("/v/login") || url.contains("login?identityTransaction")
                || url.contains("careTeamInvitations") || url.contains("forgotUsernameForm") || url.contains("forgotPasswordForm") ||
                url.contains("memberRegistration") || url.contains("ABHPrivacyPolicy") || url.contains("ABHTermsofUse") ||
                url.contains("forgotHelp")
                ) {
            isAllowedLogin = true;

        } else {
            System.out.println("URL no match");
        }

        return isAllowedLogin;
    }

    /**
     * A type equal to "parent" in any letter case returns the group's own key. Any other type
     * looks up the child list through the group's key and indexes it by childPosition. Positions
     * outside the lists throw.
     */
    public PortalKey getPortalKeyByMenuName(Integer groupPosition, Integer childPosition, String type) {
        PortalKey portalKey = null;
        if (type.equalsIgnoreCase("parent")) {
            portalKey = (menuModel.getListParent().get(groupPosition).getPortalKey());
        } else {
            portalKey = menuModel.getListChild().get(menuModel.getListParent().get(groupPosition).getPortalKey()).get(childPosition);
        }
        return portalKey;
    }

    public int getPanelImage(PanelKey key) {
        Integer image = panelImageMap.get(key);
        // A panel with no image entry yields 0 instead of failing when the Integer is unboxed.
        return image == null ? 0 : image;
    }

    public PortalKey getPanelMenu(PanelKey key) {
        // Returns null for a panel with no menu entry.
        return panelMenuMap.get(key);
    }

}
