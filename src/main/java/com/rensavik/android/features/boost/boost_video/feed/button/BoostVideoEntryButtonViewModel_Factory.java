/*
 * Dagger factory type for BoostVideoEntryButtonViewModel under the Factory interface; its metadata
 * records no scope and lists the ActivityContext and Named qualifiers.
 */
package com.rensavik.android.features.boost.boost_video.feed.button;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({
    "dagger.hilt.android.qualifiers.ActivityContext",
    "javax.inject.Named"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BoostVideoEntryButtonViewModel_Factory implements Factory<BoostVideoEntryButtonViewModel> {
  @Override
  public BoostVideoEntryButtonViewModel get() {
    throw null;
  }
}
