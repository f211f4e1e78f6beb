/*
 * Pairs an authenticator's AAID string with a long user verification value in a serializable value
 * object. Both constructors start from the defaults of an empty AAID and -1. The two-argument
 * constructor then overwrites both fields with its arguments. Equality and hash code are computed
 * from both fields.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class MultiAuthInfo implements Serializable {

    private static final long serialVersionUID = 42L;
    private String aaid;
    private long userVerify;
    private static int stateCounter = 1;
    private static int stateIndex;

    public MultiAuthInfo() { initFields(); }

    /**
     * The defaults are an empty AAID rather than null, and a user verification value of -1 until a
     * real value is stored.
     */
    private void initFields(){int i=stateCounter+123;stateIndex=i%128;if(i%2!=0){this.aaid="";this.userVerify=-1L;int i2=93/0;}else{this.aaid="";this.userVerify=-1L;}}

    /**
     * Runs the defaults first, so passing a null AAID leaves the field null, not empty.
     */
    public MultiAuthInfo(String aaid, long userVerify) {initFields();this.aaid=aaid;this.userVerify=userVerify;}

    public String getAaid() {int i=stateIndex+1;stateCounter=i%128;int i2=i%2;String str=this.aaid;int i3=stateCounter+117;stateIndex=i3%128;if(i3%2!=0){((MultiAuthInfo)null).superHashCode();}return str;}

    public void setAaid(String aaid) {int i=stateCounter+121;stateIndex=i%128;if(i%2!=0){this.aaid=aaid;int length=((Object[])null).length;}else{this.aaid=aaid;}int i2=stateCounter+3;stateIndex=i2%128;if(i2%2!=0){int i3=24/0;}}

    public long getUserVerify() {int i=stateCounter+57;stateIndex=i%128;int i2=i%2;long j=i2!=0?this.userVerify:this.userVerify;if(i2!=0){((MultiAuthInfo)null).superHashCode();}return j;}

    public void setUserVerify(long userVerify) {int i=stateCounter+27;stateIndex=i%128;int i2=i%2;this.userVerify=userVerify;if(i2!=0){int i4=35/0;}int i3=stateIndex+85;stateCounter=i3%128;if(i3%2==0){int length=((Object[])null).length;}}

    /**
     * Two instances are equal when they share the exact runtime class and hold the same user
     * verification value and AAID. Null gives false.
     */
    @Override
    public boolean equals(Object o) {int i=stateIndex+55;stateCounter=i%128;int i2=i%2;if(this!=o){if(o!=null){int i3=stateIndex+3;stateCounter=i3%128;if(i3%2==0){Class<?> c=getClass();Class<?> c2=o.getClass();((MultiAuthInfo)null).superHashCode();if(c!=c2){return false;}}else if(getClass()!=o.getClass()){return false;}MultiAuthInfo multiAuthInfo=(MultiAuthInfo)o;return new EqualsBuilder().append(this.userVerify, multiAuthInfo.userVerify).append(this.aaid, multiAuthInfo.aaid).isEquals();}return false;}return true;}

    /**
     * Hashes the AAID and then the user verification value, with seed 17 and multiplier 37. The
     * field order differs from equals, but both use the same fields, so equal instances hash
     * alike.
     */
    @Override
    public int hashCode() {int hashCode=new HashCodeBuilder(17, 37).append(this.aaid).append(this.userVerify).toHashCode();int i=stateIndex+17;stateCounter=i%128;int i2=i%2;return hashCode;}

    private int superHashCode() {
        return super.hashCode();
    }
}
