/*
 * A ClassFactory keyed by the id fixed at construction. Id 0 builds DiMacros' ErrorInfoMacros, id
 * 1 calls a DiDataCollectorLayer entry point, and any other id calls
 * RichMediaLightModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda1 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda1(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$Gd50YtlzPFoYjNPLK3TlyYeFtZM(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$5k0QrSRmco_pM0utkskgQV_Sj50(diConstructor);
            // Any id other than 0 or 1 takes this branch.
            default:
                return RichMediaLightModuleInterface.$r8$lambda$9umCTt6hCHNNIIumthNdhTX6Z1Q(diConstructor);
        }
    }
}
