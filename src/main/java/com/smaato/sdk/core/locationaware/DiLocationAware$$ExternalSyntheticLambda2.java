/*
 * A ClassFactory with two products chosen by classId. Zero builds a DnsLookupImpl around the
 * container's Logger, and any other value delegates to a VideoModuleInterface helper.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiLocationAware$$ExternalSyntheticLambda2 implements ClassFactory {
    public final int classId;

    public DiLocationAware$$ExternalSyntheticLambda2(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // createRegistry passes 0, so the DnsLookup binding always takes the branch after this
        // check.
        if (this.classId != 0) {
            return VideoModuleInterface.$r8$lambda$BEkQR5Cpdaq_gn9WFEqJYeFQWdY(diConstructor);
        }
        return new DnsLookupImpl(diConstructor.get(Logger.class));
    }
}
