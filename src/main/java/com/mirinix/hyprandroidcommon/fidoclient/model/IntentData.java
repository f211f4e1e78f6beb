/*
 * Holds the three values carried with a UAF intent (the intent type, a message string and channel
 * bindings) in a serializable object. A new instance starts with no type, an empty message and no
 * bindings, and callers fill it through the setters. Equality and hash code are computed from all
 * three fields, so two instances with equal contents compare equal and hash alike.
 */
package com.mirinix.hyprandroidcommon.fidoclient.model;

import com.mirinix.hyprandroidcommon.fidomodel.constants.UafIntentType;
import com.mirinix.hyprandroidcommon.fidomodel.data.ChannelBindings;

import java.io.Serializable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class IntentData implements Serializable {

    /**
     * A fixed serial version keeps serialized instances readable as long as the field set stays
     * the same.
     */
    private static final long serialVersionUID = 42L;
    private UafIntentType uafIntentType;
    private String messageExtra;
    private ChannelBindings channelBindings;
    private static int stateCounter = 1;
    private static int stateIndex;

    /**
     * Delegates to initFields so each instance begins from the same defaults.
     */
    public IntentData() { initFields(); }

    /**
     * Sets the defaults: type and bindings are null, and the message is the empty string rather
     * than null.
     */
    private void initFields(){int i=stateIndex+93;stateCounter=i%128;int i2=i%2;this.uafIntentType=null;this.messageExtra="";this.channelBindings=null;int i3=stateCounter+107;stateIndex=i3%128;int i4=i3%2;}

    public UafIntentType getUafIntentType() {int i=stateCounter+33;stateIndex=i%128;UafIntentType uafIntentType;if(i%2!=0){uafIntentType=this.uafIntentType;int length=((Object[])null).length;}else{uafIntentType=this.uafIntentType;}int i2=stateCounter+65;stateIndex=i2%128;int i3=i2%2;return uafIntentType;}

    public void setUafIntentType(UafIntentType uafIntentType) {int i=stateCounter+59;stateIndex=i%128;int i2=i%2;this.uafIntentType=uafIntentType;int i3=stateIndex+59;stateCounter=i3%128;if(i3%2==0){((IntentData)null).superHashCode();}}

    public String getMessageExtra() {int i=stateIndex+83;stateCounter=i%128;int i2=i%2;String str=this.messageExtra;int i3=stateCounter+107;stateIndex=i3%128;if(i3%2!=0){int i4=70/0;}return str;}

    public void setMessageExtra(String messageExtra) {int i=stateCounter+55;stateIndex=i%128;int i2=i%2;this.messageExtra = messageExtra;if(i2!=0){int i3=74/0;}}

    public ChannelBindings getChannelBindings() {int i=stateCounter+53;stateIndex=i%128;ChannelBindings channelBindings;if(i%2!=0){channelBindings=this.channelBindings;((IntentData)null).superHashCode();}else{channelBindings=this.channelBindings;}int i2=stateIndex+115;stateCounter=i2%128;int i3=i2%2;return channelBindings;}

    public void setChannelBindings(ChannelBindings channelBindings) {int i=stateCounter+125;stateIndex=i%128;if(i%2!=0){this.channelBindings=channelBindings;((IntentData)null).superHashCode();}else{this.channelBindings=channelBindings;}}

    /**
     * The same reference counts as equal, and null or any other runtime class (subclasses
     * included) gives false. Otherwise type, message and bindings are compared pairwise through
     * EqualsBuilder.
     */
    @Override
    public boolean equals(Object o) {if(this!=o){if(o==null||getClass()!=o.getClass()){return false;}IntentData intentData=(IntentData)o;return new EqualsBuilder().append(this.uafIntentType, intentData.uafIntentType).append(this.messageExtra, intentData.messageExtra).append(this.channelBindings, intentData.channelBindings).isEquals();}int i=stateCounter+119;stateIndex=i%128;int i2=stateIndex+91;stateCounter=i2%128;if(i2%2==0){((IntentData)null).superHashCode();}return true;}

    /**
     * Hashes the same three fields that equals compares, with seed 17 and multiplier 37, so equal
     * instances give equal hashes.
     */
    @Override
    public int hashCode() {int i2=new HashCodeBuilder(17, 37).append(this.uafIntentType).append(this.messageExtra).append(this.channelBindings).toHashCode();int i=stateCounter+9;stateIndex=i%128;int i3=i%2;return i2;}

    /**
     * Returns the identity hash from Object, ignoring every field value.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
