/*
 * Serializable holder for the three strings the accept-transaction screen shows: an amount, a
 * question and a type. The fragment stores it in its Bundle under the key FragmentDataState and
 * reads it back from there, so every field must stay serializable.
 */
package com.mirinix.hyprandroidcommon.uiadapter.ui.screens.accepttransaction;

import com.mirinix.hyprandroidcommon.useragent.data.datastruct.BaseFragmentData;

public class HyprAcceptTransactionBaseFragmentData extends BaseFragmentData {
    private static final long serialVersionUID = 42L;

    private String transactionAmount; // Amount to display
    private String transactionText;   // Question to display
    private String transactionType;   // Transaction type

    public HyprAcceptTransactionBaseFragmentData() {
        initDefaults();
    }

    /**
     * Arguments arrive as amount, type, question, and the question goes into transactionText. Null
     * arguments replace the empty defaults.
     */
    public HyprAcceptTransactionBaseFragmentData(String amount, String type, String question) {
        initDefaults();

        transactionAmount = amount;
        transactionType   = type;
        transactionText   = question;
    }

    /**
     * Uses empty strings rather than null, so a freshly built instance returns empty strings from
     * its getters.
     */
    private void initDefaults() {
        transactionAmount = "";
        transactionType   = "";
        transactionText   = "";
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionText() {
        return transactionText;
    }

    public void setTransactionText(String transactionText) {
        this.transactionText = transactionText;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
