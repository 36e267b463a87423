/*
 * A ClassFactory that builds the GDPR LocationAware from the container's ConsentCountryChecker
 * when classId is 0, and otherwise delegates to a DiAdQualityViolationReporterLayer helper.
 */
package com.smaato.sdk.core.locationaware;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;

public final class DiLocationAware$$ExternalSyntheticLambda4 implements ClassFactory {
    public final int classId;

    public DiLocationAware$$ExternalSyntheticLambda4(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        if (this.classId != 0) {
            return DiAdQualityViolationReporterLayer.$r8$lambda$k5lHyn_reEjjxfrNN6QLBKBnJTQ(diConstructor);
        }
        // Because the checker is a singleton, this object shares one ConsentCountryChecker
        // instance with the LGPD implementation.
        return new LocationAwareGdprImpl(diConstructor.get(ConsentCountryChecker.class), false);
    }
}
