/*
 * Holds the data one multi-authenticator fragment needs: a MultiAuthInfo and the persona extra
 * data, both replaceable through setters. Equality and hash code both use exactly these two
 * fields, so two instances with equal contents compare equal and hash alike.
 */
package com.mirinix.hyprandroidcommon.fidoclient.ui.fidoclientmultiauth;

import com.mirinix.hyprandroidcommon.fidoclient.model.MultiAuthInfo;
import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;
import com.mirinix.hyprandroidcommon.useragent.data.profiles.HyprPersonaExtraData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public final class HyprMultiAuthFragmentData extends BaseFragmentData {

  /**
   * Fixed serialization version for this class, which extends the serializable BaseFragmentData.
   */
  private static final long serialVersionUID = 42L;

  // -------------------------------------------------------------------------
  // COMPONENT VARIABLES
  // -------------------------------------------------------------------------
  private MultiAuthInfo multiAuthInfo;
  private HyprPersonaExtraData extraData;

  // -------------------------------------------------------------------------
  // CONSTRUCTOR(S)
  // -------------------------------------------------------------------------

  public HyprMultiAuthFragmentData(MultiAuthInfo multiAuthInfo) {
    this.multiAuthInfo = multiAuthInfo;
    // The one-argument constructor gives a fresh HyprPersonaExtraData, so extraData starts
    // non-null; the two-argument constructor stores whatever it is given, null included.
    this.extraData = new HyprPersonaExtraData();
  }

  public HyprMultiAuthFragmentData(MultiAuthInfo multiAuthInfo, HyprPersonaExtraData extraData) {
    this.multiAuthInfo = multiAuthInfo;
    this.extraData = extraData;
  }

  // -------------------------------------------------------------------------
  // ENCAPSULATION
  // -------------------------------------------------------------------------

  public final MultiAuthInfo getMultiAuthInfo() {
    return multiAuthInfo;
  }

  public final void setMultiAuthInfo(MultiAuthInfo multiAuthInfo) {
    this.multiAuthInfo = multiAuthInfo;
  }

  public final HyprPersonaExtraData getExtraData() {
    return extraData;
  }

  public final void setExtraData(HyprPersonaExtraData extraData) {
    this.extraData = extraData;
  }

  // -------------------------------------------------------------------------
  // EQUALS/HASHCODE
  // -------------------------------------------------------------------------

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact runtime classes means an instance never equals another BaseFragmentData
    // type, even one with matching fields.
    if ((o == null) || getClass() != o.getClass()) {
      return false;
    }

    HyprMultiAuthFragmentData that = (HyprMultiAuthFragmentData) o;

    // EqualsBuilder compares each pair with null handling, so two null multiAuthInfo fields count
    // as equal without a NullPointerException.
    return new EqualsBuilder().append(this.multiAuthInfo, that.multiAuthInfo).append(this.extraData, that.extraData).isEquals();
  }

  @Override
  public final int hashCode() {
    // Uses the same two fields as equals, keeping the equals/hashCode contract; 17 and 37 are the
    // odd seed and multiplier that HashCodeBuilder requires.
    return new HashCodeBuilder(17, 37).append(this.multiAuthInfo).append(this.extraData).toHashCode();
  }
}
