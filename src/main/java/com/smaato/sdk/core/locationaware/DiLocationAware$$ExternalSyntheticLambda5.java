/*
 * A ClassFactory that builds the LGPD LocationAware from the container's ConsentCountryChecker
 * when classId is 0, and otherwise delegates to a DiAdQualityViolationReporterLayer helper.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;

public final class DiLocationAware$$ExternalSyntheticLambda5 implements ClassFactory {
    public final int classId;

    public DiLocationAware$$ExternalSyntheticLambda5(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        if (this.classId != 0) {
            return DiAdQualityViolationReporterLayer.$r8$lambda$2PePlhnsC_g8BH_CgnmAO_kzexo(diConstructor);
        }
        // The same singleton ConsentCountryChecker serves this implementation and the GDPR one, so
        // both consent checks rest on one country decision.
        return new LocationAwareLgpdImpl(diConstructor.get(ConsentCountryChecker.class), false);
    }
}
