/*
 * Checked IOException subclass that carries only a detail message and adds no state.
 */
package com.mirinix.crypto.util.io;

import java.io.IOException;

public class StreamOverflowException
    extends IOException
{
    private static final long serialVersionUID = -6570473771532243329L;

    public StreamOverflowException(String s)
    {
        super(s);
    }
}
