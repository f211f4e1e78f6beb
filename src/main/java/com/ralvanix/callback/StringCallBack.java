/*
 * Single-method callback that hands one String to its implementer.
 */
package com.ralvanix.callback;

public interface StringCallBack
{
    void getString(String string);
}
