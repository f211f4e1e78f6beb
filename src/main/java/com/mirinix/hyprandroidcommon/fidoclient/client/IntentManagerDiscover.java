/*
 * Handles the discover intent: process hands off to a fresh IntentTypeDiscover, and
 * onActivityResult marks the result for processing when request code 12120 comes back.
 * handleActivityResult passes the returned message extra, or an empty string on failure, to
 * IntentTypeDiscover.handleMessage. The static state and seed counters are shared by all
 * instances. Each method sets one counter from the other, and a branch chosen by the parity of the
 * new value throws instead of continuing.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.ActivityResultData;

final class IntentManagerDiscover extends IntentManagerBase {

   private static final long serialVersionUID = 42;

   // Counters driving the control-flow checks below.
   private static int state = 0;
   private static int seed = 1;

    @Override
    final String getTypeName() {
        int current = state;
        // This equals state + 101. From the starting state 0 it is 101, which is odd, so the else
        // branch returns the DISCOVER_RESULT name without the division by zero.
        int next = ((current | 0x65) << 1) - (current ^ 0x65);
        seed = next % 128;
        String typeName;
        if ((next % 2 == 0 ? 50 : 14) != 14) {
            typeName = UafIntentType.DISCOVER_RESULT.name();
            int trap = 75 / 0;
        } else {
            typeName = UafIntentType.DISCOVER_RESULT.name();
        }
        return typeName;
    }

    @Override
    final void process(HyprFidoClientInterface hyprFidoClientInterface) {
        // The discover work itself is done by IntentTypeDiscover; this manager only advances state
        // afterwards, to seed + 51.
        new IntentTypeDiscover().process(hyprFidoClientInterface);
        int next = seed + 52 - 1;
        state = next % 128;
        int parity = next % 2;
    }

    @Override
    final void onActivityResult(HyprFidoClientInterface hyprFidoClientInterface, int requestCode, int resultCode, Intent data) {
        // This is state + 99. An odd value takes the first branch, while an even value takes the
        // second, which throws a NullPointerException through the null receiver. From state 0 the
        // value is 99, which is odd.
        int next = state + 100 - 1;
        seed = next % 128;
        if ((next % 2 == 0 ? 1 : 0) != 1) {
            App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L);
            // Only request code 12120 sets the flag telling the activity-result data to process
            // the result; any other code leaves it unchanged.
            if (requestCode == 12120) {
                hyprFidoClientInterface.getActivityResultData().setProcessActivityResult(true);
            }
        } else {
            App.isShowDebug(hyprFidoClientInterface.getBaseActivity(), -1L);
            ((IntentManagerDiscover) null).baseHashCode();
            if (requestCode == 12120) {
                hyprFidoClientInterface.getActivityResultData().setProcessActivityResult(true);
            }
        }
        int current = state;
        // XOR plus the shifted AND equals state + 29, which is stored in seed.
        int after = (current ^ 0x1d) + ((current & 0x1d) << 1);
        seed = after % 128;
        int parity = after % 2;
    }

    @Override
    final void handleActivityResult(HyprFidoClientInterface hyprFidoClientInterface, ActivityResultData resultData) {
        IntentTypeDiscover intentTypeDiscover = new IntentTypeDiscover();
        String messageExtra;
        // When the result reports failure, handleMessage receives an empty string instead of the
        // message extra.
        if (resultData.getHyprStatusResult().isSuccess()) {
            int next = state + 90 - 1;
            seed = next % 128;
            // An even next throws below through the null array's length, after the extra has
            // already been read.
            boolean trapped = next % 2 == 0;
            messageExtra = resultData.getMessageExtra();
            if (trapped) {
                int length = ((Object[]) null).length;
            }
            int after = seed + 95;
            state = after % 128;
            int parity = after % 2;
        } else {
            messageExtra = "";
        }
        intentTypeDiscover.handleMessage(hyprFidoClientInterface, messageExtra);
        int current = state;
        // This is state + 65, and an even result takes the division-by-zero branch. For example,
        // state 0 gives 65, which is odd, so the method returns normally.
        int next = (current ^ 0x41) + ((current & 0x41) << 1);
        seed = next % 128;
        if ((next % 2 == 0 ? 8 : 11) != 11) {
            int trap = 53 / 0;
        }
    }

    // Called on a null receiver to raise a NullPointerException.
    private int baseHashCode() {
        return super.hashCode();
    }
}
