/*
 * Declares a serializable base type with no fields, only a public string key constant.
 */
package com.mirinix.hyprandroidcommon.useragent.data.datastruct;

import java.io.Serializable;

public class BaseFragmentData implements Serializable {
    private static final long serialVersionUID = 42L;

    // Public Constants
    public static final String STATE_KEY = "FragmentDataState";
}
