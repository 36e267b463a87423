/*
 * A ClassFactory whose int $r8$classId picks the target: id 0 returns the new KeyValuePairs from
 * DiUnifiedBidding, any other id returns whatever CoreModuleInterface's static method builds from
 * the DiConstructor.
 */
package com.smaato.sdk.ub;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.injections.CoreModuleInterface;

public final /* synthetic */ class DiUnifiedBidding$$ExternalSyntheticLambda2 implements ClassFactory {
    public final /* synthetic */ int $r8$classId;

    public DiUnifiedBidding$$ExternalSyntheticLambda2(int classId) {
        this.$r8$classId = classId;
    }

    @Override // com.smaato.sdk.core.di.ClassFactory
    public final Object get(DiConstructor diConstructor) {
        switch (this.$r8$classId) {
            case 0:
                return DiUnifiedBidding.$r8$lambda$yO2ONN2Cc9KsnmGD99UstKfjsy8(diConstructor);
            // DiUnifiedBidding constructs this with 0; ids such as 1 or -1 all land here.
            default:
                return CoreModuleInterface.$r8$lambda$cniICIbs2g6MCmRmvkubVV7qIJI(diConstructor);
        }
    }
}
