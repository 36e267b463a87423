/*
 * ClassFactory that dispatches on classId: id 0, the only value DiPrebidProvider passes, builds a
 * PrebidProvider from the given DiConstructor.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda1 implements ClassFactory {
    // Selects which factory this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda1(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Any other id forwards to a CoreModuleInterface factory method, so one class can serve
        // several unrelated bindings.
        switch (classId) {
            case 0:
                return DiPrebidProvider.createPrebidProvider(diConstructor);
            default:
                return CoreModuleInterface.$r8$lambda$fnkNws_Vz0f3K5OpRbo_bFOLmN0(diConstructor);
        }
    }
}
