/*
 * A ClassFactory dispatching on a final id. Id 0 returns a new CapabilitiesInfoMacro from
 * DiMacros, id 1 calls DiDataCollectorLayer, and any other id calls VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda6 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda6(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$H77Pp2j_zmoqe16LppeH13HLaVI(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$T1jsYgO4Nvm_NGT79Ta7QttHRB8(diConstructor);
            // Any id other than 0 or 1 reaches this branch.
            default:
                return VideoModuleInterface.$r8$lambda$iupPAyt17_L48owY_wDwiu_D49c(diConstructor);
        }
    }
}
