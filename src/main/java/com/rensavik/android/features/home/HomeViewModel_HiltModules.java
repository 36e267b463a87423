package com.rensavik.android.features.home;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Holds the two Dagger modules for HomeViewModel, one binds and one key module.
 */
@OriginatingElement
public final class HomeViewModel_HiltModules
{
    @dagger.Module
    @InstallIn
    public abstract static class BindsModule
    {}

    @dagger.Module
    @InstallIn
    public static final class KeyModule
    {}
}
