/*
 * A ClassFactory whose get picks a builder by the id fixed at construction. Id 0 yields DiMacros'
 * MacrosInjectorProviderFunction, ids 1 and 2 call entry points of DiDataCollectorLayer and
 * MvvmCommonInterface, and every other id goes to VideoModuleInterface.
 */
package com.smaato.sdk.video.vast.tracking.macro;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiMacros$$ExternalSyntheticLambda0 implements ClassFactory {
    public final int $r8$classId;

    public DiMacros$$ExternalSyntheticLambda0(int i) {
        this.$r8$classId = i;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiMacros.$r8$lambda$XSWOHaNZ0hzWYaYRsPL1H7zlylg(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$CykcO8zkpHFLtkIoyyZpQD_lCIk(diConstructor);
            case 2:
                return MvvmCommonInterface.$r8$lambda$vFn2_qw49hOeqLclbopUI_Cxx38(diConstructor);
            // Every id other than 0, 1 and 2, negative ones included, lands here.
            default:
                return VideoModuleInterface.$r8$lambda$Z_5LyWBFa9bJrkS57QoNCztsCME(diConstructor);
        }
    }
}
