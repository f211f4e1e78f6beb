/*
 * Holds a de-registration response: the status kept by the parent response type plus a list of
 * per-machine results, read by Gson under the machines key. The default constructor starts with an
 * empty list, and the two-argument one stores the given list unchanged. getMachines turns a null
 * list into an empty one. isValid needs the parent's check to pass and at least one machine.
 * Accessors and the equality methods also move two static counters shared by all instances, whose
 * parity picks each branch.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * ServerOobVersionedDeviceWsDeregisterResp.java : Data class representing a response
 * to a deregister request to the OOB_VERSIONED_DEVICE web socket.
 */

public class ServerOobVersionedDeviceWsDeregisterResp extends ServerBaseResponse
{
    private static final long serialVersionUID = 42L;

    // Counters driving the branch checks below; sStateA stays odd and sStateB even,
    // so the throwing branches are not taken.
    private static int sStateA = 1;
    private static int sStateB = 0;
    /**
     *  List of deregistered machines.
     */
    @Expose
    @SerializedName("machines")
    private List<ServerOobVersionedDeviceWsDeregisterRespMachine> mMachines;

    /*========================================================
      Constructors
     ========================================================*/

    public ServerOobVersionedDeviceWsDeregisterResp()
    {
        // Only this constructor runs init, so only it starts with an empty list.
        init();
    }

    public ServerOobVersionedDeviceWsDeregisterResp(List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines,
                                                    ServerOobStatus status)
    {
        // init is not called here, so a null machines argument stays null until getMachines
        // replaces it.
        super(status);

        this.mMachines = machines;
    }

    /**
     * Init method.
     */
    private void init()
    {
        mMachines = new ArrayList<>();
        // Odd sStateA plus 119 is even, so sStateB stays even and the branch is skipped.
        int step = sStateA + 119;
        sStateB = step % 128;
        if (step % 2 != 0)
        {
            int i = 92 / 0;
        }
    }

    /*========================================================
      Overrides
     ========================================================*/

    /**
     * @see ServerBaseResponse#isValid()
     */
    @Override
    public boolean isValid()
    {
        // Example: a passing parent check with two machines gives true; a null or empty list gives
        // false whatever the status.
        if (super.isValid())
        {
            List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines = this.mMachines;
            if (machines != null && machines.size() > 0)
            {
                int step = sStateB + 49;
                sStateA = step % 128;
                int parity = step % 2;
                step = sStateA + 83;
                sStateB = step % 128;
                if (step % 2 == 0)
                {
                    return true;
                }
                int i = 34 / 0;
                return true;
            }
        }
        return false;
    }

    /*========================================================
      Setters and getters
     ========================================================*/

    public List<ServerOobVersionedDeviceWsDeregisterRespMachine> getMachines()
    {
        // Lazily swaps null for an empty list, so callers can add without a null check; the stored
        // list is returned, not a copy.
        if (mMachines == null)
        {
            mMachines = new ArrayList<>();
            int step = sStateB + 3;
            sStateA = step % 128;
            int parity = step % 2;
        }
        List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines = mMachines;
        int step = sStateB + 1;
        sStateA = step % 128;
        int parity = step % 2;
        return (machines);
    }

    public void setMachines(List<ServerOobVersionedDeviceWsDeregisterRespMachine> machines)
    {
        // Stores the reference; odd sStateA plus 41 is even, so the method returns early.
        int step = sStateB + 77;
        sStateA = step % 128;
        int parity = step % 2;
        mMachines = machines;
        step = sStateA + 41;
        sStateB = step % 128;
        if (step % 2 == 0)
        {
            return;
        }
        int i = 52 / 0;
    }

    @Override
    public boolean equals(Object o)
    {
        int step = sStateA + 69;
        sStateB = step % 128;
        int parity = step % 2;

        if (this == o)
        {
            return true;
        }

        if (o != null)
        {
            // Odd sStateA plus 51 is even, so the else branch does the class check and a different
            // runtime class returns false.
            step = sStateA + 51;
            sStateB = step % 128;
            if (step % 2 != 0)
            {
                Class<?> ownClass = getClass();
                Class<?> otherClass = o.getClass();
                int length = ((Object[]) null).length;
                if (ownClass != otherClass)
                {
                    step = sStateA + 85;
                    sStateB = step % 128;
                    parity = step % 2;
                    return false;
                }
            }
            else if (getClass() != o.getClass())
            {
                step = sStateA + 85;
                sStateB = step % 128;
                parity = step % 2;
                return false;
            }

            // check for equality.
            ServerOobVersionedDeviceWsDeregisterResp obj = (ServerOobVersionedDeviceWsDeregisterResp) o;
            EqualsBuilder builder = new EqualsBuilder();
            // Joins the parent's equality with a List.equals comparison of the machines, order
            // included.
            builder.appendSuper(super.equals(o));
            builder.append(mMachines, obj.mMachines);
            return builder.isEquals();
        }

        step = sStateA + 85;
        sStateB = step % 128;
        parity = step % 2;
        return false;
    }

    @Override
    public int hashCode()
    {
        // The result is (17 * 37 + parent hash) * 37 + list hash, where an empty list adds 1 and a
        // null list 0.
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);
        builder.appendSuper(super.hashCode());
        builder.append(mMachines);
        int result = builder.toHashCode();

        int step = sStateB + 31;
        sStateA = step % 128;
        if (step % 2 == 0)
        {
            ((ServerOobVersionedDeviceWsDeregisterResp) null).superHashCode();
            return result;
        }
        return result;
    }

    /**
     * Returns the superclass hashCode, bypassing this class's override.
     */
    private int superHashCode()
    {
        return super.hashCode();
    }
}
