/*
 * Shows one step of a multi-authenticator flow, where the title icon and text depend on the
 * selected authenticator's user-verify value. The factory puts the serialized data into the
 * arguments. parseArguments reads it back, and onViewCreated binds the views. onResume then
 * creates the presenter, fills the views and records a perf timestamp. The continue button sends
 * the authenticator's AAID to the presenter. One bundle key, "FragmentDataState", is shared by
 * newInstance, parseArguments, onSaveInstanceState and saveArgs, so all four must use the same
 * key.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.HyprBaseScreenView;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;

public class HyprMultiAuthFragment extends HyprBaseFragment implements HyprBaseScreenView {

  /**
   * Passed as the tag of the perf timestamp recorded in onResume.
   */
  private final String tag = "HYPR_CM_" + this.getClass().getSimpleName();

  /**
   * Created lazily on the first onResume and reused afterwards.
   */
  private HyprMultiAuthPresenter presenter;
  /**
   * Stays null until parseArguments finds a valid entry, so every reader checks it for null first.
   */
  private HyprMultiAuthFragmentData fragmentData;

  private ImageView backgroundImage;
  private View backgroundView;
  private ImageView titleIcon;
  private TextView titleText;
  private Button continueButton;

  public static HyprMultiAuthFragment newInstance(HyprMultiAuthFragmentData fragmentData) {
    Bundle args = new Bundle();
    args.putSerializable("FragmentDataState", fragmentData);
    HyprMultiAuthFragment fragment = new HyprMultiAuthFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Only writes the key when data exists, so a fragment that never received data saves nothing
    // under it.
    if (fragmentData != null) {
      outState.putSerializable("FragmentDataState", fragmentData);
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public void saveArgs( ) {
    // With no arguments bundle there is nothing to refresh, but the base class still gets its
    // turn.
    if (getArguments() == null) {
      super.saveArgs();
      return;
    }

    final Bundle args = getArguments();

    // Writes the current data back into the arguments, so a fragment re-created from them sees the
    // latest value.
    if (fragmentData != null) {
      args.putSerializable("FragmentDataState", fragmentData);
    }

    super.saveArgs();
  }

  @Override
  public void parseArguments(Bundle args) {
    super.parseArguments(args);

    // A missing key, a null value or a value of another type all fail these checks and leave
    // fragmentData unchanged.
    if (args == null || !args.containsKey("FragmentDataState") ||
        !(args.get("FragmentDataState") instanceof HyprMultiAuthFragmentData)) {
      return;
    }

    fragmentData = (HyprMultiAuthFragmentData)args.get("FragmentDataState");
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Restores saved state before the views are looked up.
    restoreBundle(savedInstanceState);
    bindViews(view);
  }

  @Override
  public String getTagName() {
    return this.getClass().getSimpleName();
  }

  @Override
  protected int getFragmentLayout() {
    return R.layout.hypr_common_fragment_fidoclient_multi_auth;
  }

  @Override
  public void onResume() {
    super.onResume();

    if (presenter == null) {
      presenter = new HyprMultiAuthPresenter(this);
    }

    HyprBaseActivity activity = getBaseActivity();
    // Content and timing are only set up while an activity is attached.
    if (activity != null) {
      setupContent();

      HyprPerf.getInstance().addTimestamp(activity, HyprTimestampType.SHOW_UI_MULTI_AUTH, 0x01000000L, null, tag,
          "Show UI MultiAuth", "");
    }
  }

  private void bindViews(View v) {
    backgroundImage = v.findViewById(R.id.image_fragment_background);
    backgroundView = v.findViewById(R.id.hypr_multi_auth_background);

    titleIcon = v.findViewById(R.id.hypr_image_title_icon);
    titleText = v.findViewById(R.id.hypr_text_multi_auth_title);
    continueButton = v.findViewById(R.id.hypr_button_ok);
  }

  private void setupContent() {
    applyBackground();

    // findViewById returns null when the layout lacks an id, so each view is checked before use.
    if (titleIcon != null) {
      // A negative result means there is no icon, and the layout's default image is kept.
      if (getTitleImageResId() >= 0) {
        titleIcon.setImageResource(getTitleImageResId());
      }
    }

    if (titleText != null) {
      titleText.setText(getTitle());
    }

    if (continueButton != null) {
      continueButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onContinue();
        }
      });
    }
  }

  private void applyBackground() {
    if (backgroundView == null) {
      return;
    }
    if (backgroundImage == null) {
      return;
    }
    if (getContext() == null) { // if getContext is null, fragment not attached to an Activity yet so we can't work with it.
      return;
    }

    // Only the alt-2 skin changes anything: it swaps the background drawable and hides the
    // background image. Otherwise the layout defaults stay.
    if ((fragmentData != null) && fragmentData.getExtraData().isUiSkinAlt2()) {
      this.backgroundView.setBackground(this.getContext().getResources().getDrawable(R.drawable.hypr_common_one_primary_alt_2_background));
      this.backgroundImage.setVisibility(View.GONE);
    }

  }

  /**
   * Compares the verify value for exact equality, so a combined value such as 0x06 matches no
   * branch and gets -1. Only 0x02, 0x04 and 0x10 map to icons. The -1 returned when no data exists
   * also falls through to the default.
   */
  protected int getTitleImageResId() {
    HyprBaseActivity activity = getBaseActivity();

    if (activity == null) {
      return -1;
    }

    // The debug mode check reads the user verify type without using the result.
    if (App.isShowDebug(activity, -1L)) {
      this.getUserVerify();
    }

    if (0x01L == this.getUserVerify()) { //Presence verification
      return -1;
    }else if (0x02L == this.getUserVerify()) { //Finger print verification
      return R.drawable.hypr_common_gen_rect_title_touch_icon;
    }else if (0x04L == this.getUserVerify()) { //Pin code verification
      return R.drawable.hypr_common_gen_rect_title_pin_icon;
    }else if (0x08L == this.getUserVerify()) { //Voice print verification
      return -1;
    }else if (0x10L == this.getUserVerify()) { //Face print verification
      return R.drawable.hypr_common_gen_rect_title_face_icon;
    }else if (0x20L == this.getUserVerify()) { //Location verification
      return -1;
    }else if (0x40L == this.getUserVerify()) { //Eye print verification
      return -1;
    }else if (0x80L == this.getUserVerify()) { //Pattern verification
      return -1;
    }else if (0x0100L == this.getUserVerify()) { //Hand print verification
      return -1;
    }else if (0x0200L == this.getUserVerify()) {
      return -1;
    }else if (0x0400L == this.getUserVerify()) {
      return -1;
    }

    return -1; //default
  }

  /**
   * Uses the same exact-equality mapping as getTitleImageResId, but returns strings. Values 0x01
   * through 0x0100 have titles, while 0x0200, 0x0400 and unknown values give an empty title.
   */
  protected String getTitle() {
    HyprBaseActivity activity = getBaseActivity();

    if (activity == null) {
      return "";
    }

    // The debug mode check reads the user verify type without using the result.
    if (App.isShowDebug(activity, -1L)) {
      this.getUserVerify();
    }

    if (0x01L == this.getUserVerify()) { //Presence verification
      return activity.getString(R.string.hypr_multi_auth_title_presence);
    }else if (0x02L == this.getUserVerify()) { //Finger print verification
      return activity.getString(R.string.hypr_multi_auth_title_fingerprint);
    }else if (0x04L == this.getUserVerify()) { //Pin code verification
      return activity.getString(R.string.hypr_multi_auth_title_passcode);
    }else if (0x08L == this.getUserVerify()) { //Voice print verification
      return activity.getString(R.string.hypr_multi_auth_title_voiceprint);
    }else if (0x10L == this.getUserVerify()) { //Face print verification
      return activity.getString(R.string.hypr_multi_auth_title_faceprint);
    }else if (0x20L == this.getUserVerify()) { //Location verification
      return activity.getString(R.string.hypr_multi_auth_title_location);
    }else if (0x40L == this.getUserVerify()) { //Eye print verification
      return activity.getString(R.string.hypr_multi_auth_title_eyeprint);
    }else if (0x80L == this.getUserVerify()) { //Pattern verification
      return activity.getString(R.string.hypr_multi_auth_title_pattern);
    }else if (0x0100L == this.getUserVerify()) { //Hand print verification
      return activity.getString(R.string.hypr_multi_auth_title_handprint);
    }else if (0x0200L == this.getUserVerify()) {
      return "";
    }else if (0x0400L == this.getUserVerify()) {
      return "";
    }

    return "";
  }

  /**
   * Returns -1 when the data or its multi-auth info is missing; this value matches none of the
   * branches in the title mappings.
   */
  private long getUserVerify() {
      if (fragmentData != null && fragmentData.getMultiAuthInfo() != null) {
          return fragmentData.getMultiAuthInfo().getUserVerify();
      }
      return -1L;
  }

  protected String getAaid() {
    // Returns an empty string when the data or its info is missing, so the presenter never
    // receives null from here.
    return (fragmentData != null) && (fragmentData.getMultiAuthInfo() != null) ? fragmentData.getMultiAuthInfo().getAaid() : "";
  }

  protected void onContinue() {
    HyprBaseActivity activity = getBaseActivity();
    if (activity == null) {
      return;
    }

    // presenter is already set at this point, because the click listener is attached in
    // setupContent, which onResume calls only after creating the presenter.
    presenter.onContinue(activity, getAaid());
  }

}
