/*
 * A ClassFactory that builds the ConsentCountryChecker when classId is 0 and otherwise delegates
 * to a VideoModuleInterface helper.
 */
package com.smaato.sdk.core.locationaware;

import android.app.Application;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiLocationAware$$ExternalSyntheticLambda3 implements ClassFactory {
    public final int classId;

    public DiLocationAware$$ExternalSyntheticLambda3(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        if (this.classId != 0) {
            return VideoModuleInterface.$r8$lambda$INEtI6E0DCLc3QyrZfhxf1HkDZs(diConstructor);
        }
        // All five constructor arguments come from the container, so Application, SimInfo,
        // TzSettings, DnsLookup and Logger must each be resolvable when this factory runs, or
        // construction fails.
        return new ConsentCountryChecker(diConstructor.get(Application.class), diConstructor.get(SimInfo.class), diConstructor.get(TzSettings.class), diConstructor.get(DnsLookup.class), diConstructor.get(Logger.class));
    }
}
