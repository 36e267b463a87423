/*
 * A ClassFactory whose get forwards the DiConstructor to one of five static factory methods,
 * picked by the int stored in $r8$classId at construction, and returns that method's result
 * unchanged. Ids 0 to 3 pick DiWebViewLayer, DiDataCollectorLayer, MvvmCommonInterface and
 * VideoModuleInterface in that order.
 */
package com.smaato.sdk.core.webview;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final /* synthetic */ class DiWebViewLayer$$ExternalSyntheticLambda1 implements ClassFactory {
    public final /* synthetic */ int $r8$classId;

    public DiWebViewLayer$$ExternalSyntheticLambda1(int classId) {
        this.$r8$classId = classId;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiWebViewLayer.$r8$lambda$pcx8AumCXCpWop_B2USCgH3ZL5Y(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$Y80ser6vURVpCdo9L2nZxOYsaes(diConstructor);
            case 2:
                return MvvmCommonInterface.$r8$lambda$WLoau7NDmpHT0pQTmXKfLccT3kY(diConstructor);
            case 3:
                return VideoModuleInterface.$r8$lambda$ah2ml5xvXGLySkp3A2J6Dlkjz4o(diConstructor);
            // Any id outside 0 to 3, including negative ones, falls through to DiMacros, so an
            // unexpected id yields a DiMacros result instead of an error.
            default:
                return DiMacros.$r8$lambda$J8GDhj_FEhV_pwmhcZYKM7AquMQ(diConstructor);
        }
    }
}
