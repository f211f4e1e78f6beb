/*
 * Declares only a private log tag constant and no behaviour.
 */
package com.ralvanix.aetnabetterhealthmobile;

public class MyJobService {

    private static final String TAG = "MyJobService";
}
