package com.mirinix.hyprandroidcommon.fidoclient.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.mirinix.hyprandroidcommon.App;
import com.mirinix.hyprandroidcommon.R;
import com.mirinix.hyprandroidcommon.exceptions.HyprException;
import com.mirinix.hyprandroidcommon.fidoclient.model.AaidMatchList;
import com.mirinix.hyprandroidcommon.fidoclient.model.AsmIntentInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.AuthenticatorInfo;
import com.mirinix.hyprandroidcommon.fidomodel.data.DeregAaidKey;
import com.mirinix.hyprandroidcommon.fidomodel.data.HyprAdditionalData;
import com.mirinix.hyprandroidcommon.fidomodel.data.MatchCriteria;
import com.mirinix.hyprandroidcommon.fidomodel.data.Operation;
import com.mirinix.hyprandroidcommon.fidomodel.data.Policy;
import com.mirinix.hyprandroidcommon.fidomodel.data.UafMessage;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprDisplayCodes;
import com.mirinix.hyprandroidcommon.useragent.data.error.HyprStatusResult;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public final class PolicyMatcher {
    // Rolling counters whose parity selects between equivalent branches.
    private static int tempStateA;
    /**
     * tempStateA starts at 0 and tempStateB at 1. Both are static, so every PolicyMatcher instance
     * shares them. Each update adds a positive constant to a value already in 0..127 and then
     * takes % 128, so both stay within 0..127 and never go negative.
     */
    private static int tempStateB = 1;
    /**
     * Tag for every Log.e call in this class, built from a fixed prefix and
     * getClass().getSimpleName(). The class is final, so the simple name part is always
     * PolicyMatcher. Static helpers cannot reach this instance field, which is why only instance
     * methods log.
     */
    private final String logTag = new StringBuilder("ACME_CM_").append(getClass().getSimpleName())
            .toString();

    /**
     * Returns the next authenticator to verify for this operation. When the data model's match
     * list to verify has no authenticator infos, it first calls populateMatchListToVerify, which
     * may fill that list or open the chooser activity. If the chooser was opened, it returns a new
     * AuthenticatorInfo without reading the data model. Otherwise it returns whatever
     * getNextAuthInfoToVerify yields. Exceptions from population, such as the regKeysException or
     * discoveryFailedException errors, propagate unchanged.
     */
    public final AuthenticatorInfo getNextAuthInfo(HyprFidoClientInterface hfci, UafMessage message, Policy policy,
            Operation operation) throws JSONException, NullPointerException, HyprException,
            UnsupportedEncodingException {
        int stateB = tempStateB;
        // ((b | 0x2f) << 1) - (b ^ 0x2f) equals b + 0x2f: a|b counts shared bits once, and a^b
        // drops them. With b = 1, (1 | 47) << 1 = 94 and 1 ^ 47 = 46, so 94 - 46 = 48, which is 1
        // + 47. The same identity, and the forms (a & b) + (a | b) and (a ^ b) + ((a & b) << 1),
        // recur throughout the class as plain additions.
        int state = ((stateB | 0x2f) << 1) - (stateB ^ 0x2f);
        tempStateA = state % 128;
        int state1 = state % 2;
        boolean showDebug = App.isShowDebug(hfci.getBaseActivity(), -1L);
        boolean chooserOpened = false;
        if ((showDebug ? 1 : 0) == 1) {
            int stateB1 = tempStateB;
            int state2 = (stateB1 & 0x57) + (stateB1 | 0x57);
            tempStateA = state2 % 128;
            int state3 = state2 % 2;
            hfci.getClientDataModel().getAaidMatchListToVerify().getAaidAuthInfos().size();
        }
        // The 65/88 ternary only encodes whether the list is empty. Only an empty match list
        // triggers population. A non-empty one, such as one filled by an earlier
        // populateMatchListToVerify call, is read from directly by getNextAuthInfoToVerify.
        if ((hfci.getClientDataModel().getAaidMatchListToVerify().getAaidAuthInfos().size() == 0 ? 65 : 88) == 65) {
            int state2 = tempStateB + 37;
            tempStateA = state2 % 128;
            int state3 = state2 % 2 != 0 ? 0 : 1;
            // chooserOpened can be true only when populatePolicyBased handed more than one match
            // list to openChooseAaidActivity. The message-driven paths, a single aaid or an aaid
            // list, return false.
            chooserOpened = populateMatchListToVerify(hfci, message, policy, operation);
            if (state3 == 0) {
                try {
                    int state4 = 32 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int state4 = tempStateA;
            int state5 = (state4 ^ 0x47) + ((state4 & 0x47) << 1);
            tempStateB = state5 % 128;
            int state6 = state5 % 2;
        }
        // The 85/2 comparison is just !chooserOpened. The next authenticator is read from the data
        // model only when no chooser was opened, including the case where population was skipped
        // because the list was already filled.
        if ((!chooserOpened ? 85 : 2) != 2) {
            int state2 = tempStateA + 85;
            tempStateB = state2 % 128;
            AuthenticatorInfo nextAuthInfoToVerify;
            if (state2 % 2 == 0) {
                // getNextAuthInfoToVerify takes the base activity as its context. Both parity arms
                // make the same call with the same arguments.
                nextAuthInfoToVerify = hfci.getClientDataModel().getNextAuthInfoToVerify(hfci.getBaseActivity());
                try {
                    ((PolicyMatcher) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                nextAuthInfoToVerify = hfci.getClientDataModel().getNextAuthInfoToVerify(hfci.getBaseActivity());
            }
            int stateB1 = tempStateB;
            int state3 = (stateB1 ^ 0x5d) + ((stateB1 & 0x5d) << 1);
            tempStateA = state3 % 128;
            int state4 = state3 % 2;
            return nextAuthInfoToVerify;
        }
        // Reached only when the chooser was opened. The caller receives a freshly constructed
        // AuthenticatorInfo instead of null, and nothing is taken from the match list.
        return new AuthenticatorInfo();
    }

    /**
     * Fills the match list to verify and the current-operation aaids for this operation. It
     * returns true only when the policy path opens the chooser activity. For Auth it first
     * requires the registered key id check to be done. A non-empty single aaid in the message's
     * additional data is tried alone. Otherwise a non-empty aaid list is tried aaid by aaid. With
     * neither, the policy decides through populatePolicyBased.
     */
    public final boolean populateMatchListToVerify(HyprFidoClientInterface hfci, UafMessage message, Policy policy,
            Operation operation) throws JSONException, NullPointerException, HyprException,
            UnsupportedEncodingException {
        block1: {
            // Only Auth needs the registered key ids to be known beforehand. Other operations go
            // straight to the aaid and policy paths below.
            if ((operation == Operation.Auth ? 1 : 0) == 1) {
                int state = tempStateA + 53;
                tempStateB = state % 128;
                if (state % 2 == 0) {
                    // isRegAaidKeyIdsCheckDone being true leaves block1 and lets matching
                    // continue. The 31/73 ternary in the other arm is the same test.
                    boolean regAaidKeyIdsCheckDone = hfci.getClientDataModel().isRegAaidKeyIdsCheckDone();
                    int state1;
                    try {
                        int state2 = 62 / 0;
                        state1 = !regAaidKeyIdsCheckDone ? 0 : 1;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (state1 == 1) {
                        break block1;
                    }
                } else if ((!hfci.getClientDataModel().isRegAaidKeyIdsCheckDone() ? 31 : 73) != 31) {
                    break block1;
                }
                int state1 = tempStateA + 10 - 1;
                tempStateB = state1 % 128;
                if (state1 % 2 != 0) {
                    // The exception built by regKeysException carries status 1116 and resolve
                    // action GET_KEY_REGS. It is the same error that findInfoByKeyIds and the
                    // criteria checks raise when registrations are empty and the check has not
                    // run.
                    throw regKeysException();
                }
                HyprException e = regKeysException();
                try {
                    int length = ((Object[]) null).length;
                    throw e;
                } catch (Throwable e1) {
                    throw e1;
                }
            }
        }
        // hasSingleAaid is tested before hasAaidList. A message carrying both a non-empty aaid and
        // an aaid list is therefore handled as single-aaid, and its list is ignored.
        if ((hasSingleAaid(message) ? 1 : 0) != 0) {
            String aaid = message.getAdditionalData().getAaid();
            App.isShowDebug(hfci.getBaseActivity(), -1L);
            // Current-operation aaids are cleared before the single aaid is tried. A failed match
            // therefore leaves that list empty instead of keeping earlier entries.
            hfci.getClientDataModel().resetCurrentOpAaids(hfci.getBaseActivity());
            // addAaidToVerify returns true only after it has added the aaid both to the match list
            // to verify and to the current-operation aaids. This branch then calls
            // addCurrentOpAaid with the same aaid.
            if (addAaidToVerify(hfci, policy, aaid)) {
                int state = tempStateA;
                int state1 = (state ^ 0x3d) + ((state & 0x3d) << 1);
                tempStateB = state1 % 128;
                if ((state1 % 2 == 0 ? 1 : 0) != 0) {
                    hfci.getClientDataModel().addCurrentOpAaid(hfci.getBaseActivity(), aaid);
                    try {
                        ((PolicyMatcher) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    hfci.getClientDataModel().addCurrentOpAaid(hfci.getBaseActivity(), aaid);
                }
            }
            int state = tempStateA + 116 - 1;
            tempStateB = state % 128;
            int state1 = state % 2;
        } else {
            // Without a single aaid or a non-empty list, authenticators come from the policy
            // alone. Current-operation aaids are reset first, because populatePolicyBased only
            // adds to them through addAaidToVerify.
            if (!hasAaidList(message)) {
                App.isShowDebug(hfci.getBaseActivity(), -1L);
                hfci.getClientDataModel().resetCurrentOpAaids(hfci.getBaseActivity());
                // The chooser flag from populatePolicyBased is handed straight back to
                // getNextAuthInfo.
                return populatePolicyBased(hfci, policy, operation);
            }
            int stateB = tempStateB;
            // (b & 0x39) + (b | 0x39) is b + 0x39. For b = 1 that is 1 + 57 = 58, so tempStateA
            // becomes 58 and the branch test sees an even value.
            int state = (stateB & 0x39) + (stateB | 0x39);
            tempStateA = state % 128;
            List<String> aaids;
            block2: {
                if ((state % 2 != 0 ? 73 : 90) != 90) {
                    // The list is read in both arms before the debug-only size lookup. hasAaidList
                    // has already required it to be non-null and non-empty, so the loop below runs
                    // at least once.
                    aaids = message.getAdditionalData().getAaids();
                    boolean showDebug = App.isShowDebug(hfci.getBaseActivity(), -1L);
                    int state1;
                    try {
                        int length = ((Object[]) null).length;
                        state1 = showDebug ? 76 : 6;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (state1 == 6) {
                        break block2;
                    }
                } else {
                    aaids = message.getAdditionalData().getAaids();
                    if ((App.isShowDebug(hfci.getBaseActivity(), -1L) ? 64 : 95) == 95) {
                        break block2;
                    }
                }
                aaids.size();
                int state1 = tempStateA;
                int state2 = (state1 & 0x67) + (state1 | 0x67);
                tempStateB = state2 % 128;
                int state3 = state2 % 2;
            }
            // Every aaid from the message is recorded here, whether or not addAaidToVerify
            // accepted it. Current-operation aaids therefore list the whole request, while the
            // match list holds only aaids that are discovered and pass the policy.
            List<String> currentOpAaids = new ArrayList<>();
            Iterator<String> iterator = aaids.iterator();
            while ((iterator.hasNext() ? 1 : 0) != 0) {
                int state1 = tempStateB + 73;
                tempStateA = state1 % 128;
                int state2 = state1 % 2;
                String aaid = iterator.next();
                // The boolean result is ignored. Aaids not discovered on the device, or failing
                // the accepted or disallowed criteria, are left out of the match list without
                // stopping the loop. Only a discovered aaid whose entry lacks AuthenticatorInfo
                // aborts it, through discoveryFailedException.
                addAaidToVerify(hfci, policy, aaid);
                currentOpAaids.add(aaid);
            }
            // The full list collected above is handed to setCurrentOpAaids after the loop, on top
            // of the per-aaid addCurrentOpAaid calls made inside addAaidToVerify.
            hfci.getClientDataModel().setCurrentOpAaids(hfci.getBaseActivity(), currentOpAaids);
        }
        // The single-aaid and aaid-list paths end here and report that no chooser was opened.
        return false;
    }

    /**
     * Returns true when the message has additional data with either a non-empty aaid or a
     * non-null, non-empty aaid list. A null additional data object yields false before either
     * field is read. Example: aaid "" with aaids ["X"] gives true, and aaid "" with aaids [] gives
     * false. Only hasSingleAaid calls it.
     */
    private static boolean hasAaidData(UafMessage message) {
        int state = tempStateA + 81;
        tempStateB = state % 128;
        block1: {
            if ((state % 2 == 0 ? 0 : 27) != 27) {
                HyprAdditionalData additionalData = message.getAdditionalData();
                int state1;
                try {
                    int length = ((Object[]) null).length;
                    state1 = additionalData != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (state1 == 1) {
                    break block1;
                }
            } else if ((message.getAdditionalData() != null ? 45 : 99) == 99) {
                break block1;
            }
            // A non-empty aaid is enough, so the list is inspected only when the aaid is null or
            // empty; TextUtils.isEmpty treats null like "". The 25/51 ternary only encodes that
            // test.
            if ((TextUtils.isEmpty(message.getAdditionalData().getAaid()) ? 25 : 51) == 25) {
                int state1 = tempStateA + 27;
                tempStateB = state1 % 128;
                int state2 = state1 % 2;
                // A null aaid list, together with an empty aaid, means there is no aaid data, so
                // the method leaves through the false exit.
                if ((message.getAdditionalData().getAaids() != null ? 1 : 0) != 1) {
                    break block1;
                }
                int state3 = tempStateB + 55;
                tempStateA = state3 % 128;
                if ((state3 % 2 != 0 ? 13 : 73) != 73) {
                    int size = message.getAdditionalData().getAaids().size();
                    try {
                        int state4 = 25 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (size <= 0) {
                        break block1;
                    }
                } else if ((message.getAdditionalData().getAaids().size() > 0 ? 27 : 80) != 27) {
                    break block1;
                }
            }
            // (b & 5) + (b | 5) is b + 5. For example, b = 10 gives 0 + 15 = 15, so tempStateA
            // becomes 15 before the true return.
            int stateB = tempStateB;
            int state1 = (stateB & 5) + (stateB | 5);
            tempStateA = state1 % 128;
            int state2 = state1 % 2;
            return true;
        }
        int state1 = tempStateA;
        int state2 = ((state1 | 0xf) << 1) - (state1 ^ 0xf);
        tempStateB = state2 % 128;
        int state3 = state2 % 2;
        return false;
    }

    /**
     * Returns true only when hasAaidData holds and the aaid field itself is non-empty. An aaid
     * list alone is not enough, even though it satisfies hasAaidData. A null additional data
     * object gives false.
     */
    private static boolean hasSingleAaid(UafMessage message) {
        int state = tempStateA;
        int state1 = (state ^ 0x37) + ((state & 0x37) << 1);
        tempStateB = state1 % 128;
        int state2 = state1 % 2;
        // The 83/24 pair only encodes the boolean from hasAaidData. The single-aaid test runs only
        // when it was true.
        int state3 = hasAaidData(message) ? 83 : 24;
        int state4 = 0;
        if (state3 != 24) {
            int stateB = tempStateB;
            int state5 = (stateB & 0x1d) + (stateB | 0x1d);
            tempStateA = state5 % 128;
            if ((state5 % 2 != 0 ? 58 : 48) != 48) {
                HyprAdditionalData additionalData = message.getAdditionalData();
                int state6;
                try {
                    ((PolicyMatcher) null).superHashCode();
                    state6 = additionalData != null ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (state6 == 0) {
                    return false;
                }
            } else if ((message.getAdditionalData() != null ? 0 : 1) != 0) {
                return false;
            }
            // The non-empty aaid test decides the result. An empty aaid falls through to the false
            // return even when a non-empty aaid list is present.
            if ((!TextUtils.isEmpty(message.getAdditionalData().getAaid()) ? 1 : 0) == 1) {
                int stateB1 = tempStateB;
                int state6 = ((stateB1 | 0x2d) << 1) - (stateB1 ^ 0x2d);
                tempStateA = state6 % 128;
                int state7 = state6 % 2;
                int state8 = tempStateA;
                int state9 = (state8 ^ 0x4f) + ((state8 & 0x4f) << 1);
                tempStateB = state9 % 128;
                if ((state9 % 2 == 0 ? 1 : state4) != 0) {
                    try {
                        ((PolicyMatcher) null).superHashCode();
                        return true;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when additional data is non-null and its aaid list is non-null with at least
     * one element. The aaid field is not consulted, which is why populateMatchListToVerify tests
     * hasSingleAaid first, giving a single aaid priority.
     */
    private static boolean hasAaidList(UafMessage message) {
        int state = tempStateA;
        int state1 = (state & 0x3b) + (state | 0x3b);
        tempStateB = state1 % 128;
        block1: {
            if ((state1 % 2 == 0 ? 0 : 1) != 1) {
                HyprAdditionalData additionalData = message.getAdditionalData();
                int state2;
                try {
                    ((PolicyMatcher) null).superHashCode();
                    state2 = additionalData != null ? 1 : 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (state2 != 1) {
                    break block1;
                }
            } else if ((message.getAdditionalData() != null ? 49 : 55) == 55) {
                break block1;
            }
            // 86 means the aaid list exists. A null list goes to the false exit without a size
            // check.
            if ((message.getAdditionalData().getAaids() != null ? 86 : 22) != 22) {
                int stateB = tempStateB;
                int state2 = 73;
                int state3 = ((stateB | 0x49) << 1) - (stateB ^ 0x49);
                tempStateA = state3 % 128;
                if ((state3 % 2 != 0 ? 44 : 52) != 44) {
                    // 47 means an empty list, which also ends in the false exit. The other arm
                    // tests the same size through the 33 and 73 values.
                    if ((message.getAdditionalData().getAaids().size() > 0 ? 42 : 47) == 47) {
                        break block1;
                    }
                } else {
                    int size = message.getAdditionalData().getAaids().size();
                    int state4;
                    try {
                        int length = ((Object[]) null).length;
                        state4 = size <= 0 ? 33 : state2;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (state4 == 33) {
                        break block1;
                    }
                }
                int state4 = tempStateB + 48 - 1;
                tempStateA = state4 % 128;
                int state5 = state4 % 2;
                int state6 = tempStateA + 41;
                tempStateB = state6 % 128;
                int state7 = state6 % 2;
                return true;
            }
        }
        int state2 = tempStateA;
        int state3 = (state2 & 0x65) + (state2 | 0x65);
        tempStateB = state3 % 128;
        int state4 = state3 % 2;
        return false;
    }

    /**
     * Tries one aaid against the policy and, on success, records it. If the data model has no
     * AsmIntentInfo for the aaid, it is not discovered and false is returned. If the entry exists
     * but has no AuthenticatorInfo, the cached intent infos are reset and discoveryFailedException
     * is thrown. Otherwise the aaid is added when matchesAcceptedCriteria agrees, with true
     * returned; a mismatch returns false.
     */
    private boolean addAaidToVerify(HyprFidoClientInterface hfci, Policy policy, String aaid) throws HyprException {
        int stateB = tempStateB;
        int state = ((stateB | 0x49) << 1) - (stateB ^ 0x49);
        tempStateA = state % 128;
        int state1 = state % 2;
        App.isShowDebug(hfci.getBaseActivity(), -1L);
        // getAsmIntentInfo returning null marks an aaid missing from the discovered
        // authenticators. That case takes the logged false path at the end of the method, not the
        // exception path.
        AsmIntentInfo asmIntentInfo = hfci.getClientDataModel().getAsmIntentInfo(aaid);
        if ((asmIntentInfo != null ? 62 : 20) != 20) {
            int stateB1 = tempStateB;
            int state2 = ((stateB1 | 0xf) << 1) - (stateB1 ^ 0xf);
            tempStateA = state2 % 128;
            int state3 = state2 % 2;
            // An entry that exists but carries no AuthenticatorInfo is handled as broken discovery
            // data, not as a mismatch; see the reset and throw below.
            AuthenticatorInfo authenticatorInfo = asmIntentInfo.getAuthenticatorInfo();
            App.isShowDebug(hfci.getBaseActivity(), -1L);
            if ((authenticatorInfo != null ? 94 : 68) != 68) {
                int state4 = tempStateA + 39;
                tempStateB = state4 % 128;
                if (state4 % 2 == 0) {
                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                    // matchesAcceptedCriteria needs just one criteria, from any accepted list,
                    // that the authenticator satisfies and that the disallowed criteria do not
                    // reject.
                    boolean matched = matchesAcceptedCriteria(hfci, authenticatorInfo, policy);
                    int state5;
                    try {
                        ((PolicyMatcher) null).superHashCode();
                        state5 = matched ? 81 : 74;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (state5 == 81) {
                        // Both data-model lists receive the aaid before true is returned. These
                        // two calls are the only lasting effect of a successful match.
                        hfci.getClientDataModel().addAaidToAaidMatchListToVerify(hfci.getBaseActivity(), aaid);
                        hfci.getClientDataModel().addCurrentOpAaid(hfci.getBaseActivity(), aaid);
                        App.isShowDebug(hfci.getBaseActivity(), -1L);
                        return true;
                    }
                } else {
                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                    if ((matchesAcceptedCriteria(hfci, authenticatorInfo, policy) ? 0 : 1) != 1) {
                        hfci.getClientDataModel().addAaidToAaidMatchListToVerify(hfci.getBaseActivity(), aaid);
                        hfci.getClientDataModel().addCurrentOpAaid(hfci.getBaseActivity(), aaid);
                        App.isShowDebug(hfci.getBaseActivity(), -1L);
                        return true;
                    }
                }
                // Mismatches are logged only when App.isShowDebug allows it. Either way false is
                // returned, and callers such as the aaid-list loop just move on to the next aaid.
                if ((App.isShowDebug(hfci.getBaseActivity(), -1L) ? 34 : 43) != 43) {
                    int state5 = tempStateA + 71;
                    tempStateB = state5 % 128;
                    if ((state5 % 2 == 0 ? 0 : 1) != 1) {
                        Log.e(logTag,
                                "addAuthInfoToAaidMatchListToVerify isValidSingleMatchPolicy failed");
                        try {
                            int state6 = 4 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        Log.e(logTag,
                                "addAuthInfoToAaidMatchListToVerify isValidSingleMatchPolicy failed");
                    }
                }
                return false;
            }
            // The toString of the entry that lacked AuthenticatorInfo is logged only in debug
            // builds, before the cache is reset.
            if (App.isShowDebug(hfci.getBaseActivity(), -1L)) {
                Log.e(logTag,
                        new StringBuilder("aAITAMLTV authInfo null for asmIntentInfo:").append(asmIntentInfo.toString())
                        .toString());
            }
            // The ASM intent infos are reset before the exception is built. A later discovery,
            // requested through resolve action START_DISCOVERY, therefore does not reuse the entry
            // that lacked its AuthenticatorInfo.
            hfci.getClientDataModel().resetAsmIntentInfos(hfci.getBaseActivity());
            throw discoveryFailedException(hfci.getBaseActivity());
        }
        // An undiscovered aaid is not an error. It is logged together with the available aaids
        // when debug output is on, and false is returned.
        if (App.isShowDebug(hfci.getBaseActivity(), -1L)) {
            Log.e(logTag,
                    new StringBuilder("aAITAMLTV aaid: ").append(aaid).append(" not in list: ")
                    .append(hfci.getClientDataModel().getAvailAaids().toString()).toString());
            int stateB1 = tempStateB;
            int state2 = ((stateB1 | 0x41) << 1) - (stateB1 ^ 0x41);
            tempStateA = state2 % 128;
            int state3 = state2 % 2;
        }
        return false;
    }

    /**
     * Builds the match list to verify from the policy alone. Discovery must be valid, and
     * getAaidMatchLists must yield at least one combination; otherwise discoveryFailedException is
     * thrown. When canChooseAaid allows, more than one candidate list opens the chooser and true
     * is returned; Auth counts only fully registered lists. In every other case the authenticators
     * of one list, or for pre-license dereg cleanup of all lists, go through addAaidToVerify, and
     * false is returned.
     */
    private boolean populatePolicyBased(HyprFidoClientInterface hfci, Policy policy, Operation operation)
            throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        int state = tempStateA;
        int state1 = 1;
        int state2 = (state ^ 3) + ((state & 3) << 1);
        tempStateB = state2 % 128;
        int state3 = state2 % 2 == 0 ? 5 : 65;
        int state4 = 0;
        if (state3 != 5) {
            if ((App.isShowDebug(hfci.getBaseActivity(), -1L) ? 32 : 31) != 31) {
                hfci.getClientDataModel().getAaidAsmIntentInfos().size();
            }
        } else {
            boolean showDebug = App.isShowDebug(hfci.getBaseActivity(), -1L);
            try {
                int state5 = 29 / 0;
            } catch (Throwable e) {
                throw e;
            }
            if (showDebug) {
                hfci.getClientDataModel().getAaidAsmIntentInfos().size();
            }
        }
        // When isDiscoveryValid is false, the method skips straight to the final
        // discoveryFailedException, so no matching is attempted on invalid discovery data.
        if ((hfci.getClientDataModel().isDiscoveryValid(hfci.getBaseActivity()) ? 0 : 1) != 1) {
            int state5 = tempStateB + 23;
            tempStateA = state5 % 128;
            int state6 = state5 % 2 != 0 ? 95 : 65;
            int state7 = 47;
            block1: {
                List<AaidMatchList> matchLists;
                if (state6 != 65) {
                    // getAaidMatchLists turns each accepted criteria combination into one
                    // AaidMatchList. An empty result means no combination could be satisfied by
                    // the available authenticators, and it ends in discoveryFailedException after
                    // a debug log.
                    matchLists = getAaidMatchLists(hfci, policy);
                    int size = matchLists.size();
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (size <= 0) {
                        break block1;
                    }
                } else {
                    matchLists = getAaidMatchLists(hfci, policy);
                    if ((matchLists.size() > 0 ? 1 : 0) == 0) {
                        break block1;
                    }
                }
                // canChooseAaid decides, from the operation and two string-resource overrides,
                // whether several candidate lists may be offered through openChooseAaidActivity
                // instead of taking one directly.
                if (canChooseAaid(hfci.getBaseActivity(), operation)) {
                    // filterRegisteredMatchLists keeps, in order, the lists whose every aaid
                    // appears among getRegAaidKeyIds. For Auth, only such lists are offered or
                    // used.
                    List<AaidMatchList> registeredLists = filterRegisteredMatchLists(hfci, matchLists);
                    if (operation == Operation.Auth) {
                        int state8 = tempStateA;
                        int state9 = (state8 & 0x79) + (state8 | 0x79);
                        tempStateB = state9 % 128;
                        // Both arms of this ternary compare registeredLists.size() > 1, so the
                        // outcome depends only on the count. More than one registered list opens
                        // the chooser.
                        if ((state9 % 2 == 0 ? 0 : 1) != 1 ? registeredLists.size() > 1 : registeredLists.size() > 1) {
                            int stateB = tempStateB;
                            int state10 = (stateB ^ 0x2b) + ((stateB & 0x2b) << 1);
                            tempStateA = state10 % 128;
                            if (state10 % 2 != 0) {
                                // setAaidMatchListsAllAvailable runs before openChooseAaidActivity
                                // in both arms. The true result travels back through
                                // populateMatchListToVerify to getNextAuthInfo, which then returns
                                // its placeholder.
                                hfci.getClientDataModel().setAaidMatchListsAllAvailable(registeredLists);
                                hfci.openChooseAaidActivity();
                                return true;
                            }
                            hfci.getClientDataModel().setAaidMatchListsAllAvailable(registeredLists);
                            hfci.openChooseAaidActivity();
                            return true;
                        }
                        // Zero registered lists ends Auth with an error carrying the
                        // not-registered display code and a CONTACT_SUPPORT resolve action.
                        // Exactly one registered list is used without asking.
                        if (registeredLists.size() != 1) {
                            throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 5,
                                    "populatePolicyBased no registered authenticator match from Policy.", HyprDisplayCodes.HYPR_DISPLAY_CODE_NOT_REGISTERED,
                                    hfci.getBaseActivity().getString(R.string.hypr_error_display_not_registered),
                                    HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                        }
                        int stateB = tempStateB;
                        int state10 = (stateB ^ 7) + ((stateB & 7) << 1);
                        tempStateA = state10 % 128;
                        int state11 = state10 % 2;
                        // Every AuthenticatorInfo of the single registered list goes through
                        // addAaidToVerify. Each is therefore checked again against the accepted
                        // and disallowed criteria and may still be left out.
                        Iterator<AuthenticatorInfo> iterator = registeredLists.get(0).getAaidAuthInfos().iterator();
                        while ((iterator.hasNext() ? 47 : 49) != 49) {
                            int state12 = tempStateA + 125;
                            tempStateB = state12 % 128;
                            int state13 = state12 % 2;
                            addAaidToVerify(hfci, policy, iterator.next().getAaid());
                        }
                        return false;
                    }
                    // The 37/20 test is true when isPreLicenseDeregAaidsCleanupRequired is false.
                    // That case may open the chooser. The required case falls through to the loop
                    // below, which adds every aaid of every match list.
                    if ((hfci.getClientDataModel().getHyprPersona().getExtraData()
                            .isPreLicenseDeregAaidsCleanupRequired() ? 37 : 20) != 37) {
                        // For a non-Auth operation, more than one list opens the chooser with all
                        // match lists, unfiltered by registration.
                        if ((matchLists.size() > 1 ? 0 : 1) != 1) {
                            hfci.getClientDataModel().setAaidMatchListsAllAvailable(matchLists);
                            hfci.openChooseAaidActivity();
                            return true;
                        }
                        // With exactly one match list, its authenticator infos are added directly,
                        // and false reports that no chooser was opened.
                        Iterator<AuthenticatorInfo> iterator = matchLists.get(0).getAaidAuthInfos().iterator();
                        while ((iterator.hasNext() ? 88 : 13) == 88) {
                            int state8 = tempStateB + 105;
                            tempStateA = state8 % 128;
                            int state9 = state8 % 2;
                            addAaidToVerify(hfci, policy, iterator.next().getAaid());
                            int state10 = tempStateA;
                            int state11 = ((state10 | 0x57) << 1) - (state10 ^ 0x57);
                            tempStateB = state11 % 128;
                            int state12 = state11 % 2;
                        }
                        return false;
                    }
                    // When cleanup is required, every aaid of every match list is tried in list
                    // order. This merges all satisfiable combinations into one match list to
                    // verify, and this path never opens the chooser.
                    Iterator<AaidMatchList> iterator = matchLists.iterator();
                    while (true) {
                        if ((iterator.hasNext() ? 0 : 1) != 0) {
                            int stateB = tempStateB;
                            int state8 = (stateB ^ 0x31) + ((stateB & 0x31) << 1);
                            tempStateA = state8 % 128;
                            if ((state8 % 2 != 0 ? 1 : 0) != 1) {
                                return false;
                            }
                            try {
                                int state9 = 96 / 0;
                                return false;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        int state8 = tempStateB + 62 - 1;
                        tempStateA = state8 % 128;
                        Iterator<String> aaidIterator;
                        if (state8 % 2 != 0) {
                            // getAaids yields the aaid strings of the list directly, where the
                            // other branches read getAaidAuthInfos and take each info's aaid.
                            aaidIterator = iterator.next().getAaids().iterator();
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable e) {
                                throw e;
                            }
                        } else {
                            aaidIterator = iterator.next().getAaids().iterator();
                        }
                        while ((aaidIterator.hasNext() ? 9 : 24) != 24) {
                            addAaidToVerify(hfci, policy, aaidIterator.next());
                        }
                    }
                }
                // When the chooser is not allowed, Auth still needs at least one fully registered
                // list and takes the first. Other operations skip to the first match list, which
                // is the first satisfiable accepted combination in policy order.
                if ((operation != Operation.Auth ? 0 : state1) != 0) {
                    List<AaidMatchList> registeredLists = filterRegisteredMatchLists(hfci, matchLists);
                    // Unlike the chooser branch, more than one registered list is accepted here,
                    // and only the first one is used.
                    if (registeredLists.size() <= 0) {
                        throw new HyprException(new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 5,
                                "populatePolicyBased no registered authenticator match from Policy.", HyprDisplayCodes.HYPR_DISPLAY_CODE_NOT_REGISTERED,
                                hfci.getBaseActivity().getString(R.string.hypr_error_display_not_registered),
                                HyprStatusResult.ResolveAction.CONTACT_SUPPORT));
                    }
                    int state8 = tempStateA + 81;
                    tempStateB = state8 % 128;
                    int state9 = state8 % 2;
                    // Example: if the registered lists are [[A], [B, C]], only A is passed to
                    // addAaidToVerify.
                    Iterator<AuthenticatorInfo> iterator = registeredLists.get(0).getAaidAuthInfos().iterator();
                    while ((iterator.hasNext() ? 49 : 73) == 49) {
                        int state10 = tempStateA + 103;
                        tempStateB = state10 % 128;
                        int state11 = state10 % 2;
                        addAaidToVerify(hfci, policy, iterator.next().getAaid());
                    }
                    return false;
                }
                // Non-Auth without a chooser: only the first match list's authenticators are
                // tried; later combinations are ignored.
                Iterator<AuthenticatorInfo> iterator = matchLists.get(0).getAaidAuthInfos().iterator();
                while ((iterator.hasNext() ? 25 : 68) != 68) {
                    addAaidToVerify(hfci, policy, iterator.next().getAaid());
                }
                return false;
            }
            // state7 is 47, so this test reduces to App.isShowDebug. The empty-result case is
            // logged before discoveryFailedException is thrown.
            if ((!App.isShowDebug(hfci.getBaseActivity(), -1L) ? 62 : state7) != 62) {
                int state8 = tempStateA;
                int state9 = (state8 ^ 0x11) + ((state8 & 0x11) << 1);
                tempStateB = state9 % 128;
                int state10 = state9 % 2;
                Log.e(logTag, "populatePolicyBased authInfosFromPolicy.size() 0");
                int state11 = tempStateA + 71;
                tempStateB = state11 % 128;
                int state12 = state11 % 2;
            }
            throw discoveryFailedException(hfci.getBaseActivity());
        }
        // Reached when discovery is invalid. state4 is 0, so the test reduces to App.isShowDebug,
        // and the log line runs only in debug builds.
        if ((!App.isShowDebug(hfci.getBaseActivity(), -1L) ? 1 : state4) != 1) {
            int state5 = tempStateA + 24 - 1;
            tempStateB = state5 % 128;
            int state6 = state5 % 2;
            Log.e(logTag, "populatePolicyBased getAaidAsmIntentInfos.size() 0");
            int state7 = tempStateA;
            int state8 = (state7 ^ 0x29) + ((state7 & 0x29) << 1);
            tempStateB = state8 % 128;
            int state9 = state8 % 2;
        }
        throw discoveryFailedException(hfci.getBaseActivity());
    }

    /**
     * Decides whether candidate match lists may be offered through the chooser. The operation's
     * ordinal indexes the reflected int array. A value of 1 returns isChooseAaidEnabled. A value
     * of 2 additionally requires isAuthenticateShown. Any other value returns false. Reflection
     * failures and an ordinal outside the array are rethrown unchanged through sneakyThrow.
     */
    private boolean canChooseAaid(Activity activity, Operation operation) {
        try {
            int state = tempStateA;
            int state1 = ((state | 0x59) << 1) - (state ^ 0x59);
            tempStateB = state1 % 128;
            block1: {
                // The operation's switch case is read from a reflected int[] map.
                if ((state1 % 2 == 0 ? 0 : 1) != 0) {
                    // The array index is operation.ordinal(), so the array's entries follow the
                    // declaration order of the Operation constants. Both arms read the same static
                    // field by name, one through getDeclaredField and the other through getField.
                    int operationCase = ((int[]) ((Class) setBiometricCapable.setBiometricCapable(MotionEvent.axisFromString("")
                            + 290, KeyEvent.normalizeMetaState(0) + 66, (char) (MotionEvent.axisFromString("") + 63804)))
                            .getDeclaredField("Fido2Authenticator").get(null))[operation.ordinal()];
                    // A value of 1 leaves block1 and ends at the isChooseAaidEnabled return,
                    // without consulting isAuthenticateShown.
                    if (operationCase == 1) {
                        break block1;
                    }
                    if (operationCase != 2) {
                        return false;
                    }
                } else {
                    int operationCase = ((int[]) ((Class) setBiometricCapable.setBiometricCapable(289
                            - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), Color.argb(0, 0, 0, 0) + 66,
                            (char) (Color.alpha(0) + 63803))).getField("Fido2Authenticator").get(null))[operation.ordinal()];
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (operationCase == 1) {
                        break block1;
                    }
                    if (operationCase != 2) {
                        return false;
                    }
                }
                block2: {
                    // A value of 2 needs both overrides: choose-aaid enabled and authenticate
                    // shown. Failing either one reaches the false return after block2.
                    if ((isChooseAaidEnabled(activity) ? 0 : 1) != 1) {
                        int state2 = tempStateA;
                        int state3 = ((state2 | 0x11) << 1) - (state2 ^ 0x11);
                        tempStateB = state3 % 128;
                        if ((state3 % 2 == 0 ? 1 : 0) != 0) {
                            boolean authenticateShown = isAuthenticateShown(activity);
                            int state4;
                            try {
                                ((PolicyMatcher) null).superHashCode();
                                state4 = authenticateShown ? 29 : 34;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (state4 == 34) {
                                break block2;
                            }
                        } else if ((isAuthenticateShown(activity) ? 0 : 1) != 0) {
                            break block2;
                        }
                        int state4 = tempStateA;
                        int state5 = (state4 ^ 0x59) + ((state4 & 0x59) << 1);
                        tempStateB = state5 % 128;
                        if ((state5 % 2 == 0 ? 5 : 27) != 5) {
                            return true;
                        }
                        try {
                            int length = ((Object[]) null).length;
                            return true;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                int stateB = tempStateB;
                int state2 = (stateB & 0x59) + (stateB | 0x59);
                tempStateA = state2 % 128;
                if ((state2 % 2 != 0 ? 10 : 83) != 83) {
                    try {
                        ((PolicyMatcher) null).superHashCode();
                        return false;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return false;
            }
            // Only the value 1 reaches here, so the result is the choose-aaid override alone.
            boolean chooseAaidEnabled = isChooseAaidEnabled(activity);
            int state2 = tempStateB + 121;
            tempStateA = state2 % 128;
            int state3 = state2 % 2;
            return chooseAaidEnabled;
        } catch (Throwable undeclared) {
            // Any Throwable from the reflective lookup is rethrown as is, including checked ones
            // such as NoSuchFieldException or IllegalAccessException. sneakyThrow's return type
            // lets the call be written as a throw statement.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Reads the choose-aaid-enabled override string resource. Returns true only when it is
     * non-empty and equals "true" after toLowerCase, so "TRUE" or "True" also enable it. An empty
     * value, any other text, or an exception while reading or comparing yields false.
     */
    private static boolean isChooseAaidEnabled(Activity activity) {
        int state = tempStateA + 39;
        tempStateB = state % 128;
        int state1 = state % 2;
        int state2 = 0;
        boolean enabled;
        block1: {
            block2: {
                block3: {
                    Exception e;
                    block4: {
                        String override;
                        try {
                            // getString runs inside the try, so a failure to resolve the resource
                            // ends in the false result instead of propagating.
                            override = activity.getString(R.string.hypr_fido_client_choose_aaid_enabled_override);
                            if ((!TextUtils.isEmpty(override) ? 1 : 0) != 1) {
                                break block4;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            break block3;
                        }
                        int state3 = tempStateA;
                        int state4 = ((state3 | 0x6b) << 1) - (state3 ^ 0x6b);
                        tempStateB = state4 % 128;
                        int state5 = state4 % 2;
                        try {
                            // The 38/81 ternary only encodes the equality. Any text other than
                            // "true", ignoring case, leaves block4 and ends as false.
                            if ((override.toLowerCase().equals("true") ? 38 : 81) != 38) {
                                break block4;
                            }
                        } catch (Exception e1) {
                            e = e1;
                            break block3;
                        }
                        int state6 = tempStateA;
                        int state7 = (state6 ^ 0x29) + ((state6 & 0x29) << 1);
                        tempStateB = state7 % 128;
                        int state8 = state7 % 2;
                        try {
                            App.isShowDebug(activity, -1L);
                        } catch (Exception e1) {
                            e = e1;
                            break block3;
                        }
                        int stateB = tempStateB;
                        int state9 = (stateB & 0xb) + (stateB | 0xb);
                        tempStateA = state9 % 128;
                        int state10 = state9 % 2;
                        // Enabled is set to true on this path only.
                        enabled = true;
                        break block1;
                    }
                    try {
                        App.isShowDebug(activity, -1L);
                    } catch (Exception e1) {
                        e = e1;
                        break block3;
                    }
                    int state3 = tempStateA;
                    int state4 = (state3 & 0x3d) + (state3 | 0x3d);
                    tempStateB = state4 % 128;
                    int state5 = state4 % 2;
                    break block2;
                }
                // Exceptions caught above arrive here and are swallowed after App.isShowDebug, and
                // enabled becomes false.
                App.isShowDebug(activity, -1L);
            }
            enabled = false;
        }
        int stateB = tempStateB;
        int state3 = (stateB & 0xb) + (stateB | 0xb);
        tempStateA = state3 % 128;
        if ((state3 % 2 == 0 ? 1 : state2) != 1) {
            try {
                ((PolicyMatcher) null).superHashCode();
                return enabled;
            } catch (Throwable e) {
                throw e;
            }
        }
        return enabled;
    }

    /**
     * Reads the authenticate-shown override string resource. Returns false only when it is
     * non-empty and equals "false" after toLowerCase. An empty value, any other text, or an
     * exception while reading returns true. The default is therefore shown, the opposite of
     * isChooseAaidEnabled's default.
     */
    private static boolean isAuthenticateShown(Activity activity) {
        int state = tempStateA;
        int state1 = (state & 0x39) + (state | 0x39);
        tempStateB = state1 % 128;
        int state2 = state1 % 2;
        boolean shown = false;
        Exception e;
        block1: {
            String override;
            try {
                // The 57/75 ternary only encodes non-empty. An empty override leaves block1 and
                // ends in the true return at the bottom.
                override = activity.getString(R.string.hypr_fido_client_choose_aaid_authenticate_shown_override);
                if ((!TextUtils.isEmpty(override) ? 57 : 75) != 57) {
                    break block1;
                }
            } catch (Exception e1) {
                // A failure while reading the resource counts as shown.
                e = e1;
                App.isShowDebug(activity, -1L);
                return true;
            }
            int state3 = tempStateA;
            int state4 = ((state3 | 0x15) << 1) - (state3 ^ 0x15);
            tempStateB = state4 % 128;
            int state5 = state4 % 2;
            try {
                if ((override.toLowerCase().equals("false") ? 1 : 0) != 1) {
                    break block1;
                }
            } catch (Exception e1) {
                e = e1;
                App.isShowDebug(activity, -1L);
                return true;
            }
            int state6 = tempStateA + 80 - 1;
            tempStateB = state6 % 128;
            if (state6 % 2 == 0) {}
            try {
                App.isShowDebug(activity, -1L);
                // shown is still false here, and this is the only return that yields false.
                return shown;
            } catch (Exception e1) {
                e = e1;
                App.isShowDebug(activity, -1L);
                return true;
            }
        }
        try {
            App.isShowDebug(activity, -1L);
        } catch (Exception e1) {
            e = e1;
            App.isShowDebug(activity, -1L);
            return true;
        }
        int stateB = tempStateB;
        int state3 = ((stateB | 0x3f) << 1) - (stateB ^ 0x3f);
        tempStateA = state3 % 128;
        int state4 = state3 % 2;
        // Default outcome for an empty or unrecognised override: the authenticate step counts as
        // shown.
        return true;
    }

    // Keeps the match lists whose aaids all have registered keys.
    private static List<AaidMatchList> filterRegisteredMatchLists(HyprFidoClientInterface hfci,
            List<AaidMatchList> matchLists)
            throws JSONException, NullPointerException, HyprException, UnsupportedEncodingException {
        // Kept lists are appended in the order of matchLists, so callers taking element 0 get the
        // first qualifying accepted combination.
        List<AaidMatchList> registeredLists = new ArrayList<>();
        // A raw list holding one aaid per DeregAaidKey entry. An aaid with several keys appears
        // several times, which does not affect the contains checks below.
        List registeredAaids = new ArrayList<>();
        // All registered aaids are collected, in the loop at the bottom, before any match list is
        // examined.
        Iterator<DeregAaidKey> iterator = hfci.getClientDataModel().getRegAaidKeyIds().iterator();
        int state = tempStateB + 80;
        int state1 = 1;
        int state2 = state - 1;
        tempStateA = state2 % 128;
        int state3 = state2 % 2;
        while (true) {
            // 84 means more registrations remain. Once they are exhausted, the match lists are
            // scanned and the method returns.
            if ((iterator.hasNext() ? 84 : 62) != 84) {
                for (AaidMatchList matchList : matchLists) {
                    // A list with no aaids is skipped, so it is never kept even though none of its
                    // aaids is unregistered.
                    if ((matchList.getAaids().size() != 0 ? 1 : 0) != 0) {
                        int stateB = tempStateB;
                        int state4 = (stateB ^ 0x4d) + ((stateB & 0x4d) << 1);
                        tempStateA = state4 % 128;
                        if (state4 % 2 != 0) {}
                        Iterator<String> aaidIterator = matchList.getAaids().iterator();
                        while (true) {
                            int state5;
                            // Scans the list's aaids. A registered aaid continues the scan, the
                            // first unregistered one stops it with state5 0, and running out of
                            // aaids sets state5 to 1.
                            if (aaidIterator.hasNext()) {
                                int state6 = tempStateA + 58 - 1;
                                tempStateB = state6 % 128;
                                if ((state6 % 2 == 0 ? 0 : 1) != 0) {
                                    if ((!registeredAaids.contains(aaidIterator.next()) ? 90 : 63) != 90) {
                                        continue;
                                    }
                                } else {
                                    boolean contains = registeredAaids.contains(aaidIterator.next());
                                    int state7;
                                    try {
                                        int state8 = 67 / 0;
                                        state7 = !contains ? 41 : 92;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (state7 != 41) {
                                        continue;
                                    }
                                }
                                int state7 = tempStateB + 91;
                                tempStateA = state7 % 128;
                                int state8 = state7 % 2;
                                state5 = 0;
                            } else {
                                state5 = 1;
                            }
                            // 55 stands for state5 1, meaning every aaid was registered: the list
                            // is kept and this list's scan ends. Example: with registered [A, B],
                            // list [A, B] is kept, [A, C] is dropped at C, and [] was skipped
                            // earlier.
                            if ((state5 != 0 ? 55 : 8) != 8) {
                                int state6 = tempStateA;
                                int state7 = (state6 & 0x15) + (state6 | 0x15);
                                tempStateB = state7 % 128;
                                if ((state7 % 2 == 0 ? 1 : 0) != 1) {
                                    registeredLists.add(matchList);
                                    break;
                                }
                                registeredLists.add(matchList);
                                try {
                                    int state8 = 34 / 0;
                                    break;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            break;
                        }
                    }
                }
                // + 38 - 1 is + 37. For example, tempStateA 90 gives 127, stored in tempStateB
                // before the list is returned.
                int state4 = tempStateA + 38 - 1;
                tempStateB = state4 % 128;
                if ((state4 % 2 != 0 ? 0 : state1) != 0) {
                    try {
                        int state5 = 37 / 0;
                        return registeredLists;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return registeredLists;
            }
            int state4 = tempStateA;
            int state5 = ((state4 | 0x57) << 1) - (state4 ^ 0x57);
            tempStateB = state5 % 128;
            if ((state5 % 2 == 0 ? 61 : 94) != 94) {
                registeredAaids.add(iterator.next().getAaid());
                try {
                    int state6 = 17 / 0;
                    continue;
                } catch (Throwable e) {
                    throw e;
                }
            }
            // Collects the aaid of each registered key id entry, in the data model's order.
            registeredAaids.add(iterator.next().getAaid());
        }
    }

    /**
     * Turns each accepted criteria combination of the policy into an AaidMatchList of available
     * authenticator infos. Within a combination, each valid criteria must find an info through
     * findInfoForCriteria; one miss discards the whole combination. Invalid criteria are skipped.
     * Infos with an empty or duplicate aaid are not added. Only lists with at least one info are
     * returned, in policy order.
     */
    private List<AaidMatchList> getAaidMatchLists(HyprFidoClientInterface hfci, Policy policy) throws HyprException {
        int state = tempStateA;
        int state1 = (state & 0x4f) + (state | 0x4f);
        tempStateB = state1 % 128;
        int state2 = state1 % 2;
        // A null accepted list yields no combinations, which populatePolicyBased treats as a
        // discovery failure.
        if (policy.getAccepted() == null) {
            return new ArrayList<>();
        }
        // Every criteria is matched against this same list of available authenticator infos, so
        // one authenticator may appear in several combinations.
        List<AuthenticatorInfo> availAuthenticatorInfos = hfci.getClientDataModel().getAvailAuthenticatorInfos();
        if (App.isShowDebug(hfci.getBaseActivity(), -1L)) {
            int stateB = tempStateB;
            int state3 = ((stateB | 0x19) << 1) - (stateB ^ 0x19);
            tempStateA = state3 % 128;
            if (state3 % 2 != 0) {
                availAuthenticatorInfos.size();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                availAuthenticatorInfos.size();
            }
        }
        List<AaidMatchList> matchLists = new ArrayList<>();
        // Each inner list is one combination and starts with a fresh, empty AaidMatchList.
        for (List<MatchCriteria> criteriaList : policy.getAccepted()) {
            AaidMatchList matchList = new AaidMatchList();
            Iterator<MatchCriteria> iterator = criteriaList.iterator();
            int state3 = tempStateA + 37;
            tempStateB = state3 % 128;
            int state4 = state3 % 2;
            while (true) {
                boolean hasNext = iterator.hasNext();
                int state5 = 0;
                if ((hasNext ? 0 : 1) == 0) {
                    MatchCriteria criteria = iterator.next();
                    // Criteria for which isValid() is false are skipped outright and do not
                    // discard the combination.
                    if ((criteria.isValid() ? 1 : 0) == 0) {
                        continue;
                    }
                    int state6 = tempStateA + 66 - 1;
                    tempStateB = state6 % 128;
                    int state7 = state6 % 2;
                    // findInfoForCriteria picks a lookup strategy from the criteria's fields. It
                    // returns null when no info qualifies.
                    AuthenticatorInfo info = findInfoForCriteria(hfci, criteria, availAuthenticatorInfos, policy);
                    if ((info != null ? 0 : 1) != 1) {
                        int state8 = tempStateA;
                        int state9 = (state8 & 0x5d) + (state8 | 0x5d);
                        tempStateB = state9 % 128;
                        block1: {
                            if (state9 % 2 == 0) {
                                boolean showDebug = App.isShowDebug(hfci.getBaseActivity(), -1L);
                                int state10;
                                try {
                                    int state11 = 2 / 0;
                                    state10 = showDebug ? 0 : 1;
                                } catch (Throwable e) {
                                    throw e;
                                }
                                if (state10 != 0) {
                                    break block1;
                                }
                            } else if (!App.isShowDebug(hfci.getBaseActivity(), -1L)) {
                                break block1;
                            }
                            int state10 = tempStateA;
                            int state11 = (state10 ^ 5) + ((state10 & 5) << 1);
                            tempStateB = state11 % 128;
                            if ((state11 % 2 == 0 ? 58 : 2) != 58) {
                                info.getAaid();
                            } else {
                                info.getAaid();
                                try {
                                    ((PolicyMatcher) null).superHashCode();
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                        }
                        // An info with a non-empty aaid not yet in this list is appended. An empty
                        // or duplicate aaid is skipped, and logged under debug, without discarding
                        // the combination.
                        if ((!TextUtils.isEmpty(info.getAaid()) ? 1 : 0) != 0) {
                            int state10 = tempStateA;
                            int state11 = (state10 ^ 0x3f) + ((state10 & 0x3f) << 1);
                            tempStateB = state11 % 128;
                            int state12 = state11 % 2;
                            if (matchList.containsAaid(info.getAaid())) {
                                state5 = 1;
                            }
                            if (state5 == 0) {
                                int state13 = tempStateB + 7;
                                tempStateA = state13 % 128;
                                int state14 = state13 % 2;
                                matchList.getAaidAuthInfos().add(info);
                                continue;
                            }
                        }
                        if (App.isShowDebug(hfci.getBaseActivity(), -1L)) {
                            int state10 = tempStateB + 82 - 1;
                            tempStateA = state10 % 128;
                            int state11 = state10 % 2;
                            info.getAaid();
                            int state12 = tempStateB + 53;
                            tempStateA = state12 % 128;
                            int state13 = state12 % 2;
                        }
                        continue;
                    }
                    // A criteria with no matching authenticator replaces the list with an empty
                    // one, so the size check below discards the combination and the remaining
                    // criteria are not tried.
                    matchList = new AaidMatchList();
                }
                // Reached when the criteria are exhausted or one failed. The list is kept only if
                // it collected at least one info, and the break then moves on to the next
                // combination.
                if (matchList.getAaidAuthInfos() != null) {
                    int state6 = tempStateA + 125;
                    tempStateB = state6 % 128;
                    if (state6 % 2 == 0) {
                        int size = matchList.getAaidAuthInfos().size();
                        int state7;
                        try {
                            ((PolicyMatcher) null).superHashCode();
                            state7 = size > 0 ? 96 : 86;
                        } catch (Throwable e) {
                            throw e;
                        }
                        if (state7 != 96) {
                            break;
                        }
                    } else if (matchList.getAaidAuthInfos().size() <= 0) {
                        break;
                    }
                    // Example: accepted [[c1, c2], [c3]], where c1 finds aaid A, c2 finds nothing
                    // and c3 finds B, produces the single list [B].
                    matchLists.add(matchList);
                }
                break;
            }
        }
        // An empty result, for instance when every combination failed, is turned into
        // discoveryFailedException by populatePolicyBased.
        return matchLists;
    }

    /**
     * Chooses how to find an authenticator for one criteria. With a non-empty aaid and non-empty
     * key ids, it uses findInfoByAaidAndKeyIds. With a non-empty aaid alone, it uses
     * findInfoByAaid. Without an aaid, non-empty key ids go to findInfoByKeyIds, a non-empty
     * vendor id list goes to findInfoByVendorId, and everything else goes to
     * findFirstMatchingInfo.
     */
    private AuthenticatorInfo findInfoForCriteria(HyprFidoClientInterface hfci, MatchCriteria criteria,
            List<AuthenticatorInfo> infos, Policy policy) throws HyprException {
        boolean showDebug = App.isShowDebug(hfci.getBaseActivity(), -1L);
        int state = 21;
        if ((showDebug ? 21 : 94) == 21) {
            criteria.getAaid();
            infos.size();
            int state1 = tempStateA;
            int state2 = (state1 & 0x79) + (state1 | 0x79);
            tempStateB = state2 % 128;
            int state3 = state2 % 2;
        }
        // A null aaid list fails the first test before size() is called, through the &&
        // short-circuit.
        List<String> aaids = criteria.getAaid();
        int state1 = 0;
        block1: {
            // Both an aaid and key ids must be non-empty for the combined lookup; non-empty key
            // ids alone fall to the later branches.
            if (aaids != null && (criteria.getAaid().size() > 0 ? 87 : 45) != 45) {
                int state2 = tempStateA;
                int state3 = (state2 ^ 9) + ((state2 & 9) << 1);
                tempStateB = state3 % 128;
                if ((state3 % 2 == 0 ? 1 : 0) != 0) {
                    List<String> keyIds = criteria.getKeyIds();
                    int state4;
                    try {
                        int state5 = 9 / 0;
                        state4 = keyIds != null ? 58 : 80;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (state4 != 58) {
                        break block1;
                    }
                } else if ((criteria.getKeyIds() != null ? 0 : 1) == 1) {
                    break block1;
                }
                if ((criteria.getKeyIds().size() > 0 ? 9 : 24) == 9) {
                    int stateB = tempStateB;
                    int state4 = ((stateB | 0x15) << 1) - (stateB ^ 0x15);
                    tempStateA = state4 % 128;
                    if (state4 % 2 != 0) {
                        AuthenticatorInfo info = findInfoByAaidAndKeyIds(hfci, criteria, infos);
                        try {
                            ((PolicyMatcher) null).superHashCode();
                            return info;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                    return findInfoByAaidAndKeyIds(hfci, criteria, infos);
                }
            }
        }
        // The first test is true when the aaid list is null or empty; otherwise control drops to
        // the findInfoByAaid call at the end.
        if ((criteria.getAaid() != null ? 81 : 39) != 81 || (criteria.getAaid().size() <= 0 ? 1 : state1) == 1) {
            // state is 21, so the first test is just keyIds != null. Non-empty key ids without an
            // aaid go to findInfoByKeyIds, before vendor ids are considered.
            if ((criteria.getKeyIds() == null ? 63 : state) != 63 && (criteria.getKeyIds().size() > 0 ? 15 : 18) == 15) {
                return findInfoByKeyIds(hfci, criteria, infos);
            }
            // A non-null but empty vendor id list behaves like a missing one and ends in
            // findFirstMatchingInfo.
            if (criteria.getVendorId() != null) {
                int state2 = tempStateA + 12 - 1;
                tempStateB = state2 % 128;
                if ((state2 % 2 == 0 ? 58 : 30) != 58) {
                    if (criteria.getVendorId().size() <= 0) {
                        return findFirstMatchingInfo(hfci, criteria, infos, policy);
                    }
                } else {
                    int size = criteria.getVendorId().size();
                    try {
                        ((PolicyMatcher) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (size <= 0) {
                        return findFirstMatchingInfo(hfci, criteria, infos, policy);
                    }
                }
                // Vendor ids are matched against the first four characters of each info's aaid
                // inside findInfoByVendorId.
                AuthenticatorInfo info = findInfoByVendorId(hfci, criteria, infos, policy);
                int stateB = tempStateB;
                int state3 = (stateB ^ 7) + ((stateB & 7) << 1);
                tempStateA = state3 % 128;
                int state4 = state3 % 2;
                return info;
            }
            // No aaid, key id or vendor id constraint: the first info accepted by
            // matchesCriteriaAndPolicy is used.
            return findFirstMatchingInfo(hfci, criteria, infos, policy);
        }
        int state2 = tempStateA + 85;
        tempStateB = state2 % 128;
        int state3 = state2 % 2;
        // Only a non-empty aaid with null or empty key ids reaches the aaid lookup.
        return findInfoByAaid(hfci, criteria, infos, policy);
    }

    /**
     * Returns true only when the info satisfies this one accepted criteria and isAllowedByPolicy
     * finds no disallowed criteria catching it. isAllowedByPolicy is not called once the accepted
     * test fails. The aaid, vendor id and first-match lookups use this, while the two key id
     * lookups do not.
     */
    private boolean matchesCriteriaAndPolicy(HyprFidoClientInterface hfci, MatchCriteria criteria,
            AuthenticatorInfo info, Policy policy) throws HyprException {
        int state = tempStateB + 84 - 1;
        tempStateA = state % 128;
        int state1 = state % 2 != 0 ? 12 : 96;
        boolean accepted = isValidAcceptedCriteria(hfci, info, criteria);
        block1: {
            if (state1 != 12) {
                if ((accepted ? 1 : 0) == 0) {
                    break block1;
                }
            } else {
                int state2;
                try {
                    int length = ((Object[]) null).length;
                    state2 = accepted ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (state2 != 0) {
                    break block1;
                }
            }
            // 61 means a disallowed criteria caught the info, which ends at the false return
            // below.
            if ((isAllowedByPolicy(hfci, info, policy) ? 7 : 61) != 61) {
                int state2 = tempStateB + 51;
                tempStateA = state2 % 128;
                int state3 = state2 % 2;
                return true;
            }
        }
        int stateB = tempStateB;
        int state2 = (stateB ^ 0x19) + ((stateB & 0x19) << 1);
        tempStateA = state2 % 128;
        int state3 = state2 % 2;
        return false;
    }

    /**
     * Builds, without throwing, the error that asks for registered key ids: status 1116 under
     * FIDO_CLIENT with resolve action GET_KEY_REGS. Callers throw it when getRegAaidKeyIds is
     * empty and isRegAaidKeyIdsCheckDone is false, and, for Auth, in populateMatchListToVerify
     * whenever the check has not been done.
     */
    private static HyprException regKeysException() {
        HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 1116,
                "Get AsmV1_0_Reg Keys");
        result.setResolveAction(HyprStatusResult.ResolveAction.GET_KEY_REGS);
        HyprException e = new HyprException(result);
        int state = tempStateB + 63;
        tempStateA = state % 128;
        int state1 = state % 2;
        return e;
    }

    /**
     * Builds, without throwing, the discovery-failed error: status 1117, a display code, a
     * localized message read from the given context, and resolve action START_DISCOVERY. The
     * context must resolve that string resource, since getString runs before the exception exists.
     */
    private static HyprException discoveryFailedException(Context context) {
        HyprStatusResult result = new HyprStatusResult(HyprStatusResult.StatusType.FIDO_CLIENT, 1117,
                "getStartDiscoveryException - Discovery Failed", HyprDisplayCodes.HYPR_DISPLAY_CODE_DISCOVERY_FAILED,
                context.getString(R.string.hypr_error_display_discovery_failed),
                HyprStatusResult.ResolveAction.START_DISCOVERY);
        HyprException e = new HyprException(result);
        int state = tempStateA;
        int state1 = (state ^ 0x41) + ((state & 0x41) << 1);
        tempStateB = state1 % 128;
        if ((state1 % 2 == 0 ? 74 : 73) != 73) {
            try {
                ((PolicyMatcher) null).superHashCode();
                return e;
            } catch (Throwable e1) {
                throw e1;
            }
        }
        return e;
    }

    /**
     * Tries vendor ids in criteria order and, for each, infos in list order. It returns the first
     * info whose aaid passes isValidAaid, starts with that vendor id, and is accepted by
     * matchesCriteriaAndPolicy. It returns null when none qualifies. Example: vendor id "ABCD"
     * matches an info with aaid "ABCD#0001".
     */
    private AuthenticatorInfo findInfoByVendorId(HyprFidoClientInterface hfci, MatchCriteria criteria,
            List<AuthenticatorInfo> infos, Policy policy) throws HyprException {
        int state = tempStateA + 121;
        tempStateB = state % 128;
        int state1 = state % 2;
        // Vendor id order decides between qualifying infos. With vendor ids [V2, V1], an info of
        // vendor V2 wins even when a V1 info comes first in the list.
        Iterator<String> iterator = criteria.getVendorId().iterator();
        int state2 = tempStateA + 57;
        tempStateB = state2 % 128;
        int state3 = state2 % 2;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int state4 = 0;
            if ((hasNext ? 1 : 0) != 1) {
                int state5 = tempStateA + 123;
                tempStateB = state5 % 128;
                if ((state5 % 2 == 0 ? 1 : state4) != 0) {
                    try {
                        int length = ((Object[]) null).length;
                        return null;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                return null;
            }
            int state5 = tempStateA;
            int state6 = ((state5 | 0x3b) << 1) - (state5 ^ 0x3b);
            tempStateB = state6 % 128;
            String vendorId;
            Iterator<AuthenticatorInfo> infoIterator;
            if ((state6 % 2 == 0 ? 6 : 56) != 6) {
                vendorId = iterator.next();
                infoIterator = infos.iterator();
            } else {
                vendorId = iterator.next();
                infoIterator = infos.iterator();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int state7 = tempStateB + 90 - 1;
            tempStateA = state7 % 128;
            int state8 = state7 % 2;
            while (infoIterator.hasNext()) {
                int state9 = tempStateA;
                int state10 = (state9 ^ 0x1f) + ((state9 & 0x1f) << 1);
                tempStateB = state10 % 128;
                int state11 = state10 % 2;
                AuthenticatorInfo info = infoIterator.next();
                // The && chain short-circuits: isValidAaid runs first, the four-character prefix
                // comparison second, and the policy check only for infos that passed both.
                if ((criteria.isValidAaid(info.getAaid()) ? 1 : 0) != 0
                        && (info.getAaid().substring(0, 4).equals(vendorId) ? 0 : 1) == 0
                        && (matchesCriteriaAndPolicy(hfci, criteria, info, policy) ? 7 : 25) == 7) {
                    int state12 = tempStateB + 113;
                    tempStateA = state12 % 128;
                    int state13 = state12 % 2;
                    return info;
                }
            }
        }
    }

    /**
     * Tries criteria aaids in their listed order, so when two infos qualify, the one for the
     * earlier criteria aaid wins regardless of info order. An info must have an equal aaid and
     * pass matchesCriteriaAndPolicy. Returns null when none does.
     */
    private AuthenticatorInfo findInfoByAaid(HyprFidoClientInterface hfci, MatchCriteria criteria,
            List<AuthenticatorInfo> infos, Policy policy) throws HyprException {
        // The caller guarantees a non-null, non-empty aaid list, since findInfoForCriteria routes
        // here only in that case.
        Iterator<String> iterator = criteria.getAaid().iterator();
        while (true) {
            int state = iterator.hasNext() ? 86 : 31;
            int state1 = 1;
            if (state != 31) {
                int stateB = tempStateB;
                int state2 = (stateB & 0x75) + (stateB | 0x75);
                tempStateA = state2 % 128;
                int state3 = state2 % 2;
                String aaid = iterator.next();
                Iterator<AuthenticatorInfo> infoIterator = infos.iterator();
                while (infoIterator.hasNext()) {
                    int state4 = tempStateA;
                    int state5 = (state4 ^ 0x67) + ((state4 & 0x67) << 1);
                    tempStateB = state5 % 128;
                    block1: {
                        AuthenticatorInfo info;
                        if (state5 % 2 == 0) {
                            info = infoIterator.next();
                            boolean equals = info.getAaid().equals(aaid);
                            int state6;
                            try {
                                int state7 = 92 / 0;
                                state6 = equals ? 77 : 30;
                            } catch (Throwable e) {
                                throw e;
                            }
                            if (state6 != 77) {
                                break block1;
                            }
                        } else {
                            info = infoIterator.next();
                            if ((info.getAaid().equals(aaid) ? 18 : 53) != 18) {
                                break block1;
                            }
                        }
                        // An equal aaid alone is not enough: the remaining criteria fields and the
                        // disallowed list must also agree, or the next info is tried.
                        if ((matchesCriteriaAndPolicy(hfci, criteria, info, policy) ? 51 : 27) != 27) {
                            int state6 = tempStateA + 118 - 1;
                            tempStateB = state6 % 128;
                            if (state6 % 2 == 0) {
                                try {
                                    int length = ((Object[]) null).length;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            int state7 = tempStateA + 32 - 1;
                            tempStateB = state7 % 128;
                            if ((state7 % 2 != 0 ? 0 : state1) != 0) {
                                try {
                                    int length = ((Object[]) null).length;
                                    return info;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return info;
                        }
                    }
                    int state6 = tempStateB + 31;
                    tempStateA = state6 % 128;
                    int state7 = state6 % 2;
                }
                // No info qualified for this aaid, so the next criteria aaid is tried.
                continue;
            }
            int state2 = tempStateA;
            int state3 = ((state2 | 0x3b) << 1) - (state2 ^ 0x3b);
            tempStateB = state3 % 128;
            int state4 = state3 % 2;
            return null;
        }
    }

    /**
     * Finds an info by registered key id alone, with no aaid in the criteria. For each key id in
     * order, it returns the first info whose aaid has that key registered according to
     * isRegKeyIdExist. With no registrations at all, it throws regKeysException while the check is
     * pending, or returns null once the check is done.
     */
    private static AuthenticatorInfo findInfoByKeyIds(HyprFidoClientInterface hfci, MatchCriteria criteria,
            List<AuthenticatorInfo> infos) throws HyprException {
        int state = tempStateA + 27;
        tempStateB = state % 128;
        int state1 = state % 2 == 0 ? 97 : 18;
        int state2 = 0;
        block1: {
            if (state1 != 97) {
                // Registrations present: the search below runs. Otherwise the check-done flag
                // decides between throwing and returning null.
                if (hfci.getClientDataModel().getRegAaidKeyIds().size() > 0) {
                    break block1;
                }
            } else {
                int size = hfci.getClientDataModel().getRegAaidKeyIds().size();
                int state3;
                try {
                    int length = ((Object[]) null).length;
                    state3 = size > 0 ? 78 : 75;
                } catch (Throwable e) {
                    throw e;
                }
                if (state3 == 78) {
                    break block1;
                }
            }
            // Check not done: registrations are requested through regKeysException. Check done but
            // nothing registered: no key id can match, so null is returned.
            if ((hfci.getClientDataModel().isRegAaidKeyIdsCheckDone() ? 1 : state2) != 1) {
                throw regKeysException();
            }
            int state3 = tempStateA + 11;
            tempStateB = state3 % 128;
            int state4 = state3 % 2;
            return null;
        }
        int state3 = tempStateB + 98 - 1;
        tempStateA = state3 % 128;
        Iterator<String> iterator;
        if (state3 % 2 != 0) {
            iterator = criteria.getKeyIds().iterator();
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        } else {
            iterator = criteria.getKeyIds().iterator();
        }
        // Key id order decides the winner. No other criteria field and no disallowed criteria are
        // consulted here.
        keyIdLoop: while ((iterator.hasNext() ? 13 : 57) != 57) {
            int stateB = tempStateB;
            int state4 = ((stateB | 0x69) << 1) - (stateB ^ 0x69);
            tempStateA = state4 % 128;
            int state5 = state4 % 2;
            String keyId = iterator.next();
            Iterator<AuthenticatorInfo> infoIterator = infos.iterator();
            int state6 = tempStateA + 24 - 1;
            tempStateB = state6 % 128;
            int state7 = state6 % 2;
            AuthenticatorInfo info;
            // Advances through the infos until isRegKeyIdExist accepts the pair of info aaid and
            // current key id. Running out of infos moves on to the next key id.
            do {
                if ((infoIterator.hasNext() ? 1 : 0) != 1) {
                    continue keyIdLoop;
                }
                int stateB1 = tempStateB;
                int state8 = (stateB1 & 0x4f) + (stateB1 | 0x4f);
                tempStateA = state8 % 128;
                int state9 = state8 % 2;
                info = infoIterator.next();
            } while ((hfci.getClientDataModel().isRegKeyIdExist(hfci.getBaseActivity(), info.getAaid(), keyId) ? 1 : 0) == 0);
            int stateB1 = tempStateB;
            int state8 = (stateB1 ^ 0x29) + ((stateB1 & 0x29) << 1);
            tempStateA = state8 % 128;
            int state9 = state8 % 2 != 0 ? 1 : 0;
            // Debug output only decides whether the aaid is read for logging. The same info is
            // returned either way.
            boolean showDebug = App.isShowDebug(hfci.getBaseActivity(), -1L);
            if (state9 != 1) {
                if ((showDebug ? 1 : state2) == 0) {
                    int state10 = tempStateA + 15;
                    tempStateB = state10 % 128;
                    int state11 = state10 % 2;
                    return info;
                }
            } else {
                try {
                    int state10 = 16 / 0;
                } catch (Throwable e) {
                    throw e;
                }
                if (!showDebug) {
                    int state10 = tempStateA + 15;
                    tempStateB = state10 % 128;
                    int state11 = state10 % 2;
                    return info;
                }
            }
            int state10 = tempStateA + 20 - 1;
            tempStateB = state10 % 128;
            if (state10 % 2 == 0) {
                info.getAaid();
                try {
                    ((PolicyMatcher) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                info.getAaid();
            }
            int state11 = tempStateA + 15;
            tempStateB = state11 % 128;
            int state12 = state11 % 2;
            return info;
        }
        int state4 = tempStateA + 11;
        tempStateB = state4 % 128;
        int state5 = state4 % 2;
        return null;
    }

    /**
     * Finds an info that has one of the criteria's aaids and a registered key for one of its key
     * ids. Iteration runs aaid, then key id, then info, so the first criteria aaid with any
     * registered key wins. With no registrations, it throws regKeysException if the check is
     * pending, or returns null. No other criteria field or disallowed criteria is checked.
     */
    private static AuthenticatorInfo findInfoByAaidAndKeyIds(HyprFidoClientInterface hfci, MatchCriteria criteria,
            List<AuthenticatorInfo> infos) throws HyprException {
        if (hfci.getClientDataModel().getRegAaidKeyIds().size() > 0) {
            int state = tempStateA + 35;
            tempStateB = state % 128;
            int state1 = state % 2;
            // Both aaid and key id lists were checked non-empty by findInfoForCriteria, so the
            // nested loops below run at least once each.
            Iterator<String> iterator = criteria.getAaid().iterator();
            int state2 = tempStateA;
            int state3 = (state2 & 0x75) + (state2 | 0x75);
            tempStateB = state3 % 128;
            while (true) {
                int state4 = state3 % 2;
                boolean hasNext = iterator.hasNext();
                int state5 = 0;
                if ((hasNext ? 0 : 1) != 0) {
                    break;
                }
                int stateB = tempStateB;
                int state6 = (stateB & 0x1d) + (stateB | 0x1d);
                tempStateA = state6 % 128;
                int state7 = state6 % 2;
                String aaid = iterator.next();
                // Example: aaids [A, B] with key ids [k1] returns the info for A when A has k1
                // registered, even if B also does.
                Iterator<String> keyIdIterator = criteria.getKeyIds().iterator();
                while ((keyIdIterator.hasNext() ? 1 : 0) != 0) {
                    int stateB1 = tempStateB;
                    int state8 = (stateB1 ^ 0x1f) + ((stateB1 & 0x1f) << 1);
                    tempStateA = state8 % 128;
                    String keyId;
                    Iterator<AuthenticatorInfo> infoIterator;
                    if (state8 % 2 != 0) {
                        keyId = keyIdIterator.next();
                        infoIterator = infos.iterator();
                        try {
                            ((PolicyMatcher) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        keyId = keyIdIterator.next();
                        infoIterator = infos.iterator();
                    }
                    while (true) {
                        if ((infoIterator.hasNext() ? 0 : 1) != 0) {
                            int state9 = tempStateA;
                            int state10 = ((state9 | 0x69) << 1) - (state9 ^ 0x69);
                            tempStateB = state10 % 128;
                            int state11 = state10 % 2;
                            break;
                        }
                        AuthenticatorInfo info = infoIterator.next();
                        block1: {
                            // The info must carry exactly this aaid, and the registration lookup
                            // uses the criteria aaid together with the current key id.
                            if (info.getAaid().equals(aaid)) {
                                int state9 = tempStateA + 103;
                                tempStateB = state9 % 128;
                                if ((state9 % 2 == 0 ? 1 : 0) != 1) {
                                    if (!hfci.getClientDataModel().isRegKeyIdExist(hfci.getBaseActivity(), aaid, keyId)) {
                                        break block1;
                                    }
                                } else {
                                    boolean regKeyIdExist = hfci.getClientDataModel()
                                            .isRegKeyIdExist(hfci.getBaseActivity(), aaid, keyId);
                                    int state10;
                                    try {
                                        ((PolicyMatcher) null).superHashCode();
                                        state10 = regKeyIdExist ? 1 : 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (state10 == 0) {
                                        break block1;
                                    }
                                }
                                int state10 = tempStateA + 8 - 1;
                                tempStateB = state10 % 128;
                                if ((state10 % 2 == 0 ? 1 : state5) != 0) {
                                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                                    try {
                                        int length = ((Object[]) null).length;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                } else {
                                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                                }
                                return info;
                            }
                        }
                        int state9 = tempStateA + 73;
                        tempStateB = state9 % 128;
                        int state10 = state9 % 2;
                    }
                }
                int stateB1 = tempStateB;
                state3 = (stateB1 & 0x39) + (stateB1 | 0x39);
                tempStateA = state3 % 128;
            }
        } else if ((!hfci.getClientDataModel().isRegAaidKeyIdsCheckDone() ? 12 : 22) == 12) {
            int state = tempStateA;
            int state1 = (state & 0x33) + (state | 0x33);
            tempStateB = state1 % 128;
            int state2 = state1 % 2;
            throw regKeysException();
        }
        int state = tempStateA;
        int state1 = (state & 0x75) + (state | 0x75);
        tempStateB = state1 % 128;
        if (state1 % 2 == 0) {
            try {
                ((PolicyMatcher) null).superHashCode();
                return null;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Returns the first info in list order accepted by matchesCriteriaAndPolicy, or null when the
     * list is empty or nothing passes. It is used when the criteria names no aaid, key id or
     * vendor id.
     */
    private AuthenticatorInfo findFirstMatchingInfo(HyprFidoClientInterface hfci, MatchCriteria criteria,
            List<AuthenticatorInfo> infos, Policy policy) throws HyprException {
        int state = tempStateA;
        int state1 = (state & 0x77) + (state | 0x77);
        tempStateB = state1 % 128;
        int state2 = state1 % 2;
        Iterator<AuthenticatorInfo> iterator = infos.iterator();
        int state3 = tempStateB + 11;
        tempStateA = state3 % 128;
        int state4 = state3 % 2;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int state5 = 1;
            if ((hasNext ? 1 : 0) == 0) {
                return null;
            }
            int state6 = tempStateA;
            int state7 = (state6 & 0x3d) + (state6 | 0x3d);
            tempStateB = state7 % 128;
            AuthenticatorInfo info;
            if ((state7 % 2 == 0 ? 99 : 65) != 99) {
                info = iterator.next();
                // 24 means rejected, so the loop moves on to the next info. The other arm makes
                // the same call and the same decision.
                if ((matchesCriteriaAndPolicy(hfci, criteria, info, policy) ? 45 : 24) == 24) {
                    continue;
                }
            } else {
                info = iterator.next();
                boolean matches = matchesCriteriaAndPolicy(hfci, criteria, info, policy);
                int state8;
                try {
                    int state9 = 85 / 0;
                    state8 = matches ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (state8 == 1) {
                    continue;
                }
            }
            int state8 = tempStateB + 39;
            tempStateA = state8 % 128;
            if ((state8 % 2 != 0 ? 0 : state5) != 0) {
                return info;
            }
            try {
                int length = ((Object[]) null).length;
                return info;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Returns true as soon as any criteria, in any accepted list, is satisfied by the info and
     * isAllowedByPolicy agrees. A null accepted list, or no such criteria, gives false. Unlike
     * getAaidMatchLists, it needs one criteria rather than a whole combination, and it does not
     * consult MatchCriteria.isValid().
     */
    private boolean matchesAcceptedCriteria(HyprFidoClientInterface hfci, AuthenticatorInfo info, Policy policy)
            throws HyprException {
        int state = tempStateA;
        int state1 = ((state | 0x25) << 1) - (state ^ 0x25);
        tempStateB = state1 % 128;
        block1: {
            if (state1 % 2 == 0) {
                // A null accepted list ends at the false return without iterating.
                List<List<MatchCriteria>> accepted = policy.getAccepted();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (accepted == null) {
                    break block1;
                }
            } else if ((policy.getAccepted() != null ? 27 : 69) == 69) {
                break block1;
            }
            Iterator<List<MatchCriteria>> iterator = policy.getAccepted().iterator();
            while (iterator.hasNext()) {
                int state2 = tempStateA;
                int state3 = (state2 & 0x2b) + (state2 | 0x2b);
                tempStateB = state3 % 128;
                Iterator criteriaIterator;
                if ((state3 % 2 == 0 ? 1 : 0) != 0) {
                    List<MatchCriteria> criteriaList = iterator.next();
                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                    criteriaIterator = criteriaList.iterator();
                    try {
                        ((PolicyMatcher) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                } else {
                    List<MatchCriteria> criteriaList = iterator.next();
                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                    criteriaIterator = criteriaList.iterator();
                }
                int state4 = tempStateA + 56 - 1;
                tempStateB = state4 % 128;
                int state5 = state4 % 2;
                // Criteria inside a combination are tried one by one; the first that passes both
                // checks settles the result.
                while ((criteriaIterator.hasNext() ? 1 : 0) != 0) {
                    MatchCriteria criteria = (MatchCriteria) criteriaIterator.next();
                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                    if ((isValidAcceptedCriteria(hfci, info, criteria) ? 1 : 0) != 0) {
                        int state6 = tempStateA;
                        int state7 = ((state6 | 1) << 1) - (state6 ^ 1);
                        tempStateB = state7 % 128;
                        int state8 = state7 % 2;
                        // isAllowedByPolicy does not depend on the criteria, so it is evaluated
                        // again for each satisfied criteria until one passes.
                        if (isAllowedByPolicy(hfci, info, policy)) {
                            int stateB = tempStateB;
                            int state9 = (stateB & 0x37) + (stateB | 0x37);
                            tempStateA = state9 % 128;
                            int state10 = state9 % 2;
                            int state11 = tempStateA;
                            int state12 = (state11 ^ 0x19) + ((state11 & 0x19) << 1);
                            tempStateB = state12 % 128;
                            if (state12 % 2 == 0) {
                                try {
                                    int length = ((Object[]) null).length;
                                    return true;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return true;
                        }
                    }
                }
            }
        }
        int stateB = tempStateB;
        int state2 = (stateB ^ 5) + ((stateB & 5) << 1);
        tempStateA = state2 % 128;
        if ((state2 % 2 != 0 ? 76 : 49) != 76) {
            return false;
        }
        try {
            int state3 = 71 / 0;
            return false;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns true unless a disallowed criteria catches the info. A null disallowed list allows
     * everything. Otherwise, the first criteria for which isValidDeclinedCriteria returns false
     * rejects the info. Because that method returns false after a NullPointerException, a check
     * that failed with one also rejects.
     */
    private boolean isAllowedByPolicy(HyprFidoClientInterface hfci, AuthenticatorInfo info, Policy policy)
            throws HyprException {
        int state = tempStateB + 38 - 1;
        tempStateA = state % 128;
        int state1 = state % 2;
        // The 0/1 ternary only encodes disallowed != null.
        if ((policy.getDisallowed() != null ? 0 : 1) == 0) {
            int state2 = tempStateB + 97;
            tempStateA = state2 % 128;
            int state3 = state2 % 2;
            Iterator<MatchCriteria> iterator = policy.getDisallowed().iterator();
            while ((iterator.hasNext() ? 1 : 0) != 0) {
                int state4 = tempStateA;
                int state5 = (state4 & 0x5b) + (state4 | 0x5b);
                tempStateB = state5 % 128;
                int state6 = state5 % 2;
                // isValidDeclinedCriteria returns true when the criteria does not catch the info,
                // so the negation marks a rejection.
                if ((!isValidDeclinedCriteria(hfci, info, iterator.next()) ? 1 : 0) == 1) {
                    int state7 = tempStateB + 43;
                    tempStateA = state7 % 128;
                    int state8 = state7 % 2;
                    return false;
                }
                int state7 = tempStateB + 29;
                tempStateA = state7 % 128;
                int state8 = state7 % 2;
            }
        }
        int state2 = tempStateB + 19;
        tempStateA = state2 % 128;
        int state3 = state2 % 2;
        return true;
    }

    /**
     * Tests one accepted criteria against one info field by field: key ids, aaid, vendor id, user
     * verification, key protection, matcher protection, attachment hint, authentication
     * algorithms, assertion schemes, attestation types, then tc display. A field that is null,
     * empty or negative imposes no condition. A NullPointerException in any step is caught, logged
     * and turned into false, while the regKeysException error propagates.
     */
    private boolean isValidAcceptedCriteria(HyprFidoClientInterface hfci, AuthenticatorInfo info,
            MatchCriteria criteria) throws HyprException {
        NullPointerException e;
        block1: {
            boolean result;
            int state;
            block2: {
                block3: {
                    try {
                        result = false;
                        // With pre-license dereg cleanup required, the key id test is skipped
                        // entirely and checking continues at the aaid test.
                        boolean preLicenseDeregAaidsCleanupRequired = hfci.getClientDataModel().getHyprPersona()
                                .getExtraData().isPreLicenseDeregAaidsCleanupRequired();
                        state = 84;
                        if (preLicenseDeregAaidsCleanupRequired) {
                            break block3;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state1 = tempStateB + 112 - 1;
                    tempStateA = state1 % 128;
                    int state2 = state1 % 2;
                    try {
                        // Key ids constrain only when the list is non-null and non-empty;
                        // otherwise block3 is left and the aaid test follows.
                        if ((criteria.getKeyIds() != null ? 1 : 0) == 0) {
                            break block3;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int stateB = tempStateB;
                    int state3 = (stateB & 0xb) + (stateB | 0xb);
                    tempStateA = state3 % 128;
                    int state4 = state3 % 2;
                    block4: {
                        int size;
                        try {
                            if (state4 == 0) {
                                if ((criteria.getKeyIds().size() > 0 ? 18 : 16) != 18) {
                                    break block3;
                                }
                                break block4;
                            }
                            size = criteria.getKeyIds().size();
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                        int state5;
                        try {
                            try {
                                int state6 = 14 / 0;
                                state5 = size > 0 ? 0 : 1;
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                        try {
                            if (state5 != 0) {
                                break block3;
                            }
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    }
                    try {
                        // No registered key ids: a pending check throws regKeysException. A
                        // finished check treats the key id condition as met and goes on to the
                        // aaid test.
                        if (hfci.getClientDataModel().getRegAaidKeyIds().size() <= 0) {
                            if ((!hfci.getClientDataModel().isRegAaidKeyIdsCheckDone() ? 84 : 61) != 61) {
                                throw regKeysException();
                            }
                            break block2;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state5 = tempStateA;
                    int state6 = (state5 ^ 0x6f) + ((state5 & 0x6f) << 1);
                    tempStateB = state6 % 128;
                    int state7 = state6 % 2;
                    try {
                        // Every listed key id must be registered for the info's aaid. The first
                        // missing one is logged under debug and fails the criteria. Example: key
                        // ids [k1, k2] with only k1 registered for this aaid fails on k2.
                        for (String keyId : criteria.getKeyIds()) {
                            if (!hfci.getClientDataModel().isRegKeyIdExist(hfci.getBaseActivity(), info.getAaid(), keyId)) {
                                if (App.isShowDebug(hfci.getBaseActivity(), -1L)) {
                                    Log.e(logTag,
                                            new StringBuilder("isValidAcceptedMatchCriteria failed keyId check on aaid: ")
                                            .append(info.getAaid()).append(" with keyId: ").append(keyId).toString());
                                }
                                return false;
                            }
                        }
                        break block2;
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                }
                try {
                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
            }
            block5: {
                try {
                    if ((criteria.getAaid() != null ? 77 : 85) != 77) {
                        break block5;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state1 = tempStateA;
                int state2 = ((state1 | 0x47) << 1) - (state1 ^ 0x47);
                tempStateB = state2 % 128;
                int state3 = state2 % 2;
                block6: {
                    int size;
                    try {
                        if ((state3 != 0 ? 80 : state) == 80) {
                            if (criteria.getAaid().size() > 0) {
                                break block6;
                            }
                            break block5;
                        }
                        size = criteria.getAaid().size();
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state4;
                    try {
                        try {
                            int length = ((Object[]) null).length;
                            state4 = size > 0 ? 99 : 17;
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    try {
                        if (state4 == 17) {
                            break block5;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                }
                try {
                    // A non-empty aaid list must contain the info's aaid. An empty list was
                    // already skipped above.
                    if (!criteria.getAaid().contains(info.getAaid())) {
                        return false;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
            }
            block7: {
                block8: {
                    int state1;
                    block9: {
                        block10: {
                            long userVerification;
                            try {
                                // The vendor id is the first four characters of the info's aaid,
                                // and it must be in a non-empty vendor list. A miss leaves block7
                                // and reaches the false return near the end of block1.
                                if (criteria.getVendorId() != null && criteria.getVendorId().size() > 0) {
                                    String vendorId = info.getAaid().substring(0, 4);
                                    if (!criteria.getVendorId().contains(vendorId)) {
                                        break block7;
                                    }
                                }
                                // User verification is checked only when the criteria value is
                                // present and not negative; otherwise control goes to key
                                // protection.
                                if (criteria.getUserVerification() == null
                                        || (criteria.getUserVerification().longValue() > -1L ? 41 : 17) == 17) {
                                    break block8;
                                }
                                userVerification = info.getUserVerification();
                                // An exact match passes, and checking moves on to key protection.
                                if (userVerification == criteria.getUserVerification().longValue()) {
                                    break block10;
                                }
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                            int state2 = tempStateB + 38 - 1;
                            tempStateA = state2 % 128;
                            block11: {
                                // Without exact equality, a pass requires that neither value has
                                // bit 0x400 set and that both share at least one bit. For example,
                                // info 0x2 against criteria 0x6 passes through bit 0x2, while
                                // criteria 0x402, or an info value with 0x400, never passes this
                                // way.
                                if ((state2 % 2 != 0 ? 34 : 82) != 34 ? ((userVerification & 0x400L) == 0L ? 46 : 20) == 46
                                        : (userVerification & 0x400L) == 0L) {
                                    try {
                                        if (((criteria.getUserVerification().longValue() & 0x400L) == 0L ? 3 : 7) == 7) {
                                            break block11;
                                        }
                                    } catch (NullPointerException e1) {
                                        e = e1;
                                        break block1;
                                    }
                                    int state3 = tempStateA;
                                    int state4 = ((state3 | 0x4f) << 1) - (state3 ^ 0x4f);
                                    tempStateB = state4 % 128;
                                    int state5 = state4 % 2;
                                    try {
                                        if ((state5 == 0 ? 49 : 70) != 49) {
                                            if ((userVerification & criteria.getUserVerification().longValue()) != 0L) {
                                                break block10;
                                            }
                                        } else if ((userVerification & criteria.getUserVerification().longValue()) != 0L) {
                                            break block10;
                                        }
                                    } catch (NullPointerException e1) {
                                        e = e1;
                                        break block1;
                                    }
                                }
                            }
                            state1 = 0;
                            break block9;
                        }
                        try {
                            // state1 1 records that user verification passed.
                            state1 = 1;
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    }
                    // state1 0 means the user verification test failed.
                    if (state1 == 0) {
                        int stateB = tempStateB;
                        int state2 = (stateB ^ 0x61) + ((stateB & 0x61) << 1);
                        tempStateA = state2 % 128;
                        return state2 % 2 != 0;
                    }
                }
                int state1;
                block12: {
                    try {
                        Short keyProtection = criteria.getKeyProtection();
                        state1 = 63;
                        if (keyProtection == null) {
                            break block12;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state2 = tempStateA;
                    int state3 = (state2 & 0x3f) + (state2 | 0x3f);
                    tempStateB = state3 % 128;
                    int state4 = state3 % 2;
                    try {
                        // A non-negative key protection in the criteria must equal the info's
                        // value exactly; any difference returns false.
                        if (criteria.getKeyProtection().shortValue() >= 0) {
                            short keyProtection = info.getKeyProtection();
                            if (criteria.getKeyProtection().shortValue() != keyProtection) {
                                return false;
                            }
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                }
                block13: {
                    int state2;
                    try {
                        // Matcher protection is tested like key protection: null or negative is
                        // ignored, and otherwise exact equality is required.
                        if ((criteria.getMatcherProtection() != null ? 0 : 1) != 0) {
                            break block13;
                        }
                        short shortValue = criteria.getMatcherProtection().shortValue();
                        state2 = 58;
                        if ((shortValue >= 0 ? 98 : 58) == 58) {
                            break block13;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state3 = tempStateA;
                    int state4 = (state3 & 0x41) + (state3 | 0x41);
                    tempStateB = state4 % 128;
                    int state5 = state4 % 2;
                    block14: {
                        short matcherProtection;
                        short shortValue;
                        try {
                            if ((state5 == 0 ? 45 : state2) != 45) {
                                short infoMatcherProtection = info.getMatcherProtection();
                                // 35 stands for a difference, which leaves through block14 to the
                                // false return. Equality leaves block13 and moves on to the
                                // attachment hint.
                                if ((criteria.getMatcherProtection().shortValue() != infoMatcherProtection ? 35 : 24) != 35) {
                                    break block13;
                                }
                                break block14;
                            }
                            matcherProtection = info.getMatcherProtection();
                            shortValue = criteria.getMatcherProtection().shortValue();
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                        try {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                        if (shortValue == matcherProtection) {
                            break block13;
                        }
                    }
                    int stateB = tempStateB;
                    int state6 = (stateB & 0x79) + (stateB | 0x79);
                    tempStateA = state6 % 128;
                    int state7 = state6 % 2;
                    return false;
                }
                block15: {
                    try {
                        // A non-negative attachment hint is compared with the info's value for
                        // exact equality. Equality continues to the authentication algorithm test.
                        if (criteria.getAttachmentHint() == null) {
                            break block15;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int stateB = tempStateB;
                    int state2 = (stateB ^ 0x79) + ((stateB & 0x79) << 1);
                    tempStateA = state2 % 128;
                    int state3 = state2 % 2;
                    block16: {
                        long longValue;
                        try {
                            if ((state3 != 0 ? 0 : 1) == 1) {
                                if (criteria.getAttachmentHint().longValue() > -1L) {
                                    break block16;
                                }
                                break block15;
                            }
                            longValue = criteria.getAttachmentHint().longValue();
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                        try {
                            try {
                                ((PolicyMatcher) null).superHashCode();
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                        try {
                            if (longValue <= -1L) {
                                break block15;
                            }
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    }
                    try {
                        long attachmentHint = info.getAttachmentHint();
                        // state1 is 63, so the ternary is 50 only on a difference. Equal hints
                        // leave block15 and continue.
                        if ((criteria.getAttachmentHint().longValue() != attachmentHint ? 50 : state1) != 50) {
                            break block15;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state4 = tempStateA + 39;
                    tempStateB = state4 % 128;
                    return state4 % 2 == 0;
                }
                block17: {
                    try {
                        if ((criteria.getAuthenticationAlgorithms() != null ? 1 : 0) == 0) {
                            break block17;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int stateB = tempStateB;
                    int state2 = (stateB ^ 0x3b) + ((stateB & 0x3b) << 1);
                    tempStateA = state2 % 128;
                    int state3 = state2 % 2;
                    try {
                        // A non-empty algorithm list must contain the info's authentication
                        // algorithm; a miss returns false.
                        if (criteria.getAuthenticationAlgorithms().size() <= 0
                                || (!criteria.getAuthenticationAlgorithms()
                                .contains(info.getAuthenticationAlgorithm()) ? 0 : 1) != 0) {
                            break block17;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state4 = tempStateA;
                    int state5 = (state4 & 0x27) + (state4 | 0x27);
                    tempStateB = state5 % 128;
                    int state6 = state5 % 2;
                    return false;
                }
                block18: {
                    try {
                        // A non-empty assertion scheme list must contain the info's assertion
                        // scheme; a miss ends in the false return below.
                        if ((criteria.getAssertionSchemes() != null ? 1 : 0) != 1
                                || criteria.getAssertionSchemes().size() <= 0) {
                            break block18;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state2 = tempStateA + 4 - 1;
                    tempStateB = state2 % 128;
                    int state3 = state2 % 2;
                    try {
                        if (criteria.getAssertionSchemes().contains(info.getAssertionScheme())) {
                            break block18;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state4 = tempStateB + 14 - 1;
                    tempStateA = state4 % 128;
                    if (state4 % 2 != 0) {
                        try {
                            int state5 = 39 / 0;
                            return false;
                        } catch (Throwable e1) {
                            throw e1;
                        }
                    }
                    return false;
                }
                block19: {
                    try {
                        // Attestation types pass when at least one of the info's types appears in
                        // the non-empty criteria list. An info whose attestation type list is null
                        // fails. Example: criteria [a, b] against info types [c, b] passes on b.
                        if (criteria.getAttestationTypes() == null || criteria.getAttestationTypes().size() <= 0) {
                            break block19;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int stateB = tempStateB;
                    int state2 = (stateB ^ 0x37) + ((stateB & 0x37) << 1);
                    tempStateA = state2 % 128;
                    int state3 = state2 % 2;
                    int state4;
                    block20: {
                        block21: {
                            try {
                                // A null list on the info jumps to the state4 0 path, the same
                                // outcome as no shared type.
                                if (info.getAttestationTypes() == null) {
                                    break block21;
                                }
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                            int stateB1 = tempStateB;
                            int state5 = (stateB1 ^ 0x15) + ((stateB1 & 0x15) << 1);
                            tempStateA = state5 % 128;
                            int state6 = state5 % 2;
                            try {
                                Iterator<Short> iterator = info.getAttestationTypes().iterator();
                                Short attestationType;
                                do {
                                    if ((iterator.hasNext() ? 0 : 1) == 1) {
                                        break block21;
                                    }
                                    attestationType = iterator.next();
                                } while (!criteria.getAttestationTypes().contains(attestationType));
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                            int stateB2 = tempStateB;
                            int state7 = (stateB2 ^ 0x31) + ((stateB2 & 0x31) << 1);
                            tempStateA = state7 % 128;
                            int state8 = state7 % 2;
                            int state9 = tempStateA;
                            int state10 = ((state9 | 0x63) << 1) - (state9 ^ 0x63);
                            tempStateB = state10 % 128;
                            int state11 = state10 % 2;
                            state4 = 1;
                            break block20;
                        }
                        try {
                            state4 = 0;
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    }
                    if (state4 == 0) {
                        int state5 = tempStateA;
                        int state6 = (state5 & 0x21) + (state5 | 0x21);
                        tempStateB = state6 % 128;
                        int state7 = state6 % 2;
                        return false;
                    }
                }
                block22: {
                    try {
                        // A non-negative tc display in the criteria must equal the info's value
                        // exactly; any difference returns false.
                        if ((criteria.getTcDisplay() != null ? 0 : 1) == 1
                                || (criteria.getTcDisplay().shortValue() >= 0 ? 0 : 1) != 0) {
                            break block22;
                        }
                        short tcDisplay = info.getTcDisplay();
                        if (criteria.getTcDisplay().shortValue() == tcDisplay) {
                            break block22;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int stateB = tempStateB;
                    int state2 = ((stateB | 0x75) << 1) - (stateB ^ 0x75);
                    tempStateA = state2 % 128;
                    int state3 = state2 % 2;
                    return false;
                }
                int state2 = tempStateA + 56 - 1;
                tempStateB = state2 % 128;
                return state2 % 2 != 0 ? true : result;
            }
            int stateB = tempStateB;
            int state1 = (stateB ^ 0x4b) + ((stateB & 0x4b) << 1);
            tempStateA = state1 % 128;
            int state2 = state1 % 2;
            return false;
        }
        // Any NullPointerException from the checks above ends here, for example from a null
        // persona or a null info aaid. The message, with the stack trace, is logged only when
        // App.isShowRelease allows it.
        String message = new StringBuilder("iVAMC exception: ").append(e.toString()).toString();
        if (App.isShowRelease(hfci.getBaseActivity(), 65665L)) {
            Log.e(logTag, message, e);
        }
        int state = tempStateA;
        int state1 = (state ^ 0x2f) + ((state & 0x2f) << 1);
        tempStateB = state1 % 128;
        if ((state1 % 2 == 0 ? 1 : 0) != 1) {
            return false;
        }
        try {
            int length = ((Object[]) null).length;
            return false;
        } catch (Throwable e1) {
            throw e1;
        }
    }

    /**
     * Tests one disallowed criteria against one info, returning false when the criteria catches
     * the info and true when no set field does. Each field is tried on its own, so agreeing on one
     * set field is enough to reject. This holds for key ids, aaid, vendor id, user verification,
     * key protection, matcher protection, attachment hint and attestation types. Null, empty and
     * negative fields are ignored, and a NullPointerException is logged and yields false.
     */
    private boolean isValidDeclinedCriteria(HyprFidoClientInterface hfci, AuthenticatorInfo info,
            MatchCriteria criteria) throws HyprException {
        int stateB = tempStateB;
        boolean result = true;
        int state = ((stateB | 0x3d) << 1) - (stateB ^ 0x3d);
        tempStateA = state % 128;
        int state1 = state % 2;
        NullPointerException e;
        block1: {
            int state2;
            block2: {
                block3: {
                    try {
                        // With pre-license dereg cleanup required, the key id test is skipped and
                        // checking continues at the aaid test.
                        boolean preLicenseDeregAaidsCleanupRequired = hfci.getClientDataModel().getHyprPersona()
                                .getExtraData().isPreLicenseDeregAaidsCleanupRequired();
                        state2 = 45;
                        if (preLicenseDeregAaidsCleanupRequired) {
                            break block3;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state3 = tempStateA;
                    int state4 = ((state3 | 0x2d) << 1) - (state3 ^ 0x2d);
                    tempStateB = state4 % 128;
                    int state5 = state4 % 2;
                    try {
                        // Key ids count only when the list is non-null and non-empty.
                        if (criteria.getKeyIds() == null) {
                            break block3;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int stateB1 = tempStateB;
                    int state6 = (stateB1 ^ 0x5f) + ((stateB1 & 0x5f) << 1);
                    tempStateA = state6 % 128;
                    int state7 = state6 % 2;
                    block4: {
                        int size;
                        try {
                            if ((state7 != 0 ? 0 : 1) == 1) {
                                if (criteria.getKeyIds().size() > 0) {
                                    break block4;
                                }
                                break block3;
                            }
                            size = criteria.getKeyIds().size();
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                        try {
                            try {
                                int length = ((Object[]) null).length;
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                        } catch (Throwable e1) {
                            throw e1;
                        }
                        try {
                            if (size <= 0) {
                                break block3;
                            }
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    }
                    try {
                        // No registered key ids: a pending check throws regKeysException, and a
                        // finished check ignores the key id condition.
                        if ((hfci.getClientDataModel().getRegAaidKeyIds().size() > 0 ? 65 : 51) == 51) {
                            if (!hfci.getClientDataModel().isRegAaidKeyIdsCheckDone()) {
                                throw regKeysException();
                            }
                            break block2;
                        }
                        // Any one key id registered for the info's aaid is enough to reject it,
                        // where the accepted check needs all of them. Example: key ids [k1, k2]
                        // with only k2 registered rejects on k2.
                        Iterator<String> iterator = criteria.getKeyIds().iterator();
                        String keyId;
                        do {
                            if ((iterator.hasNext() ? 0 : 1) == 1) {
                                break block2;
                            }
                            keyId = iterator.next();
                        } while (!hfci.getClientDataModel().isRegKeyIdExist(hfci.getBaseActivity(), info.getAaid(), keyId));
                        // The rejecting key id is logged only in debug builds before false is
                        // returned.
                        if (App.isShowDebug(hfci.getBaseActivity(), -1L)) {
                            Log.e(logTag,
                                    new StringBuilder("isValidDeclinedMatchCriteria failed keyId check on aaid: ")
                                    .append(info.getAaid()).append(" with keyId: ").append(keyId).toString());
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state8 = tempStateA + 35;
                    tempStateB = state8 % 128;
                    int state9 = state8 % 2;
                    return false;
                }
                try {
                    App.isShowDebug(hfci.getBaseActivity(), -1L);
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int stateB1 = tempStateB;
                int state3 = (stateB1 ^ 0x37) + ((stateB1 & 0x37) << 1);
                tempStateA = state3 % 128;
                int state4 = state3 % 2;
            }
            block5: {
                try {
                    if (criteria.getAaid() == null) {
                        break block5;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state3 = tempStateA;
                int state4 = (state3 ^ 0x23) + ((state3 & 0x23) << 1);
                tempStateB = state4 % 128;
                int state5 = state4 % 2;
                try {
                    if (criteria.getAaid().size() <= 0) {
                        break block5;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state6 = tempStateB + 45;
                tempStateA = state6 % 128;
                int state7 = state6 % 2;
                block6: {
                    boolean contains;
                    try {
                        if (state7 == 0) {
                            // A non-empty disallowed aaid list that contains the info's aaid
                            // rejects it. Otherwise checking moves on to vendor ids.
                            if (criteria.getAaid().contains(info.getAaid())) {
                                break block6;
                            }
                            break block5;
                        }
                        contains = criteria.getAaid().contains(info.getAaid());
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    int state8;
                    try {
                        try {
                            int state9 = 3 / 0;
                            state8 = contains ? 0 : 1;
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    try {
                        if (state8 != 0) {
                            break block5;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                }
                try {
                    return false;
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
            }
            block7: {
                try {
                    // Vendor ids count only when the list is non-null and non-empty.
                    if ((criteria.getVendorId() != null ? 0 : 1) == 1) {
                        break block7;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state3 = tempStateA + 30 - 1;
                tempStateB = state3 % 128;
                int state4 = state3 % 2;
                try {
                    if (criteria.getVendorId().size() <= 0) {
                        break block7;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state5 = tempStateA + 105;
                tempStateB = state5 % 128;
                int state6 = state5 % 2;
                try {
                    // The info's vendor prefix, the first four characters of its aaid, rejects it
                    // when listed.
                    String vendorId = info.getAaid().substring(0, 4);
                    if ((criteria.getVendorId().contains(vendorId) ? 0 : 1) != 0) {
                        break block7;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state7 = tempStateA;
                int state8 = (state7 & 0x53) + (state7 | 0x53);
                tempStateB = state8 % 128;
                if (state8 % 2 == 0) {}
                return false;
            }
            block8: {
                int state3;
                block9: {
                    block10: {
                        long userVerification;
                        try {
                            // User verification rejects on exact equality, or when neither value
                            // has bit 0x400 and they share a bit. For example, criteria 0x6
                            // rejects an info with 0x2 but not one with 0x402.
                            if ((criteria.getUserVerification() != null ? 64 : state2) != 64
                                    || criteria.getUserVerification().longValue() <= -1L) {
                                break block8;
                            }
                            userVerification = info.getUserVerification();
                            // Exact equality skips the bit test and goes straight to the rejection
                            // through state3 1.
                            if (userVerification == criteria.getUserVerification().longValue()) {
                                break block10;
                            }
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                        int state4 = tempStateB + 66 - 1;
                        tempStateA = state4 % 128;
                        int state5 = state4 % 2;
                        try {
                            // Any of these three conditions means no rejection by user
                            // verification, recorded as state3 0.
                            if (((state5 != 0 ? 0 : 79) != 0 ? (userVerification & 0x400L) != 0L
                                    : (userVerification & 0x400L) != 0L)
                                    || (criteria.getUserVerification().longValue() & 0x400L) != 0L
                                    || (userVerification & criteria.getUserVerification().longValue()) == 0L) {
                                state3 = 0;
                                break block9;
                            }
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    }
                    try {
                        state3 = 1;
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                }
                try {
                    if (state3 != 0) {
                        // state3 1 means user verification caught the info, so it is disallowed.
                        return false;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
            }
            int state3;
            block11: {
                try {
                    Short keyProtection = criteria.getKeyProtection();
                    state3 = 54;
                    // Key protection is considered only when present and non-negative; equal
                    // values reject the info.
                    if (keyProtection == null || (criteria.getKeyProtection().shortValue() >= 0 ? 67 : 54) != 67) {
                        break block11;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state4 = tempStateA;
                int state5 = ((state4 | 0x69) << 1) - (state4 ^ 0x69);
                tempStateB = state5 % 128;
                int state6 = state5 % 2;
                block12: {
                    short keyProtection;
                    short shortValue;
                    try {
                        if (state6 != 0) {
                            short infoKeyProtection = info.getKeyProtection();
                            // Equality leaves block12 to the false return, while a difference
                            // leaves block11 and continues.
                            if (criteria.getKeyProtection().shortValue() == infoKeyProtection) {
                                break block12;
                            }
                            break block11;
                        }
                        keyProtection = info.getKeyProtection();
                        shortValue = criteria.getKeyProtection().shortValue();
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    try {
                        try {
                            ((PolicyMatcher) null).superHashCode();
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    try {
                        if (shortValue != keyProtection) {
                            break block11;
                        }
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                }
                try {
                    return false;
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
            }
            block13: {
                try {
                    // Matcher protection is considered only when present and non-negative; equal
                    // values reject the info.
                    if (criteria.getMatcherProtection() == null
                            || (criteria.getMatcherProtection().shortValue() >= 0 ? 1 : 0) == 0) {
                        break block13;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state4 = tempStateA + 118 - 1;
                tempStateB = state4 % 128;
                int state5 = state4 % 2;
                block14: {
                    short matcherProtection;
                    short shortValue;
                    try {
                        if (state5 != 0) {
                            short infoMatcherProtection = info.getMatcherProtection();
                            // Equality leaves block14 and reaches the false return; a difference
                            // leaves block13.
                            if (criteria.getMatcherProtection().shortValue() == infoMatcherProtection) {
                                break block14;
                            }
                            break block13;
                        }
                        matcherProtection = info.getMatcherProtection();
                        shortValue = criteria.getMatcherProtection().shortValue();
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    try {
                        try {
                            int length = ((Object[]) null).length;
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    if (shortValue != matcherProtection) {
                        break block13;
                    }
                }
                int state6 = tempStateA;
                int state7 = (state6 & 0x51) + (state6 | 0x51);
                tempStateB = state7 % 128;
                int state8 = state7 % 2;
                return false;
            }
            block15: {
                try {
                    // An attachment hint above -1 that equals the info's hint rejects it before
                    // the algorithm test.
                    if (criteria.getAttachmentHint() != null
                            && (criteria.getAttachmentHint().longValue() > -1L ? 1 : 0) == 1) {
                        long attachmentHint = info.getAttachmentHint();
                        if (criteria.getAttachmentHint().longValue() == attachmentHint) {
                            return false;
                        }
                    }
                    if ((criteria.getAuthenticationAlgorithms() != null ? 93 : 57) == 57) {
                        break block15;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state4 = tempStateA;
                int state5 = (state4 ^ 0x25) + ((state4 & 0x25) << 1);
                tempStateB = state5 % 128;
                int state6 = state5 % 2;
                try {
                    // The algorithm test applies only to a non-empty list that contains the info's
                    // authentication algorithm; otherwise block15 is left.
                    if ((criteria.getAuthenticationAlgorithms().size() > 0 ? 61 : 98) != 61
                            || !criteria.getAuthenticationAlgorithms().contains(info.getAuthenticationAlgorithm())) {
                        break block15;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state7 = tempStateA;
                int state8 = (state7 ^ 0x4f) + ((0x4f & state7) << 1);
                tempStateB = state8 % 128;
                return state8 % 2 == 0;
            }
            block16: {
                try {
                    // Assertion schemes count only when the list is non-null and non-empty.
                    if (criteria.getAssertionSchemes() == null) {
                        break block16;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state4 = tempStateA;
                int state5 = ((state4 | 0x73) << 1) - (state4 ^ 0x73);
                tempStateB = state5 % 128;
                int state6 = state5 % 2;
                block17: {
                    int size;
                    try {
                        if (state6 != 0) {
                            if ((criteria.getAssertionSchemes().size() > 0 ? 89 : 66) != 89) {
                                break block16;
                            }
                            break block17;
                        }
                        size = criteria.getAssertionSchemes().size();
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                    try {
                        try {
                            ((PolicyMatcher) null).superHashCode();
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                    } catch (Throwable e1) {
                        throw e1;
                    }
                    if (size <= 0) {
                        break block16;
                    }
                }
                int stateB1 = tempStateB;
                int state7 = ((stateB1 | 0x17) << 1) - (stateB1 ^ 0x17);
                tempStateA = state7 % 128;
                int state8 = state7 % 2;
                try {
                    // 22 means the info's assertion scheme is listed; otherwise checking moves on
                    // to attestation types.
                    if ((criteria.getAssertionSchemes().contains(info.getAssertionScheme()) ? 22 : 20) != 22) {
                        break block16;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state9 = tempStateA;
                int state10 = (state9 ^ 0x77) + ((state9 & 0x77) << 1);
                tempStateB = state10 % 128;
                if ((state10 % 2 == 0 ? 91 : 95) == 95) {
                    result = false;
                }
                int state11 = tempStateB + 117;
                tempStateA = state11 % 128;
                if ((state11 % 2 != 0 ? 86 : 41) != 41) {
                    try {
                        int state12 = 99 / 0;
                        return result;
                    } catch (Throwable e1) {
                        throw e1;
                    }
                }
                return result;
            }
            block18: {
                try {
                    // Attestation types count only when the list is non-null and non-empty.
                    if (criteria.getAttestationTypes() == null
                            || (criteria.getAttestationTypes().size() > 0 ? 76 : 60) != 76) {
                        break block18;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state4 = tempStateB + 126 - 1;
                tempStateA = state4 % 128;
                int state5 = state4 % 2;
                int state6;
                block19: {
                    block20: {
                        try {
                            if (info.getAttestationTypes() == null) {
                                break block20;
                            }
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                        int state7 = tempStateA + 27;
                        tempStateB = state7 % 128;
                        int state8 = state7 % 2;
                        Iterator<Short> iterator;
                        try {
                            iterator = info.getAttestationTypes().iterator();
                        } catch (NullPointerException e1) {
                            e = e1;
                            break block1;
                        }
                        while (true) {
                            try {
                                if ((iterator.hasNext() ? 0 : 1) == 1) {
                                    break;
                                }
                                Short attestationType = iterator.next();
                                // One shared attestation type sets state6 to 1, which rejects the
                                // info. A null list on the info never rejects.
                                if (criteria.getAttestationTypes().contains(attestationType)) {
                                    state6 = 1;
                                    break block19;
                                }
                            } catch (NullPointerException e1) {
                                e = e1;
                                break block1;
                            }
                            int stateB1 = tempStateB;
                            int state9 = ((stateB1 | 0x27) << 1) - (stateB1 ^ 0x27);
                            tempStateA = state9 % 128;
                            int state10 = state9 % 2;
                        }
                    }
                    try {
                        state6 = 0;
                    } catch (NullPointerException e1) {
                        e = e1;
                        break block1;
                    }
                }
                try {
                    if ((state6 != 0 ? 5 : 30) == 5) {
                        return false;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
            }
            block21: {
                try {
                    // state3 is 54, so the first test is tcDisplay != null. Negative values are
                    // ignored, and an equal non-negative value catches the info.
                    if ((criteria.getTcDisplay() != null ? 9 : state3) != 9
                            || (criteria.getTcDisplay().shortValue() >= 0 ? 11 : 42) != 11) {
                        break block21;
                    }
                    short tcDisplay = info.getTcDisplay();
                    if ((criteria.getTcDisplay().shortValue() == tcDisplay ? 38 : 17) != 38) {
                        break block21;
                    }
                } catch (NullPointerException e1) {
                    e = e1;
                    break block1;
                }
                int state4 = tempStateA;
                int state5 = (state4 ^ 0x51) + ((state4 & 0x51) << 1);
                tempStateB = state5 % 128;
                return (state5 % 2 == 0 ? 0 : 1) == 0;
            }
            int state4 = tempStateB + 77;
            tempStateA = state4 % 128;
            if (state4 % 2 != 0) {}
            // No set field caught the info, so this criteria does not disallow it.
            return true;
        }
        // The NullPointerException message is logged with its stack trace only when
        // App.isShowRelease allows it.
        String message = new StringBuilder("iVDMC exception: ").append(e.toString()).toString();
        if (App.isShowRelease(hfci.getBaseActivity(), 65665L)) {
            Log.e(logTag, message, e);
        }
        // Returning false here makes isAllowedByPolicy reject the info, so a check that failed
        // with an exception counts as disallowed.
        return false;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast happens at run time and the original
        // throwable object is thrown. At the call site T is inferred as RuntimeException, so
        // checked exceptions need no throws clause, and the RuntimeException return type lets
        // callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Returns Object's hashCode, since PolicyMatcher does not override hashCode.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
