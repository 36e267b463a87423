/*
 * A ClassFactory that builds a SimInfoImpl from the Application it gets from the DI container.
 */
package com.smaato.sdk.core.locationaware;

import android.app.Application;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;

public final class DiLocationAware$$ExternalSyntheticLambda0 implements ClassFactory {
    @Override
    public final Object get(DiConstructor diConstructor) {
        return new SimInfoImpl(diConstructor.get(Application.class));
    }
}
