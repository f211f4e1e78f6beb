/*
 * Holds, immutably and serializably, what a progress screen shows and which operation it runs.
 * Four public constructors fill the parts they don't take with defaults and delegate to one
 * private constructor that assigns every field.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.progress;

import java.io.Serializable;

/**
 * What a progress screen shows: the spinner kind, its three lines of text (and the three shown
 * while cancelling), which controls are visible, and the operation the screen runs.
 */
public class HyprProgressFragmentData implements Serializable {

    /**
     * Fixed, so a serialized instance still reads back after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    public enum DisplayProgressMode {
        SPINNER_SMALL,
        SPINNER_LARGE,
        HYPR_ONE_BLUE
    }

    /**
     * Read by presenters to choose their first step; the licence setup presenter checks for
     * InitialLicenseSetup, for example.
     */
    public enum OperationMode {
        None,
        InitialLicenseSetup,
        AddLicenseSetup,
        ReceiveQrPayload,
        DeleteRemoteDevice,
        DeleteUserProfile,
        DeleteAppProfile,
        ResetAppProfile,
        ResetApp
    }

    /**
     * Every field is final and assigned once, and each type is an enum, String or boolean, so the
     * whole object serializes as is.
     */
    private final DisplayProgressMode displayProgressMode;
    private final String textTop;
    private final String textMiddle;
    private final String textBottom;
    private final String cancelTextTop;
    private final String cancelTextMiddle;
    private final String cancelTextBottom;
    private final boolean progressVisible;
    private final boolean cancelButtonVisible;
    private final boolean offlinePinButtonVisible;
    private final boolean stayTunedVisible;
    private final OperationMode operationMode;

    /**
     * Defaults: all six texts empty, the spinner shown, and the cancel, offline PIN and stay-tuned
     * controls hidden.
     */
    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, OperationMode operationMode) {
        this(displayProgressMode, "", "", "", "", "", "", true, false, false, false, operationMode);
    }

    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, String textTop, String textMiddle, String textBottom,
                                    boolean progressVisible, boolean cancelButtonVisible) {
        // The cancel texts stay empty, the offline PIN button hidden and the mode None.
        this(displayProgressMode, textTop, textMiddle, textBottom, "", "", "", progressVisible, cancelButtonVisible, false, false, OperationMode.None);
    }

    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, String textTop, String textMiddle, String textBottom,
                                    boolean progressVisible, boolean cancelButtonVisible, OperationMode operationMode) {
        // As the previous constructor, but with an operation mode given.
        this(displayProgressMode, textTop, textMiddle, textBottom, "", "", "", progressVisible, cancelButtonVisible, false, false, operationMode);
    }

    public HyprProgressFragmentData(DisplayProgressMode displayProgressMode, String textTop, String textMiddle, String textBottom,
                                    String cancelTextTop, String cancelTextMiddle, String cancelTextBottom,
                                    boolean progressVisible, boolean cancelButtonVisible, boolean offlinePinButtonVisible) {
        // Takes the cancel texts and the offline PIN button but leaves the mode at None.
        this(displayProgressMode, textTop, textMiddle, textBottom, cancelTextTop, cancelTextMiddle, cancelTextBottom,
                progressVisible, cancelButtonVisible, offlinePinButtonVisible, false, OperationMode.None);
    }

    /**
     * The single place fields are assigned; nulls are stored as given, so the getters can return
     * null texts.
     */
    private HyprProgressFragmentData(DisplayProgressMode displayProgressMode, String textTop, String textMiddle, String textBottom,
                                     String cancelTextTop, String cancelTextMiddle, String cancelTextBottom,
                                     boolean progressVisible, boolean cancelButtonVisible, boolean offlinePinButtonVisible,
                                     boolean stayTunedVisible, OperationMode operationMode) {
        this.displayProgressMode = displayProgressMode;
        this.textTop = textTop;
        this.textMiddle = textMiddle;
        this.textBottom = textBottom;
        this.cancelTextTop = cancelTextTop;
        this.cancelTextMiddle = cancelTextMiddle;
        this.cancelTextBottom = cancelTextBottom;
        this.progressVisible = progressVisible;
        this.cancelButtonVisible = cancelButtonVisible;
        this.offlinePinButtonVisible = offlinePinButtonVisible;
        this.stayTunedVisible = stayTunedVisible;
        this.operationMode = operationMode;
    }

    public DisplayProgressMode getDisplayProgressMode() {
        return displayProgressMode;
    }

    public String getTextTop() {
        return textTop;
    }

    public String getTextMiddle() {
        return textMiddle;
    }

    public String getTextBottom() {
        return textBottom;
    }

    public String getCancelTextTop() {
        return cancelTextTop;
    }

    public String getCancelTextMiddle() {
        return cancelTextMiddle;
    }

    public String getCancelTextBottom() {
        return cancelTextBottom;
    }

    public boolean isProgressVisible() {
        return progressVisible;
    }

    public boolean isCancelButtonVisible() {
        return cancelButtonVisible;
    }

    public boolean isOfflinePinButtonVisible() {
        return offlinePinButtonVisible;
    }

    public boolean isStayTunedVisible() {
        return stayTunedVisible;
    }

    public OperationMode getOperationMode() {
        return operationMode;
    }
}
