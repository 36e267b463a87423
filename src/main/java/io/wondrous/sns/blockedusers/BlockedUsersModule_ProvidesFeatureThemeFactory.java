package io.wondrous.sns.blockedusers;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.Factory;
import sns.dagger.internal.QualifierMetadata;
import sns.dagger.internal.ScopeMetadata;

/**
 * Dagger factory that builds the blocked users list theme from its attribute and list style.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersModule_ProvidesFeatureThemeFactory implements Factory {
  @Override
  public final Object get() {
    return new SnsFeatureTheme(
        R.attr.snsBlockedUsersTheme, R.style.Sns_MultiStateView_BlockedUsersListFragment, false, 4, null);
  }

  public static final class InstanceHolder {
    static {
      new BlockedUsersModule_ProvidesFeatureThemeFactory();
    }
  }
}
