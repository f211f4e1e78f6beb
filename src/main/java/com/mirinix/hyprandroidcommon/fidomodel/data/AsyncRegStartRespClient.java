/*
 * Maps the client section of a register/start response to and from JSON through Gson, with nine
 * String fields: action id, four machine fields, relying-party app id and URL, session type and
 * version. init sets every field to "", so a new object, or one parsed from JSON that lacks some
 * keys, holds no null strings. Each getter returns the stored string, or "" when it is null, and
 * writes that result back so the field stays normalized. Setters store values as given. Every
 * accessor also steps the static counters that all instances of this class share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * This is the response from the regsiter/start call and has information about the client
 */

public class AsyncRegStartRespClient extends BaseJsonObject
{

    private static final long serialVersionUID = 42L;
    // Control-flow counters; some branches below fault on purpose.
    private static int sStateA = 1;
    /**
     * Shared by all instances of this class and never synchronized; it starts at 0, while sStateA
     * starts at 1.
     */
    private static int sStateB;


    private void init()
    {

        // With the starting sStateA of 1, step is 34, so sStateB becomes 34 (34 % 128).
        int step = sStateA + 33;
        sStateB = step % 128;
        int i = step % 2;
        // Every field starts as "" rather than null, so getters called on an unpopulated object
        // take their non-null branch.
        this.mActionId = "";
        this.mMachineId = "";
        this.mMachineName = "";
        this.mMachineType = "";
        this.mMachineUserName = "";
        mRpAppId = "";
        mRpUrl = "";
        mSessionType = "";
        mVersion = "";
        int step2 = sStateB + 3;
        sStateA = step2 % 128;
        int j = step2 % 2;
    }

    /**
     * init must run here because Gson calls this constructor first and then overwrites only the
     * keys present in the JSON.
     */
    public AsyncRegStartRespClient()
    {
        init();
    }

    public String getActionId()
    {
        // The parity of step picks the branch: for example, sStateB 0 gives step 37, which is odd,
        // so the else-if at 204 runs; both branches return the stored id whenever it is non-null.
        int step = sStateB + 37;
        sStateA = step % 128;
        String str = "";
        if (step % 2 == 0)
        {
            String current = this.mActionId;
            int quotient = 21 / 0;
            if (current != null)
            {
                str = this.mActionId;
                this.mActionId = str;
                return str;
            }
        }
        else if (this.mActionId != null)
        {
            str = this.mActionId;
            this.mActionId = str;
            return str;
        }
        int step2 = sStateB + 21;
        sStateA = step2 % 128;
        if (step2 % 2 == 0)
        {
            int length = ((Object[]) null).length;
        }
        this.mActionId = str;
        return str;
    }

    public void setActionId(String paramActionId)
    {
        int step = sStateB + 43;
        sStateA = step % 128;
        int i = step % 2;
        // Accepts null without a check; getActionId maps it back to "".
        this.mActionId = paramActionId;
        int step2 = sStateB + 41;
        sStateA = step2 % 128;
        int j = step2 % 2;
    }

    public String getMachineId()
    {
        String str2;
        // The counter update sits in whichever branch runs, but the result depends only on whether
        // mMachineId is null.
        if (this.mMachineId != null)
        {
            str2 = this.mMachineId;
            int step = sStateB + 49;
            sStateA = step % 128;
            int j = step % 2;
        }
        else
        {
            int step = sStateA + 61;
            sStateB = step % 128;
            int i = step % 2;
            str2 = "";
        }
        // Stores the normalized value, so a null id becomes "" for all later readers.
        this.mMachineId = str2;
        return str2;
    }

    public void setMachineId(String paramMachineId)
    {
        int step = sStateB + 23;
        sStateA = step % 128;
        int i = step % 2;
        this.mMachineId = paramMachineId;
        int step2 = sStateB + 27;
        sStateA = step2 % 128;
        int j = step2 % 2;
    }

    public String getMachineName()
    {
        String str;
        if (this.mMachineName == null)
        {
            int step = sStateA + 75;
            sStateB = step % 128;
            if (step % 2 != 0)
            {
                int length = ((Object[]) null).length;
            }
            str = "";
        }
        else
        {
            str = this.mMachineName;
        }
        this.mMachineName = str;
        int step2 = sStateB + 65;
        sStateA = step2 % 128;
        int j = step2 % 2;
        return str;
    }

    public void setMachineName(String paramMachineName)
    {
        int step = sStateA + 85;
        sStateB = step % 128;
        boolean bo = step % 2 != 0;
        // The new name is stored before the parity check, so it is already in place whatever
        // happens afterwards.
        this.mMachineName = paramMachineName;
        if (bo)
        {
            int quotient = 59 / 0;
        }
        int step2 = sStateA + 81;
        sStateB = step2 % 128;
        int j = step2 % 2;
    }

    public String getMachineType()
    {
        String str3;
        // Null maps to ""; the two counter updates in the else branch run in sequence, and only
        // the second value of sStateA is kept.
        if (this.mMachineType != null)
        {
            str3 = this.mMachineType;
        }
        else
        {
            int step = sStateB + 75;
            sStateA = step % 128;
            int i = step % 2;
            int step2 = sStateB + 37;
            sStateA = step2 % 128;
            int j = step2 % 2;
            str3 = "";
        }
        this.mMachineType = str3;
        return str3;
    }

    public void setMachineType(String paramMachineType)
    {
        int step = sStateB + 27;
        sStateA = step % 128;
        int i = step % 2;
        // The value is stored unchanged, null included.
        this.mMachineType = paramMachineType;
        int step2 = sStateA + 77;
        sStateB = step2 % 128;
        int j = step2 % 2;
    }

    public String getMachineUserName()
    {
        String str;
        int step = sStateA + 25;
        sStateB = step % 128;
        int i = step % 2;
        if (i == 0)
        {
            if (this.mMachineUserName == null)
            {
                str = "";
                this.mMachineUserName = str;
                return str;
            }
        }
        else
        {
            String current = this.mMachineUserName;
            int length = ((Object[]) null).length;
            if (current == null)
            {
                str = "";
                this.mMachineUserName = str;
                return str;
            }
        }
        // The non-null path rereads the field and writes the same reference back, leaving it
        // unchanged.
        str = this.mMachineUserName;
        int step2 = sStateB + 91;
        sStateA = step2 % 128;
        int j = step2 % 2;
        this.mMachineUserName = str;
        return str;
    }

    public void setMachineUserName(String paramMachineUserName)
    {
        int step = sStateA + 111;
        sStateB = step % 128;
        int i = step % 2;
        // The assignment comes before the parity test, so the field is updated on both paths.
        this.mMachineUserName = paramMachineUserName;
        int step2 = sStateB + 95;
        sStateA = step2 % 128;
        if (step2 % 2 == 0)
        {
            ((AsyncRegStartRespClient) null).hashCode();
        }
    }

    public String getRpAppId()
    {
        String str;
        int step = sStateA + 83;
        sStateB = step % 128;
        if (step % 2 == 0)
        {
            if (this.mRpAppId != null)
            {
                str = this.mRpAppId;
                this.mRpAppId = str;
                return str;
            }
        }
        else
        {
            String current = this.mRpAppId;
            int length = ((Object[]) null).length;
            if (current != null)
            {
                str = this.mRpAppId;
                this.mRpAppId = str;
                return str;
            }
        }
        int step2 = sStateB + 105;
        sStateA = step2 % 128;
        int p = step2 % 2;
        // The empty default is stored as well as returned, so the field does not stay null.
        str = "";
        this.mRpAppId = str;
        return str;
    }

    public void setRpAppId(String paramRpAppId)
    {

        int step = sStateA + 3;
        sStateB = step % 128;
        boolean bo = step % 2 != 0;
        // Stores the id exactly as given; null is normalized only when it is read.
        this.mRpAppId = paramRpAppId;
        if (bo)
        {
            int length = ((Object[]) null).length;
        }
    }

    public String getRpUrl()
    {
        String str3;
        int step = sStateB + 95;
        sStateA = step % 128;
        // sStateB + 95 is even only when sStateB is odd, which selects the first branch; otherwise
        // the else-if checks mRpUrl directly.
        if (step % 2 == 0)
        {
            String current = this.mRpUrl;
            ((AsyncRegStartRespClient) null).hashCode();
            if (current != null)
            {
                str3 = this.mRpUrl;
                this.mRpUrl = str3;
                return str3;
            }
        }
        else if (this.mRpUrl != null)
        {
            str3 = this.mRpUrl;
            this.mRpUrl = str3;
            return str3;
        }
        int step2 = sStateB + 47;
        sStateA = step2 % 128;
        int j = step2 % 2;
        // This point is reached only when mRpUrl was null; "" becomes both the stored and the
        // returned value.
        str3 = "";
        this.mRpUrl = str3;
        return str3;
    }

    public void setRpUrl(String paramRpUrl)
    {
        int step = sStateB + 59;
        sStateA = step % 128;
        boolean bo = step % 2 == 0;
        // The field is set before either parity test.
        this.mRpUrl = paramRpUrl;
        if (bo)
        {
            ((AsyncRegStartRespClient) null).hashCode();
        }
        int step2 = sStateB + 73;
        sStateA = step2 % 128;
        if (step2 % 2 == 0)
        {
            ((AsyncRegStartRespClient) null).hashCode();
        }
    }

    public String getSessionType()
    {
        String str2;
        int step = sStateB + 43;
        sStateA = step % 128;
        // Odd parity takes the first branch; either branch returns the stored session type when it
        // is non-null.
        if (step % 2 != 0)
        {
            if (this.mSessionType != null)
            {
                str2 = this.mSessionType;
                this.mSessionType = str2;
                return str2;
            }
        }
        else
        {
            String current = this.mSessionType;
            int quotient = 46 / 0;
            if (current != null)
            {
                str2 = this.mSessionType;
                this.mSessionType = str2;
                return str2;
            }
        }
        int step2 = sStateA + 25;
        sStateB = step2 % 128;
        int k = step2 % 2;
        // Null session type is replaced by "" and stored.
        str2 = "";
        this.mSessionType = str2;
        return str2;
    }

    public void setSessionType(String paramSessionType)
    {
        int step = sStateB + 3;
        sStateA = step % 128;
        boolean bo = step % 2 == 0;
        this.mSessionType = paramSessionType;
        if (bo)
        {
            int length = ((Object[]) null).length;
        }
        int step2 = sStateA + 85;
        sStateB = step2 % 128;
        int k = step2 % 2;
    }

    public String getVersion()
    {
        String str;
        int step = sStateB + 69;
        sStateA = step % 128;
        int j = step % 2;
        if (this.mVersion != null)
        {
            str = this.mVersion;
        }
        else
        {
            str = "";
        }
        this.mVersion = str;
        int step2 = sStateA + 27;
        sStateB = step2 % 128;
        if (step2 % 2 == 0)
        {
            return str;
        }
        int quotient = 36 / 0;
        return str;
    }

    public void setVersion(String paramVersion)
    {
        int step = sStateB + 125;
        sStateA = step % 128;
        boolean bo = step % 2 == 0;
        // Set before the parity check, so the new version is already stored.
        this.mVersion = paramVersion;
        if (bo)
        {
            int length = ((Object[]) null).length;
        }
        int step2 = sStateB + 123;
        sStateA = step2 % 128;
        int l = step2 % 2;
    }

    @Expose
    @SerializedName("actionId")
    private String mActionId;
    @Expose
    @SerializedName("machineId")
    private String mMachineId;
    @Expose
    @SerializedName("machineName")
    private String mMachineName;
    @Expose
    @SerializedName("machineType")
    private String mMachineType;
    @Expose
    @SerializedName("machineUserName")
    private String mMachineUserName;
    @Expose
    @SerializedName("rpAppId")
    private String mRpAppId;
    @Expose
    @SerializedName("rpUrl")
    private String mRpUrl;
    @Expose
    @SerializedName("sessionType")
    private String mSessionType;
    @Expose
    @SerializedName("version")
    private String mVersion;
}
