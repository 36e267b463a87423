/*
 * Builds a StreamerNextDateFilterPreference on the default preferences of the injected context,
 * creating a new wrapper on each get() call.
 */
package io.wondrous.sns.di;

import android.content.Context;

import com.meetme.util.android.PreferenceHelper;

import io.wondrous.sns.nextdate.streamer.StreamerNextDateFilterPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideNextDateFilterPreferenceFactory implements Factory<StreamerNextDateFilterPreference> {
  public final Provider<Context> contextProvider;

  /**
   * The context comes from an InstanceFactory, so each call reuses the Context bound when the
   * graph was built.
   */
  public SnsLiveModule_ProvideNextDateFilterPreferenceFactory(InstanceFactory contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StreamerNextDateFilterPreference get() {
    // PreferenceHelper.getPrefs is called directly rather than through the shared-preference
    // factory, so its not-null check does not apply here.
    return new StreamerNextDateFilterPreference(PreferenceHelper.getPrefs(contextProvider.get()));
  }
}
