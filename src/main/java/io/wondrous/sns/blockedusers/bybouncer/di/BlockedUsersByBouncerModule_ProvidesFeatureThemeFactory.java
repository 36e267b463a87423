/*
 * Supplies the bouncer blocked users list theme. Every get() builds a new SnsFeatureTheme from the
 * bouncer theme attribute and the bouncer list MultiStateView layout style in sns.core's
 * resources.
 */
package io.wondrous.sns.blockedusers.bybouncer.di;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersByBouncerModule_ProvidesFeatureThemeFactory implements Factory {
  @Override
  public final Object get() {
    return new SnsFeatureTheme(
        R.attr.snsBlockedUsersByBouncerTheme,
        R.style.Sns_MultiStateView_BlockedUsersByBouncerListFragment_Layout);
  }

  public static final class InstanceHolder {
    static {
      new BlockedUsersByBouncerModule_ProvidesFeatureThemeFactory();
    }
  }
}
