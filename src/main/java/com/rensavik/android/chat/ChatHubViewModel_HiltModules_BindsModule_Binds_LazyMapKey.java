/*
 * Empty class that carries only Dagger's DaggerGenerated and IdentifierNameString annotations and
 * holds no members.
 */
package com.rensavik.android.chat;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;

@DaggerGenerated
@IdentifierNameString
public final class ChatHubViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
}
