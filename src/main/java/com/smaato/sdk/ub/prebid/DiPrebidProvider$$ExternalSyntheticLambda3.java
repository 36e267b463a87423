/*
 * ClassFactory keyed by classId: id 0, the value DiPrebidProvider passes, returns a
 * BidPriceConverter, which ignores the DiConstructor it receives.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda3 implements ClassFactory {
    // Selects which factory this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda3(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Every other id forwards to a CoreModuleInterface factory method, so this one class can
        // back several unrelated bindings.
        switch (classId) {
            case 0:
                return DiPrebidProvider.createBidPriceConverter(diConstructor);
            default:
                return CoreModuleInterface.$r8$lambda$XZAqmTQEzZtO0wul_vLaf2XtJj8(diConstructor);
        }
    }
}
