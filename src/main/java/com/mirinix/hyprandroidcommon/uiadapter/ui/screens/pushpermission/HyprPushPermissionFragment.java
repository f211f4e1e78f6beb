/*
 * Runs the push-permission screen: newInstance puts the BaseFragmentData into the arguments
 * Bundle, onViewCreated restores saved state and finds the description view and the OK and cancel
 * buttons, and onResume wires behaviour to them. onResume creates the HyprPushPermissionPresenter
 * on its first run only, then attaches click listeners and posts a delayed accessibility event on
 * the description view. OK clicks go to presenter.onConfirm and cancel clicks go to
 * presenter.onCancel, both with the base activity captured at bind time. onViewCreated has to run
 * before onResume, because postFocusEvent calls postDelayed on the cached description view.
 * onPauseFragment hands backgrounding to the base activity's errorOnBackgroundApp.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.pushpermission;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.utils.AccessibilityUtils;

public class HyprPushPermissionFragment extends HyprBaseFragment implements HyprBaseScreenView {
	static int counterA = 0;
	static int counterB = 1;

    /**
     * Set in bindViews and read by the delayed runnable through descriptionViewOf, so it stays
     * null until onViewCreated has run.
     */
    private View descriptionView;
    /**
     * Package-private and created lazily in onResume, so one presenter serves every later resume;
     * the click listeners test it for null through presenterOf before each call.
     */
    HyprPushPermissionPresenter presenter;
    /**
     * Either button can be null if the layout has no matching id; bindListeners then leaves that
     * button without a listener instead of failing.
     */
    private Button okButton;
    private Button cancelButton;

    // Accessor used by the listeners; also advances the shared counters.
    static HyprPushPermissionPresenter presenterOf(HyprPushPermissionFragment fragment) {
		int i = counterB + 101;
		counterA = i % 128;
		int i2 = i % 2;
		HyprPushPermissionPresenter presenter = fragment.presenter;
		int i3 = counterA + 79;
		counterB = i3 % 128;
		if (i3 % 2 != 0) {
			return presenter;
		}
		int zero = 79 / 0;
		return presenter;
	}

    // Accessor used by the focus runnable; also advances the shared counters.
    static View descriptionViewOf(HyprPushPermissionFragment fragment) {
		int i = counterB + 97;
		counterA = i % 128;
		int i2 = i % 2;
		View descriptionView = fragment.descriptionView;
		int i3 = counterA + 41;
		counterB = i3 % 128;
		int i4 = i3 % 2;
		return descriptionView;
	}

    /**
     * Only the arguments Bundle carries the data, under the key "FragmentDataState", and Android
     * keeps that Bundle when it re-creates the fragment; this class does not read the key back
     * itself.
     */
    public static HyprPushPermissionFragment newInstance(BaseFragmentData baseFragmentData) {
		Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", baseFragmentData);

        HyprPushPermissionFragment fragment = new HyprPushPermissionFragment();
        fragment.setArguments(args);
        int i = counterB + 33;
        counterA = i % 128;
        int i2 = i % 2;
        return fragment;
    }

    /**
     * Restores saved state before binding, so the views are looked up only after the superclass
     * has set itself up; the cached view and buttons are what onResume later depends on.
     */
    public void onViewCreated(View view, Bundle savedInstanceState) {
		int i = counterB + 27;
		counterA = i % 128;
		int i2 = i % 2;
		super.onViewCreated(view, savedInstanceState);
        restoreBundle(savedInstanceState);
        bindViews(view);
		int i3 = counterA + 57;
		counterB = i3 % 128;
		int i4 = i3 % 2;
	}

    /**
     * Both branches call getClass().getSimpleName(), so a subclass reports its own class name
     * rather than this one's.
     */
    public String getTagName() {
		int i = counterA + 73;
		counterB = i % 128;
		String simpleName = i % 2 != 0 ? getClass().getSimpleName() : getClass().getSimpleName();
		if (i % 2 == 0) {
			int zero = 15 / 0;
		}
		int i2 = counterA + 67;
		counterB = i2 % 128;
		if (i2 % 2 == 0) {
			Object[] obj = null;
			int length = obj.length;
		}
		return simpleName;
	}

    /**
     * The layout returned here must define hypr_text_push_desc, button_ok and button_cancel, which
     * are the ids bindViews looks up.
     */
    public int getFragmentLayout() {
		int i = counterB + 61;
		counterA = i % 128;
		int i2 = i % 2;
		int i3 = R.layout.hypr_common_fragment_push_permission;
		int i4 = counterB + 1;
		counterA = i4 % 128;
		int i5 = i4 % 2;
		return i3;
    }

    /**
     * Only the presenter is kept across resumes; listeners and the accessibility event are set up
     * again on each resume, so coming back to the screen sends the event again.
     */
    public void onResume() {
		int i = counterB + 77;
		counterA = i % 128;
		int i2 = i % 2;
		super.onResume();
        // The null check keeps the presenter that already exists, and with it any state it holds,
        // across pause and resume cycles.
        if (this.presenter == null) {
            this.presenter = new HyprPushPermissionPresenter(this);
		}
        bindListeners();
        postFocusEvent();
		int i3 = counterA + 73;
		counterB = i3 % 128;
		if (i3 % 2 == 0) {
			((HyprPushPermissionFragment) null).hashCode();
        }
	}

	/**
	 * The delay comes from AccessibilityUtils.getFocusDelay(), so the event fires some time after
	 * onResume returns rather than during it. The runnable holds a reference to this fragment and
	 * reads the view when it runs, not when it is posted.
	 */
	private void postFocusEvent() {
        final HyprPushPermissionFragment fragment = this;
        this.descriptionView.postDelayed(new Runnable() {
			private static int runCounterB = 1;
			private static int runCounterA = 0;

			public final void run() {
				int runCount = runCounterA + 3;
				runCounterB = runCount % 128;
				if (runCount % 2 != 0) {
					HyprPushPermissionFragment.descriptionViewOf(fragment).sendAccessibilityEvent(8);
				} else {
					HyprPushPermissionFragment.descriptionViewOf(fragment).sendAccessibilityEvent(24);
				}
				int runCount2 = runCounterA + 85;
				runCounterB = runCount2 % 128;
				int i2 = runCount2 % 2;
			}
		}, AccessibilityUtils.getFocusDelay());
        int i = counterA + 107;
		counterB = i % 128;
		if (i % 2 == 0) {
			((HyprPushPermissionFragment) null).hashCode();
        }
    }

    /**
     * Returns early when getBaseActivity gives null. Otherwise control ends in the activity's
     * errorOnBackgroundApp, which is reached whether or not the debug check passes.
     */
    public void onPauseFragment() {
		int i = counterB + 23;
		counterA = i % 128;
		HyprBaseActivity activity;
		if (i % 2 != 0) {
			activity = getBaseActivity();
			Object[] obj = null;
			int length = obj.length;
			if (activity == null) {
				int i2 = counterB + 83;
				counterA = i2 % 128;
				int i3 = i2 % 2;
				return;
			}
		} else {
			activity = getBaseActivity();
			if (activity == null) {
				int i4 = counterB + 83;
				counterA = i4 % 128;
				int i5 = i4 % 2;
				return;
			}
		}
		if (App.isShowDebug(activity, -1)) {
			int i8 = counterA + 5;
			counterB = i8 % 128;
			activity.isFinishing();
			if (i8 % 2 == 0) {
				Object[] obj2 = null;
				int length2 = obj2.length;
			}
			int i9 = counterA + 71;
			counterB = i9 % 128;
			int i10 = i9 % 2;
		}
		activity.errorOnBackgroundApp();
		int i11 = counterB + 83;
		counterA = i11 % 128;
		int i12 = i11 % 2;
	}

    /**
     * findViewById returns null for an id the layout lacks, and the button checks in bindListeners
     * allow for that.
     */
    private void bindViews(View view) {
        int i = counterB + 77;
		counterA = i % 128;
		if (i % 2 == 0) {
			this.descriptionView = view.findViewById(R.id.hypr_text_push_desc);
			this.okButton = (Button) view.findViewById(R.id.button_ok);
			this.cancelButton = (Button) view.findViewById(R.id.button_cancel);
        } else {
            this.descriptionView = view.findViewById(R.id.hypr_text_push_desc);
            this.okButton = (Button) view.findViewById(R.id.button_ok);
            this.cancelButton = (Button) view.findViewById(R.id.button_cancel);
            Object[] obj = null;
            int length = obj.length;
        }
        int i2 = counterA + 39;
		counterB = i2 % 128;
		if ((i2 % 2 == 0 ? '(' : 29) != 29) {
			Object[] obj2 = null;
			int length2 = obj2.length;
        }
    }

    /**
     * Binds nothing while no base activity is attached. The activity is read once here and
     * captured by both listeners, so a click reports to the activity that was attached at the last
     * resume.
     */
    private void bindListeners() {
        int i = counterB + 47;
		counterA = i % 128;
		int i2 = i % 2;
		final HyprBaseActivity activity = getBaseActivity();
		if ((activity != null ? '\'' : 29) != 29) {
			int i3 = counterA + 17;
			counterB = i3 % 128;
			if (i3 % 2 == 0) {
				int zero = 56 / 0;
			}
			if (this.okButton != null) {
				final HyprPushPermissionFragment fragment = this;
				// Confirms only when a presenter exists, then passes the captured activity to
				// onConfirm.
				InstrumentationCallbacks.setOnClickListenerCalled(this.okButton, new View.OnClickListener() {
					private static int clickCounterA = 0;
					private static int clickCounterB = 1;

					public final void onClick(View view) {
						int clickCount = clickCounterA + 111;
						clickCounterB = clickCount % 128;
						int i = clickCount % 2;
						if (HyprPushPermissionFragment.presenterOf(fragment) != null) {
							int clickCount2 = clickCounterB + 45;
							clickCounterA = clickCount2 % 128;
							if (clickCount2 % 2 == 0) {
								HyprPushPermissionFragment.presenterOf(fragment).onConfirm(activity);
							} else {
								HyprPushPermissionFragment.presenterOf(fragment).onConfirm(activity);
								Object[] obj = null;
								int length = obj.length;
							}
							int clickCount3 = clickCounterA + 121;
							clickCounterB = clickCount3 % 128;
							int i3 = clickCount3 % 2;
						}
					}
				});
			}
			if (!(this.cancelButton == null)) {
				// Reads the presenter through the enclosing instance and passes the
				// HyprUserAgentOperation singleton, so the presenter performs the registration
				// cancel itself.
				InstrumentationCallbacks.setOnClickListenerCalled(this.cancelButton, new View.OnClickListener() {
					private static int clickCounterA = 1;
					private static int clickCounterB = 0;

					public final void onClick(View view) {
						int clickCount = clickCounterA + 5;
						clickCounterB = clickCount % 128;
						int i = clickCount % 2;
						if (!(HyprPushPermissionFragment.presenterOf(HyprPushPermissionFragment.this) == null)) {
							int clickCount2 = clickCounterA + 103;
							clickCounterB = clickCount2 % 128;
							if ((clickCount2 % 2 != 0 ? 'c' : ',') != ',') {
								HyprPushPermissionFragment.presenterOf(HyprPushPermissionFragment.this).onCancel(activity, HyprUserAgentOperation.getInstance());
								Object[] obj = null;
								int length = obj.length;
							} else {
								HyprPushPermissionFragment.presenterOf(HyprPushPermissionFragment.this).onCancel(activity, HyprUserAgentOperation.getInstance());
							}
							int clickCount3 = clickCounterA + 13;
							clickCounterB = clickCount3 % 128;
							int i2 = clickCount3 % 2;
						}
						int clickCount4 = clickCounterA + 35;
						clickCounterB = clickCount4 % 128;
						if (clickCount4 % 2 == 0) {
							return;
						}
						Object[] obj2 = null;
						int length2 = obj2.length;
					}
				});
			}
		}
		int i4 = counterB + 33;
		counterA = i4 % 128;
		int i5 = i4 % 2;
	}
}
