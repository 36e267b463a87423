/*
 * A ClassFactory with two products chosen by classId. Zero builds a TzSettingsImpl from the
 * Application in the container, and any other value delegates to a VideoModuleInterface helper.
 */
package com.smaato.sdk.core.locationaware;

import android.app.Application;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.video.framework.VideoModuleInterface;

public final class DiLocationAware$$ExternalSyntheticLambda1 implements ClassFactory {
    public final int classId;

    public DiLocationAware$$ExternalSyntheticLambda1(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object get(DiConstructor diConstructor) {
        // Only 0 gives TzSettings; createRegistry always passes 0 here.
        if (this.classId != 0) {
            return VideoModuleInterface.$r8$lambda$haM8yQsEV_WdxliMiChnkNV_MuU(diConstructor);
        }
        return new TzSettingsImpl(diConstructor.get(Application.class));
    }
}
