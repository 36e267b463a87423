/*
 * A ClassFactory with two branches. Id 0 builds DiMacros' ClientInfoMacros, and any other id calls
 * a VideoModuleInterface entry point.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda7 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda7(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$0IMYl3ykl7073eKLomQ5iK_KrF8(diConstructor);
            // Every id except 0 ends up here.
            default:
                return VideoModuleInterface.$r8$lambda$M6TiIZ0_Sv9ta_iUT1c3qVBTZaA(diConstructor);
        }
    }
}
