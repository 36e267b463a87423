/*
 * Empty Hilt entry point installed in the fragment component. Hilt_InboxListFragment casts the
 * fragment's component to this type during onAttach.
 */
package com.rensavik.android.chat;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = InboxListFragment.class
)
@GeneratedEntryPoint
public interface InboxListFragment_GeneratedInjector {
}
