/*
 * Shows a screen where the user accepts or cancels an authentication, labelled with the name of
 * the requester or remote device. newInstance packs the screen state into the arguments.
 * onViewCreated restores saved state and looks up the views. Each onResume creates the presenter
 * once and then wires the buttons and label, which relies on findViews having already run. Button
 * clicks go to the presenter. Pausing clears the current session's push-authorization-started
 * flag.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.acceptauthentication;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprSessionData;
import com.mirinix.hyprandroidcommon.useragent.data.user.HyprUserData;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprAcceptAuthenticationFragment extends HyprBaseFragment implements HyprBaseScreenView {
    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private final String TAG = "HYPR_CM_" + this.getClass().getSimpleName();

    private View okButton;
    private View cancelButton;
    private TextView accountText;
    /**
     * Null until the first onResume. It is protected and replaceable through setPresenter, so a
     * subclass can supply its own presenter.
     */
    protected HyprAcceptAuthenticationPresenter mPresenter;

    public static HyprAcceptAuthenticationFragment newInstance(
            BaseFragmentData fragmentDataState) {
        Bundle args = new Bundle();
        // The state is stored as a Serializable under the key FragmentDataState, so
        // BaseFragmentData must be serializable.
        args.putSerializable("FragmentDataState", fragmentDataState);
        HyprAcceptAuthenticationFragment fragment =
                new HyprAcceptAuthenticationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is restored before the views are looked up, which happens before any
        // onResume wiring.
        restoreBundle(savedInstanceState);
        findViews(view);
    }

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        return R.layout.hypr_common_fragment_accept_authentication;
    }


    @Override
    public void onResume() {
        super.onResume();
        // --- Instantiate presenter
        if (mPresenter == null) {
            if (null != getBaseActivity()) {
                App.isShowDebug(getBaseActivity(), -1L);
            }
            setPresenter(new HyprAcceptAuthenticationPresenter(this));
        }
        setupViews();
    }

    @Override
    public void onPauseFragment() {
        final HyprBaseActivity activity = getBaseActivity();
        if (activity == null) {
            return;
        }
        // The session flag below is reset only after errorOnBackgroundApp runs, and only when an
        // activity is attached.
        activity.errorOnBackgroundApp();
        try {
            // Any link in this data-model chain can throw HyprException. It is logged rather than
            // rethrown, and the flag then stays as it was.
            HyprSessionData curSession = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurSessionData();
            if (curSession != null) {
                curSession.setOobPushAuthorizationStarted(false);
            }
        } catch (HyprException he) {
            HyprSupportLog.addEntry(activity, 1L, "onPauseFragment hyprException: " + he.toString(), TAG, 67585L, he);
        }
    }


    protected void setPresenter(HyprAcceptAuthenticationPresenter presenter) {
        mPresenter = presenter;
    }

    private void findViews(
            View view) {
        okButton = view.findViewById(R.id.button_ok);
        cancelButton = view.findViewById(R.id.button_cancel);
        accountText = (TextView)view.findViewById(R.id.text_authentication_account);
    }

    /**
     * Without an activity nothing is wired: the buttons get no handlers and the label keeps its
     * layout text.
     */
    private void setupViews() {
        final HyprBaseActivity activity = getBaseActivity();
        if ((activity == null)) {
            return;
        }

        if (okButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(okButton, view -> {
                onOkClicked(activity, view); });
        }

        if (cancelButton != null) {
            InstrumentationCallbacks.setOnClickListenerCalled(cancelButton, view -> {
                onCancelClicked(activity, view); });
        }

        if (accountText != null) {
            try {
                // This early return skips only the label, because the click handlers are already
                // registered at this point.
                if ((!HyprSetup.isFca())) {
                    return;
                }
                HyprUserData curUser = HyprSetup.getHyprDataModel(activity).getAppProfiles().getCurAppProfile().getCurUserProfile();
                HyprSessionData curSession = curUser.getRemoteDeviceDatas().getCurSessionData();
                // The requester name wins when it is non-null and non-empty. For example, "Alice"
                // is shown as is, while "" falls through to the remote device.
                if ((curSession != null) && curSession.getRequestedByName() != null
                        && !curSession.getRequestedByName().isEmpty()) {
                    accountText.setText(curSession.getRequestedByName());

                } else {
                    HyprRemoteDevice remDev = curUser.getRemoteDeviceDatas().getCurRemoteDevice();
                    if ((remDev != null)) {
                        String accountName = remDev.getMachineDisplayName();
                        // If its WEB then show additional info. Not just the alias name.
                        if (HyprRpAppType.isWeb(remDev.getMachineType())) {
                            accountName = remDev.getMachineName();
                        }
                        accountText.setText(accountName);
                    }
                }
            } catch (HyprException e) {
                if (getActivity() != null) {
                    App.isShowDebug(getActivity(), -1L);
                }
            }
        }
    }

    private void onOkClicked(HyprBaseActivity activity, View view) {
        // Clicks are ignored if no presenter has been set.
        if (mPresenter != null) {
            mPresenter.onOk(activity);
        }
    }

    private void onCancelClicked(HyprBaseActivity activity, View view) {
        if (mPresenter != null) {
            mPresenter.onCancel(activity);
        }
    }
}
