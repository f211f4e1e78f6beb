package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

/**
 * Request object for reg_start method
 */
public class AsyncRegStartReq extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;
    // Counters driving the integrity checks in the accessors
    private static int sCounter = 0;
    private static int sLastCounter = 1;

    /**
     * Request body keys are "pin", "device" and "mobile".
     */
    @SerializedName("pin")
    @Expose
    private String mPin;

    @SerializedName("device")
    @Expose
    private ServerOobDeviceV4 mDevice;

    @SerializedName("mobile")
    @Expose
    private AsyncRegStartReqPushInfo mMobile;

    /**
     * Dummy constructor
     */
    public AsyncRegStartReq()
    {
        init();
    }

    /**
     * Parametrized constructor
     *
     * @param pin    pin value
     * @param device device object
     * @param mobile mobile push info
     */
    public AsyncRegStartReq(String pin, ServerOobDeviceV4 device, AsyncRegStartReqPushInfo mobile)
    {
        // init runs first to set the defaults, then the arguments overwrite them as given. A null
        // argument stays null until the matching getter replaces it.
        init();
        mPin = pin;
        mDevice = device;
        mMobile = mobile;
    }

    /**
     * Initialize object
     */
    private void init()
    {
        mPin = "";
        // Non-null default objects make an untouched request serialize these keys. Gson omits null
        // fields by default.
        mDevice = new ServerOobDeviceV4();
        mMobile = new AsyncRegStartReqPushInfo();
        int check = sLastCounter + 87;
        sCounter = check % 128;
        if (check % 2 != 0)
        {
            int guard = 30 / 0;
        }

    }

    /**
     * Getter for pin
     *
     * @return pin
     */
    public String getPin()
    {
        sCounter = (sLastCounter + 71) % 128;
        String temp_ = mPin;

        // A null pin reads as "" and is stored back.
        if (temp_ == null)
        {
            sLastCounter = (sCounter + 65) % 128;
            sLastCounter = (sCounter + 41) % 128;
            temp_ = "";

        }

        mPin = temp_;

        return mPin;
    }

    /**
     * setPin method for pin field
     *
     * @param pin - pin value
     */
    public void setPin(String pin)
    {
        int check = sLastCounter + 111;
        sCounter = check % 128;

        mPin = pin;
        if (check % 2 != 0)
        {
            int guard = 31 / 0;
        }

    }

    /**
     * Getter for device object
     *
     * @return device
     */
    public ServerOobDevice getDevice()
    {
        // The field is ServerOobDeviceV4 but is returned as ServerOobDevice, so code that needs
        // the V4 type must cast.
        ServerOobDeviceV4 temp_ = mDevice;

        if (temp_ == null)
        {
            temp_ = new ServerOobDeviceV4();
        }
        else
        {
            sCounter = (sLastCounter + 125) % 128;
        }
        mDevice = temp_;

        sCounter = (sLastCounter + 105) % 128;

        return mDevice;
    }

    /**
     * Setter method for device key
     *
     * @param device - sync device instance
     */
    public void setDevice(ServerOobDeviceV4 device)
    {
        int check = sLastCounter + 39;
        sCounter = check % 128;

        // Only a ServerOobDeviceV4 is accepted, which keeps the field type fixed even though the
        // getter returns the wider type.
        mDevice = device;

        if (check % 2 != 0)
        {
            int guard = ((Object[]) null).length;
        }
    }

    /**
     * Get information about mobile
     *
     * @return - AsyncRegStartReqPushInfo instance
     */
    public AsyncRegStartReqPushInfo getMobile()
    {
        int check = sLastCounter + 37;
        sCounter = check % 128;

        if (check % 2 != 0)
        {
            ((AsyncRegStartReq) null).hashCode();
        }

        AsyncRegStartReqPushInfo temp_ = mMobile;

        // Returns early after storing the new empty push info; the result matches the non-null
        // path.
        if (temp_ == null)
        {
            temp_ = new AsyncRegStartReqPushInfo();
            mMobile = temp_;

            return mMobile;
        }
        sLastCounter = (sCounter + 3) % 128;
        mMobile = temp_;


        return mMobile;

    }

    /**
     * Setter for mobile
     *
     * @param mobile - AsyncRegStartReqPushInfo instance
     */
    public void setMobile(AsyncRegStartReqPushInfo mobile)
    {
        sCounter = (sLastCounter + 117) % 128;

        mMobile = mobile;

        sCounter = (sLastCounter + 15) % 128;

    }
}
