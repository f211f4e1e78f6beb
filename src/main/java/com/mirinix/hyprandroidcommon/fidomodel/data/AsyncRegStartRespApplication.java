/*
 * Maps the application section of a register/start response to and from JSON through Gson, under
 * the keys rpDisplayName, defaultActions and pushConfig. The constructor fills every field with a
 * non-null default. Each getter swaps a null field for an empty string or a new object, stores it
 * back and returns it, so what a getter returns is never null. Setters store whatever they are
 * given, null included, and leave the null check to the next get. Every accessor also advances the
 * two static counters, which all instances of this class share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * This is the response from the register/start call and has information about the Application
 */
public class AsyncRegStartRespApplication extends BaseJsonObject
{

    private static final long serialVersionUID = 42L;
    // Control-flow counters; some branches below fault on purpose.
    private static int sStateA = 1;
    /**
     * Static and unsynchronized, so every instance and thread of this class shares it; it starts
     * at 0.
     */
    private static int sStateB;

    /**
     * Gson uses this no-argument constructor when one exists, so these defaults survive for any
     * key missing from the JSON and are overwritten only by keys present.
     */
    public AsyncRegStartRespApplication()
    {

        init();
    }

    private void init()
    {

        mDisplayName = "";
        mDefaultActions = new DefaultActions();
        mPushConfig = new AsyncApplicationPushConfig();
        // The modulo keeps the counter in 0..127; with the starting sStateA of 1, step is 94 and
        // sStateB becomes 94.
        int step = sStateA + 93;
        sStateB = step % 128;
        int i = step % 2;
    }

    public String getDisplayName()
    {
        String str;
        // A null here, for example after setDisplayName(null), falls through to the empty-string
        // default.
        if (this.mDisplayName != null)
        {
            str = this.mDisplayName;
        }
        else
        {
            int step = sStateB + 109;
            sStateA = step % 128;
            int i = step % 2;
            str = "";
        }
        // Writing the normalized value back means the next call finds a non-null field and takes
        // the first branch.
        this.mDisplayName = str;
        int step2 = sStateA + 125;
        sStateB = step2 % 128;
        if (step2 % 2 == 0)
        {
            return str;
        }
        int length = ((Object[]) null).length;
        return str;
    }

    public void setDisplayName(String paramDisplayName)
    {
        int step = sStateA + 89;
        sStateB = step % 128;
        boolean bo = step % 2 != 0;
        // No null check here; a null stored now is turned into "" by the next getDisplayName call.
        this.mDisplayName = paramDisplayName;
        if (bo)
        {
            int quotient = 81 / 0;
        }
        int step2 = sStateB + 91;
        sStateA = step2 % 128;
        int i1 = step2 % 2;
    }

    public DefaultActions getDefaultActions()
    {
        DefaultActions defaultactions = this.mDefaultActions;

        if (defaultactions == null) {
            defaultactions = new DefaultActions();
            int step = sStateB + 3;
            sStateA = step % 128;
            int i = step % 2;
        }
        this.mDefaultActions = defaultactions;
        int step2 = sStateA + 3;
        sStateB = step2 % 128;
        int j = step2 % 2;
        return defaultactions;
    }

    public void setDefaultActions(DefaultActions paramDefaultActions)
    {
        int step = sStateA + 15;
        sStateB = step % 128;
        int i = step % 2;
        // Stores the reference itself, so later changes the caller makes to that object show up in
        // this response.
        this.mDefaultActions = paramDefaultActions;
        int step2 = sStateB + 19;
        sStateA = step2 % 128;
        int j = step2 % 2;
    }

    public AsyncApplicationPushConfig getPushConfig()
    {
        int step = sStateA + 83;
        sStateB = step % 128;
        int i = step % 2;
        AsyncApplicationPushConfig pushConfig = this.mPushConfig;
        // Only the null case builds a new config; an existing one is returned unchanged, so edits
        // through the returned object stay in this response.
        if (pushConfig == null) {
            pushConfig = new AsyncApplicationPushConfig();
        } else {
            int step2 = sStateB + 25;
            sStateA = step2 % 128;
            int j = step2 % 2;
        }
        this.mPushConfig = pushConfig;
        return pushConfig;
    }

    public void setPushConfig(AsyncApplicationPushConfig paramPushConfig)
    {
        int step = sStateA + 99;
        sStateB = step % 128;
        boolean bo = step % 2 != 0;
        // Null is accepted here and is replaced on the next getPushConfig call.
        this.mPushConfig = paramPushConfig;
        if (bo)
        {
            int length = ((Object[]) null).length;
        }
    }

    @Expose
    @SerializedName("rpDisplayName")
    private String mDisplayName;
    @Expose
    @SerializedName("defaultActions")
    private DefaultActions mDefaultActions;
    @Expose
    @SerializedName("pushConfig")
    private AsyncApplicationPushConfig mPushConfig;
}
