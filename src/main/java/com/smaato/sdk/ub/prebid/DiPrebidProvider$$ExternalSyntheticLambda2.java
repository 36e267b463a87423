/*
 * ClassFactory that dispatches on classId: id 0, which DiPrebidProvider always passes, builds a
 * BidParamBuilder from the DiConstructor.
 */
package com.smaato.sdk.ub.prebid;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final /* synthetic */ class DiPrebidProvider$$ExternalSyntheticLambda2 implements ClassFactory {
    // Selects which factory this shared instance stands for
    public final int classId;

    public DiPrebidProvider$$ExternalSyntheticLambda2(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Any other id forwards to a CoreModuleInterface factory method, letting one class stand
        // for several unrelated bindings.
        switch (classId) {
            case 0:
                return DiPrebidProvider.createBidParamBuilder(diConstructor);
            default:
                return CoreModuleInterface.$r8$lambda$_wTNAk448YM5HtgfHIh75bBBHr8(diConstructor);
        }
    }
}
