/*
 * A ClassFactory that, for any DiConstructor, returns the InitFunction built by DiUnifiedBidding's
 * createInitFunction; registerDependencies binds it under UnifiedBiddingInstance.InitFunction.
 */
package com.smaato.sdk.ub;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final /* synthetic */ class DiUnifiedBidding$$ExternalSyntheticLambda1 implements ClassFactory {
    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        return DiUnifiedBidding.$r8$lambda$evZ1sn8rD7N73ebPrgFuki4KlgY(diConstructor);
    }
}
