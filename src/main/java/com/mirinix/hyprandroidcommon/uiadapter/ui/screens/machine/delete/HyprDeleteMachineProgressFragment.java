/*
 * Shows progress while a machine is deleted, plugging a HyprDeleteMachineProgressPresenter into
 * the shared progress fragment base. newInstance stores the fragment data in the arguments bundle
 * under "FragmentDataState". onResume creates the presenter if needed and registers it with the
 * base class before the base resume runs. It then starts the presenter with the activity and the
 * shared user-agent operation instance.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.delete;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprDeleteMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
   private HyprDeleteMachineProgressPresenter presenter;


   public static HyprDeleteMachineProgressFragment newInstance(HyprProgressFragmentData hyprProgressFragmentData) {
      Bundle bundle = new Bundle();
      bundle.putSerializable("FragmentDataState", hyprProgressFragmentData);
      HyprDeleteMachineProgressFragment hyprDeleteMachineProgressFragment = new HyprDeleteMachineProgressFragment();
      hyprDeleteMachineProgressFragment.setArguments(bundle);
      return hyprDeleteMachineProgressFragment;
   }

   @Override
   public String getTagName() {
      // Uses the runtime class name, so a subclass reports its own name.
      return this.getClass().getSimpleName();
   }

   @Override
   public void onResume() {
      // The presenter is created once and reused on later resumes, and it is handed to the base
      // class before super.onResume.
      if(this.presenter == null) {
         this.presenter = new HyprDeleteMachineProgressPresenter(this);
      }

      super.setPresenter(this.presenter);
      super.onResume();
      HyprBaseActivity baseActivity = this.getBaseActivity();
      // The presenter is started only when getBaseActivity returns an activity; otherwise the
      // resume ends after the base class's work.
      if(baseActivity != null) {
         this.presenter.onResume(baseActivity, HyprUserAgentOperation.getInstance());
      }
   }
}
