package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.HyprRpAppType;

final class HyprAppProfiles$4 {
   /**
    * Maps each HyprRpAppType ordinal to a case number: WebsiteOnly to 1 and WorkstationOnly to 2.
    * Any other constant keeps 0.
    */
   static final int[] $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType;
   private static int nextSequence;
   private static int sequence;

   static {
      sequence = 1;
      $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType = new int[HyprRpAppType.values().length];

      label1: {
         // Catching NoSuchFieldError means a constant missing from the enum at runtime leaves its
         // slot at 0 instead of failing class initialization.
         try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WebsiteOnly.ordinal()] = 1;
         } catch (NoSuchFieldError e) {
            break label1;
         }

         int next = sequence + 81;
         nextSequence = next % 128;
         int parity = next % 2;
      }

      label2: {
         try {
            $SwitchMap$com$hypr$hyprandroidcommon$useragent$data$datastruct$HyprRpAppType[HyprRpAppType.WorkstationOnly.ordinal()] = 2;
         } catch (NoSuchFieldError e) {
            break label2;
         }

         int next = nextSequence + 9;
         sequence = next % 128;
         if (next % 2 == 0) {
            int trap = ((Object[]) null).length;
         }
      }
   }
}
