/*
 * Runs a step-by-step setup screen for enrolling fingerprint or PIN sign-in. The current step is
 * kept in layoutNo, and onCreateView inflates a matching view: 1 home with an enrollment switch, 2
 * FAQ, 3 choose fingerprint or PIN, 4 enter and confirm a PIN, 5 success. To change step, code
 * sets layoutNo and calls reloadFragment, which detaches and reattaches the fragment so
 * onCreateView runs again. Button clicks go through onClick, and enrollment results come back
 * through the EnrollCallback methods. The chosen type is held in the static
 * MainActivity.radioAuthType until enrollment succeeds, and is then stored as a preference.
 */
package com.ralvanix.aetnabetterhealthmobile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.ralvanix.model.Constants;
import com.ralvanix.ngaconfig.BiometricAuthHandler;
import com.selvilor.ngasdk.data.remote.model.NgaResponse;

/**
 * The host must be a MainActivity that also implements OnFragmentInteractionListener. onAttach
 * casts to MainActivity and throws if the listener is missing.
 */
public class BasePinFragment extends Fragment implements View.OnClickListener, BiometricAuthHandler.EnrollCallback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Current setup step, 1 to 5. Any other value leaves onCreateView returning null. It is
     * public, so outside code can pick the step before the view is created.
     */
    public int layoutNo = 1;
    private PinView pinView;
    private PinView pinConfirmView;
    private LinearLayout linear_buttons;
    private View divider;
    /**
     * Entered and confirmed PIN values, read from the two PinViews on step 4. Both are reset to
     * null whenever step 3 is built.
     */
    private String PIN = null;
    private String confirmPIN = null;
    private Context context;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    private RadioButton radioFingerprint, radioPin;
    /**
     * Holds whichever alert dialog was built most recently. Each dialog's OK handler dismisses
     * through this field, and checkFingerprintAvailable shows its dialog only while the field is
     * null.
     */
    private AlertDialog fingerDialog;
    /**
     * Set in onAttach. onCreateView and every dialog use it, so they need the fragment to be
     * attached.
     */
    private MainActivity mainActivity;
    /**
     * Found only when step 3 is inflated and stays null on other steps, which is why the show and
     * hide helpers check for null.
     */
    private FrameLayout progressEnroll;

    public BasePinFragment() {
        // Required empty public constructor
    }

    /**
     * The values go into the arguments bundle, so they survive the framework recreating the
     * fragment. onCreate reads them back.
     */
    public static BasePinFragment newInstance(String param1, String param2) {
        BasePinFragment fragment = new BasePinFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made with the empty constructor rather than
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = null;
        PreferanceManager.getInstance().getHYPRCompletionStatus(context);
        // Each case inflates its step's layout and wires its buttons to onClick, which maps button
        // ids to the next step.
        switch (layoutNo) {
            case 1:
                view = inflater.inflate(R.layout.set_up_pin_layout_home, container, false);
                Button btnContinue = view.findViewById(R.id.home_btn_continue);
                FrameLayout frameProgress = view.findViewById(R.id.frame_progress);
                btnContinue.setOnClickListener(this);
                Button btnQuit = view.findViewById(R.id.home_btn_setup_later);
                btnQuit.setOnClickListener(this);
                Switch fingerprint_switch = view.findViewById(R.id.fingerprint_switch);

                // The home step shows the menu and unlocks the drawer. Steps 2 to 4 hide the menu
                // and lock the drawer closed, which keeps the user inside the setup flow.
                mainActivity.menuButton.setVisibility(View.VISIBLE);
                mainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                // The spinner stays visible until the authenticator check reports whether the user
                // is enrolled.
                frameProgress.setVisibility(View.VISIBLE);
                BiometricAuthHandler.getInstance().checkForAvailableAuthenticators(getActivity(), new BiometricAuthHandler.EnrollStatusCallback() {
                    @Override
                    public void isEnrolled(Boolean enroll) {
                        if (frameProgress != null && fingerprint_switch != null) {
                            frameProgress.setVisibility(View.GONE);
                            // The switch is set before its listener is attached. Showing the
                            // current enrollment state therefore does not itself start enrollment
                            // or un-enrollment.
                            fingerprint_switch.setChecked(enroll);
                            fingerprint_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Turning the switch on moves to the FAQ step and locks
                                    // navigation. Turning it off un-enrolls, with the spinner
                                    // shown until the response arrives.
                                    if (isChecked) {
                                        layoutNo = 2;
                                        reloadFragment();
                                        mainActivity.menuButton.setVisibility(View.INVISIBLE);
                                        mainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                                    } else {
                                        frameProgress.setVisibility(View.VISIBLE);
                                        BiometricAuthHandler.getInstance().unEnroll(getActivity(), new BiometricAuthHandler.UnEnrollCallback() {
                                            @Override
                                            public void onUnEnrollResponse(Boolean success, NgaResponse ngaResponse) {
                                                frameProgress.setVisibility(View.GONE);
                                                if (!success && mainActivity != null) mainActivity.showEnrollFailure();
                                            }
                                        });
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case 2:
                //show faq
                view = inflater.inflate(R.layout.set_up_pin_layout2, container, false);
                TextView txtFAQ = view.findViewById(R.id.txtFAQ);
                // Makes links inside the FAQ text respond to taps.
                txtFAQ.setMovementMethod(LinkMovementMethod.getInstance());
                Button btnContinue2 = view.findViewById(R.id.pin2_btn_continue);
                btnContinue2.setOnClickListener(this);
                Button btnSetupLater2 = view.findViewById(R.id.pin2_btn_setup_later);
                btnSetupLater2.setOnClickListener(this);
                mainActivity.menuButton.setVisibility(View.INVISIBLE);
                mainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                break;
            case 3:
                //choose authentication type
                view = inflater.inflate(R.layout.set_up_pin_layout3, container, false);
                progressEnroll = view.findViewById(R.id.progress_enroll);
                Button btnContinue3 = view.findViewById(R.id.pin3_btn_continue);
                btnContinue3.setOnClickListener(this);
                Button btnSetupLater3 = view.findViewById(R.id.pin3_btn_setup_later);
                btnSetupLater3.setOnClickListener(this);
                linear_buttons = view.findViewById(R.id.linear_buttons);
                divider = view.findViewById(R.id.divider);
                radioFingerprint = view.findViewById(R.id.radio_fingerprint);
                radioFingerprint.setOnClickListener(this);
                radioPin = view.findViewById(R.id.radio_pin);

                radioPin.setOnClickListener(this);
                // Shows the fingerprint option and its buttons when a fingerprint is usable,
                // otherwise prompts the user to register one.
                checkFingerprintAvailable();
                // Restores the earlier choice. The default "" means nothing is saved yet, so both
                // radios keep the state the layout gives them.
                String primaryAuthField = PreferanceManager.getInstance().getKeyValue(context,
                        PreferanceManager.PRIMARY_AUTHENTICATION_TYPE, "");


                if (primaryAuthField != null && primaryAuthField.equals(Constants.FINGERPRINT)) {
                    radioFingerprint.setChecked(true);
                    radioPin.setChecked(false);
                } else if (primaryAuthField != null && primaryAuthField.equals(Constants.PIN)) {
                    radioPin.setChecked(true);
                    radioFingerprint.setChecked(false);
                }



                // Discards any PIN values from an earlier pass through step 4.
                PIN = null;
                confirmPIN = null;
                break;
            case 4:
                //show PIN data
                view = inflater.inflate(R.layout.set_up_pin_layout4, container, false);
                Button btnContinue4 = view.findViewById(R.id.pin4_btn_continue);
                btnContinue4.setOnClickListener(this);
                Button btnQuit4 = view.findViewById(R.id.pin4_btn_quit);
                btnQuit4.setOnClickListener(this);
                new PinView(context);
                pinView = view.findViewById(R.id.pin4_view);
                pinView.requestFocus();
                pinView.enableKeypad();

                pinConfirmView = view.findViewById(R.id.pin4_confirmview);

                break;

            case 5:
                //show success.
                view = inflater.inflate(R.layout.set_up_pin_layout5, container, false);
                Button btnContinueReturn = view.findViewById(R.id.pin5_btn_return);
                btnContinueReturn.setOnClickListener(this);
                // Resetting to 1 here means the next rebuild starts from the home step instead of
                // showing success again.
                layoutNo = 1;
                break;

        }


        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // After the user returns from security settings, opened by checkFingerprintAvailable, the
        // check runs again. A newly registered fingerprint then makes the option appear.
        if (layoutNo == 3)
            checkFingerprintAvailable();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_btn_continue:
                layoutNo = 2;
                reloadFragment();
                break;
            case R.id.home_btn_setup_later:
                btnQuitAndGotoHomeScreen();

                break;
            case R.id.pin5_btn_return:
                mainActivity.removeBasePINFragment();
                break;
            case R.id.pin2_btn_continue:
                // On API 23 and above this also requires the USE_FINGERPRINT permission. A denied
                // permission therefore takes the same no-hardware path as missing hardware.
                boolean isFingerDetected = BiometricUtils.isHardwareSupported(context);

                if (isFingerDetected) {
                    layoutNo = 3;
                    mainActivity.isAllowBackPressed = false;
                    reloadFragment();
                } else {
                    fingerDialog = new AlertDialog.Builder(mainActivity)
                            .setTitle("Alert")
                            .setMessage("This device don't have Fingerprint hardware.")
                            .setCancelable(false)
                            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                }
                            })

                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    fingerDialog.dismiss();
                                    // After the alert is dismissed, the user still has to confirm
                                    // quitting through the set-up-later dialog.
                                    btnQuitAndGotoHomeScreen();
                                }
                            })
                            .show();
                }
                break;

            case R.id.pin2_btn_setup_later:
                btnQuitAndGotoHomeScreen();
                break;

            case R.id.pin3_btn_continue:
                // Fingerprint selects a non-PIN-first fallback policy and PIN selects PIN first.
                // radioAuthType records the choice, and onEnrollSuccess later saves it as the
                // primary type.
                if (radioFingerprint.isChecked()) {
                    try {
                        BiometricAuthHandler.getInstance().setPinFirstForFallbackPolicy(false);
                        MainActivity.radioAuthType = Constants.FINGERPRINT;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    BiometricAuthHandler.getInstance().setPinFirstForFallbackPolicy(true);
                    MainActivity.radioAuthType = Constants.PIN;
                }
                // This fragment is passed as the enrollment callback. The spinner shown next stays
                // until onEnrollSuccess or onEnrollFailure hides it.
                BiometricAuthHandler.getInstance().enrollUser(getActivity(), this, null);
                showEnrollProgress();
                break;

            case R.id.pin3_btn_setup_later:
                btnQuitAndGotoHomeScreen();
                break;

            case R.id.pin4_btn_quit:
                btnQuitAndGotoHomeScreen();
                break;

            case R.id.pin4_btn_continue:
                // Checks run in order: empty, PIN length, confirmation length, then equality. Each
                // failure shows a dialog and leaves the switch, and every failure except the empty
                // case also clears both fields.
                PIN = pinView.getPIN(); //get value.

                if (PIN == null || PIN.length() == 0) {
                    showDialog(getResources().getString(R.string.SET_PIN),
                            context.getString(R.string.PLEASE_ENTER_PIN));
                    break;
                }

                boolean isMatching = false;
                if (PIN != null && PIN.length() == Constants.PIN_LENGTH) {
                    isMatching = true;
                } else {
                    pinConfirmView.clearPIN();
                    pinView.clearPIN();
                    showDialog(getResources().getString(R.string.SET_PIN),
                            getResources().getString(R.string.PIN_LENGTH_MUST_BE_6));

                    break;
                }


                confirmPIN = pinConfirmView.getPIN();
                // A confirmation of the wrong length gets the mismatch message, not the length
                // message.
                if (confirmPIN != null && confirmPIN.length() == Constants.PIN_LENGTH) {
                    isMatching = true;
                } else {
                    pinConfirmView.clearPIN();
                    pinView.clearPIN();
                    showDialog(getResources().getString(R.string.SET_PIN),
                            getResources().getString(R.string.PIN_DO_NOT_MATCH_PLEASE_CHECK_BOTH_PIN));
                    break;
                }

                // Example: with both values at the required length but differing in one digit,
                // both fields are cleared and the mismatch dialog appears.
                if (PIN.equals(confirmPIN)) {
                    isMatching = true;
                } else {
                    pinConfirmView.clearPIN();
                    pinView.clearPIN();
                    showDialog(getResources().getString(R.string.SET_PIN),
                            getResources().getString(R.string.PIN_DO_NOT_MATCH_PLEASE_CHECK_BOTH_PIN));

                    break;
                }

                //PIN Match Success.
                if (isMatching) {
                    String authType = PreferanceManager.getInstance().getKeyValue(context, PreferanceManager.PRIMARY_AUTHENTICATION_TYPE, "");
                    // An empty value, the default passed above, means no primary type is saved
                    // yet, so PIN is assumed.
                    if (authType.equals("")) {
                        MainActivity.radioAuthType = Constants.PIN;
                    }

                    // confirmPIN equals PIN at this point. The step is not changed here.
                    PreferanceManager.getInstance().setKeyValue(context, Constants.PWD_PIN, confirmPIN);
                    break;

                }

                break;

            default:
                break;

        }
    }

    /**
     * The dialog cannot be cancelled, so only OK closes it. It replaces whatever fingerDialog held
     * before.
     */
    public void showDialog(String title, String message) {
        fingerDialog = new AlertDialog.Builder(mainActivity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }

                })
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fingerDialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Goes to step 4, the same as showPINScreen.
     */
    public void showFingerPrintScreen() {
        layoutNo = 4;
        reloadFragment();
    }

    public void showEnrolledSuccessScreen() {
        layoutNo = 5;
        reloadFragment();
    }

    public void showPINScreen() {
        layoutNo = 4;
        reloadFragment();
    }

    /**
     * Does nothing once onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast throws ClassCastException if the host activity is not a MainActivity.
        this.mainActivity = (MainActivity) getActivity();
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Fails as soon as the fragment attaches, rather than later when the listener is used.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * This older Activity overload only passes through to the framework. The Context overload
     * above does the setup.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Writes FINGERPRINT as the primary type without checking enrollment.
     */
    public void setFingerPrintAsPrimaryPreference(Context context) {
        PreferanceManager.getInstance().setKeyValue(context, PreferanceManager.PRIMARY_AUTHENTICATION_TYPE, Constants.FINGERPRINT);
    }

    /**
     * Detach destroys the current view and attach builds a new one through onCreateView, which
     * reads layoutNo, so layoutNo must be set before calling this. commitNow runs each transaction
     * at once, so the detach finishes before the attach. Both need getActivity() to be non-null.
     */
    public void reloadFragment() {
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(false)
                .detach(this)
                .commitNow();
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(false)
                .attach(this)
                .commitNow();
    }

    private void checkFingerprintAvailable() {
        // isBiometricDetected shows its own toast for whichever check fails first.
        if (BiometricUtils.isBiometricDetected(context)) {
            radioFingerprint.setVisibility(View.VISIBLE);
            linear_buttons.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            //show dialog
            if (fingerDialog == null) {
                fingerDialog = new AlertDialog.Builder(mainActivity)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(R.string.enable_fingerprint)
                        .setCancelable(false)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                            }
                        })
                        .setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel leads to the set-up-later confirmation, not straight out
                                // of setup.
                                btnQuitAndGotoHomeScreen();
                            }
                        })
                        .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fingerDialog.dismiss();
                                dialog.dismiss();
                                // Opens the system security settings. Clearing the field lets the
                                // onResume re-check show the prompt again if no fingerprint is
                                // registered yet.
                                startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
                                fingerDialog = null;
                            }
                        })
                        .show();
            }
        }
    }

    /**
     * Asks the user to confirm setting up later. The dialog cannot be cancelled, and its only
     * button restores the menu and drawer, then asks MainActivity to remove this fragment.
     */
    public void btnQuitAndGotoHomeScreen() {
        fingerDialog = new AlertDialog.Builder(mainActivity)
                .setTitle(R.string.SET_UP_LATER)
                .setMessage(R.string.NGA_SETUP_LATER_MESSAGE)
                .setCancelable(false)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                })

                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mainActivity.menuButton.setVisibility(View.VISIBLE);
                        mainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        fingerDialog.dismiss();
                        mainActivity.removeBasePINFragment();
                    }
                })
                .show();
    }

    @Override
    public void onEnrollSuccess() {
        // Saves the type chosen on step 3 as the primary authentication type, marks setup
        // complete, hides the spinner and moves to the success step.
        PreferanceManager.getInstance().setKeyValue(context, PreferanceManager.PRIMARY_AUTHENTICATION_TYPE, MainActivity.radioAuthType);
        PreferanceManager.getInstance().setHYPRCompletionStatus(context, true);
        hideEnrollProgress();
        showEnrolledSuccessScreen();
    }

    @Override
    public void onEnrollFailure() {
        // Leaves the current step as it is and lets MainActivity report the failure.
        hideEnrollProgress();
        mainActivity.showEnrollFailure();
    }

    public void showEnrollProgress() {
        // Null on every step except 3, so this does nothing elsewhere.
        if (progressEnroll != null) {
            progressEnroll.setVisibility(View.VISIBLE);
        }
    }

    public void hideEnrollProgress() {
        // View changes must run on the UI thread, so the work is posted there. The method can then
        // be called from any thread.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressEnroll != null) {
                    progressEnroll.setVisibility(View.GONE);
                }
            }
        });

    }


}
