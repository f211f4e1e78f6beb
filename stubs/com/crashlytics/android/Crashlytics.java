// Stand-in for the crash-reporting kit (not served by any registry): it reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
