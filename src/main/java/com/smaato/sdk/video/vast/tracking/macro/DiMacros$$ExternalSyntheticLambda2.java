/*
 * A ClassFactory dispatching on a final id. Id 0 returns a new UriUtils from DiMacros, id 1 calls
 * DiDataCollectorLayer, id 2 calls RichMediaLightModuleInterface, and every other id calls
 * VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda2 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda2(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$ll1I5bzg8jerR_OvTJReL440tQQ(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$HHDfec9_Xe0JPJOywusXDRaF8pI(diConstructor);
            case 2:
                return RichMediaLightModuleInterface.$r8$lambda$R9n2A9sC96NHAOadHAMi9dtiUjs(diConstructor);
            // Covers all ids outside 0 to 2.
            default:
                return VideoModuleInterface.$r8$lambda$4D5_bHERWFXM_Ud0W17sr1YVQfQ(diConstructor);
        }
    }
}
