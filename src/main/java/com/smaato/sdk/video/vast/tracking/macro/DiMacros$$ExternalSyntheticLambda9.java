/*
 * A ClassFactory dispatching on a final id. Id 0 returns DiMacros' PlayerStateInfoMacrosProvider,
 * id 1 calls RichMediaLightModuleInterface, and any other id calls VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda9 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda9(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$sZg1CemDG2FuMZg5uzfSZOW3HhQ(diConstructor);
            case 1:
                return RichMediaLightModuleInterface.$r8$lambda$nfYkna6_5Qs0NsQ6aTm__xiJ9A8(diConstructor);
            // Reached by every id other than 0 and 1.
            default:
                return VideoModuleInterface.$r8$lambda$XR2K_iyPGzPvT4ViWAHxTR61Apk(diConstructor);
        }
    }
}
