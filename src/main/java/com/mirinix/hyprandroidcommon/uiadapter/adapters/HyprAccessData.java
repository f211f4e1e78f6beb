/*
 * Describes one access attempt's outcome through getters for success, trace id, error code and
 * message, timestamp and data type; Serializable.
 */
package com.mirinix.hyprandroidcommon.uiadapter.adapters;

import com.mirinix.hyprandroidcommon.useragent.data.user.account.HyprAccess;

import java.io.Serializable;

public interface HyprAccessData extends Serializable {

    boolean isAccessSuccess();
    String getTraceId();

    long getErrorCode();

    String getErrorMessage();

    long getAccessTimestamp();

    HyprAccess.HyprAccessDataType getHyprAccessDataType();

}
