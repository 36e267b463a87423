/*
 * A CoppaProvider that calls SmaatoSdk.getCoppa() anew on each get, so RegulationInfoMacros always
 * sees the current setting.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.SmaatoSdk;

public final class DiMacros$$ExternalSyntheticLambda13 implements RegulationInfoMacros.CoppaProvider {
    @Override
    public final Object get() {
        return SmaatoSdk.getCoppa();
    }
}
