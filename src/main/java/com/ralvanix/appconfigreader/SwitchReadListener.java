/*
 * Callback through which CMReader delivers the value it read.
 */
package com.ralvanix.appconfigreader;

public interface SwitchReadListener {
    abstract void prepareInAuthDecision(String value);
}
