/*
 * Serves as the abstract, serializable root of the intent-type handlers. Subclasses supply a type
 * name, process an operation and handle a returned message string, and they may override
 * createOperationManager, whose default returns null on every path.
 */
package com.mirinix.hyprandroidcommon.fidoclient.client;

import java.io.Serializable;

public abstract class IntentTypeBase implements Serializable {

   private static final long serialVersionUID = 42;

   // Counters driving the control-flow checks below.
   private static int state = 0;
   private static int seed = 1;

    IntentTypeBase() {}

    abstract String getTypeName();

    abstract void handleMessage(HyprFidoClientInterface hyprFidoClientInterface, String str) throws IllegalAccessException, NoSuchFieldException;

    public abstract void process(HyprFidoClientInterface hyprFidoClientInterface);

    OperationManagerBase createOperationManager() {
        // Both steps write state from seed and leave seed unchanged. The second step is seed + 57,
        // so seed 1 gives 58, which is even, and null is returned without the division by zero.
        int next = seed + 88 - 1;
        state = next % 128;
        int parity = next % 2;
        int current = seed;
        int after = ((current | 0x39) << 1) - (current ^ 0x39);
        state = after % 128;
        if ((after % 2 != 0 ? 33 : 9) != 9) {
            int trap = 42 / 0;
            return null;
        }
        return null;
    }
}
