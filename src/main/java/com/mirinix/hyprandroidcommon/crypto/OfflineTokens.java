package com.mirinix.hyprandroidcommon.crypto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
*  A class to represent our offline tokens as a JSON object.
*  The fields here will be populated from that JSON object if it is present.
* */
public class OfflineTokens {
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("offlineTokens")
    @Expose
    private List<OfflineToken> offlineTokens;

    public OfflineTokens(){
        initFields();
    }

    /**
     * The given list is stored as is, with no copy; a null argument replaces the empty default.
     */
    public OfflineTokens(String version, List<OfflineToken> offlineTokens){
        initFields();
        this.version = version;
        this.offlineTokens = offlineTokens;
    }

    private void initFields(){
        this.version = "";
        this.offlineTokens = new ArrayList<>();
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the live list, so adding or removing tokens through it changes this object.
     */
    public List<OfflineToken> getOfflineTokens() {
        return offlineTokens;
    }

    public void setOfflineTokens(List<OfflineToken> offlineTokens) {
        this.offlineTokens = offlineTokens;
    }

}
