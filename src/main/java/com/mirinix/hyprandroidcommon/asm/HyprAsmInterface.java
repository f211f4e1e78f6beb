package com.mirinix.hyprandroidcommon.asm;

import com.mirinix.hyprandroidcommon.fidomodel.data.Version;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;

import java.util.List;

/**
 * AsmAuthErrorHandling reads the base activity and the request data model through this interface
 * to build and return results.
 */
public interface HyprAsmInterface {

    HyprBaseAsmAuthenticators getHyprAuthenticators();

    HyprBaseActivity	getBaseActivity();

    boolean isHardwareSupported();

    List<Version> getAsmSupportedVersions();

    void removeAsmTokenIfNotConfirmed();

    /**
     * Retrieves AsmDataModel
     *
     * @return AsmDataModel
     */
    AsmDataModel getAsmDataModel();

    /**
     * Retrieves AAID - Authenticator Attestation ID for registration at given index
     *
     * @return AAID
     */
    String getAaidByIndex(int regIndex);


    /**
     * Retrieves preference name for used authenticator for ASM API
     *
     * @return Authenticator preference name
     */
    String getAsmPreDbName();


    /**
     * Retrieves ASM Version from ASM request
     *
     * @return ASM Version
     */
    Version getAsmVersion();
}
