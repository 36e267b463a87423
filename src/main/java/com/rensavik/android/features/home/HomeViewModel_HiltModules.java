/*
 * Groups two empty Dagger modules for the home view model. BindsModule is installed in the
 * view-model component, and KeyModule is installed in the singleton component.
 */
package com.rensavik.android.features.home;

import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = HomeViewModel.class)
public final class HomeViewModel_HiltModules
{
    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule
    {}

    @dagger.Module
    @InstallIn(SingletonComponent.class)
    public static final class KeyModule
    {}
}
