/*
 * Describes one biometric-prompt authenticator to the surrounding framework. Constant getters
 * report its FIDO UAF metadata: AAID, title, description, user-verification flag, attestation
 * types, icon and index. Two factory methods build intents for its launch and UI activities, and
 * both attach the AAID under the extra key INTENT_KEY_AAID. Only getActivityUiIntent reads
 * configuration: it uses the activity class named in a string resource when that class loads, and
 * the built-in activity otherwise. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.mirinix.hyprandroidfingerprintframework;

import android.content.Intent;

import com.mirinix.hyprandroidcommon.authenticator.HyprBaseAuthenticator;
import com.mirinix.hyprandroidcommon.ui.activities.HyprBaseActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptLaunchActivity;
import com.mirinix.hyprandroidfingerprintframework.ui.activities.HyprBiometricPromptActivity;

import java.util.Collections;
import java.util.List;

/**
 * Biometric prompt authenticator with surrogate basic attestation.
 */
public final class BiometricPromptAuthenticator extends HyprBaseAuthenticator {

    /**
     * Keeping this constant fixed lets Java serialization match stored forms to this class if it
     * is serialized through its base type; changing it makes earlier serialized copies fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = 42L;

    @Override
    public final Intent getActivityIntent(HyprBaseActivity caller) {
        // Targets the launch activity directly by class, so the resource override used by
        // getActivityUiIntent never applies here; the caller supplies the package context.
        Intent intent = new Intent(caller, HyprBiometricPromptLaunchActivity.class);
        // The extra value comes from getAaid rather than a repeated literal, so every intent stays
        // in step with getAaid. The description string is not tied to it this way and has to be
        // edited by hand.
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    /**
     * The activity class named by hypr_biometricprompt_activity_class_override is preferred; when it cannot be loaded the
     * framework's own HyprBiometricPromptActivity is used.
     */
    @Override
    public final Intent getActivityUiIntent(HyprBaseActivity caller) {
        try {
            // Reads the override class name through the caller's resources. A missing resource
            // throws Resources.NotFoundException, which the catch below does not handle, so it
            // propagates instead of falling back.
            String className = caller.getString(R.string.hypr_biometricprompt_activity_class_override);
            // Loads and initializes the class only to prove it exists; the returned Class is
            // discarded. A null name throws NullPointerException and an unknown name throws
            // ClassNotFoundException, and both jump to the fallback.
            Class.forName(className);
            Intent intent = new Intent();
            // setClassName with a Context resolves the class name inside the caller's own package,
            // so an override activity has to be packaged in the same app.
            intent.setClassName(caller, className);
            intent.putExtra("INTENT_KEY_AAID", getAaid());
            return intent;
        } catch (NullPointerException | ClassNotFoundException ex) {
            // No usable override activity; fall back to the default activity below
        }
        // Reached only when the override was null or could not be loaded. The intent is built the
        // same way, so callers get the same AAID extra on either path.
        Intent intent = new Intent(caller, HyprBiometricPromptActivity.class);
        intent.putExtra("INTENT_KEY_AAID", getAaid());
        return intent;
    }

    @Override
    public final String getAaid() {
        // The AAID uses FIDO UAF's vendor#product form of two four-digit hex parts. It is the
        // value sent in both intents, and it differs from the PIN authenticator's 0045#0001 only
        // in the product part.
        return "0045#0005";
    }

    @Override
    public final String getTitle() {
        return "HYPR Biometric Prompt";
    }

    @Override
    public final String getDescription() {
        // The description repeats the AAID that getAaid returns.
        return "HYPR Biometric Prompt - Native Authenticator 0045#0005";
    }

    @Override
    public final int getUserVerification() {
        // User-verification methods are single-bit flags, so 2 can be OR-ed with other methods or
        // tested with a bitwise AND.
        return 2 /* USER_VERIFY_FINGERPRINT */;
    }

    @Override
    public final List<Short> getAttestationTypes() {
        // The cast is needed because 15880 is an int literal; autoboxing then turns it into the
        // list's single Short. Callers get a one-element list that rejects any changes.
        return Collections.unmodifiableList(Collections.singletonList((short) 15880 /* 0x3E08: FIDO UAF basic surrogate attestation */));
    }

    @Override
    public final String getIcon() {
        // Returns the icon inline as a PNG data URI, so no drawable resource or separate fetch is
        // needed to show it.
        return "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAHYAAAC8CAYAAACt1FrDAAAAAXNSR0IArs4c6QAAAERlWElmTU0AKgAAAAgAAYdpAAQAAAABAAAAGgAAAAAAA6ABAAMAAAABAAEAAKACAAQAAAABAAAAdqADAAQAAAABAAAAvAAAAABVU+NjAAAPnklEQVR4Ae1dDbAWVRm+iPwIIooIoSRKRIWpoSZaKJcwJqCRhlKnZBJtoshimkyxjCatzMoJZ0z7UyfCrLQasiCUS9aM/AgShCIUTFwMRUSFkN+Q6nm4d+893/ne/fbs/37fvu/Mc7/d9/zu8+zZPefs2b1NTWoNyUCXgKPqjfBmYAhwChAUH1FKa4dx5NuBDcAK4H9A4WwganQfsBdgBRXhOHgenN0AHAsUxiahJrsAFTM+B2vB4+AiKDsFlfiPiproSd0KPk8HcrNhKPl1QFtq8hwsBa9ds1TW7Ay1oOBxQuG74fszsA6g6GoyA8fBfXE7pHvrTITdLSdNzzsKWUstdRn87EipuTMwBlFfAWw+2aHq5p5NMjG/L1RkG3y9ksm+dLlcKvBJocdnzcQmoSKfyLoSDVbeowKnd2Z5jN2FCvDs0ktwPBWmC7wujJele+pjEHWAEP01+HYIfnW5M/CcEDWzxkJhOW1o207bofuhGZA4lLgOnbFLAgqr1oAMqLANKCoPSYVVYRuUgQY9LGnqK+9DnYQKjATSqBsfQy4CngUa3t6GI7SnvzbmdNTSDJhdt7j7fCA+MYPjy5XXIt1jTwDZn8mAcF4JvphBObkWUSRhzSdNuZLSCIUXSdh/g9B7MyD1DZSR6ZxtBsdUVUQaHZSqQkI4Pou4fwS08xSCNClq0YRlHRe0Q6qv+hwZKNKl2LHKGs2FARXWhaU6jFPES3Ed0ihWmctjbrVC6MvMch1IZ3aUJStIL8UNKrgKq8I2KAMNeljaYlXYBmWgQQ9LW6wK26AMNOhhaYtVYRuUgQY9LJ1STF7Yk5Dl24Ezgb5AH4Bv2fHdY4JvWHDpUSvwXyAVU2Hj03oqspgA8N3iZmAQ4GKHEOlpgO8lE3xlNVGhda4YjIY0tsCrAK54PALEXWDH9FuBbwBs6YmYCutOIwX9JLAFSEJMKQ8u3ZkLDAdimQrrRt/7EO3vgCRGGj4KfBfAe3Ro64IUFNZeR8wDYAdAramJ35bgIrtpjmTwqzt8kZwcsqPEDhPXMlMgdqbeApDb/oCLvYBI1wKLXSKbcbTFmmxUbvN91qeAoBb5KuL8FLgc6Am42AhEugVYDQTlz9Z7PRDKVFiZrrPh3grUIp2t6DIg7uhiCPKgyPxCT63y+KZEV8DJVNhqmvgKyB7Aj+T1CEvjNRFenvnJoMM1yn4MYbykB5oKW0nRWOz6EbsPYTMA51ZTmbXzHnvEjwN+JxbHvN2DclNhOxniJZGfGJAIZSfmvM6ogVsnIwbvuXwf6WbgOqAZ6Aa42DGINAeQ6kLf/UGZqLBtDLH3+1dAInIN/IPbogX+HYcYSwB2eKS8eB+lKEMAF5uOSH5XkM/VykCFbWPnQfxIQrTAf3wtAtvDeN+bD0h5SL6DiDurPW3QD0+WA4CdDwXnrUM0Fbapia3CJo37mwFO6gcZW/MGQMojyPczpONlN8iuRgQpL946+JHwKiu7sLwXchxqk7YXPg55goyX8NWAnT7M/h1BhbSH3+lTzgNS+rILy1klSYQrJbIEX60ODsfBjwDfAxYDtcapzQgPMvbGpd4ynwpdZCcus7C8hHIK0BZ2nk2Sz/6Z8B8S0nMa8dNCmhPgY8fJLo/7K4X4kouXXb5LbOfB8W2FlVlYtiSbIAo9tIIh/53bhPRvwDfKP8nRECkd63F+QDoveDY27HpXpS+rsL1BDluWTVCYt+r/JqS/Hb4g41h2LWCX/fWghO3h7KXvENL/3ExfVmGlXuZ+EHOqSU6Nbd7vjgC2OMNrpDGDbhTS/s6MELDNMaxdNuvfx0tXVmEXCsT82CPF4ZcngE0s731dHNIyCsefdvpVjmkZrTvwGmDncQ0DXcZPjNdoxiHKOOGg+PHoOEaSszL2BXhy2jaZjrIK+x4cO8940zizs8R0BGzzHmcvPuPs01sD0nnBUkfpRS/Q8Vc6EccgbZeyCsuDt42iUlxX4/11vRB5muCzXew8TbWd2F8n+Gq5FiGQLde0ftg5p6zCnmMy0b69QPAFuTg3bNtNcFxoO6392dg/1/JxV8pPiNbh2oOtv3TsdW4czbuMnSe2NN4PTQSJ0Ulb51YeExSdpbdtfQs/5nFw+5sMKpuw7LXyyYpNxkkkI4LNQRo7L2+/FWFJTilK1btWKP9hRiybsBzce8R7v5yoiGq9kDCrhwBSHdm7947D+11Sxnus9Gw1jrD7QexkYKPEuoNvHuJ82SGeXxSp7seXUVhOJdpGceLYNiTm05UwM0d8eHAz8HHAHjbB5Wz7hJhHj7Fsl+KBIMK7ZHm/LwvkRHXx0vgngA8DvPzNX85O3Q8MAZKwC5CJmT+3V8ZdD5tExbLO41WhQI79ePWK03K8bDkeJk4GRgOnAXxcx5Pnn8BS4DCQlPUVMtpdRmHZkthqTEK6Yn8Q8AKQlPEECnNpjlruiULC3WW8x5KHTQIZ7xV89eAyT1CvvqUVdpnHgPF7ibFdT5ucJLFtV1lbrCTsJLDDyYt6s/OECm+gr2y9Yh7zmwCp18oebb3ZdlTY7hW/kwdRRmF53IsAm5BfMKCOjB0++xg4ru1a1ksxtZvLP5ZdgX2e6PViE4SKroHvSJmF5SMyLi0xjcOeo09GTGeBt6cKdVvu+cp6KebxzwLsSxn3ucKi6PZmVJATKnb9OzpTZRaWc6ovCeSwV+n6yQFEzcVmo1Rb1GfMmpRZWPIwUyCIhH2XgQW1AagXZ89sYW8061t2YXlfXSWQdAS+8SZRBdr+kVBfzj+zl9xhZReWRJwNcFGY3QLYuRoKFMl4D+VJZ9eVHx6pMBW2jY6v4scmi/vrAOnhfFuqbP/yEtwK2PXkA4d+QIWpsG108JK8GLBJ434L0API09iZWw5I9bteqpgK28kKn6G2AhJ5v4Wf4udhXFfFcbdUr7Xwi/VSYSulGoldLpWRSJznR2JlFonuDUFunE2S6sO3Ec4ARFNhq2mZCJfUmSK5vwG6VydJxfMB5LoTkEQ9AD/XWfmaCitT8zG4pZkdkswHCLw8pmXvQsbSQwpPYNbryqDCVVh/htgp8ci0f5/0TxYphPP2Y4GHAL8TinXg05tAURGntI/teOwu9ilEksaNB10SB8ThJb0Z4BhUmtq0T6YtiHcu4GTaYoNp4lMUm+S4wn4UebL12fn67XMoxl67k5X5sZ0TQe2RHgkT2TEuJxtc7tP/QLwPA+8HOBHhZCqsE025ROKleQZwFsAxdCgr47riUAS1R85qkRvHz38AfgUsBCJf7lVYsOdgvO9lYT9BIZ9PoiC9FCfBYgHzUGELKEoSVVJhk2CxgHmosAUUJYkqqbBJsFjAPFTYAoqSRJVU2CRYLGAeKmwBRUmiSipsEiwWMA8VNroo5O7E6MnTTanCRue3G5KuAkZEzyK9lCpsPG6HIfkK4PJ42SSfWoV14/QQovHNPC5Zsa0PHPMBviSV1VMguw5V+ypsFSW+ju8gZBKwW4hBQW8Dfg30EMIzd6mw4SjnysELAb5mKdkUOAdKAVn7VNjwjG9CkouA34dPml0KFTYa13uQbDLwYrTk6adSYaNzzFUV/KRQIU2FjS4Ll+32j5483ZQqbDR+T0EyLjZzWT4arYSYqVTY8AT2RJJHgaFCUr72sV3wZ+5SYcNRzvEqX6Vkr9g29pY/BBy2A/LYV2HDsX4Hon9ESMIV+hMB55X6Qh6JulRYdzqnI+pNQnRON3Los1kIy82lwrpRz7fi7hGicsgzDVgqhOXqUmHd6Oe9VXpr4ivw/9Iti2xjqbBufEtPbXgJvt0tefaxVFg3zqV3d8hdIZ7kSIegwkqsuPm4goLj2ePcomcbS4V145stVnrIPh7+BUBvt2yyi6XCunHNTwNNA/gtCtvGwsHntFxJURhTYd2l4IzT1YD0RGc0/IuBwqxaVGGhRgjjm+ZXAdK04Sj4W4BC3HNVWCgR0vg9CC6B4XDHtvPh4JOf3E2FjSYBvxPBaUTeewtpKmx0WR5D0peiJ083pQobnV9yx7FsIU2FjSZLXyTjKsVB0ZKnn0qa2E6/1PougWud+H9h+VtY0xYbThq+CfAU4CfqwwgrxH1XhXUX9kuIyrlhXoZt43TjLQDHuIXpKfPs41yoiY3YV+tkoAc2TX7Mbf5jI7bkMMZOFyczzHy4fVeYTGrF1XtsLXaCw/hlUo5nwzQEPtudC4wDUjVtscH09kQUu3XxkitdloNymyPkxbz3AdLqx6D8fMNVWF9qOgKkS/HBjlD3jVmIap8g3Ofcc9jLeWCpKmwgRUdXStiChBX2GhRj5+HtTwuuQvgYKmwwZ3FbLNccs1V6Qpq/bMWpmAobTGscYXnf5P3TFNPbTqwXLB2CCiuxUumLKuw7kA3fDvCENH8fgl9a/VhZcow9FTaYvCjCnoZstwKmmN724/Cn+gBBx7HBovrFIHdf8wuE/wrgdCF8NXx8UM97bqqmLTaYXqnFeq0vzO8mFDUguLj4MXSuOD6Hrjnw4QCXq77smiBOPBU2Dnvuafcg6gRgi3uSeDFV2Hj8uaTmoje+EL3WJXJScbTz5MYk1xLf6ha1KtYyeJ6o8mbg0M5TBiRnXYReirNmPKPyVNiMiM66GBU2a8YzKk+FzYjorItRYbNmPKPydLiTHtF8645v4Jm2HzsrTUea2zrcSYfdXHnVS3E6ouaeqwqbuwTpVECFTYfX3HNVYXOXIJ0KqLDp8Jp7rips7hKkUwEVNh1ec8+13oTlF1l+ADwL8C23J4EvAF0BNYuBXAfSVl1q7b4bgVwvJC0e48Pson32Llde66XFcnruQYAtVrKL4fy2FFBWX70IyzVDwwNEmoHwQn3PMKC+qQbXi7AXWCw8gH0uxt5s+HksI439Um/Wi7CSSLzXqvkwUC/CPm3V/zrs/wsYZvj5gY81xn6pN+tF2PlQid97qGUcBr1eK0KZwupF2AMQZSqw00ec5fDP8gkrpbtehKU4q4CzgB8C6wG+NrEUuAG4BNgHqBkMDMa2Pejny7pq8RgYjeQ2r3yFMhNji5Xe/uoH/8BMatC4hYwQDm2H4EvFRWH5vSJzPOgV9EFvQ38jMSDx91yknGIkugdp7cvGNvh6xcizzEkvFfgkv3w/NlMbhdJsYbnPyXW9JIeTYgyivwLYfD4PX6rfnTCraX61pAUB0vf9dsP/BPAMwMqqyQzwQQUfRhDHClFmwne34E/dxVkcDvDtM03343PCYVmuz4ynoALsTKmYyXHQCj75wCJ3m4Qa7AJU3Pgc8PMEnCcojLHDdB+wF1CBw3PAjhJnxKR7Ldzpm9l5kkrrDWczcAbQHwiKjyilNX6QazuwAVgBsEGoKQPJMvB/dQ5K3XNG6HcAAAAASUVORK5CYII=";
    }

    @Override
    public final short getIndex() {
        // Constant 0, the same index the PIN authenticator returns, so the index alone does not
        // tell the two apart; the AAID does.
        return (short) 0;
    }
}
