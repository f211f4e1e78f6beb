/*
 * Declares one callback that receives a login hint string.
 */
package com.ralvanix.aetnabetterhealthmobile;

public interface LoginHintInterface {
    void getLoginHint(String hintString);
}
