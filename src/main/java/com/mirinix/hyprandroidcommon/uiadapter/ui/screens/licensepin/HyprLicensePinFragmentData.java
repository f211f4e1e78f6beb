/*
 * Serializable screen state that carries a persona extra-data object into the license-pin screens,
 * where the test-mode fragment stores it in its arguments bundle.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.licensepin;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

public class HyprLicensePinFragmentData extends BaseFragmentData {
    
    private static final long serialVersionUID = 42L;
    
    private HyprPersonaExtraData extraData;
    
    /**
     * The object is stored as given, and null is accepted.
     */
    public HyprLicensePinFragmentData(HyprPersonaExtraData helpExtraData) {
        this.extraData = helpExtraData;
    }
    
    /**
     * Starts with an empty extra-data object instead of null, so getExtraData returns a usable
     * object unless null is set later.
     */
    public HyprLicensePinFragmentData() {
        extraData = new HyprPersonaExtraData();
    }
    
    public HyprPersonaExtraData getExtraData() {
        return extraData;
    }
    
    public void setExtraData(HyprPersonaExtraData extraData) {
        this.extraData = extraData;
    }
}
