/*
 * Single-method callback that hands a boolean flag to its implementer.
 */
package com.ralvanix.callback;

public interface BooleanCallbBack
{
    void getBooleanFlag(boolean flag);
}
