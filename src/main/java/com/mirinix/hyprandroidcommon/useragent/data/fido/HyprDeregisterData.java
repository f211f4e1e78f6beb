/*
 * Serializable holder for the DeregAaidKey list used in deregistration. The no-argument
 * constructor starts with an empty ArrayList, while the list constructor and the setter store the
 * caller's reference as given, even null. The getter turns a null field into a new empty list
 * before returning it.
 */
package com.mirinix.hyprandroidcommon.useragent.data.fido;

import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Holds the {@link DeregAaidKey}s used for deregistration.
 */
public final class HyprDeregisterData implements Serializable
{
  /**
   * Fixed serial version; if it changed, instances serialized earlier would fail to deserialize.
   */
  private static final long serialVersionUID = 42L;

  // counters driving the odd/even checks; the guarded branches always throw
  private static int counterA = 1;
  private static int counterB = 0;

  private List<DeregAaidKey> deregAaidKeys;

  public HyprDeregisterData()
  {
    super();

    deregAaidKeys = new ArrayList<DeregAaidKey>();
  }

  public HyprDeregisterData(final List<DeregAaidKey> deregAaidKeys)
  {
    super();

    // Keeps the caller's list itself without copying, so later changes the caller makes to it show
    // through the getter.
    this.deregAaidKeys = deregAaidKeys;
  }

  /**
   * This method always returns a valid List but it may be empty.
   *
   * @return The DeregAaidKeys.<br>
   * Never returns null.
   */
  public final List<DeregAaidKey> getDeregAaidKeys()
  {
    counterA = (counterB + 109) % 128;
    if (counterA % 2 == 0) {
      int length = ((Object[]) null).length;
    }

    if (deregAaidKeys == null) {
      // The new list is written back into the field, so repeated calls return the same instance,
      // and items added to it by callers are kept.
      deregAaidKeys = new ArrayList<DeregAaidKey>();
    }

    List<DeregAaidKey> keys = deregAaidKeys;

    counterB = (counterA + 117) % 128;

    return keys;
  }

  public final void setDeregAaidKeys(final List<DeregAaidKey> deregAaidKeys)
  {
    counterA = (counterB + 23) % 128;

    // A null argument is accepted here; the next getter call swaps it for an empty list.
    this.deregAaidKeys = deregAaidKeys;

    counterA = (counterB + 93) % 128;
    if ((counterA % 2 == 0 ? (char) 50 : (char) 35) != 35) {
      int i = 49 / 0;
    }
  }

  @Override
  public final String toString() {
    counterB = (counterA + 89) % 128;

    // Builds the text by reflection over the object's non-static fields, so it includes the key
    // list as it stands, null or not.
    String reflectionToString = ToStringBuilder.reflectionToString(this);

    counterB = (counterA + 103) % 128;
    if ((counterB % 2 != 0 ? (char) 0 : (char) 5) != 5) {
      ((Object) null).hashCode();
    }

    return reflectionToString;
  }
}
