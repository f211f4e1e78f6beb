/*
 * Shows a progress screen that blocks the back button, drawn from a serializable
 * HyprProgressFragmentData kept under the "FragmentDataState" key in both the fragment arguments
 * and the saved state. getFragmentLayout reads that data from the arguments to choose one of three
 * spinner layouts or a default one. bindViews looks up whichever views the chosen layout holds,
 * and resumeViews shows the group that matches the data's display mode. Callers change the screen
 * by passing new data to setHyprProgressFragmentData and then calling refresh, which redraws on
 * the UI thread. The cancel and offline PIN buttons switch to the cancel texts and pass the action
 * to a HyprProgressPresenter, which onResume creates unless setPresenter supplied one first.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.adapters.HyprOfflineData;
import com.mirinix.hyprandroidcommon.useragent.HyprSetup;
import com.mirinix.hyprandroidcommon.useragent.HyprUA;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.appproperties.HyprAppProperties;
import com.mirinix.hyprandroidcommon.useragent.data.fido.HyprRemoteDevice;
import com.mirinix.hyprandroidcommon.utils.HyprSupportLog;

public class HyprProgressFragment extends HyprBaseFragment implements HyprProgressView {
    /**
     * The log tag: the name of the class prefixed with HYPR_CM_
     */
    private final String logTag = "HYPR_CM_" + this.getClass().getSimpleName();
    /**
     * Current display data. It stays null until parseArguments or setHyprProgressFragmentData sets
     * it, and while it is null resumeViews leaves every view as inflated.
     */
    protected HyprProgressFragmentData mFragmentData;

    protected View mLargeSpinnerButtonOfflinePin;
    protected View mLargeSpinnerButtonCancel;
    /**
     * Set once the delayed reveal of the offline PIN button has been scheduled, so later refreshes
     * in large spinner mode do not post a second reveal. Nothing in this class sets it back to
     * false.
     */
    protected boolean mIsOfflinePinShowStarted;

	private View dynamicLayout;
	private View stayTunedLayout;

	private View largeSpinnerLayout;
	private TextView textTop;
	private TextView textMiddle;
	private TextView textBottom;

	private View smallSpinnerLayout;

    /**
     * Handles the cancel and offline actions. It can be null until onResume, and both click
     * handlers skip the call while it is null.
     */
    private HyprProgressPresenter presenter;

	/**
	 * Stores the data under the same key that parseArguments, getFragmentLayout and saveArgs read,
	 * so the layout can be chosen before any view exists.
	 */
	public static HyprProgressFragment newInstance(HyprProgressFragmentData _hyprProgressFragmentData) {
		Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", _hyprProgressFragmentData);
        HyprProgressFragment fragment = new HyprProgressFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// When no data is set the key is simply left out of the saved bundle.
		if(mFragmentData != null) {
            outState.putSerializable("FragmentDataState", mFragmentData);
        }
		super.onSaveInstanceState(outState);
	}

	@Override
	public void saveArgs() {
		// Writes the current data back into the arguments. getFragmentLayout reads the arguments
		// rather than mFragmentData, so without this step a recreated view would use the mode the
		// fragment was created with.
		Bundle args = getArguments();
		if(args != null) {
			if (mFragmentData != null) {
                args.putSerializable("FragmentDataState", mFragmentData);
            }
		}
		super.saveArgs();
	}

	@Override
	public void parseArguments(Bundle args) {
		super.parseArguments(args);
		if (args == null) {
			return;
		}
		if (args.containsKey("FragmentDataState")) {
			// A value of any other type under the key is ignored, and mFragmentData keeps its
			// previous value.
			if (args.get("FragmentDataState") instanceof HyprProgressFragmentData) {
				mFragmentData = (HyprProgressFragmentData) args.get("FragmentDataState");
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Views are only bound here; they are made visible later, when onResume calls resumeViews.
		restoreBundle(savedInstanceState);
		bindViews(view);
	}

    @Override
    public String getTagName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getFragmentLayout() {
        // Null arguments, a missing or mistyped value, or a null mode all fall through to the
        // default layout. For example, mode SPINNER_SMALL gives the small spinner layout.
        Bundle args = getArguments();
        HyprProgressFragmentData data = null;
        if (args != null) {
            if(args.containsKey("FragmentDataState")) {
                if (args.get("FragmentDataState") instanceof HyprProgressFragmentData) {
                    data = (HyprProgressFragmentData) args.get("FragmentDataState");
                }
            }
        }
        if (data != null && data.getDisplayProgressMode() != null) {
            switch (data.getDisplayProgressMode()) {
                case HYPR_ONE_BLUE:
                    return R.layout.hypr_common_fragment_progress_base_hypr_spinner;

                case SPINNER_LARGE:
                    return R.layout.hypr_common_fragment_progress_base_large_spinner;

                case SPINNER_SMALL:
                    return R.layout.hypr_common_fragment_progress_base_small_spinner;

                default:
                    return R.layout.hypr_common_fragment_progress;
            }
        }
        return R.layout.hypr_common_fragment_progress;
    }

    @Override
	public void onResume() {
		super.onResume();
		// Built lazily so that a presenter passed to setPresenter before the first resume is kept.
		// resumeViews then runs on every resume and redraws from mFragmentData.
		if(this.presenter==null) {
		    this.presenter = new HyprProgressPresenter(this);
        }
		resumeViews();
	}

	protected void setPresenter(HyprProgressPresenter hyprProgressPresenter) {
        this.presenter = hyprProgressPresenter;
    }

	@Override
	public boolean onBackPressedOverrideProcessed() {
		// do nothing to block the back button
		return true;
	}

    /**
     * bind ui
     * @param view the fragment's root view
     */
    private void bindViews(View view) {
        // Each lookup can return null when the inflated layout lacks that id, which is why every
        // later use of these fields first checks for null.
        dynamicLayout = view.findViewById(R.id.layout_progress_hypr_dynamic);
        stayTunedLayout = view.findViewById(R.id.layout_stay_tuned);

        largeSpinnerLayout = view.findViewById(R.id.layout_progress_large_spinner);
        textTop = (TextView) view.findViewById(R.id.text_progress_large_spinner_top);
		textMiddle = (TextView) view.findViewById(R.id.text_progress_large_spinner_middle);
		textBottom = (TextView) view.findViewById(R.id.text_progress_large_spinner_bottom);
        mLargeSpinnerButtonOfflinePin = view.findViewById(R.id.button_offline_pin_start);
        mLargeSpinnerButtonCancel = view.findViewById(R.id.button_cancel);

        smallSpinnerLayout = view.findViewById(R.id.layout_progress_small_spinner);
    }

    /**
     * resume ui
     */
    private void resumeViews() {
        // A null data object or a null mode changes nothing. An unknown mode is only logged, and
        // only when App.isShowRelease allows it.
        if (mFragmentData != null && mFragmentData.getDisplayProgressMode()!=null) {
            switch (mFragmentData.getDisplayProgressMode()) {
                case HYPR_ONE_BLUE:
                    showHyprDynamicViews();
                    break;

                case SPINNER_LARGE:
                    showLargeSpinner();
                    break;

                case SPINNER_SMALL:
                    showSmallSpinner();
                    break;

                default:
					if (App.isShowRelease(getContext(), 67585L)) {
						Log.e(logTag, "resumeViews invalid DisplayProgressMode");
					}
            }
        }
    }

    /**
     * Only called from resumeViews after mFragmentData has been checked for null, so it reads the
     * flags without a check of its own. Both spinner groups are hidden first, so only the dynamic
     * and stay-tuned layouts can remain on screen.
     */
    private void showHyprDynamicViews() {
        if (largeSpinnerLayout != null) {
            largeSpinnerLayout.setVisibility(View.GONE);
        }
        if (smallSpinnerLayout != null) {
            smallSpinnerLayout.setVisibility(View.GONE);
        }
        if (dynamicLayout != null) {
            if (mFragmentData.isProgressVisible()) {
                dynamicLayout.setVisibility(View.VISIBLE);
            } else {
                dynamicLayout.setVisibility(View.GONE);
            }
        }
        if (stayTunedLayout != null) {
            if (mFragmentData.isStayTunedVisible()) {
                stayTunedLayout.setVisibility(View.VISIBLE);
            } else {
                stayTunedLayout.setVisibility(View.GONE);
            }
        }
    }

	/**
	 * update the large spinner based on data's properties
	 */
	private void showLargeSpinner() {
		if (dynamicLayout != null) {
			dynamicLayout.setVisibility(View.GONE);
		}
		if (smallSpinnerLayout != null) {
			smallSpinnerLayout.setVisibility(View.GONE);
		}
		if (largeSpinnerLayout != null) {
			if (mFragmentData != null && mFragmentData.isProgressVisible()) {
				largeSpinnerLayout.setVisibility(View.VISIBLE);

                // Every refresh in this mode resets the lines to the normal texts, so cancel texts
                // shown by a button click are replaced if refresh runs again while progress is
                // visible.
                setNormalText();

				HyprBaseActivity activity = getBaseActivity();
				// offline pin button, delay if desired
				if (mLargeSpinnerButtonOfflinePin != null) {
                    if(activity != null) {
                        boolean overrideEnabled = new HyprAppProperties(activity).isStringResIdOverrideEnabled(activity, R.string.hypr_show_offline_pin_unlock_override);
                        // Falls back to 5 seconds when the profile lookup throws. For example, a
                        // profile value of 3 becomes a delay of 3000 ms before the button appears.
                        int promptSecs = 5;
                        try {
                            promptSecs = HyprSetup.getHyprDbAdapter().getCurHyprAppProfileData(activity).getOfflinePINPromptSecs();
                        } catch (Exception e) {
                            HyprSupportLog.addEntry(activity, 1L, "setSpinnerLarge exception: " + e, logTag, 67585L, e);
                        }
                        int promptDelayMs = promptSecs * 1000;
                        // All three conditions must hold, otherwise the button is hidden at once.
                        // If they hold and a reveal is already scheduled, nothing changes here, so
                        // the pending reveal still fires.
                        if (overrideEnabled && mFragmentData.isOfflinePinButtonVisible() && isOfflinePinAvailable(activity)) {
                            if (!mIsOfflinePinShowStarted) {
                                mIsOfflinePinShowStarted = true;
                                final HyprProgressFragment fragment = this;
                                // The reveal is posted to the main looper, so the visibility
                                // change and the listener setup run on the UI thread. The click
                                // listener is attached only when the button appears.
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        fragment.mLargeSpinnerButtonOfflinePin.setVisibility(View.VISIBLE);
                                        setOfflinePinButtonOnClick();
                                    }
                                }, promptDelayMs);
                            }
                        } else {
                            mLargeSpinnerButtonOfflinePin.setVisibility(View.GONE);
                        }
                    }
				}
				// cancel button
				if (mLargeSpinnerButtonCancel != null) {
					// setCancelButtonOnClick runs again on every refresh that shows the button.
					if (mFragmentData.isCancelButtonVisible()) {
						mLargeSpinnerButtonCancel.setVisibility(View.VISIBLE);
						setCancelButtonOnClick();
					} else {
						mLargeSpinnerButtonCancel.setVisibility(View.GONE);
					}
				}
			} else {
				// When progress is hidden, both buttons are left exactly as they were.
				largeSpinnerLayout.setVisibility(View.GONE);
			}
		}
	}

    /**
     * Follows the data model from the current app profile to the current user profile and then the
     * current remote device. It returns true only when offline mode is enabled and set up, an
     * online unlock was done with offline enabled, an auth payload is cached, and at least one
     * token and one access day remain; for example, 0 tokens left gives false. A missing device
     * also gives false, and so does a HyprException, which is written to the support log.
     */
    private boolean isOfflinePinAvailable(Context context) {
        boolean result = false;
        try {
            HyprRemoteDevice remoteDevice = HyprSetup.getHyprDataModel(context).getAppProfiles().getCurAppProfile().getCurUserProfile().getRemoteDeviceDatas().getCurRemoteDevice();
            if(remoteDevice != null) {
                HyprOfflineData offlineData = remoteDevice.getHyprOfflineData(context);
                if (offlineData.isOfflineEnabledAndSetup() &&
                        offlineData.hasPerformedOnlineUnlockWithOfflineEnabled() &&
                        offlineData.isAuthPayloadCached() &&
                        offlineData.getTokenCountRemaining() > 0 &&
                        offlineData.getAccessDaysRemaining() > 0) {
                    return true;
                }
            }
        } catch (HyprException hyprException) {
            HyprSupportLog.addEntry(context, 1L, "isOfflinePinAvailable hyprException: " + hyprException.toString(), logTag, 67585L, hyprException);
        }
        return result;
    }

    /**
     * Each of the three lines is hidden when its text is null or empty. Otherwise the line shows
     * that text and uses it as its content description, so screen readers announce it.
     */
    public void setNormalText() {
        // set the texts
        if(mFragmentData != null){
            if (textTop != null) {
                if(TextUtils.isEmpty(mFragmentData.getTextTop())){
                    textTop.setVisibility(View.GONE);
                } else {
                    textTop.setVisibility(View.VISIBLE);
                    textTop.setText(mFragmentData.getTextTop());
                    textTop.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textTop.setContentDescription(mFragmentData.getTextTop());
                }
            }
            if (textMiddle != null){
                if(TextUtils.isEmpty(mFragmentData.getTextMiddle())){
                    textMiddle.setVisibility(View.GONE);
                } else {
                    textMiddle.setVisibility(View.VISIBLE);
                    textMiddle.setText(mFragmentData.getTextMiddle());
                    textMiddle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textMiddle.setContentDescription(mFragmentData.getTextMiddle());
                }
            }
            if (textBottom != null){
                if(TextUtils.isEmpty(mFragmentData.getTextBottom())){
                    textBottom.setVisibility(View.GONE);
                } else {
                    textBottom.setVisibility(View.VISIBLE);
                    textBottom.setText(mFragmentData.getTextBottom());
                    textBottom.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textBottom.setContentDescription(mFragmentData.getTextBottom());
                }
            }
        }
    }

    @Override
	public void refresh() {
		HyprBaseActivity activity = getBaseActivity();
		if(activity != null) {
            // refresh can be called from a background thread, so the redraw is posted through
            // runOnUiThread. With no base activity the refresh is dropped.
            activity.runOnUiThread(()->refreshViews());
		}
	}

    /**
     *  refresh views
     */
    private void refreshViews() {
        resumeViews();
    }

    /**
     * function to set the cancel texts
     */
    private void setCancelTexts() {
        // Same rule as setNormalText applied to the cancel texts: a cancel set with only a middle
        // text shows just that one line.
        if (mFragmentData != null) {
            if (textTop != null) {
                if (TextUtils.isEmpty(mFragmentData.getCancelTextTop())) {
                    textTop.setVisibility(View.GONE);
                } else {
                    textTop.setVisibility(View.VISIBLE);
                    textTop.setText(mFragmentData.getCancelTextTop());
                    textTop.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textTop.setContentDescription(mFragmentData.getCancelTextTop());
                }
            }
            if (textMiddle != null) {
                if (TextUtils.isEmpty(mFragmentData.getCancelTextMiddle())) {
                    textMiddle.setVisibility(View.GONE);
                } else {
                    textMiddle.setVisibility(View.VISIBLE);
                    textMiddle.setText(mFragmentData.getCancelTextMiddle());
                    textMiddle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textMiddle.setContentDescription(mFragmentData.getCancelTextMiddle());
                }
            }
            if (textBottom != null) {
                if (TextUtils.isEmpty(mFragmentData.getCancelTextBottom())) {
                    textBottom.setVisibility(View.GONE);
                } else {
                    textBottom.setVisibility(View.VISIBLE);
                    textBottom.setText(mFragmentData.getCancelTextBottom());
                    textBottom.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    textBottom.setContentDescription(mFragmentData.getCancelTextBottom());
                }
            }
        }
    }

    /**
     * function to set the cancel button click
     */
    protected void setCancelButtonOnClick() {
        if (mLargeSpinnerButtonCancel != null) {
            final HyprProgressFragment fragment = this;
            InstrumentationCallbacks.setOnClickListenerCalled(mLargeSpinnerButtonCancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The texts switch before the presenter call, so the cancel wording is on
                    // screen while the cancel is handled. With no presenter or no activity, only
                    // the texts change.
                    setCancelTexts();
                    HyprBaseActivity activity = fragment.getBaseActivity();
                    if (fragment.presenter != null && activity != null) {
                        fragment.presenter.onCancel(activity, HyprUserAgentOperation.getInstance(), HyprUA.getInstance());
                    }
                }
            });
        }
    }

    /**
     * function to set the offline pin button click
     */
    protected void setOfflinePinButtonOnClick() {
        if (mLargeSpinnerButtonOfflinePin != null) {
            final HyprProgressFragment fragment = this;
            InstrumentationCallbacks.setOnClickListenerCalled(mLargeSpinnerButtonOfflinePin, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCancelTexts();
                    if (mLargeSpinnerButtonOfflinePin != null) {
                        // Hiding the button removes it from the screen, so the same button cannot
                        // be clicked again.
                        mLargeSpinnerButtonOfflinePin.setVisibility(View.GONE);
                    }
                    HyprBaseActivity activity = fragment.getBaseActivity();
                    if (fragment.presenter != null && activity != null) {
                        // Unlike the cancel path, only the operation instance is passed here.
                        fragment.presenter.onOfflineMode(activity, HyprUserAgentOperation.getInstance());
                    }
                }
            });
        }
    }

    /**
	 * update the small spinner based on data's properties
	 */
	private void showSmallSpinner() {
		if (dynamicLayout != null) {
			dynamicLayout.setVisibility(View.GONE);
		}
		if (largeSpinnerLayout != null) {
			largeSpinnerLayout.setVisibility(View.GONE);
		}
		// Null data or hidden progress hides the small spinner. The other two groups are always
		// hidden in this mode.
		if (smallSpinnerLayout != null) {
			if(mFragmentData != null){
				if(mFragmentData.isProgressVisible()){
					smallSpinnerLayout.setVisibility(View.VISIBLE);
				} else {
					smallSpinnerLayout.setVisibility(View.GONE);
				}
			} else {
				smallSpinnerLayout.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * Update the HyprProgressFragmentData
	 * @param progressData
	 *            the fragment data based on which the fragment will be refreshed
	 */
	@Override
	public void setHyprProgressFragmentData(HyprProgressFragmentData progressData) {
		// Only stores the data. The screen changes on refresh or the next onResume, and
		// getFragmentLayout keeps reading the arguments until saveArgs copies this data into them.
		this.mFragmentData = progressData;
	}

	/**
	 * get the HyprProgressFragmentData
	 * @return  the fragment data of hyprProgressFragment
	 */
	@Override
	public HyprProgressFragmentData getHyprProgressFragmentData() {
		return mFragmentData;
	}

}
