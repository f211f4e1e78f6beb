/*
 * Fragment for headless PIN verification: it has no layout, records a "Show UI Headless PIN" perf
 * timestamp on resume, and lazily creates a verification presenter that it links to its host.
 * newInstance puts the persona extra data into the arguments bundle under "FragmentDataState". The
 * host must implement HyprPinActivityInterface, because onResume and getPinVerificationPresenter
 * cast getBaseActivity() to it. stateA and stateB are static counters shared across instances;
 * each update sets one to the other plus a constant, mod 128.
 */
package com.mirinix.hyprandroidpinframework.ui.screens.headless.verification;

import android.os.Bundle;

import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidcommon.ui.screens.HyprBaseFragment;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;
import com.mirinix.hyprandroidcommon.utils.perf.HyprPerf;
import com.mirinix.hyprandroidcommon.utils.perf.HyprTimestampType;
import com.mirinix.hyprandroidpinframework.ui.activities.HyprPinActivityInterface;

public class HyprHeadlessPinVerificationFragment extends HyprBaseFragment
{
    /**
     * Static and shared by all fragments of this class; each write is taken mod 128, so it stays
     * in 0..127.
     */
    private static int stateA = 0;

    private static int stateB = 1;

    private HyprHeadlessPinVerificationPresenter presenter;

    /**
     * The tag is "HYPR_PI_" plus the runtime simple class name; only the counter update happens
     * alongside it.
     */
    private String buildTimestampTag()
    {
        StringBuilder sb = new StringBuilder("HYPR_PI_");
        sb.append(getClass().getSimpleName());
        String sb2 = sb.toString();
        int currentValue3 = (stateB + 84) - 1;
        stateA = currentValue3 % 128;
        int result = currentValue3 % 2;
        return sb2;
    }

    /**
     * Returns the runtime simple class name, the same text as the perf tag without its prefix.
     */
    @Override
    public String getTagName()
    {
        int currentValue = (stateB | 67) << 1;
        int currentValue2 = currentValue - (stateB ^ 67);
        stateA = currentValue2 % 128;
        int result = currentValue2 % 2;
        String simpleName = getClass().getSimpleName();
        int currentValue3 = (stateB + 36) - 1;
        stateA = currentValue3 % 128;
        int result2 = currentValue3 % 2;
        return simpleName;
    }

    /**
     * Returns 0 on every call; the counter updates before it do not affect the result.
     */
    @Override
    public int getFragmentLayout()
    {
        int currentValue = (stateA | 69) << 1;
        int currentValue2 = currentValue - (stateA ^ 69);
        stateB = currentValue2 % 128;
        int result = currentValue2 % 2;
        int currentValue3 = (stateA & 63) + (stateA | 63);
        stateB = currentValue3 % 128;
        int result2 = currentValue3 % 2;
        // Headless screen: no layout
        return 0;
    }

    /**
     * extraData is stored as a Serializable under "FragmentDataState". The returned fragment has
     * no presenter yet; one is created on the first getPinVerificationPresenter call.
     */
    public static HyprHeadlessPinVerificationFragment newInstance(HyprPersonaExtraData extraData)
    {
        Bundle extras = new Bundle();
        extras.putSerializable("FragmentDataState", extraData);
        HyprHeadlessPinVerificationFragment weakPinVerificationFragment = new HyprHeadlessPinVerificationFragment();
        weakPinVerificationFragment.setArguments(extras);
        int currentValue = (stateB | 51) << 1;
        int currentValue2 = currentValue - (stateB ^ 51);
        stateA = currentValue2 % 128;
        if (currentValue2 % 2 != 0)
        {
            // Always throws a NullPointerException
            ((HyprHeadlessPinVerificationFragment) null).superHashCode();
        }
        return weakPinVerificationFragment;
    }

    @Override
    public void onResume()
    {
        int currentValue = stateB + 49;
        stateA = currentValue % 128;
        int result = currentValue % 2;
        // The base class runs its resume first, so its lifecycle work is complete before the
        // timestamp is taken.
        super.onResume();
        // A host that does not implement HyprPinActivityInterface makes this cast throw a
        // ClassCastException. A null host passes the cast and skips the timestamp.
        HyprPinActivityInterface activity = (HyprPinActivityInterface) getBaseActivity();
        if (activity != null)
        {
            int currentValue2 = stateA + 65;
            stateB = currentValue2 % 128;
            HyprBaseActivity hyprBaseActivity = activity.getBaseActivity();
            if (currentValue2 % 2 == 0)
            {
                // Always throws a NullPointerException
                ((HyprHeadlessPinVerificationFragment) null).superHashCode();
            }
            if (hyprBaseActivity != null)
            {
                int currentValue3 = stateA;
                int currentValue4 = (currentValue3 ^ 21) + ((currentValue3 & 21) << 1);
                stateB = currentValue4 % 128;
                // Recorded on every resume, so each return to this screen adds another timestamp.
                HyprPerf.getInstance().addTimestamp(hyprBaseActivity, HyprTimestampType.SHOW_UI_PIN_REG, 16777216L, null, buildTimestampTag(), "Show UI Headless PIN", "");
                if (currentValue4 % 2 == 0)
                {
                    // Always throws a NullPointerException
                    ((HyprHeadlessPinVerificationFragment) null).superHashCode();
                }
                int currentValue5 = stateB;
                int currentValue6 = (currentValue5 ^ 45) + ((currentValue5 & 45) << 1);
                stateA = currentValue6 % 128;
                int result2 = currentValue6 % 2;
            }
        }
        int currentValue7 = (stateA & 87) + (87 | stateA);
        stateB = currentValue7 % 128;
        if (currentValue7 % 2 == 0)
        {
            // Always throws an ArithmeticException
            int unused = 50 / 0;
        }
    }

    protected HyprHeadlessPinVerificationPresenter getPinVerificationPresenter()
    {
        int currentValue = stateB + 57;
        stateA = currentValue % 128;
        if (currentValue % 2 != 0)
        {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        // Created once per fragment and reused on later calls, even if the host changes.
        if (this.presenter == null)
        {
            this.presenter = new HyprHeadlessPinVerificationPresenter();
        }
        // If the presenter reports that its activity interface is missing, the current host is
        // looked up again, so a presenter created before a host existed can be linked on a later
        // call.
        if (this.presenter.isActivityInterfaceMissing())
        {
            int currentValue3 = stateA + 2 - 1;
            stateB = currentValue3 % 128;
            int result = currentValue3 % 2;
            HyprPinActivityInterface activity = (HyprPinActivityInterface) getBaseActivity();
            if (activity != null)
            {
                int currentValue4 = stateB;
                int currentValue6 = (currentValue4 & 17) + (currentValue4 | 17);
                stateA = currentValue6 % 128;
                // The activity is handed to the presenter only when it has none yet and
                // a host exists. Otherwise the presenter is returned without it.
                this.presenter.setActivityInterface(activity);
                if (currentValue6 % 2 != 0)
                {
                    // Always throws an ArithmeticException
                    int unused = 23 / 0;
                }
            }
        }
        HyprHeadlessPinVerificationPresenter presenter = this.presenter;
        int currentValue7 = stateB + 76;
        int currentValue8 = currentValue7 - 1;
        stateA = currentValue8 % 128;
        if (currentValue8 % 2 != 0)
        {
            // Always throws a NullPointerException
            int length = ((Object[]) null).length;
        }
        return presenter;
    }

    /**
     * Its single method carries a boolean outcome together with an int code.
     */
    public interface HeadlessPinVerificationCallback
    {
        void onPinSubmitted(boolean submitted, int code);
    }

    /**
     * Returns the hash from the superclass implementation, bypassing any override in a subclass.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}
