/*
 * A ClassFactory that forwards the DiConstructor to one of four static factory methods, chosen by
 * the int passed to the constructor and kept in $r8$classId. Id 0 uses DiWebViewLayer, 1 uses
 * DiDataCollectorLayer and 2 uses MvvmCommonInterface.
 */
package com.smaato.sdk.core.webview;

import com.smaato.sdk.core.datacollector.DiDataCollectorLayer;
import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.mvvm.injections.MvvmCommonInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;

public final /* synthetic */ class DiWebViewLayer$$ExternalSyntheticLambda2 implements ClassFactory {
    public final /* synthetic */ int $r8$classId;

    public DiWebViewLayer$$ExternalSyntheticLambda2(int classId) {
        this.$r8$classId = classId;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiWebViewLayer.$r8$lambda$bxhMM_ipoYPGV_inNP1VCPCbTIY(diConstructor);
            case 1:
                return DiDataCollectorLayer.$r8$lambda$JpApzk_3VVlRgwqdUNHUZV2qZ5k(diConstructor);
            case 2:
                return MvvmCommonInterface.$r8$lambda$KjwSc3UJGTtMIgcI46_BrY3y8Ak(diConstructor);
            // Every id outside 0 to 2, for example 3 or -1, falls through to DiMacros instead of
            // failing.
            default:
                return DiMacros.$r8$lambda$uBLTboDt1jC9Jw_1RP6Ghw0Imr8(diConstructor);
        }
    }
}
