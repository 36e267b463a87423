/*
 * A Consumer whose accept casts its argument to DiRegistry and passes it on to DiUnifiedBidding's
 * registerDependencies; createRegistry hands it to DiRegistry.of.
 */
package com.smaato.sdk.ub;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;

public final /* synthetic */ class DiUnifiedBidding$$ExternalSyntheticLambda0 implements Consumer {
    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        DiUnifiedBidding.$r8$lambda$SkPrVvIVlOJ8xHD_RmztWSWyN8s((DiRegistry) obj);
    }
}
