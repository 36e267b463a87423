/*
 * ClassFactory keyed by classId: id 0, the value DiPrebidProvider uses, builds the
 * PrebidLoaderRegistry from the given DiConstructor.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda4 implements ClassFactory {
    // Selects which factory this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda4(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Any other id forwards to a CoreModuleInterface factory method, so a single class covers
        // several unrelated bindings.
        switch (classId) {
            case 0:
                return DiPrebidProvider.createPrebidLoaderRegistry(diConstructor);
            default:
                return CoreModuleInterface.$r8$lambda$bbAGejJYivVG2Frp3N4M5auSV3Y(diConstructor);
        }
    }
}
