/*
 * A ClassFactory whose final id picks the branch. Id 0 builds DiMacros' GenericMacros, ids 1 and 2
 * call InterstitialModuleInterface and RichMediaLightModuleInterface, and every other id calls
 * VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda8 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda8(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$0T_HVpw9C_HvUUqv0GvhmmNc750(diConstructor);
            case 1:
                return InterstitialModuleInterface.$r8$lambda$Wizz9XUNNDT9I1xYk9YupQNLih4(diConstructor);
            case 2:
                return RichMediaLightModuleInterface.$r8$lambda$EHV6eYLnDafXSgGegPQLryFMIJc(diConstructor);
            // All ids outside 0 to 2 land here.
            default:
                return VideoModuleInterface.$r8$lambda$Q1paiMVo6rC4fZUtDdZvdaPT05I(diConstructor);
        }
    }
}
