/*
 * Runs one PIN enrolment or verification step for an authenticator request that arrives by Intent.
 * restoreDb builds or reuses the DataModel from the Intent extras (persona, AAID and TLV command
 * bytes), fixes the PIN size and records whether the TLV is a registration. onResumeSteadyState
 * then runs loadPinFragment on the UI thread, which either handles a headless request without user
 * input or places an enrol, accept-authentication, accept-transaction or verify fragment in
 * fragment_pin_activity. The DataModel is the shared state: it is saved to and read from the
 * instance-state Bundle under "DataModel", and every getter dereferences it, so it must be set
 * before any screen is chosen.
 */
package com.mirinix.hyprandroidpinframework.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirinix.hyprandroidcommon.asm.HyprBaseAsmAuthenticators;
import com.mirinix.hyprandroidcommon.authenticator.BaseTlv;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthUiResult;
import com.mirinix.hyprandroidcommon.authenticator.HyprAuthenticator;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthActivity;
import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthDataModel;
import com.mirinix.hyprandroidcommon.authenticator.TlvProcessor;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.TransactionConfirmation;
import com.mirinix.hyprandroidcommon.test.HyprTestDataModel;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprDbAdapter;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction.HyprAcceptTransactionBaseFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pinsingle.HyprKeyboardPinFragment;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprFeatureData;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersona;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;
import com.mirinix.hyprandroidpinframework.App;
import com.mirinix.hyprandroidpinframework.R;
import com.mirinix.hyprandroidpinframework.model.DataModel;
import com.mirinix.hyprandroidpinframework.model.data.HyprAsmAuthenticators;
import com.mirinix.hyprandroidpinframework.ui.screens.acceptauthentication.AcceptAuthenticationFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.accepttransaction.AcceptTransactionFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.headless.enrollment.HyprHeadlessPinEnrollmentFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.headless.verification.HyprHeadlessPinVerificationFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex.HyprComplexPinAuthFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.complex.HyprComplexPinEnrollFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pindouble.HyprPinDoubleEnrollScreenReaderEnabledFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyFragment;
import com.mirinix.hyprandroidpinframework.ui.screens.pinentry.pinsingle.HyprPinSingleVerifyScreenReaderEnabledFragment;

public class HyprPinActivity extends HyprBaseAuthActivity implements HyprPinActivityInterface {
	/**
	 * Built from getClass() at construction, so a subclass logs under its own simple name after
	 * the "HYPR_PI_" prefix.
	 */
	private final String TAG = "HYPR_PI_"+getClass().getSimpleName();

	/**
	 * Null until restoreBundle or restoreDb assigns it; getDataModel, getAaid, getPin and
	 * loadPinFragment all dereference it without a null check.
	 */
	private DataModel dataModel;

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hypr_activity_pin);
	}

	@Override
	public void onResumeSteadyState() {
		// runOnUiThread runs the step at once when already on the UI thread and posts it
		// otherwise, so the fragment transactions in loadPinFragment always happen on the main
		// thread.
		runOnUiThread(getPinRunnable());
	}

	Runnable getPinRunnable() {
		// Returns the loading step as a Runnable instead of running it, leaving the caller to pick
		// the thread.
		return this::loadPinFragment;
	}

	private void loadPinFragment() {
		hideSpinner();
		// "0045#0011" is the headless PIN authenticator
		if (getDataModel().getHyprAuthUserData().isRegAttempt()) {
			if (getAaid().equals("0045#0011")) {
				registerHeadlessPin();
			} else {
				createEnrollFragment();
			}
		} else if (getAaid().equals("0045#0011")) {
			authenticateHeadlessPin();
		} else {
			HyprPersonaExtraData hyprPersonaExtraData = getDataModel().getHyprPersona().getExtraData();
			// The accept-authentication screen needs all four conditions: no transaction text, the
			// override not set to "false", no out-of-band push, and a first verification. For
			// example, a request with transaction text "Pay 10" makes isTransaction true and falls
			// through to the transaction check below.
			if (!isTransaction() && isAcceptAuthenticationEnabled() && !hyprPersonaExtraData.isOobPushAuthentication() && hyprPersonaExtraData.isFirstAuthVerify()) {
				createAuthAcceptFragment();
			} else {
				if (isTransaction() && isAcceptTransactionEnabled() && !hyprPersonaExtraData.isOobPushAuthentication() && hyprPersonaExtraData.isFirstAuthVerify()) {
					createTransAcceptFragment();
				} else {
					// Reached when the matching confirmation screen is turned off, the request is
					// an out-of-band push, or this is not the first verification.
					createVerifyFragment();
				}
			}
		}
	}

	/**
	 * Enrolment screen: a class named in the string resource is loaded by reflection and cast to
	 * HyprKeyboardPinFragment. When that class can't be found, accessed or instantiated, a
	 * built-in fragment is used instead.
	 */
	protected void createEnrollFragment() {
		HyprKeyboardPinFragment enrollFragment;
		try {
			String className = getString(R.string.hypr_pin_double_enroll_fragment_class_override);
			App.isShowDebug(this, -1L);
			enrollFragment = (HyprKeyboardPinFragment) Class.forName(className).newInstance();
			addFragmentUniqueByResId(R.id.fragment_pin_activity, enrollFragment);
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			if (App.isShowDebug(this, -1L)) {
				getString(R.string.hypr_pin_double_enroll_fragment_class_override);
			}

			// The PIN complexity flag wins over the screen reader check; the return stops a second
			// fragment from being added.
			if (isPinComplexityFeatureFlagOn(this)) {
				addFragmentUniqueByResId(R.id.fragment_pin_activity, new HyprComplexPinEnrollFragment());
				return;
			}
			if (AccessibilityUtils.isScreenReaderEnabled(this)) {
				// Both built-in double-entry fragments get the same extra data, in which only the
				// middle argument varies, through useUiSkinAlt2.
				addFragmentUniqueByResId(R.id.fragment_pin_activity, HyprPinDoubleEnrollScreenReaderEnabledFragment.newInstance(new HyprPersonaExtraData(false, useUiSkinAlt2(), false)));
			} else {
				addFragmentUniqueByResId(R.id.fragment_pin_activity, HyprPinDoubleEnrollFragment.newInstance(new HyprPersonaExtraData(false, useUiSkinAlt2(), false)));
			}
		}
	}

	public void createAuthAcceptFragment() {
		// Gets an empty BaseFragmentData; it is only added to the container here.
		AcceptAuthenticationFragment newFragment = AcceptAuthenticationFragment.newInstance(new BaseFragmentData());
		addFragmentUniqueByResId(R.id.fragment_pin_activity, newFragment);
	}

	/**
	 * Builds the transaction confirmation screen from the TLV's transaction text. The text is
	 * first parsed as JSON into TransactionConfirmation. If parsing or a getter call throws,
	 * amount and type stay "" and the raw text is shown. For example, the plain text "Approve
	 * login" is not a JSON object, so the fragment gets ("", "", "Approve login").
	 */
	public void createTransAcceptFragment() {
		AcceptTransactionFragment newFragment;
		String amount = "";
		String transType = "";
		String transContent = "";
		BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();
		if (baseTlv != null) {
			transContent = baseTlv.getTransContentText(this);
			//Try to read the content as a TransactionConfirmation
			String jsonString = transContent;
			try {
				TransactionConfirmation transactionConfirmation = new Gson().fromJson(jsonString, TransactionConfirmation.class);
				amount = transactionConfirmation.getAmount();
				// Only reached when parsing succeeded, so all three values come from the same
				// parsed object.
				transContent = transactionConfirmation.getText();
				transType = transactionConfirmation.getType();
			} catch (Exception e) {
				App.isShowDebug(this, -1L);
				//Not a TransactionConfirmation; the raw content is shown instead
			}
			newFragment = AcceptTransactionFragment.newInstance(new HyprAcceptTransactionBaseFragmentData(amount, transType, transContent));
			addFragmentUniqueByResId(R.id.fragment_pin_activity, newFragment);
		} else {
			// Without a TLV there is no content to confirm, so the activity finishes without
			// adding any fragment.
			if (App.isShowRelease(this, 65553L)) {
				Log.e(TAG, "cAAF baseTlv null");
			}
			finish();
		}
	}

	/**
	 * Same reflective override and fallback order as enrolment (complexity flag, then screen
	 * reader, then default), but this uses the clearThenAdd variant instead of the plain add used
	 * for enrolment.
	 */
	@Override public void createVerifyFragment() {
		HyprKeyboardPinFragment verifyFragment;
		try {
			String className = getString(R.string.hypr_pin_single_verify_fragment_class_override);
			App.isShowDebug(this, -1L);
			verifyFragment = (HyprKeyboardPinFragment) Class.forName(className).newInstance();
			clearThenAddFragmentUniqueByResId(R.id.fragment_pin_activity, verifyFragment);
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			if (App.isShowDebug(this, -1L)) {
				getString(R.string.hypr_pin_single_verify_fragment_class_override);
			}

			if (isPinComplexityFeatureFlagOn(this)) {
				verifyFragment = new HyprComplexPinAuthFragment();
			} else if (AccessibilityUtils.isScreenReaderEnabled(this)) {
				verifyFragment = HyprPinSingleVerifyScreenReaderEnabledFragment.newInstance(new BaseFragmentData());
			} else {
				verifyFragment = HyprPinSingleVerifyFragment.newInstance(new BaseFragmentData());
			}
			clearThenAddFragmentUniqueByResId(R.id.fragment_pin_activity, verifyFragment);
		}
	}

	/**
	 * True only when a TLV exists and its transaction text is non-empty; TextUtils.isEmpty treats
	 * null and "" alike.
	 */
	public boolean isTransaction() {
		BaseTlv baseTlv = getDataModel().getHyprAuthUserData().getBaseTlv();
		if (baseTlv == null) {
			return false;
		}
		String transContentText = baseTlv.getTransContentText(this);
		App.isShowDebug(this, -1L);
		return !TextUtils.isEmpty(transContentText);
	}

	@Override public void onPause() {
		super.onPause();
		// Runs after the base class has handled the pause, on every pause.
		errorOnBackgroundApp();
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		// Stored under the same "DataModel" key that restoreBundle reads, so the whole model
		// survives recreation as one Serializable.
		outState.putSerializable("DataModel", dataModel);
		super.onSaveInstanceState(outState);
	}

	@Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		restoreBundle(savedInstanceState);
	}

	@Override public void restoreBundle(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A null Bundle leaves the current model in place; restoreDb then only creates a new
			// DataModel if none was restored.
			dataModel = (DataModel) savedInstanceState.getSerializable("DataModel");
		}
	}

	/**
	 * Rebuilds state from the starting Intent. A missing or null persona extra becomes a new
	 * HyprPersona, and a missing or empty AAID extra keeps "0045#0001".
	 */
	@Override public void restoreDb() {
		Intent startingIntent = getIntent();
		HyprPersona hyprPersona = new HyprPersona();
		if (startingIntent.hasExtra("INTENT_KEY_PERSONA_DATA") && startingIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA") != null) {
			hyprPersona = (HyprPersona) startingIntent.getSerializableExtra("INTENT_KEY_PERSONA_DATA");
			if (hyprPersona == null) {
				hyprPersona = new HyprPersona();
			}
		}
		String aaid = "0045#0001";
		if (startingIntent.hasExtra("INTENT_KEY_AAID")) {
			if (!TextUtils.isEmpty(startingIntent.getStringExtra("INTENT_KEY_AAID"))) {
				aaid = startingIntent.getStringExtra("INTENT_KEY_AAID") != null ? startingIntent.getStringExtra("INTENT_KEY_AAID") : aaid;
			}
		}
		App.isShowDebug(this, -1L);

		if (dataModel == null) {
			dataModel = new DataModel(getContextForPin(), hyprPersona, aaid);
		}
		// An invalid persona from the Intent does not overwrite the persona already held by a
		// restored model.
		if (hyprPersona.isValid()) {
			getDataModel().setHyprPersona(hyprPersona);
		}
		if (App.isShowDebug(this, -1L)) {
			dataModel.getHyprPersona();
		}
		// The AAID is written back on every call, so getAaid reflects this Intent even when the
		// model came from a saved Bundle; getPinSize reads it and must come after.
		getDataModel().getPinData().setPinAaid(getContextForPin(), aaid);
		if (App.isShowDebug(this, -1L)) {
			getAaid();
		}
		// Sizes below 4 are replaced by 6. With the built-in sizes "0045#0010" gives 4, other
		// listed AAIDs give 6, and the headless AAID uses the resource length, which
		// getHeadlessPinSize has already raised to at least 4.
		if (getPinSize() < 4) {
			if (App.isShowRelease(this, 65553L)) {
				Log.e(TAG, "restoreBundle minimum pin size not met, using default pin size");
			}
			getDataModel().getPinData().setPinSize(getContextForPin(), 6);
		} else {
			getDataModel().getPinData().setPinSize(getContextForPin(), getPinSize());
		}
		// The TLV is only processed when the extra is present; a null byte array is passed on as
		// an empty array.
		if (startingIntent.hasExtra("INTENT_KEY_TLV")) {
			byte[] tlvByte = startingIntent.getByteArrayExtra("INTENT_KEY_TLV");
			if (tlvByte == null) {
				tlvByte = new byte[0];
			}
			TlvProcessor tlvProcessor = new TlvProcessor();
			HyprAuthenticator hyprAuthenticator = new HyprAsmAuthenticators().getHyprAuthenticatorFromAaid(getAaid());
			if (hyprAuthenticator != null) {
				// The model's current user name is passed in; for a Reg operation it is replaced
				// below by the name carried in the TLV.
				BaseTlv baseTlv = tlvProcessor.processTlvCommand(this, tlvByte, getAaid(), getDataModel().getHyprAuthUserData().getUserName(), hyprAuthenticator, getDataModel().getHyprPersona());
				// A null result leaves the earlier TLV and registration flag unchanged, so the
				// fragment choice falls back on whatever the model already held.
				if (baseTlv == null) {
					if (App.isShowRelease(this, 65553L)) {
						Log.e(TAG, "baseTlv was null");
					}
				} else {
					getDataModel().getHyprAuthUserData().setBaseTlv(baseTlv);
					if (baseTlv.getOperation() == Operation.Reg) {
						getDataModel().getHyprAuthUserData().setUserName(getContextForPin(), baseTlv.getUsername());
						getDataModel().getHyprAuthUserData().setRegAttempt(true);
					} else {
						getDataModel().getHyprAuthUserData().setRegAttempt(false);
					}
				}
			} else {
				if (App.isShowRelease(this, 65553L)) {
					Log.e(TAG, "authenticator was null");
				}
				// finish() does not return from this method; the debug block below still runs.
				finish();
			}
		}
		if (App.isShowDebug(this, -1L)) {
			dataModel.getHyprAuthUserData().isRegAttempt();
			dataModel.getHyprAuthUserData().isEnrolled();
			dataModel.getHyprAuthUserData().getUserName();
		}
	}

	@Override public HyprBaseActivity getBaseActivity() {
		return this;
	}

	@Override public DataModel getDataModel() {
		return dataModel;
	}

	@Override public String getAaid() {
		// Reads back the AAID that restoreDb stored in the PIN data.
		return getDataModel().getPinData().getPinAaid(getContextForPin());
	}

	@Override public String getPin() {
		try {
			return getDataModel().getPinData().getPin(getContextForPin());
		} catch (HyprException e) {
			// The exception is passed to the base handler and "" is returned, so callers see a
			// failed read as an empty PIN.
			handleHyprException(e);
		}
		return "";
	}

	/**
	 * The PIN that a headless request supplies; a host activity overrides this. Here none is
	 * supplied, so headless enrolment and authentication fail with "headless pin null".
	 */
	public String getPinHeadless() {
		return "";
	}

	protected int getPinSize() {
		// Keyed on the stored AAID; unlisted AAIDs get 6, the same as the default case.
		switch (getAaid()) {
			case "0045#0001":
				return 6;
			case "0045#0010":
				return 4;
			case "0045#0011":
				return getHeadlessPinSize();
			case "0045#0012":
				return 6;
			default:
				return 6;
		}
	}

	protected int getHeadlessPinSize() {
		int headlessPinLength = getResources().getInteger(R.integer.hypr_pin_headless_length);
		// A resource value below 4 becomes 6; for example 3 gives 6 and 8 gives 8.
		return headlessPinLength < 4 ? 6 : headlessPinLength;
	}

	/**
	 * Headless enrolment, checked in order: a UI override fragment if one is available, then an
	 * empty PIN (fail with DEREG), then a wrong length (fail with DEREG), else the PIN is stored
	 * and enrolment succeeds. For example, with a headless size of 6, the PIN "1234" has length 4,
	 * which is not 6, so it fails on size.
	 */
	private void registerHeadlessPin() {
		HyprHeadlessPinEnrollmentFragment headlessPinEnrollmentFragment = getHeadlessEnrollmentFragment();
		if (headlessPinEnrollmentFragment != null) {
			addFragmentUniqueByResId(R.id.fragment_pin_activity, headlessPinEnrollmentFragment);
		} else if (getPinHeadless().isEmpty()) {
			if (App.isShowDebug(this, -1L)) {
				Log.e(TAG, "onRegisterHeadlessPin headless pin null");
			}
			if (App.isShowRelease(this, 65553L)) {
				Log.e(TAG, "oRHPN");
			}
			finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2, getString(R.string.hypr_error_pin_headless_null), HyprDisplayCodes.HYPR_DISPLAY_CODE_REG_PIN_HEADLESS_NULL, getString(R.string.hypr_error_display_pin_failure), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), HyprAuthUiResult.TlvRunnableAction.DEREG);
		} else if (getPinHeadless().length() < 4 || !(getPinHeadless().length() == getHeadlessPinSize())) {
			if (App.isShowDebug(this, -1L)) {
				Log.e(TAG, "onRegisterHeadlessPin invalid headless pin size:" + getPinHeadless().length());
			}
			if (App.isShowRelease(this, 65553L)) {
				Log.e(TAG, "oRHPS");
			}
			// The message is formatted with 4, the minimum length, not with the configured
			// headless size.
			finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2, String.format(getString(R.string.hypr_error_pin_headless_size_invalid), 4), HyprDisplayCodes.HYPR_DISPLAY_CODE_REG_PIN_HEADLESS_INVALID, getString(R.string.hypr_error_display_pin_failure), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), HyprAuthUiResult.TlvRunnableAction.DEREG);
		} else {
			if (App.isShowDebug(this, -1L)) {
				getPinHeadless();
			}

			try {
				getDataModel().getPinData().setPin(getContextForPin(), getPinHeadless());
			} catch (HyprException e) {
				handleHyprException(e);
				// Returning here keeps finishSuccess from reporting an enrolment whose PIN was not
				// stored.
				return;
			}
			finishSuccess(HyprAuthUiResult.TlvRunnableAction.ENROLL);
		}
	}

	/**
	 * Gives an override fragment only when the test data model enables headless PIN UI; otherwise
	 * it writes a support log entry and returns null so the caller uses the PIN directly.
	 */
	private HyprHeadlessPinEnrollmentFragment getHeadlessEnrollmentFragment() {
		if (!HyprTestDataModel.getInstance().isHeadlessPinUIEnabled(this)) {
			HyprSupportLog.addEntry(this, "getHeadlessPinEnrollmentFragment isHeadlessPinUIEnabled == false", TAG, 1024L, null);
			return null;
		}
		String className = getString(R.string.hypr_pin_headless_enroll_fragment_class_override);
		App.isShowDebug(this, -1L);
		HyprHeadlessPinEnrollmentFragment headlessPinEnrollmentFragment;
		try {
			headlessPinEnrollmentFragment = (HyprHeadlessPinEnrollmentFragment) Class.forName(className).newInstance();
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			// The error is logged only when the name differs from the default resource, so the
			// default setting stays quiet when its class is absent.
			if (App.isShowRelease(this, 65553L) && !className.equals(getString(R.string.hypr_pin_headless_ui_override_default))) {
				Log.e(TAG, "Class name for Headless PIN UI override not found: " + className + " Double check to make sure the path and class name are correct.");
			}
			return null;
		}
		return headlessPinEnrollmentFragment;
	}

	/**
	 * Headless authentication rejects an empty PIN before looking for an override fragment, the
	 * reverse of the order used in registerHeadlessPin.
	 */
	private void authenticateHeadlessPin() {
		if (getPinHeadless().isEmpty()) {
			if (App.isShowDebug(this, -1L)) {
				Log.e(TAG, "onAuthenticateHeadlessPin headless pin null");
			}
			if (App.isShowRelease(this, 65553L)) {
				Log.e(TAG, "oAHPN");
			}
			finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2, getString(R.string.hypr_error_pin_headless_null), HyprDisplayCodes.HYPR_DISPLAY_CODE_AUTH_PIN_HEADLESS_NULL, getString(R.string.hypr_error_display_pin_failure), HyprStatusResult.ResolveAction.CONTACT_SUPPORT), HyprAuthUiResult.TlvRunnableAction.NONE);
			return;
		} else if (App.isShowDebug(this, -1L) && App.isShowRelease(this, 65553L)) {
			Log.e(TAG, "onRegisterHeadlessPin headless pin null");
		}
		try {
			HyprHeadlessPinVerificationFragment headlessPinVerificationFragment = getHeadlessVerificationFragment();
			if (headlessPinVerificationFragment != null) {
				addFragmentUniqueByResId(R.id.fragment_pin_activity, headlessPinVerificationFragment);
			} else if (getPinHeadless().equals(getDataModel().getPinData().getPin(getContextForPin()))) {
				App.isShowDebug(this, -1L);
				finishSuccess(HyprAuthUiResult.TlvRunnableAction.NONE);
			} else {
				if (App.isShowDebug(this, -1L)) {
					Log.e(TAG, "onAuthenticateHeadlessPin headless pin mismatch");
				}
				if (App.isShowRelease(this, 65553L)) {
					Log.e(TAG, "oAHPS");
				}
				// Unlike the null-PIN case, a mismatch returns TRY_AGAIN as the resolve action and
				// uses the incorrect-PIN display text.
				finishFail((short) 2, new HyprStatusResult(HyprStatusResult.StatusType.FIDO_AUTHENTICATOR_TLV, 2, getString(R.string.hypr_error_pin_mismatch), HyprDisplayCodes.HYPR_DISPLAY_CODE_AUTH_PIN_HEADLESS_INVALID, getString(R.string.hypr_error_display_pin_incorrect), HyprStatusResult.ResolveAction.TRY_AGAIN), HyprAuthUiResult.TlvRunnableAction.NONE);
			}
		} catch (HyprException e) {
			handleHyprException(e);
		}
	}

	/**
	 * Mirrors getHeadlessEnrollmentFragment, using the headless verify override resource and the
	 * same default-name check before logging.
	 */
	private HyprHeadlessPinVerificationFragment getHeadlessVerificationFragment() {
		if (!HyprTestDataModel.getInstance().isHeadlessPinUIEnabled(this)) {
			HyprSupportLog.addEntry(this, "getHeadlessPinVerificationFragment isHeadlessPinUIEnabled == false", TAG, 1024L, null);
			return null;
		}
		String className = getString(R.string.hypr_pin_headless_verify_fragment_class_override);
		App.isShowDebug(this, -1L);
		HyprHeadlessPinVerificationFragment headlessPinVerificationFragment;
		try {
			headlessPinVerificationFragment = (HyprHeadlessPinVerificationFragment) Class.forName(className).newInstance();
		} catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
			if (App.isShowRelease(this, 65553L) && !className.equals(getString(R.string.hypr_pin_headless_ui_override_default))) {
				Log.e(TAG, "Class name for Headless PIN UI override not found: " + className + " Double check to make sure the path and class name are correct.");
			}
			return null;
		}
		return headlessPinVerificationFragment;
	}

	@Override public HyprBaseAsmAuthenticators getAsmAuthenticators() {
		// Returns a new instance on each call, as restoreDb does when it looks up the
		// authenticator.
		return new HyprAsmAuthenticators();
	}

	@Override public HyprBaseAuthDataModel getAuthDataModel() {
		// The same object as getDataModel, typed as the base model for the base activity.
		return dataModel;
	}

	protected boolean useUiSkinAlt2() {
		// Supplies the middle argument of the double-entry enrol data; a subclass can return true
		// to change it.
		return false;
	}

	Context getContextForPin() {
		// The Context used for every PinData and user-data read and write here.
		return this;

	}

	/**
	 * Returns false only when the resource equals "false" ignoring case, so "FALSE" disables the
	 * screen while "no" or an empty value leaves it on. Any exception from reading the resource is
	 * logged and the screen stays enabled.
	 */
	public boolean isAcceptAuthenticationEnabled() {
		try {
			String override = getString(R.string.hypr_pin_show_auth_conf_override);
			if (!TextUtils.isEmpty(override) && override.equalsIgnoreCase("false")) {
				App.isShowDebug(this, -1L);
				return false;
			}
			App.isShowDebug(this, -1L);
			return true;
		} catch (Exception e) {
			if (App.isShowRelease(this, 65553L)) {
				Log.e(TAG, "Invalid override value for hypr_pin_show_auth_conf_override in overrides.xml");
			}
		}
		return true;
	}

	/**
	 * Same rule as isAcceptAuthenticationEnabled, applied to the transaction confirmation
	 * resource.
	 */
	public boolean isAcceptTransactionEnabled() {
		try {
			String override = getString(R.string.hypr_pin_show_trans_conf_override);
			if (!TextUtils.isEmpty(override) && override.equalsIgnoreCase("false")) {
				App.isShowDebug(this, -1L);
				return false;
			}
			App.isShowDebug(this, -1L);
			return true;
		} catch (Exception e) {
			if (App.isShowRelease(this, 65553L)) {
				Log.e(TAG, "Invalid override value for hypr_pin_show_trans_conf_override in overrides.xml");
			}
		}
		return true;
	}

	/**
	 * Reads the complexity feature for the current app profile from the database adapter, with
	 * false as the default. A HyprException is logged and also gives false, so the standard PIN
	 * fragments are used.
	 */
	public boolean isPinComplexityFeatureFlagOn(Context context) {
		boolean isFeatureEnabledDb = false;
		try {
			HyprDbAdapter adapter = HyprSetup.getHyprDbAdapter();
			isFeatureEnabledDb = adapter.isFeatureEnabled(context, adapter.getCurHyprAppProfileDataDbId(context), HyprFeatureData.HyprFeatureName.ENABLE_MOBILE_PIN_COMPLEXITY, false);
		} catch (HyprException e) {
			String msg = "isPinComplexityFeatureFlagOn exception: " + e;
			if (App.isShowRelease(context, 65553L)) {
				Log.e(TAG, msg);
			}
		}

		return isFeatureEnabledDb;

	}

	@Override
	public boolean isLaunchActivity() {
		// Always returns false for this activity.
		return false;
	}
}
