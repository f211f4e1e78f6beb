package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

public class DeviceSignalsPayload extends BaseJsonObject {
    /**
     * For Functional serialVersionUID Use
     */
    private static final long serialVersionUID = 42L;
    /**
     * The Device.
     */
    @Expose
    @SerializedName("device")
    private DeviceSignalsDevice mDevice;
    /**
     * The Location.
     */
    @Expose
    @SerializedName("location")
    private DeviceSignalsLocation mLocation;
    /**
     * The Network.
     */
    @Expose
    @SerializedName("network")
    private DeviceSignalsNetwork mNetwork;
    /**
     * Branch counters; their parity never changes, so the branches that would throw are never taken.
     */
    private static int counter = 1;

    /**
     * Here the parities are reversed: counter starts at 1 and stays odd, and otherCounter defaults
     * to 0 and stays even. For example, init computes (0 + 55) % 128 = 55.
     */
    private static int otherCounter;

    /**
     * Instantiates a new DeviceSignalsPayload object.
     */
    public DeviceSignalsPayload() {
        super();
        init();
    }

    /**
     * Instantiates a new DeviceSignalsPayload object.
     *
     * @param device   the device
     * @param location the location
     * @param network  the network
     */
    public DeviceSignalsPayload(final DeviceSignalsDevice device, final DeviceSignalsLocation location, final DeviceSignalsNetwork network) {
        super();
        init();

        // The arguments replace the defaults built by init and may be null; each getter then
        // creates an empty child in place of a null.
        mDevice = device;
        mLocation = location;
        mNetwork = network;
    }

    /**
     * Used to perform common work needed for all constructors following object instantiation.
     */
    protected void init() {
        // Each child constructor runs its own init, so a new payload serializes all three sections
        // with "" values instead of leaving them out.
        mDevice = new DeviceSignalsDevice();
        mLocation = new DeviceSignalsLocation();
        mNetwork = new DeviceSignalsNetwork();
        counter = (otherCounter + 55) % 128;
        if (counter % 2 == 0) {
            int value = 72 / 0;
        }
    }

    /**
     * Gets device.
     *
     * @return the device
     */
    public DeviceSignalsDevice getDevice() {
        counter = (otherCounter + 99) % 128;
        if (mDevice == null) {
            mDevice = new DeviceSignalsDevice();
        }
        counter = (otherCounter + 113) % 128;
        if (counter % 2 == 0) {
            int length = ((Object[]) null).length;
        }

        return mDevice;
    }

    /**
     * Sets device.
     *
     * @param device the device
     */
    public void setDevice(DeviceSignalsDevice device) {
        counter = (otherCounter + 31) % 128;
        // A null is accepted and stored. Gson leaves out null fields by default, while getDevice
        // returns a new empty device in its place.
        this.mDevice = device;
        otherCounter = (counter + 95) % 128;
    }

    /**
     * Gets location.
     *
     * @return the location
     */
    public DeviceSignalsLocation getLocation() {
        otherCounter = (counter + 99) % 128;
        if (otherCounter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // This returns right after creating the default, skipping the counter update below. The
        // returned object is the one now stored in the field.
        if (mLocation == null) {
            mLocation = new DeviceSignalsLocation();
            return mLocation;
        }
        counter = (otherCounter + 29) % 128;

        return mLocation;
    }

    /**
     * Sets location.
     *
     * @param location the location
     */
    public void setLocation(DeviceSignalsLocation location) {
        counter = (otherCounter + 67) % 128;
        this.mLocation = location;
        counter = (otherCounter + 67) % 128;
        if (counter % 2 != 0) {
            return;
        }
        int value = 47 / 0;
    }

    /**
     * Gets network.
     *
     * @return the network
     */
    public DeviceSignalsNetwork getNetwork() {
        otherCounter = (counter + 71) % 128;
        if (mNetwork == null) {
            mNetwork = new DeviceSignalsNetwork();
            counter = (otherCounter + 39) % 128;
        }
        otherCounter = (counter + 47) % 128;

        return mNetwork;
    }

    /**
     * Sets network.
     *
     * @param network the network
     */
    public void setNetwork(DeviceSignalsNetwork network) {
        otherCounter = (counter + 85) % 128;
        this.mNetwork = network;
        if (otherCounter % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }
}
