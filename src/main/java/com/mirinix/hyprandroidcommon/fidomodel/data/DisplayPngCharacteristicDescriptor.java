/*
 * Describes the characteristics of a PNG image as a Gson-serialized object: width, height, bit
 * depth, colour type, compression, filter and interlace, plus a list of palette entries. The
 * no-argument constructor zeroes the size and starts with an empty palette. The full constructor
 * stores every value as given. equals and hashCode cover all eight fields.
 */
package com.mirinix.hyprandroidcommon.fidomodel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.mirinix.hyprandroidcommon.fidomodel.BaseJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class DisplayPngCharacteristicDescriptor extends BaseJsonObject {
    private static final long serialVersionUID = 42L;

    /**
     * Each JSON key is the literal string in its SerializedName, including "compresion" and
     * "interlacae". Renaming a key changes which JSON input fills the field and what output is
     * written.
     */
    @SerializedName("width")
    @Expose
    private int mWidth;
    @SerializedName("height")
    @Expose
    private int mHeight;
    /**
     * Java bytes are signed and hold -128 to 127, so a value such as 200 cannot be stored as that
     * number in these five fields.
     */
    @SerializedName("bitDepth")
    @Expose
    private byte mBitDepth;

    @SerializedName("colorType")
    @Expose
    private byte mColorType;

    @SerializedName("compresion")
    @Expose
    private byte mCompresion;

    @SerializedName("filter")
    @Expose
    private byte mFilter;

    @SerializedName("interlacae")
    @Expose
    private byte mInterlacae;

    @SerializedName("plte")
    @Expose
    private List<RgbPalletteEntry> mPlte;

    /**
     * The five byte fields are left out because Java already starts them at 0.
     */
    private void init()
    {
        mWidth = 0;
        mHeight = 0;
        mPlte = new ArrayList<>();
    }
    public DisplayPngCharacteristicDescriptor(){
        init();
    }

    /**
     * Stores the palette list reference without copying it, so a later change by the caller to
     * that list also changes this object.
     */
    public DisplayPngCharacteristicDescriptor(int width, int height, byte bitDepth, byte colorType, byte compresion, byte filter, byte interlacae, List<RgbPalletteEntry> plte)
    {
        mWidth=width;
        mHeight=height;
        mBitDepth=bitDepth;
        mColorType=colorType;
        mCompresion=compresion;
        mFilter=filter;
        mInterlacae=interlacae;
        mPlte=plte;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public byte getBitDepth() {
        return mBitDepth;
    }

    public void setBitDepth(byte mBitDepth) {
        this.mBitDepth = mBitDepth;
    }

    public byte getColorType() {
        return mColorType;
    }

    public void setColorType(byte mColorType) {
        this.mColorType = mColorType;
    }

    public byte getCompresion() {
        return mCompresion;
    }

    public void setCompresion(byte mCompresion) {
        this.mCompresion = mCompresion;
    }

    public byte getFilter() {
        return mFilter;
    }

    public void setFilter(byte mFilter) {
        this.mFilter = mFilter;
    }

    public byte getInterlacae() {
        return mInterlacae;
    }

    public void setInterlacae(byte mInterlacae) {
        this.mInterlacae = mInterlacae;
    }

    public List<RgbPalletteEntry> getPlte() {
        return mPlte;
    }

    /**
     * The new list replaces the old one outright, and null is accepted.
     */
    public void setPlte(List<RgbPalletteEntry> plte) {
        this.mPlte = plte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The getClass check means an instance of a subclass is never equal to this class.
        if ((obj == null) || (getClass() != obj.getClass()))
            return false;
        DisplayPngCharacteristicDescriptor other = (DisplayPngCharacteristicDescriptor) obj;
        // Primitives are compared by value and the palette by List.equals. The same entries in a
        // different order therefore make the objects unequal.
        return new EqualsBuilder()
                .append(mWidth, other.mWidth)
                .append(mHeight, other.mHeight)
                .append(mBitDepth, other.mBitDepth)
                .append(mColorType, other.mColorType)
                .append(mCompresion, other.mCompresion)
                .append(mFilter, other.mFilter)
                .append(mInterlacae, other.mInterlacae)
                .append(mPlte, other.mPlte)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields, in the same order, that equals compares, so equal
        // descriptors always hash equally.
        return new HashCodeBuilder(17, 37).
                append(mWidth).
                append(mHeight).
                append(mBitDepth).
                append(mColorType).
                append(mCompresion).
                append(mFilter).
                append(mInterlacae).
                append(mPlte).
                toHashCode();
    }
}
