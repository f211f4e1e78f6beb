/*
 * Checks whether the bottom edge of one view, from its freshly measured height, reaches or passes
 * the top edge of another, both in screen coordinates.
 */
package com.mirinix.hyprandroidpinframework.utils;

import android.view.View;

/**
 * Collection of methods to help with view logic
 */
public class ViewUtils {
    private static int sStateA = 0, sStateB = 1;

    /**
     * measure(0, 0) uses unspecified specs, so view1's height is the height it wants, not its
     * laid-out height; this call also overwrites its measured size. Example: view1 at y=100 and
     * height 50 ends at 150; view2 starting at 150 counts as overlapping, because the test is >=.
     */
    public static boolean isViewOverlappingVertical(View view1, View view2) {
        int i = (sStateB & 0x37) + (sStateB | 0x37);
        sStateA = i % 128;
        final int[] location1 = new int[2];
        final int[] location2 = new int[2];
        view1.measure(0, 0);
        view1.getLocationOnScreen(location1);
        view2.getLocationOnScreen(location2);
        final int view1YEndPos = location1[1] + view1.getMeasuredHeight();
        final int view2YStartPos = location2[1];
        if (view1YEndPos >= view2YStartPos) {
            int i1 = ((sStateB | 0x77) << 1) - (sStateB ^ 0x77);
            sStateA = i1 % 128;
            if (i1 % 2 != 0) {
                // Throws a NullPointerException on this path
                ((Object) null).hashCode();
            }
            // A bottom at 0, or a second view starting at 0, is reported as not overlapping.
            if (view1YEndPos == 0) {
                return false;
            }
            int i2 = ((sStateA | 0x27) << 1) - (sStateA ^ 0x27);
            sStateB = i2 % 128;
            if (view2YStartPos != 0) {
                int i3 = (sStateA & 0x75) + (sStateA | 0x75);
                sStateB = i3 % 128;
                return true;
            }
        }
        return false;
    }
}
