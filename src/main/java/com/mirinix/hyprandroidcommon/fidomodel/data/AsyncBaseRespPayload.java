package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Base response class
 * <p>
 * Contains state, version and session fields
 */
public class AsyncBaseRespPayload extends BaseJsonObject
{
    /**
     * A fixed serialVersionUID keeps Java serialization compatible between builds; changing it
     * makes older serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 42L;
    // Counters driving the integrity checks in the accessors
    private static int sCounter = 0;
    private static int sLastCounter = 1;

    /**
     * These JSON key names are the wire format; Gson reads and writes the field only when it is
     * set to require the Expose annotation.
     */
    @SerializedName("state")
    @Expose
    private String mState;

    @SerializedName("version")
    @Expose
    private String mVersion;

    @SerializedName("session")
    @Expose
    private ServerOobSession mSession;

    /**
     * Public constructor
     */
    public AsyncBaseRespPayload()
    {
        init();
    }

    /**
     * Init object
     */
    private void init()
    {
        // Defaults are empty strings and an empty session. Gson calls the no-argument constructor,
        // so a key missing from the JSON keeps these values instead of null.
        mState = "";
        mVersion = "";
        mSession = new ServerOobSession();
        int check = sCounter + 33;
        sLastCounter = check % 128;
        if (check % 2 == 0)
        {
            ((AsyncBaseRespPayload) null).hashCode();
        }
    }

    /**
     * Getter for state field
     *
     * @return state as string
     */
    public String getState()
    {
        // A null state is replaced with "" and stored back, so later calls return the same empty
        // value.
        String temp_ = mState;
        if (mState == null)
        {
            sCounter = (sLastCounter + 17) % 128;
            temp_ = "";
        }
        else
        {
            sCounter = (sLastCounter + 107) % 128;
        }
        mState = temp_;
        return mState;

    }

    /**
     * State setter
     *
     * @param state - state
     */
    public void setState(String state)
    {
        mState = state;
        sCounter =(sLastCounter+55)%128;
        sCounter =(sLastCounter+117)%128;
    }

    /**
     * Getter for version
     *
     * @return version as string
     */
    public String getVersion()
    {
        int check = sCounter + 23;
        sLastCounter = check % 128;
        if (check % 2 == 0)
        {
            int guard = 99 / 0;
        }

        // Same rule for version: null reads as "" and the field keeps that value.
        if (mVersion == null)
        {
            mVersion = "";
            return mVersion;
        }

        String temp_ = mVersion;
        sLastCounter = (sCounter + 29) % 128;

        mVersion = temp_;

        return mVersion;
    }

    /**
     * Setter for Version
     *
     * @param version version
     */
    public void setVersion(String version)
    {
        mVersion = version;
        sLastCounter = (sCounter + 53) % 128;
        sLastCounter = (sCounter + 27) % 128;

    }

    /**
     * Getter for session
     *
     * @return session field
     */
    public ServerOobSession getSession()
    {
        int check = sLastCounter + 21;
        sCounter = check % 128;
        if (check % 2 != 0)
        {
            ((AsyncBaseRespPayload) null).hashCode();
        }

        // A null session is replaced by a new empty ServerOobSession, which is stored. Callers can
        // change it in place, and the change persists.
        if (mSession != null)
        {
            return mSession;
        }

        mSession = new ServerOobSession();
        sLastCounter = (sCounter + 25) % 128;

        return mSession;
    }

    /**
     * set method for session field
     *
     * @param session session object
     */
    public void setSession(ServerOobSession session)
    {
        sCounter = (sLastCounter + 23) % 128;
        mSession = session;
        sLastCounter = (sCounter + 5) % 128;

    }
}
