package io.wondrous.sns.broadcast.newgifterbonus;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Dagger members injector for the fragment. It declares no provider fields, so it sets no injected
 * members.
 */
@QualifierMetadata
@DaggerGenerated
public final class NewGifterBonusFragment_MembersInjector implements MembersInjector<NewGifterBonusFragment> {
}
