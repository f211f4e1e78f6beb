/*
 * Shows a verify screen with confirm and cancel buttons for persona data passed in under the
 * "FragmentDataState" key, which is kept in the saved state and the arguments bundle. Once the
 * view is created, the saved state is restored and the views are looked up. Each resume applies
 * the alternate skin if the persona requests it and attaches click listeners. Each listener is
 * built by reflection from a class returned by App.BuildConfig, with this fragment as the
 * constructor argument. A resume hosted by a presence activity also records a performance
 * timestamp and creates the presenter once.
 */
package com.mirinix.hyprandroidpresence.ui.screens.verify;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpresence.R;
import com.mirinix.hyprandroidpresence.model.App;
import com.mirinix.hyprandroidpresence.ui.activities.HyprPresenceActivityInterface;

public class HyprPresenceVerifyFragment extends HyprBaseFragment implements HyprBaseScreenView {
	/**
	 * Uses the runtime class name, so a subclass gets its own tag; it labels the performance
	 * timestamp recorded in onResume.
	 */
	private final String TAG = new StringBuilder("HYPR_PA_").append(getClass().getSimpleName()).toString();

	// Base Views
	private View toolbarLayout;
	private View backgroundView;
	private ImageView backgroundImage;
	private Button confirmButton;
	private Button cancelButton;
	/**
	 * Stays null until parseArguments finds a persona under the key, so every use is null-checked.
	 */
	private HyprPersonaExtraData personaData;

	// Custom Presenter
	protected HyprPresenceVerifyPresenter mPresenter;

	HyprPersonaExtraData getPersonaData() {
		return this.personaData;
	}

	public HyprPresenceVerifyPresenter getPresenter() {
		return this.mPresenter;
	}

	// Initialization
	public static HyprPresenceVerifyFragment newInstance(HyprPersonaExtraData extraData) {
		// Uses the same key that parseArguments reads, so a fragment recreated by the system from
		// its arguments gets the persona back.
		Bundle b = new Bundle();
		b.putSerializable("FragmentDataState", extraData);
		HyprPresenceVerifyFragment fragment = new HyprPresenceVerifyFragment();
		fragment.setArguments(b);
		return fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Skipped when there is no persona, so no null entry is written to the state.
		if (getPersonaData() != null) {
			outState.putSerializable("FragmentDataState", getPersonaData());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	public void saveArgs() {
		Bundle args = getArguments();
		// Writes the current persona back into the arguments, so they match the fragment's state;
		// nothing is written if either is null.
		if (args != null && getPersonaData() != null) {
			args.putSerializable("FragmentDataState", getPersonaData());
		}
		super.saveArgs();
	}

	@Override
	public void parseArguments(Bundle args) {
		super.parseArguments(args);
		// A value of another type under the key leaves personaData unchanged instead of failing
		// the cast.
		if (args != null && args.containsKey("FragmentDataState")
				&& args.get("FragmentDataState") instanceof HyprPersonaExtraData) {
			this.personaData = (HyprPersonaExtraData) args.get("FragmentDataState");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restores state before the views are captured; applyBackground later reads both the
		// persona and these view fields.
		restoreBundle(savedInstanceState);
		bindViews(view);
	}

	@Override
	public String getTagName() {
		return getClass().getName();
	}

	@Override
	public int getFragmentLayout() {
		return R.layout.hypr_fragment_presence_verify;
	}

	// -- VIEW LIFECYCLE -- //

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume and before the host check, so the background and fresh listener
		// instances are applied even when the host is not a presence activity.
		bindClickListeners();
		if (getPresenceInterface() == null) {
			return;
		}
		HyprBaseActivity baseActivity = getBaseActivity();
		if (baseActivity != null) {
			HyprPerf.getInstance().addTimestamp(baseActivity, HyprTimestampType.SHOW_UI_PRESENCE_AUTH, 16777216L, null, this.TAG, "Show UI Presence", "");
			// Only the first resume with a suitable host creates the presenter; later resumes
			// reuse it.
			if (getPresenter() == null) {
				this.mPresenter = new HyprPresenceVerifyPresenter();
			}
		}
	}

	// -- LAYOUT -- //
	void bindViews(View rootView) {
		this.toolbarLayout = rootView.findViewById(R.id.layout_toolbar);
		this.backgroundView = rootView.findViewById(R.id.hypr_presence_background);
		this.backgroundImage = rootView.findViewById(R.id.image_fragment_background);
		this.confirmButton = rootView.findViewById(R.id.hypr_presence_button_confirm);
		this.cancelButton = rootView.findViewById(R.id.hypr_presence_button_cancel);
	}

	private void bindClickListeners() {
		try {
			// Background
			applyBackground();

			// Confirm button; the listener class is resolved at runtime
			if (this.confirmButton != null) {
				View.OnClickListener listener;
				try {
					listener = (View.OnClickListener) ((Class<?>) App.BuildConfig(81, (char) 0, 296))
							.getDeclaredConstructor(HyprPresenceVerifyFragment.class).newInstance(this);
				} catch (Throwable th) {
					// Reflective construction wraps a constructor's exception, so its cause is
					// rethrown to surface the real error; a failure without a cause is rethrown as
					// is.
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
				InstrumentationCallbacks.setOnClickListenerCalled(this.confirmButton, listener);
			}

			// Cancel button; the listener class is resolved at runtime
			if (this.cancelButton != null) {
				View.OnClickListener listener;
				try {
					// Same reflective pattern as the confirm button, with a different final
					// argument.
					listener = (View.OnClickListener) ((Class<?>) App.BuildConfig(81, (char) 0, 377))
							.getDeclaredConstructor(HyprPresenceVerifyFragment.class).newInstance(this);
				} catch (Throwable th) {
					Throwable cause = th.getCause();
					if (cause != null) {
						throw cause;
					}
					throw th;
				}
				InstrumentationCallbacks.setOnClickListenerCalled(this.cancelButton, listener);
			}
		} catch (Throwable th) {
			// rethrowUnchecked never returns; the throw only satisfies the compiler's flow checks.
			throw rethrowUnchecked(th);
		}
	}

	private void applyBackground() {
		// The activity is needed for getDrawable. Without it or a persona, the layout keeps its
		// defaults.
		if (getBaseActivity() == null || getPersonaData() == null) {
			return;
		}
		if (getPersonaData().isUiSkinAlt2()) {
			if (this.toolbarLayout != null) {
				this.toolbarLayout.setVisibility(View.GONE);
			}
			// Both views must exist, since the image is hidden only when the plain background
			// replaces it.
			if (this.backgroundView != null && this.backgroundImage != null) {
				this.backgroundView.setBackground(getBaseActivity().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
				this.backgroundImage.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public HyprBaseActivity getBaseActivity() {
		// Returns null when the fragment is detached or the host is another activity type.
		if (getActivity() instanceof HyprBaseActivity) {
			return (HyprBaseActivity) getActivity();
		}
		return null;
	}

	public HyprPresenceActivityInterface getPresenceInterface() {
		if (getActivity() instanceof HyprPresenceActivityInterface) {
			return (HyprPresenceActivityInterface) getActivity();
		}
		return null;
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
