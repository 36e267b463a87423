/*
 * Builds a JoinTooltipPreference from the default preferences of the injected context plus the
 * injected SnsClock. Both are fetched on each get() call, and each call returns a new preference
 * object.
 */
package io.wondrous.sns.di;

import android.content.Context;

import com.meetme.util.android.PreferenceHelper;
import com.meetme.util.time.SnsClock;

import io.wondrous.sns.nextdate.viewer.JoinTooltipPreference;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SnsLiveModule_ProvideJoinTooltipPreferenceFactory implements Factory<JoinTooltipPreference> {
  public final Provider<Context> contextProvider;

  public final Provider<SnsClock> clockProvider;

  /**
   * The context comes from an InstanceFactory, so every call sees the same Context that was bound
   * when the graph was built.
   */
  public SnsLiveModule_ProvideJoinTooltipPreferenceFactory(InstanceFactory contextProvider,
      Provider<SnsClock> clockProvider) {
    this.contextProvider = contextProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public JoinTooltipPreference get() {
    // Unlike the factories that take the shared-preference factory, this one calls
    // PreferenceHelper.getPrefs directly, so the result does not pass that factory's not-null
    // check.
    return new JoinTooltipPreference(PreferenceHelper.getPrefs(contextProvider.get()), clockProvider.get());
  }
}
