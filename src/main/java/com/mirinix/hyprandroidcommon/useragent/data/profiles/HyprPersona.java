/*
 * Holds one persona: an app profile and a user profile, each with a database id and a name, plus
 * an extra-data object. Every string starts empty, so a new instance is invalid until all four
 * strings are set. isValid gates the three prefix builders, which return an empty string for an
 * invalid persona. equals and hashCode cover the same five fields. Every method also reads one of
 * two static counters and writes the other; these counters are shared by all instances and are not
 * part of the serialized form.
 */
package com.mirinix.hyprandroidcommon.useragent.data.profiles;

import android.text.TextUtils;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public final class HyprPersona implements Serializable {
   /**
    * Keeping this value fixed lets earlier serialized personas still deserialize. Static counters
    * are never written to the stream.
    */
   private static final long serialVersionUID = 42L;
   // Counters advanced on each call; some branches throw depending on their parity.
   private static int sequence = 1;
   /**
    * Methods take one counter plus a constant and store the result modulo 128 into the other, so
    * both stay in 0..127.
    */
   private static int nextSequence;
   /**
    * initFields sets this to a new object, so it is non-null after construction. setExtraData
    * stores whatever it is given, including null.
    */
   private HyprPersonaExtraData extraData;
   /**
    * The empty-string defaults make isValid return false until this and the other three strings
    * are filled.
    */
   private String appProfileDbId;
   private String appProfileName;
   private String userProfileDbId;
   private String userProfileName;

   /**
    * The result is an invalid persona: all four strings are empty.
    */
   public HyprPersona() {
      this.initFields();
   }

   /**
    * initFields runs first, so extraData exists and these arguments overwrite the empty defaults.
    * A null argument is stored as-is, and isValid treats it like an empty string.
    */
   public HyprPersona(String appProfileDbId, String appProfileName, String userProfileDbId, String userProfileName) {
      this.initFields();
      this.appProfileDbId = appProfileDbId;
      this.appProfileName = appProfileName;
      this.userProfileDbId = userProfileDbId;
      this.userProfileName = userProfileName;
   }

   /**
    * Both constructors call this to reset every instance field before any assignment.
    */
   private void initFields() {
      this.appProfileDbId = "";
      this.appProfileName = "";
      this.userProfileDbId = "";
      this.userProfileName = "";
      this.extraData = new HyprPersonaExtraData();
      int next = sequence + 75;
      nextSequence = next % 128;
      if (!(next % 2 == 0)) {
         Object nothing = null;
         int trap = ((Object[])nothing).length;
      }
   }

   /**
    * Checks the app id, then the app name, the user id and the user name, and stops at the first
    * empty or null one. All four must be non-empty; extraData is never checked. For example, ids
    * "7" and "3" with an empty user name give false.
    */
   public final boolean isValid() {
      if (!TextUtils.isEmpty(this.appProfileDbId)) {
         int next = nextSequence + 55;
         sequence = next % 128;
         boolean emptyName;
         if (!(next % 2 == 0)) {
            emptyName = TextUtils.isEmpty(this.appProfileName);
         } else {
            emptyName = TextUtils.isEmpty(this.appProfileName);
            int trap = 12 / 0;
         }

         // Reached only when the app id and app name are non-empty, so this adds the third check.
         if (!emptyName && !TextUtils.isEmpty(this.userProfileDbId)) {
            next = sequence + 5;
            nextSequence = next % 128;
            int parity = next % 2;
            return !TextUtils.isEmpty(this.userProfileName) ? true : false;
         }
      }

      return false;
   }

   @Override
   public final String toString() {
      int next = sequence + 77;
      nextSequence = next % 128;
      boolean even = next % 2 == 0;
      String text = ToStringBuilder.reflectionToString(this);
      next = nextSequence + 1;
      sequence = next % 128;
      if ((next % 2 == 0 ? false : true) != false) {
         return text;
      } else {
         int trap = 11 / 0;
         return text;
      }
   }

   /**
    * Returns the stored value unchanged, which may be null if a caller set null.
    */
   public final String getAppProfileDbId() {
      int next = sequence + 45;
      nextSequence = next % 128;
      boolean odd;
      if (next % 2 != 0) {
         odd = true;
      } else {
         odd = false;
      }

      String id;
      if (!odd) {
         id = this.appProfileDbId;
      } else {
         id = this.appProfileDbId;
         int trap = ((Object[])null).length;
      }

      return id;
   }

   /**
    * No check is made here, so an empty or null id is stored and later makes isValid false.
    */
   public final void setAppProfileDbId(String appProfileDbId) {
      int next = sequence + 63;
      nextSequence = next % 128;
      int parity = next % 2;
      this.appProfileDbId = appProfileDbId;
      next = nextSequence + 13;
      sequence = next % 128;
      if (next % 2 == 0) {
         Object nothing = null;
         parity = ((Object[])nothing).length;
      }

   }

   public final String getAppProfileName() {
      int next = sequence + 49;
      nextSequence = next % 128;
      int parity = next % 2;
      String name = this.appProfileName;
      next = sequence + 67;
      nextSequence = next % 128;
      parity = next % 2;
      return name;
   }

   public final void setAppProfileName(String appProfileName) {
      int next = nextSequence + 95;
      sequence = next % 128;
      int parity = next % 2;
      this.appProfileName = appProfileName;
      next = sequence + 109;
      nextSequence = next % 128;
      parity = next % 2;
   }

   public final String getUserProfileDbId() {
      int next = nextSequence + 77;
      sequence = next % 128;
      String id;
      if (next % 2 != 0) {
         id = this.userProfileDbId;
      } else {
         id = this.userProfileDbId;
         int trap = ((Object[])null).length;
      }

      return id;
   }

   public final void setUserProfileDbId(String userProfileDbId) {
      int next = sequence + 77;
      nextSequence = next % 128;
      int parity = next % 2;
      this.userProfileDbId = userProfileDbId;
      next = sequence + 39;
      nextSequence = next % 128;
      parity = next % 2;
   }

   public final String getUserProfileName() {
      int next = sequence + 5;
      nextSequence = next % 128;
      String name;
      if (next % 2 != 0) {
         name = this.userProfileName;
         int trap = 79 / 0;
      } else {
         name = this.userProfileName;
      }

      next = nextSequence + 97;
      sequence = next % 128;
      if (!(next % 2 == 0)) {
         return name;
      } else {
         int trap = ((Object[])null).length;
         return name;
      }
   }

   public final void setUserProfileName(String userProfileName) {
      int next = nextSequence + 69;
      sequence = next % 128;
      boolean shouldTrap;
      if (next % 2 == 0) {
         shouldTrap = true;
      } else {
         shouldTrap = false;
      }

      this.userProfileName = userProfileName;
      if (shouldTrap) {
         int trap = 52 / 0;
      }

   }

   /**
    * Returns the stored reference itself, so changes made by the caller show up in this persona's
    * equals and hashCode.
    */
   public final HyprPersonaExtraData getExtraData() {
      int next = sequence + 65;
      nextSequence = next % 128;
      boolean odd;
      if (next % 2 != 0) {
         odd = true;
      } else {
         odd = false;
      }

      HyprPersonaExtraData data;
      if (!odd) {
         data = this.extraData;
      } else {
         data = this.extraData;
         int trap = ((Object[])null).length;
      }

      next = nextSequence + 111;
      sequence = next % 128;
      if (next % 2 != 0) {
         return data;
      } else {
         int trap = ((Object[])null).length;
         return data;
      }
   }

   /**
    * Stores the given reference without copying it.
    */
   public final void setExtraData(HyprPersonaExtraData extraData) {
      int next = sequence + 9;
      nextSequence = next % 128;
      boolean odd;
      if (next % 2 != 0) {
         odd = true;
      } else {
         odd = false;
      }

      this.extraData = extraData;
      if (odd) {
         int trap = ((Object[])null).length;
      }

   }

   /**
    * Joins both ids, each followed by an underscore. With app id "7" and user id "3" the result is
    * "7_3_". It returns "" whenever isValid fails, even if both ids are set.
    */
   public final String getDbPrefix() {
      int next = sequence + 49;
      nextSequence = next % 128;
      int parity = next % 2;

      if (this.isValid()) {
         return this.appProfileDbId + "_" + this.userProfileDbId + "_";
      } else {
         next = sequence + 89;
         nextSequence = next % 128;
         if ((next % 2 != 0 ? false : true) != false) {
            return "";
         } else {
            int trap = ((Object[])null).length;
            return "";
         }
      }
   }

   /**
    * Needs full validity, not just a non-empty app id. With app id "7" the result is "7_"; if the
    * user name is empty, the result is "".
    */
   public final String getAppDbPrefix() {
      int next = sequence + 85;
      nextSequence = next % 128;
      int parity = next % 2;
      if (this.isValid()) {
         String prefix = this.appProfileDbId + "_";
         next = nextSequence + 23;
         sequence = next % 128;
         if ((next % 2 == 0 ? false : true) != false) {
            return prefix;
         } else {
            parity = 19 / 0;
            return prefix;
         }
      } else {
         return "";
      }
   }

   /**
    * Like getAppDbPrefix, but uses the user id: with user id "3" the result is "3_", and an
    * invalid persona gives "".
    */
   public final String getUserDbPrefix() {
      int next = sequence + 15;
      nextSequence = next % 128;
      int parity = next % 2;
      if (this.isValid()) {
         String prefix = this.userProfileDbId + "_";
         next = sequence + 125;
         nextSequence = next % 128;
         if ((next % 2 != 0 ? false : true) != false) {
            return prefix;
         } else {
            parity = ((Object[])null).length;
            return prefix;
         }
      } else {
         return "";
      }
   }

   @Override
   public final boolean equals(Object other) {
      int next = sequence + 59;
      nextSequence = next % 128;
      int parity = next % 2;
      if (this == other) {
         next = nextSequence + 19;
         sequence = next % 128;
         return next % 2 != 0;
      }

      if (other != null && this.getClass() == other.getClass()) {
         HyprPersona persona = (HyprPersona)other;
         // extraData is compared with its own equals method, so the result also depends on how
         // HyprPersonaExtraData defines equality.
         return (new EqualsBuilder()).append(this.appProfileDbId, persona.appProfileDbId).append(this.appProfileName, persona.appProfileName).append(this.userProfileDbId, persona.userProfileDbId).append(this.userProfileName, persona.userProfileName).append(this.extraData, persona.extraData).isEquals();
      }

      next = sequence + 35;
      nextSequence = next % 128;
      parity = next % 2;
      return false;
   }

   @Override
   public final int hashCode() {
      // 17 and 37 are the odd starting value and multiplier that HashCodeBuilder requires. The
      // fields are appended in the same order every time, so the hash is stable for equal field
      // values.
      int hash = (new HashCodeBuilder(17, 37)).append(this.appProfileDbId).append(this.appProfileName).append(this.userProfileDbId).append(this.userProfileName).append(this.extraData).toHashCode();
      // The counter update comes after the hash is computed, so it never changes the returned
      // value.
      int next = sequence + 21;
      nextSequence = next % 128;
      int parity = next % 2;
      return hash;
   }
}
