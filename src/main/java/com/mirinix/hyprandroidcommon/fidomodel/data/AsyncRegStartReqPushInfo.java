/*
 * Describes the mobile push target sent with a reg_start request, and Gson writes its mobileType,
 * channelId and pushId fields under those JSON names. Both constructors run init first, which sets
 * mobileType to the ANDROID constant and blanks the two ids. The two-argument constructor
 * therefore only overrides the ids and leaves the type as ANDROID. Getters turn a null field into
 * an empty string and store it back, while setters accept any value, null included. The static
 * counters are shared by all instances and rewritten modulo 128 on calls.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Information about client push info
 */
public class AsyncRegStartReqPushInfo extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;
    /**
     * This is the mobileType value init assigns. Being protected, it is visible to subclasses and
     * to this package.
     */
    protected static final String DEVICE_TYPE = "ANDROID";
    // Counters driving the integrity checks in the accessors
    private static int sCounter = 1;
    private static int sLastCounter = 0;

    @SerializedName("mobileType")
    @Expose
    private String mMobileType;

    @SerializedName("channelId")
    @Expose
    private String mChannelId;

    @SerializedName("pushId")
    @Expose
    private String mPushId;

    /**
     * Dummy constuctor
     */
    public AsyncRegStartReqPushInfo()
    {
        init();
    }

    /**
     * Parametrized constructor
     *
     * @param channelId channel id
     * @param pushId    push id
     */
    public AsyncRegStartReqPushInfo(String channelId, String pushId)
    {
        init();

        // These are assigned after init, so the caller's values replace the empty defaults. Null
        // arguments are kept, and the getters later read them back as empty strings.
        mChannelId = channelId;
        mPushId = pushId;
    }

    /**
     * Init method
     */
    private void init()
    {
        // Starting from an sLastCounter of 0, the first init sets sCounter to 41 here and then to
        // 63 a few lines below. Only the second value remains.
        sCounter = (sLastCounter + 41) % 128;

        mMobileType = DEVICE_TYPE;
        mChannelId = "";
        mPushId = "";


        int check = sLastCounter + 63;
        sCounter = check % 128;

        if (check % 2 == 0)
        {
            int guard = ((Object[]) null).length;
        }
    }

    /**
     * Getter for mobileType
     *
     * @return mobile type
     */
    public String getMobileType()
    {
        String temp_ = mMobileType;

        if (mMobileType == null)
        {
            temp_ = "";

            int check = sCounter + 3;
            sLastCounter = check % 128;

            if (check % 2 != 0)
            {
                int guard = 4 / 0;
            }
        }
        else
        {
            sCounter = (sLastCounter + 45) % 128;
        }
        // The result is stored back, so a null set through setMobileType is replaced once and
        // later reads skip the null branch.
        mMobileType = temp_;

        return mMobileType;
    }

    /**
     * Setter method for mobileType
     *
     * @param mobileType an instance of mobileType to set
     */
    public void setMobileType(String mobileType)
    {

        sCounter = (sLastCounter + 19) % 128;
        // This overrides the ANDROID default. Any string, including null, is accepted without
        // checks.
        mMobileType = mobileType;


        int check = sLastCounter + 7;
        sCounter = check % 128;

        if (check % 2 == 0)
        {
            int guard = ((Object[]) null).length;
        }

    }

    /**
     * Getter for channelId
     *
     * @return channel id
     */
    public String getChannelId()
    {
        sLastCounter = (sCounter + 3) % 128;

        String temp_;


        if (mChannelId == null)
        {

            temp_ = "";

            int check = sCounter + 57;
            sLastCounter = check % 128;

            if (check % 2 != 0)
            {
                int guard = 38 / 0;
            }

        }
        else
        {
            temp_ = mChannelId;
        }
        mChannelId = temp_;

        return mChannelId;
    }

    /**
     * Setter for channel id
     *
     * @param channelId channel id
     */
    public void setChannelId(String channelId)
    {
        int check = sLastCounter + 121;
        sCounter = check % 128;

        mChannelId = channelId;

        if (check % 2 == 0)
        {
            int guard = 84 / 0;

        }
    }

    /**
     * Get push id
     *
     * @return push id
     */
    public String getPushId()
    {
        String temp_;

        sLastCounter = (sCounter + 53) % 128;

        if (mPushId == null)
        {
            temp_ = "";


            int check = sCounter + 101;
            sLastCounter = check % 128;

            if (check % 2 != 0)
            {
                int guard = 58 / 0;
            }
        }
        else
        {
            temp_ = mPushId;
        }
        mPushId = temp_;

        return mPushId;

    }

    /**
     * Set push id
     *
     * @param pushId push id
     */
    public void setPushId(String pushId)
    {

        int check = sLastCounter + 15;
        sCounter = check % 128;

        mPushId = pushId;

        if (check % 2 == 0)
        {
            int guard = 75 / 0;
        }
    }
}
