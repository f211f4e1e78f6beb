/*
 * Progress screen for the lock machine flow. newInstance stores the progress data in the arguments
 * bundle before returning the fragment. On each resume the fragment reuses its presenter or
 * creates one, gives it to the base progress fragment, runs the base resume, and then forwards the
 * resume to the presenter when an activity is available.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.machine.lock;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragment;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressFragmentData;
import com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress.HyprProgressView;
import com.mirinix.hyprandroidcommon.useragent.HyprUserAgentOperation;

public class HyprLockMachineProgressFragment extends HyprProgressFragment implements HyprProgressView {
    // Counters driving the opaque branch checks.
    private static int counterA = 1;
    private static int counterB = 0;
    /**
     * Created lazily in onResume and kept across later resumes, so presenter state survives pause
     * and resume cycles.
     */
    private HyprLockMachineProgressPresenter presenter;

    /**
     * The data is stored with putSerializable under the key FragmentDataState, so it is kept with
     * the fragment's arguments rather than in a field.
     */
    public static HyprLockMachineProgressFragment newInstance(HyprProgressFragmentData progressFragmentData) {
        Bundle args = new Bundle();
        args.putSerializable("FragmentDataState", progressFragmentData);
        HyprLockMachineProgressFragment fragment = new HyprLockMachineProgressFragment();
        fragment.setArguments(args);
        // counterB starts at 0, so the first call sets counterA to 121.
        int i = (counterB + 121) % 128;
        counterA = i;
        int i1 = i % 2;
        return fragment;
    }

    @Override
    public String getTagName() {
        String simpleName;
        int i = (counterA + 69) % 128;
        counterB = i;
        if (i % 2 != 0) {
            simpleName = getClass().getSimpleName();
            int i1 = 9 / 0;
        } else {
            simpleName = getClass().getSimpleName();
        }
        int i2 = (counterA + 75) % 128;
        counterB = i2;
        if (i2 % 2 == 0) {
            return simpleName;
        }
        Object[] objArr = null;
        int length = objArr.length;
        return simpleName;
    }

    @Override
    public void onResume() {
        int i = (counterB + 69) % 128;
        counterA = i;
        if ((i % 2 == 0 ? 'c' : 30) != 'c') {
            // The null check means a presenter is built only on the first resume and reused
            // afterwards.
            if (this.presenter == null) {
                this.presenter = new HyprLockMachineProgressPresenter(this);
                int i2 = (counterA + 117) % 128;
                counterB = i2;
                int i3 = i2 % 2;
            }
        } else {
            HyprLockMachineProgressPresenter currentPresenter = this.presenter;
            Object[] objArr = null;
            int length = objArr.length;
            if (currentPresenter == null) {
                this.presenter = new HyprLockMachineProgressPresenter(this);
                int i2 = (counterA + 117) % 128;
                counterB = i2;
                int i3 = i2 % 2;
            }
        }
        // The presenter is handed over before super.onResume so the base class already holds it
        // while its own resume logic runs.
        super.setPresenter(this.presenter);
        super.onResume();
        HyprBaseActivity currentBaseActivity = getBaseActivity();
        // With no base activity, the presenter's onResume is skipped, although the base resume
        // above has already run.
        if (currentBaseActivity != null) {
            int i7 = counterA + 47;
            counterB = i7 % 128;
            int i8 = i7 % 2;
            // Passes the instance returned by HyprUserAgentOperation.getInstance() together with
            // the current activity.
            this.presenter.onResume(currentBaseActivity, HyprUserAgentOperation.getInstance());
            counterA = (counterB + 57) % 128;
            int i9 = counterA % 2;
        }
    }
}
