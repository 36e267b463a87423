/*
 * ClassFactory keyed by classId: id 0, the value DiPrebidProvider passes, builds the
 * PrebidErrorReportFactory from the given DiConstructor.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda6 implements ClassFactory {
    // Selects which factory this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda6(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Any other id forwards to a CoreModuleInterface factory method, so one class serves
        // several unrelated bindings.
        switch (classId) {
            case 0:
                return DiPrebidProvider.createPrebidErrorReportFactory(diConstructor);
            default:
                return CoreModuleInterface.$r8$lambda$D036kFReabvC0LUUUcrjU8IRw9U(diConstructor);
        }
    }
}
