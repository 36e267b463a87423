/*
 * Empty entry point interface installed in FragmentComponent for ViewMediaFragment;
 * Hilt_ViewMediaFragment casts the component to it on the first attach.
 */
package com.rensavik.commons.feature.media;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ViewMediaFragment.class
)
@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
public interface ViewMediaFragment_GeneratedInjector {
}
