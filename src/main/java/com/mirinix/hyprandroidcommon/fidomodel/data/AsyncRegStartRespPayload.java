/*
 * Maps the register/start response payload to and from JSON through Gson, extending
 * AsyncBaseRespPayload with three nested sections: rpConfig, client and application. init builds
 * all three, and the client and application constructors fill their own defaults, so a new or
 * partly parsed payload has no null sections. Each getter replaces a null section with a new
 * instance, stores it and returns the stored reference, so changes made through a returned object
 * stay in this payload. Setters store references as given, null included. The accessors also step
 * static counters that all payload instances share.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AsyncRegStartRespPayload extends AsyncBaseRespPayload
{

    private static final long serialVersionUID = 42L;
    // Control-flow counters; some branches below fault on purpose.
    private static int sStateA;
    /**
     * Here sStateB starts at 1 and sStateA at 0, the opposite of the other two response classes;
     * each class keeps its own pair.
     */
    private static int sStateB = 1;

    public AsyncRegStartRespPayload()
    {
        // Gson calls this constructor before filling fields, so sections absent from the JSON keep
        // the objects created in init.
        init();
    }

    private void init()
    {
        // The nested constructors run their own init, so the new client holds "" strings and the
        // new application holds its defaults.
        this.mRpConfig = new AsyncRpConfig();
        this.mClient = new AsyncRegStartRespClient();
        this.mApplication = new AsyncRegStartRespApplication();
        // With the starting sStateA of 0, step is 57; sStateB becomes 57, and the odd value skips
        // the branch.
        int step = sStateA + 57;
        sStateB = step % 128;
        if (step % 2 == 0)
        {
            int quotient = 49 / 0;
        }
    }

    public AsyncRpConfig getRpConfig()
    {
        int step = sStateB + 79;
        sStateA = step % 128;
        int i = step % 2;
        AsyncRpConfig rpConfig = this.mRpConfig;
        if (rpConfig == null)
        {
            rpConfig = new AsyncRpConfig();
        }
        else
        {
            int step2 = sStateB + 119;
            sStateA = step2 % 128;
            int j = step2 % 2;
        }
        this.mRpConfig = rpConfig;
        return rpConfig;
    }

    public void setRpConfig(AsyncRpConfig paramRpConfig)
    {
        int step = sStateA + 89;
        sStateB = step % 128;
        int i = step % 2;
        // Stored before the parity check, so the assignment has already happened on either path.
        this.mRpConfig = paramRpConfig;
        int step2 = sStateA + 103;
        sStateB = step2 % 128;
        if ((step2 % 2) != 0) return;
        int length = ((Object[]) null).length;
    }

    public AsyncRegStartRespClient getClient()
    {
        AsyncRegStartRespClient localAsyncRegStartRespClient;
        int step = sStateB + 97;
        sStateA = step % 128;
        boolean present;
        if (step % 2 == 0)
        {
            present = this.mClient != null;
        }
        else
        {
            AsyncRegStartRespClient current = this.mClient;
            int quotient = 55 / 0;
            present = current != null;
        }
        if (!present)
        {
            // A missing client is created with "" defaults, stored, and returned at once without
            // reaching the counter update below.
            localAsyncRegStartRespClient = new AsyncRegStartRespClient();
            this.mClient = localAsyncRegStartRespClient;
            return localAsyncRegStartRespClient;
        }
        localAsyncRegStartRespClient = this.mClient;
        int step2 = sStateB + 119;
        sStateA = step2 % 128;
        int j = step2 % 2;
        this.mClient = localAsyncRegStartRespClient;
        return localAsyncRegStartRespClient;
    }

    public void setClient(AsyncRegStartRespClient paramClient)
    {
        int step = sStateA + 87;
        sStateB = step % 128;
        boolean bo = step % 2 == 0;
        // Stored as given; a null here is replaced on the next getClient call.
        this.mClient = paramClient;
        if (bo)
        {
            int length = ((Object[]) null).length;
        }
        int step2 = sStateA + 111;
        sStateB = step2 % 128;
        int j = step2 % 2;
    }

    public AsyncRegStartRespApplication getApplication()
    {
        int step = sStateB + 97;
        sStateA = step % 128;
        int i = step % 2;
        AsyncRegStartRespApplication localAsyncRegStartRespApplication = this.mApplication;
        // A null application is rebuilt with its defaults, and the counter update runs only in
        // that case.
        if (localAsyncRegStartRespApplication == null)
        {
            localAsyncRegStartRespApplication = new AsyncRegStartRespApplication();
            int step2 = sStateA + 77;
            sStateB = step2 % 128;
            int j = step2 % 2;
        }
        this.mApplication = localAsyncRegStartRespApplication;
        return localAsyncRegStartRespApplication;
    }

    public void setApplication(AsyncRegStartRespApplication paramApplication)
    {
        int step = sStateB + 77;
        sStateA = step % 128;
        int i = step % 2;
        // The assignment happens before the second parity check.
        this.mApplication = paramApplication;
        int step2 = sStateB + 37;
        sStateA = step2 % 128;
        if ((step2 % 2) != 0)
        {
            ((AsyncRegStartRespPayload) null).hashCode();
        }
    }

    @Expose
    @SerializedName("rpConfig")
    private AsyncRpConfig mRpConfig;
    @Expose
    @SerializedName("client")
    private AsyncRegStartRespClient mClient;
    @Expose
    @SerializedName("application")
    private AsyncRegStartRespApplication mApplication;
}
