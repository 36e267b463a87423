package com.rensavik.android.features.debug_settings.screens;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point with no methods; the activity's generated component is cast to it.
 */
@OriginatingElement
@InstallIn
@GeneratedEntryPoint
public abstract interface DebugScreensActivity_GeneratedInjector
{}
