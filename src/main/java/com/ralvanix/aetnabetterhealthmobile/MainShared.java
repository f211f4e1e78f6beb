/*
 * Application subclass that holds process-wide state: the portal menu type, user-type flags,
 * menu-visibility flags and popup-notification state, all set and read through plain accessors.
 * onCreate starts crash reporting and stores the instance in a static field, so getInstance
 * returns null until the platform has created the application. getProperty loads a properties
 * asset lazily on its first call, picking the Spanish file when the default locale language is
 * "es", and caches it for the rest of the process. Missing keys and any load failure give ""
 * rather than null.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.app.Application;
import android.content.Context;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

public class MainShared extends Application {

	/**
	 * Set only in onCreate; static callers that run before the application is created see null.
	 */
	private static MainShared context;

	/**
	 * Asset names opened by getProperty; the Spanish one is used only when the default language is
	 * "es".
	 */
	private String PROPS_FILE = "app.properties"; // Shared properties file.
	private String SPANISH_PROPS_FILE = "app_spanish.properties";
	/**
	 * Null until the first getProperty call. After that it is reused, so the language picked at
	 * first load stays even if the locale changes later.
	 */
	private Properties mProperties;

	/**
	 * Starts as NOTSET and stays there until setMenuType is called.
	 */
	private WebPortal.MenuType mMenuType = WebPortal.MenuType.NOTSET;
	private boolean isSAUser = false;
	private boolean isVAUser = false;
	/**
	 * Boxed Boolean fields accept null through their setters. The primitive getters further down
	 * unbox them, so a null stored there throws NullPointerException on read.
	 */
	private Boolean showHRQMenu = false;
	private Boolean mShowIDCard = false;
	private Boolean mShowSupportcircle = false;
	/**
	 * Public, so it can be changed directly as well as through setIsSendMessage.
	 */
	public Boolean isSendMessage = false;
	private Boolean toRefresh = false;
	private Boolean isTimedOut = false;
	private Boolean mCareUnifyMenu = false;
	private Boolean boolean_menu_vab = false;
	private Boolean boolean_health_tools = false;
	private Boolean boolean_sub_menu_hrq_child = false;
	private Boolean boolean_sub_menu_hrq_adults = false;
	private Boolean boolean_sub_menu_hrq_nop = false;
	private Boolean boolean_sub_menu_extra_benefits = false;
	private Boolean boolean_sub_menu_care_management = false;
	private Boolean boolean_complete_a_hra = false;
	public String notUrl = "";
	private Boolean boolean_sub_menu_care_plan = false;
	private Boolean boolean_sub_menu_hna = false;
	/**
	 * Starts true; NotiFicationDialog sets it false when the popup is closed, backed out of, or
	 * its action button is pressed.
	 */
	public boolean isPopUpDisply = true;
	/**
	 * Holds the JSON text that NotiFicationDialog parses into popup rows; an empty string means no
	 * rows.
	 */
	public String popupCookie = "";
	public boolean mWelnessReward = false;
	private boolean P2P_SubMenu_Payer_Data_Access = false;

	public Boolean getShowHRQMenu() {
		return showHRQMenu;
	}

	public void setShowHRQMenu(Boolean showHRQMenu) {
		this.showHRQMenu = showHRQMenu;
	}

	public boolean isP2P_SubMenu_Payer_Data_Access() {
		return P2P_SubMenu_Payer_Data_Access;
	}

	public void setP2P_SubMenu_Payer_Data_Access(boolean p2p_SubMenu_Payer_Data_Access) {
		P2P_SubMenu_Payer_Data_Access = p2p_SubMenu_Payer_Data_Access;
	}

	public WebPortal.MenuType getMenuType() {
		return mMenuType;
	}

	public void setMenuType(WebPortal.MenuType pMenuType) {
		mMenuType = pMenuType;
	}

	public boolean isSAUser() {
		return isSAUser;
	}

	public void setSAUser(boolean isSAUser) {
		this.isSAUser = isSAUser;
	}

	public boolean isVAUser() {
		return isVAUser;
	}

	public void setVAUser(boolean isVAUser) {
		this.isVAUser = isVAUser;
	}

	public Boolean getToRefresh() {
		return toRefresh;
	}
	
	public Boolean getIsSendMessage() {
		return isSendMessage;
	}

	public void setIsSendMessage(Boolean isSendMessage) {
		this.isSendMessage = isSendMessage;
	}
	
	public void setToRefresh(Boolean pToRefresh) {
		toRefresh = pToRefresh;
	}

	public Boolean getIsTimedOut() {
		return isTimedOut;
	}
	
	public void setIsTimedOut(Boolean pIsTimedOut) {
		isTimedOut = pIsTimedOut;
	}

	public Boolean getBoolean_menu_vab() {
		return boolean_menu_vab;
	}

	public void setBoolean_menu_vab(Boolean boolean_menu_vab) {
		this.boolean_menu_vab = boolean_menu_vab;
	}

	/**
	 * Unboxes the Boolean field, so a null passed to setBoolean_health_tools makes this throw. The
	 * same holds for the other primitive-returning getters below.
	 */
	public boolean getBooleanHealthTools() {
		return boolean_health_tools;
	}

	public void setBoolean_health_tools(Boolean boolean_health_tools) {
		this.boolean_health_tools = boolean_health_tools;
	}

	public boolean getBooleanSubMenuHrqAdults() {
		return boolean_sub_menu_hrq_adults;
	}

	public void setBoolean_sub_menu_hrq_adults(Boolean boolean_sub_menu_hrq_adults) {
		this.boolean_sub_menu_hrq_adults = boolean_sub_menu_hrq_adults;
	}

	public boolean getBooleanSubMenuHrqChild() {
		return boolean_sub_menu_hrq_child;
	}

	public void setBoolean_sub_menu_hrq_child(Boolean boolean_sub_menu_hrq_child) {
		this.boolean_sub_menu_hrq_child = boolean_sub_menu_hrq_child;
	}


	public boolean getBooleanSubMenuHrqNop() {
		return boolean_sub_menu_hrq_nop;
	}

	public void setBoolean_sub_menu_hrq_nop(Boolean boolean_sub_menu_hrq_nop) {
		this.boolean_sub_menu_hrq_nop = boolean_sub_menu_hrq_nop;
	}

	public Boolean getBoolean_sub_menu_extra_benefits() {
		return boolean_sub_menu_extra_benefits;
	}


	public void setBoolean_sub_menu_extra_benefits(Boolean boolean_sub_menu_extra_benefits) {
		this.boolean_sub_menu_extra_benefits = boolean_sub_menu_extra_benefits;
	}

	public Boolean getBoolean_sub_menu_care_management() {
		return boolean_sub_menu_care_management;
	}

	public void setBoolean_sub_menu_care_management(Boolean boolean_sub_menu_care_management) {
		this.boolean_sub_menu_care_management = boolean_sub_menu_care_management;
	}

	/**
	 * The accessor name differs from the field it backs, boolean_complete_a_hra.
	 */
	public Boolean getBoolean_menu_cahra() {
		return boolean_complete_a_hra;
	}

	public void setBoolean_menu_cahra(Boolean boolean_complete_a_hra) {
		this.boolean_complete_a_hra = boolean_complete_a_hra;
	}

	public Boolean getBoolean_sub_menu_care_plan() {
		return boolean_sub_menu_care_plan;
	}

	public void setBoolean_sub_menu_care_plan(Boolean boolean_sub_menu_care_plan) {
		this.boolean_sub_menu_care_plan = boolean_sub_menu_care_plan;
	}

	public Boolean getBoolean_sub_menu_hna() {
		return boolean_sub_menu_hna;
	}

	public void setBoolean_sub_menu_hna(Boolean boolean_sub_menu_hna) {
		this.boolean_sub_menu_hna = boolean_sub_menu_hna;
	}

	public Boolean getmCareUnifyMenu() {
		return mCareUnifyMenu;
	}

	public void setmCareUnifyMenu(Boolean pCareUnifyMenu) {
		mCareUnifyMenu = pCareUnifyMenu;
	}

	public Boolean getShowIDCard() {
		return mShowIDCard;
	}

	public void setShowIDCard(Boolean showIDCard) {
		this.mShowIDCard = showIDCard;
	}

	public Boolean getmShowSupportcircle() {
		return mShowSupportcircle;
	}

	public void setmShowSupportcircle(Boolean mShowSupportcircle) {
		this.mShowSupportcircle = mShowSupportcircle;
	}

	public Boolean getBoolean_menu_wellness_reward() {
		return mWelnessReward;
	}

	public void setBoolean_menu_wellness_reward(Boolean mWreward) {
		this.mWelnessReward = mWreward;
	}

	public String getNotUrl() {
		return notUrl;
	}

	public void setNotUrl(String notUrl) {
		this.notUrl = notUrl;
	}

	public boolean isPopUpDisply() {
		return isPopUpDisply;
	}

	public void setPopUpDisply(boolean popUpDisply) {
		isPopUpDisply = popUpDisply;
	}

	public String getPopupCookie() {
		return popupCookie;
	}

	public void setPopupCookie(String popupCookie) {
		this.popupCookie = popupCookie;
	}

	/**
	 * Returns the instance stored in onCreate.
	 */
	public static MainShared getInstance() {
		return context;
	}

	public String getProperty(String key) {
		String ret = "";
		try {
			if (mProperties == null) {
				// The empty Properties is assigned before the asset is opened. If the open fails,
				// later calls find it non-null, skip loading, and return "" for every key.
				mProperties = new Properties();
				InputStream inputStream = null;
				// Compared case-insensitively against "es", so "ES" also selects the Spanish file.
				String lang = Locale.getDefault().getLanguage();
				if(lang.equalsIgnoreCase("es")){
					inputStream = this.getAssets().open(SPANISH_PROPS_FILE);
				}else{
					inputStream = this.getAssets().open(PROPS_FILE);
				}
				try {
					mProperties.load(inputStream);
				} finally {
					inputStream.close();
				}
			}
			// The containsKey check avoids calling trim on null. A stored value of "  abc " is
			// returned as "abc".
			if (mProperties.containsKey(key))
				ret = mProperties.getProperty(key).trim();
		} catch (Exception e) {
			// if anything goes wrong - return ""
		}
		return ret;
	}

	@Override
	public Context getApplicationContext() {
		return super.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Crash reporting is started before the static instance is published.
		Fabric.with(this, new Crashlytics());

		// Assigned after super.onCreate.
		context = this;
	}

}
