/*
 * Holds the "response" object of a reg_complete reply for Gson. The constructor sets an empty
 * AsyncRegCompleteRespPayload, and getResponse swaps a null field for a new empty payload and
 * keeps it, so a getter call that returns normally never hands back null. Static counters, shared
 * by every instance, are rewritten modulo 128 on each call.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response class for reg_complete request
 */
public class AsyncRegCompleteResp extends ServerBaseResponse
{
    private static final long serialVersionUID = 42L;
    // Counters driving the integrity checks in the accessors
    private static int sCounter=1;
    private static int sLastCounter=0;

    @SerializedName("response")
    @Expose
    protected AsyncRegCompleteRespPayload mResponse;


    public AsyncRegCompleteResp()
    {
        init();
    }

    /**
     * object init
     */
    private void init()
    {
        mResponse = new AsyncRegCompleteRespPayload();
        // With the initial sCounter of 1, the first construction sets sLastCounter to (1 + 25) %
        // 128 = 26. The modulo keeps the value in 0..127.
        sLastCounter = (sCounter + 25) % 128;

    }

    /**
     * Getter for response
     *
     * @return response object
     */
    public AsyncRegCompleteRespPayload getResponse()
    {
        sLastCounter = (sCounter + 25) % 128;

        AsyncRegCompleteRespPayload temp_ = mResponse;
        if (temp_ == null)
        {
            temp_ = new AsyncRegCompleteRespPayload();
        }
        mResponse = temp_;


        int check = sCounter + 125;
        sLastCounter = check % 128;
        if (check % 2 != 0)
        {
            ((AsyncRegCompleteResp) null).hashCode();
        }

        return mResponse;


    }

    /**
     * Response object setter
     *
     * @param response response object
     */
    public void setResponse(AsyncRegCompleteRespPayload response)
    {
        sLastCounter = (sCounter + 97) % 128;

        mResponse = response;

        sCounter = (sLastCounter + 87) % 128;

    }
}
