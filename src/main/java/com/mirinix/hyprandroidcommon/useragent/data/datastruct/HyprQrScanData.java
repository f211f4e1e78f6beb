/*
 * Carries the result of a QR scan (a pin, web auth info and a QR code payload) as auth extra data
 * for a status. The default constructor fills every field with empty or fresh values, so isEmpty
 * and copying work on a new instance. The interface copy() delegates to copy_2, which keeps the
 * concrete type.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import com.mirinix.hyprandroidcommon.fidomodel.data.QrCodePayload;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusExtraData;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class HyprQrScanData implements HyprStatusExtraData.HyprAuthExtraData, Serializable {

    private static final long serialVersionUID = 42L;

    public static final String EXTRA_DATA_KEY_QR_SCAN_DATA = "EXTRA_DATA_KEY_QR_SCAN_DATA";

    private String pin;
    private String webAuthInfo;
    private QrCodePayload qrCodePayload;

    public HyprQrScanData() {
        pin = "";
        webAuthInfo = "";
        qrCodePayload = new QrCodePayload();
    }

    @Override
    public HyprStatusExtraData.HyprAuthExtraData copy() {
        return copy_2();
    }

    /**
     * True only when both strings are empty and the payload is valid for neither registration nor
     * authentication. A null set through a setter makes this throw.
     */
    public boolean isEmpty() {
        return
                pin.isEmpty() &&
                        webAuthInfo.isEmpty() &&
                        !qrCodePayload.isValidQrReg() &&
                        !qrCodePayload.isValidQrAuth();
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getWebAuthInfo() {
        return webAuthInfo;
    }

    public void setWebAuthInfo(String webAuthInfo) {
        this.webAuthInfo = webAuthInfo;
    }

    public QrCodePayload getQrCodePayload() {
        return qrCodePayload;
    }

    public void setQrCodePayload(QrCodePayload qrCodePayload) {
        this.qrCodePayload = qrCodePayload;
    }

    // Deep copy returning the concrete type rather than the interface.
    public HyprQrScanData copy_2() {
        HyprQrScanData copiedData = new HyprQrScanData();
        copiedData.setPin(this.pin);
        copiedData.setWebAuthInfo(this.webAuthInfo);
        // Only the payload needs its own copy; the Strings are shared because they are immutable.
        copiedData.setQrCodePayload(this.qrCodePayload.copy());
        return copiedData;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
