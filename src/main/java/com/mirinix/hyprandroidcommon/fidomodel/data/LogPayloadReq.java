/*
 * Request body for uploading Android log lines, serialized with Gson under the names in the
 * SerializedName annotations. Both constructors run init first, so the message id, component type
 * and format take their constant defaults and the text fields start empty. The three-argument
 * constructor then overwrites only the device id, machine id and trusted flag. Every String getter
 * turns a null field into an empty string and stores it, so reading a field can change the
 * object's state.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class LogPayloadReq extends BaseJsonObject
{
    private static final long serialVersionUID = 42L;

    /**
     * Default for mFormat. Any message text set here is expected to match this format; nothing in
     * this class checks that.
     */
    public static final String FORMAT_GZIP = "GZIP_LINES";
    public static final String MESSAGE_ID = "AndroidLogs";
    public static final String COMPONENT_TYPE = "ANDROID";

    @SerializedName("messageId")
    @Expose
    private String mMessageId;
    @SerializedName("componentType")
    @Expose
    private String mComponentType;
    @SerializedName("format")
    @Expose
    private String mFormat;
    @SerializedName("message")
    @Expose
    private String mMessage;
    @SerializedName("deviceId")
    @Expose
    private String mDeviceId;
    @SerializedName("machineId")
    @Expose
    private String mMachineId;
    @SerializedName("trusted")
    @Expose
    private boolean mTrusted;

    //*************************************************
    // Constructor
    //*************************************************

    public LogPayloadReq()
    {
        init();
    }

    /**
     * A null deviceId or machineId is stored as given, and stays null until its getter is first
     * called.
     */
    public LogPayloadReq(final String deviceId,
                         final String machineId,
                         final boolean isTrusted)
    {
        // init must run before the assignments below, or it would reset them to "" and false.
        init();

        mDeviceId = deviceId;
        mMachineId = machineId;
        mTrusted = isTrusted;
    }

    /**
     * Gson uses this no-argument constructor when one exists, so any field missing from the
     * incoming JSON keeps the default set here.
     */
    private void init()
    {
        // Defaults
        mMessageId = MESSAGE_ID;
        mComponentType = COMPONENT_TYPE;
        mFormat = FORMAT_GZIP;
        mMessage = "";
        mDeviceId = "";
        mMachineId = "";
        mTrusted = false;
    }

    //*************************************************
    // Helpers
    //*************************************************

    public String getMessageId()
    {
        // Lazy null guard: after setMessageId(null), this call stores and returns "", so later
        // reads see "" as well. The other String getters follow the same pattern.
        if (mMessageId == null)
        {
            mMessageId = "";
        }

        return mMessageId;
    }

    public void setMessageId(final String messageId)
    {
        mMessageId = messageId;
    }

    public String getComponentType()
    {
        if (mComponentType == null)
        {
            mComponentType = "";
        }

        return mComponentType;
    }

    public void setComponentType(final String componentType)
    {
        mComponentType = componentType;
    }

    public String getFormat()
    {
        if (mFormat == null)
        {
            mFormat = "";
        }

        return mFormat;
    }

    public void setFormat(final String format)
    {
        mFormat = format;
    }

    public String getMessage()
    {
        if (mMessage == null)
        {
            mMessage = "";
        }

        return mMessage;
    }

    public void setMessage(final String message)
    {
        mMessage = message;
    }

    public String getDeviceId()
    {
        if (mDeviceId == null)
        {
            mDeviceId = "";
        }

        return mDeviceId;
    }

    public void setDeviceId(final String deviceId)
    {
        mDeviceId = deviceId;
    }

    public String getMachineId()
    {
        if (mMachineId == null)
        {
            mMachineId = "";
        }

        return mMachineId;
    }

    public void setMachineId(final String machineId)
    {
        mMachineId = machineId;
    }

    /**
     * A primitive boolean cannot be null, so unlike the String getters this one needs no guard.
     */
    public boolean isTrusted()
    {
        return mTrusted;
    }

    public void setTrusted(final boolean trusted)
    {
        mTrusted = trusted;
    }
}
