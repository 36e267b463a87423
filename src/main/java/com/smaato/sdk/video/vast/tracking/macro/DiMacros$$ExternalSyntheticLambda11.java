/*
 * A ClassFactory keyed by a final id. Id 0 builds ClickInfoMacros through DiMacros and is the
 * binding registered by registerClickInfoMacros. Ids 1 and 2 call InterstitialModuleInterface and
 * RichMediaLightModuleInterface, and the rest go to VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda11 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda11(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$64e_AxfDautow0R8Y_ITwNOaEbY(diConstructor);
            case 1:
                return InterstitialModuleInterface.$r8$lambda$x6QYgmekQhWYiQeKXcelv9EWvPI(diConstructor);
            case 2:
                return RichMediaLightModuleInterface.$r8$lambda$G9B3iokb4MdB1rlzI7M8wtZiByY(diConstructor);
            // Taken by every id except 0, 1 and 2.
            default:
                return VideoModuleInterface.$r8$lambda$ZUxQxOzdmHYXmSATl7QZ8JlsGIE(diConstructor);
        }
    }
}
