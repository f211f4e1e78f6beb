/*
 * Maps one offline token to and from JSON through Gson: version, algorithm, salt and IV lists,
 * ciphertext and auth. Each JSON key matches its field name. Expose marks every field for Gson
 * configurations that skip unmarked fields. The no-argument constructor fills empty defaults, and
 * Gson can use it when reading, so keys missing from the JSON leave empty strings and lists rather
 * than null.
 */
package com.mirinix.hyprandroidcommon.crypto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OfflineToken {
    @SerializedName("version")
    @Expose
    private String version;
    @SerializedName("algorithm")
    @Expose
    private String algorithm;
    @SerializedName("salts")
    @Expose
    private List<String> salts;
    @SerializedName("ivs")
    @Expose
    private List<String> ivs;
    @SerializedName("ciphertext")
    @Expose
    private String ciphertext;
    @SerializedName("auth")
    @Expose
    private String auth;

    public OfflineToken(){
        initFields();
    }

    private void initFields(){
        this.version = "";
        this.algorithm = "";
        this.salts = new ArrayList<>();
        this.ivs = new ArrayList<>();
        this.ciphertext = "";
        this.auth = "";
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(String algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or clears it changes this token.
     */
    public List<String> getSalts() {
        return salts;
    }

    /**
     * Stores the given list reference as is; passing null makes getSalts return null.
     */
    public void setSalts(List<String> salts) {
        this.salts = salts;
    }

    public List<String> getIvs() {
        return ivs;
    }

    public void setIvs(List<String> ivs) {
        this.ivs = ivs;
    }

    public String getCiphertext() {
        return ciphertext;
    }

    public void setCiphertext(String ciphertext) {
        this.ciphertext = ciphertext;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }
}
