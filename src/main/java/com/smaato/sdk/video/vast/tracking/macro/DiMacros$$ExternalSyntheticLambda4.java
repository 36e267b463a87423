/*
 * A ClassFactory whose final id chooses the branch. Id 0 returns a new RandomUtils from DiMacros,
 * id 1 calls DiDataCollectorLayer, id 2 calls RichMediaLightModuleInterface, and every other id
 * calls VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda4 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda4(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$bR1uKH8a6JjgLkjWPFpPvS73xFs(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$s71sizeUpmycYNVB77ew0NySPT8(diConstructor);
            case 2:
                return RichMediaLightModuleInterface.$r8$lambda$uhRly0_9RiMbJorCymFXklseO3Y(diConstructor);
            // Taken by any id not in 0 to 2.
            default:
                return VideoModuleInterface.$r8$lambda$dGfG8a7cs3CRd66CjVAgAeQBjuY(diConstructor);
        }
    }
}
