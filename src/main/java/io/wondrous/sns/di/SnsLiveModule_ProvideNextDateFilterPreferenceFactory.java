package io.wondrous.sns.di;

import android.content.Context;

import com.meetme.util.android.PreferenceHelper;

import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterPreference;

import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.InstanceFactory;
import sns.dagger.internal.Provider;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideNextDateFilterPreferenceFactory implements Factory<StreamerNextDateFilterPreference> {
  public final Provider<Context> contextProvider;

  /**
   * Only a Context is needed. The preferences are looked up from it each time an instance is
   * built.
   */
  public SnsLiveModule_ProvideNextDateFilterPreferenceFactory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamerNextDateFilterPreference get() {
    // Preferences come directly from PreferenceHelper, not through the checked shared-preference
    // factory, so a null result is not caught here.
    return new StreamerNextDateFilterPreference(PreferenceHelper.getPrefs(contextProvider.get()));
  }
}
