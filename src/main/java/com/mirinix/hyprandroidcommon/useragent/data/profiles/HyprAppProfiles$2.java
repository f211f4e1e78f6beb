package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.content.Context;

import java.util.List;

/**
 * Each run builds one HyprAppProfile for the captured context and id and appends it to the
 * captured list.
 */
final class HyprAppProfiles$2 implements Runnable {
   private static int sequence = 1;
   private static int nextSequence;
   private Context context;
   private String profileId;
   private List profiles;

   HyprAppProfiles$2(Context context, String profileId, List profiles) {
      this.context = context;
      this.profileId = profileId;
      this.profiles = profiles;
   }

   @Override
   public final void run() {
      // Running this twice adds two separate entries to the list.
      HyprAppProfile profile = new HyprAppProfile(this.context, this.profileId);
      this.profiles.add(profile);
      int next = sequence + 115;
      nextSequence = next % 128;
      int parity = next % 2;
   }
}
