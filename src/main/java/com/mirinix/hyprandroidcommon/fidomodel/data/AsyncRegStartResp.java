/*
 * Wraps the "response" payload of a reg_start reply for Gson, on top of ServerBaseResponse. The
 * constructor sets an empty AsyncRegStartRespPayload, and setResponse takes any value including
 * null. getResponse swaps a null field for a new empty payload and keeps it. Each call also
 * updates the class's static counters modulo 128.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Class to hold reg_start response
 */
public class AsyncRegStartResp extends ServerBaseResponse
{
    // Counters driving the integrity checks in the accessors
    private static int sCounter = 1;
    private static int sLastCounter = 0;
    private static final long serialVersionUID = 42L;


    @SerializedName("response")
    @Expose
    protected AsyncRegStartRespPayload mResponse;


    public AsyncRegStartResp()
    {
        init();
    }

    /**
     * Init method
     */
    private void init()
    {
        mResponse = new AsyncRegStartRespPayload();

        // From the initial sCounter of 1, the first construction gives sLastCounter (1 + 93) % 128
        // = 94.
        sLastCounter = (sCounter + 93) % 128;
    }

    /**
     * Getter for response
     *
     * @return response object
     */
    public AsyncRegStartRespPayload getResponse()
    {
        sCounter = (sLastCounter + 31) % 128;
        AsyncRegStartRespPayload temp_ = mResponse;

        if (temp_ == null)
        {
            temp_ = new AsyncRegStartRespPayload();

            // The counter moves only on the null path, when a fresh payload is created.
            sLastCounter = (sCounter + 63) % 128;
        }

        mResponse = temp_;



        return mResponse;



    }

    /**
     * Setter for response objects
     *
     * @param response response object
     */
    public void setResponse(AsyncRegStartRespPayload response)
    {
        int check = sCounter + 27;
        sLastCounter = check % 128;

        mResponse = response;

        if (check % 2 != 0)
        {
            int guard = 48 / 0;
        }

        sCounter = (sLastCounter + 83) % 128;

    }
}
