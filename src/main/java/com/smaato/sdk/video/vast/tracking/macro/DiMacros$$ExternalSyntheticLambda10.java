/*
 * A ClassFactory whose final id picks one branch for the life of the instance. Id 0 builds
 * DiMacros' PublisherInfoMacro, ids 1 and 2 call InterstitialModuleInterface and
 * RichMediaLightModuleInterface, and any other id calls VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda10 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda10(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$zlt162dFIx55IojnM3tPsdalatg(diConstructor);
            case 1:
                return InterstitialModuleInterface.$r8$lambda$DeQi_Uh02gF1V_RQr8BXWChy4Ak(diConstructor);
            case 2:
                return RichMediaLightModuleInterface.$r8$lambda$w1yyILxuJ5_xcux03Q75_fHoKgo(diConstructor);
            // Ids above 2 and negative ids all reach VideoModuleInterface.
            default:
                return VideoModuleInterface.$r8$lambda$5yURNVg4xQ832RkhWkjDG8ClnXE(diConstructor);
        }
    }
}
