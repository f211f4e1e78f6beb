/*
 * Model of one feature entry: name, enabled flag, description, release version and the names of
 * the components involved. Fields start empty or false. A feature counts as valid only when it has
 * a non-empty name. Getters for the reference fields replace a null with an empty value and keep
 * it.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

public class ServerOobVersionedFeaturesRespFeatureV4 extends BaseJsonObject {

    private static final long serialVersionUID = 42L;

    {
        init();
    }

    @Expose
    @SerializedName("name")
    private String mName;
    @Expose
    @SerializedName("enabled")
    private boolean mEnabled;
    @Expose
    @SerializedName("description")
    private String mDescription;
    @Expose
    @SerializedName("releaseVersion")
    private String mReleaseVersion;
    @Expose
    @SerializedName("involvedComponents")
    private List<String> mInvolvedComponents;

    private void init() {
        mName = "";
        mEnabled = false;
        mDescription = "";
        mReleaseVersion = "";
        mInvolvedComponents = new ArrayList<>();
    }

    public ServerOobVersionedFeaturesRespFeatureV4() {
    }

    /**
     * The instance initializer has already run init by this point. The arguments then overwrite
     * every field, so a null argument stays null until its getter replaces it.
     */
    public ServerOobVersionedFeaturesRespFeatureV4(String name, boolean enabled, String description, String releaseVersion, List<String> involvedComponents) {
        init();
        mName = name;
        mEnabled = enabled;
        mDescription = description;
        mReleaseVersion = releaseVersion;
        mInvolvedComponents = involvedComponents;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty is true for null and for zero length. A name of " " (length 1) is
        // therefore valid, while null or "" is not. No other field is checked.
        if (!TextUtils.isEmpty(mName)) {
            return true;
        }

        return false;
    }

    // The getters below replace a null field with an empty value and store it.
    public String getName() {
        if (mName == null) {
            mName = "";
        }
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    /**
     * This is a primitive, so it is never null. It is false unless a setter or the constructor
     * sets it to true.
     */
    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public String getDescription() {
        if (mDescription == null) {
            mDescription = "";
        }
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getReleaseVersion() {
        if (mReleaseVersion == null) {
            mReleaseVersion = "";
        }
        return mReleaseVersion;
    }

    public void setReleaseVersion(String releaseVersion) {
        mReleaseVersion = releaseVersion;
    }

    public List<String> getInvolvedComponents() {
        if (mInvolvedComponents == null) {
            mInvolvedComponents = new ArrayList<>();
        }
        // Returns the stored list itself, so adding to it changes this object.
        return mInvolvedComponents;
    }

    public void setInvolvedComponents(List<String> involvedComponents) {
        mInvolvedComponents = involvedComponents;
    }

}
