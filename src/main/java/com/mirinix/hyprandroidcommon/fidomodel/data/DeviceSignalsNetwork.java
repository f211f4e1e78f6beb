package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class DeviceSignalsNetwork extends BaseJsonObject {
    /**
     * Branch counters; their parity never changes, so the branches that would throw are never taken.
     */
    private static int otherCounter = 1;

    /**
     * For Functional serialVersionUID Use
     */
    private static final long serialVersionUID = 42L;
    /**
     * The Type.
     */
    @Expose
    @SerializedName("type")
    private String mType;
    /**
     * The Local ip address.
     */
    @Expose
    @SerializedName("localIpAddress")
    private String mLocalIpAddress;
    /**
     * counter starts at 0 and otherCounter at 1. In init, (0 + 109) % 128 = 109 is odd, so the
     * else branch runs, and (109 + 45) % 128 = 26 keeps counter even.
     */
    private static int counter = 0;

    /**
     * Instantiates a new DeviceSignalsNetwork object.
     */
    public DeviceSignalsNetwork() {
        super();
        init();
    }

    /**
     * Instantiates a new DeviceSignalsNetwork object.
     *
     * @param type           the type
     * @param localIpAddress the local ip address
     */
    public DeviceSignalsNetwork(final String type, final String localIpAddress) {
        super();
        init();

        // These are stored after init, so a null argument stays null until getType or
        // getLocalIpAddress replaces it with "".
        mType = type;
        mLocalIpAddress = localIpAddress;
    }

    /**
     * Used to perform common work needed for all constructors following object instantiation.
     */
    protected void init() {
        otherCounter = (counter + 109) % 128;
        if ((otherCounter % 2 == 0)) {
            mType = "";
            mLocalIpAddress = "";
            int length = ((Object[]) null).length;
        } else {
            mType = "";
            mLocalIpAddress = "";
        }
        counter = (otherCounter + 45) % 128;
        if (counter % 2 != 0) {
            int value = 40 / 0;
        }
    }

    /**
     * Gets type.
     *
     * @return the type
     */
    public String getType() {
        counter = (otherCounter + 25) % 128;
        if (counter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // Null is replaced by "" and kept, so callers never see null from this getter.
        if (mType == null) {
            mType = "";
        }
        otherCounter = (counter + 73) % 128;
        if (otherCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return mType;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        otherCounter = (counter + 117) % 128;
        this.mType = type;
        if (otherCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Gets local ip address.
     *
     * @return the local ip address
     */
    public String getLocalIpAddress() {
        // Same rule as getType: a null field becomes "" and stays "" afterwards.
        if (mLocalIpAddress == null) {
            otherCounter = (counter + 31) % 128;
            mLocalIpAddress = "";
        }
        counter = (otherCounter + 3) % 128;
        return mLocalIpAddress;
    }

    /**
     * Sets local ip address.
     *
     * @param localIpAddress the local ip address
     */
    public void setLocalIpAddress(String localIpAddress) {
        otherCounter = (counter + 89) % 128;
        mLocalIpAddress = localIpAddress;
        counter = (otherCounter + 25) % 128;
    }
}
