/*
 * Empty class with only Dagger's generated and IdentifierNameString markers.
 */
package com.rensavik.feature.settings.ui.video_chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class VideoChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
}
