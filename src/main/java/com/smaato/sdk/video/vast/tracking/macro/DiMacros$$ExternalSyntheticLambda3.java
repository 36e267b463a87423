/*
 * A ClassFactory dispatching on a final id. Id 0 returns a new DateFormatUtils from DiMacros, id 1
 * calls a DiDataCollectorLayer entry point, and any other id calls RichMediaLightModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda3 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda3(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$Z7OSBuj3A9i5uDb2yaGrcCSyfeI(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$pYIC2Mkpm3Szdjsg6iPx7H8fPUw(diConstructor);
            // Reached by every id other than 0 and 1.
            default:
                return RichMediaLightModuleInterface.$r8$lambda$yRCtxBp9JexD_5SJ8lt7kYCsq3Q(diConstructor);
        }
    }
}
