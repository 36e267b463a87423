/*
 * ClassFactory keyed by classId: id 0, the value DiPrebidProvider passes, builds a
 * UBBidRequestErrorMapper and ignores the DiConstructor it receives.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda8 implements ClassFactory {
    // Selects which factory this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda8(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Any other id forwards to a CoreModuleInterface factory method, so one class backs
        // several unrelated bindings.
        switch (classId) {
            case 0:
                return DiPrebidProvider.createUbBidRequestErrorMapper(diConstructor);
            default:
                return CoreModuleInterface.$r8$lambda$NF4uFz8j4q6ojiCWkwdXqt1uUvg(diConstructor);
        }
    }
}
