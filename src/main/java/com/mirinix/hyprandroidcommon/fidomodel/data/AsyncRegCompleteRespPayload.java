/*
 * Carries the "server" and "workstation" objects of a reg_complete payload on top of the state,
 * version and session fields inherited from AsyncBaseRespPayload, with Gson mapping each field
 * through its SerializedName. Both objects start as fresh empty instances. Each getter re-creates
 * its object when a setter or the deserializer left it null, and stores the new one so later calls
 * return the same reference. The class keeps its own private static sCounter and sLastCounter,
 * separate from the superclass fields of the same names, and constructor and accessor calls
 * overwrite them modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response payload class
 */
public class AsyncRegCompleteRespPayload extends AsyncBaseRespPayload
{
    // Counters driving the integrity checks in the accessors
    private static int sCounter = 0;
    private static int sLastCounter = 1;
    private static final long serialVersionUID = 42L;

    @SerializedName("server")
    @Expose
    private AsyncServer mServer;

    @SerializedName("workstation")
    @Expose
    private AsyncWorkstation mWorkstation;

    public AsyncRegCompleteRespPayload()
    {
        init();
    }


    /**
     * Object init
     */
    private void init()
    {
        // Both members are filled first, so they are set before the counter step runs.
        mServer = new AsyncServer();
        mWorkstation = new AsyncWorkstation();
        int check = sLastCounter + 41;
        sCounter = check % 128;
        if (check % 2 != 0)
        {
            int guard = ((Object[]) null).length;
        }
    }

    /**
     * Get server payload
     *
     * @return server object
     */
    public AsyncServer getServer()
    {
        int check = sCounter + 31;
        sLastCounter = check % 128;
        if (check % 2 == 0)
        {
            ((AsyncRegCompleteRespPayload) null).hashCode();
        }
        AsyncServer temp_ = mServer;
        if (temp_ == null)
        {
            temp_ = new AsyncServer();
        }
        // Writing the fallback back makes it stick: a second call returns the same AsyncServer,
        // not another empty one.
        mServer = temp_;
        check = sCounter + 45;
        sLastCounter = check % 128;
        if (check % 2 == 0)
        {
            int guard = ((Object[]) null).length;
        }


        return mServer;


    }

    /**
     * Set server
     *
     * @param server server object
     */
    public void setServer(AsyncServer server)
    {
        int check = sCounter + 25;
        sLastCounter = check % 128;

        mServer = server;

        if (check % 2 == 0)
        {
            int guard = 89 / 0;
        }

        check = sCounter + 119;
        sLastCounter = check % 128;

        if (check % 2 == 0)
        {
            ((AsyncRegCompleteRespPayload) null).hashCode();
        }

    }

    /**
     * Get Workstation Object
     *
     * @return workstation object
     */
    public AsyncWorkstation getWorkstation()
    {

        int check = sCounter + 49;
        sLastCounter = check % 128;

        if (check % 2 == 0)
        {
            ((AsyncRegCompleteRespPayload) null).hashCode();
        }

        AsyncWorkstation temp_ = mWorkstation;

        if (temp_ == null)
        {
            temp_ = new AsyncWorkstation();
        }

        mWorkstation = temp_;

        sLastCounter = (sCounter + 27) % 128;

        return mWorkstation;
    }

    public void setWorkstation(AsyncWorkstation workstation)
    {

        sLastCounter = (sCounter + 11) % 128;

        // There is no null check here. A null stays in place until getWorkstation replaces it with
        // an empty AsyncWorkstation.
        mWorkstation = workstation;

        sCounter = (sLastCounter + 37) % 128;

    }
}
