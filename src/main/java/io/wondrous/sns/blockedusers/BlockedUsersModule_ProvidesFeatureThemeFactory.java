/*
 * Supplies the blocked users list theme. Each get() constructs a new SnsFeatureTheme from the
 * blocked users theme attribute and the blocked users list MultiStateView style in sns.core's
 * resources.
 */
package io.wondrous.sns.blockedusers;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BlockedUsersModule_ProvidesFeatureThemeFactory implements Factory {
  @Override
  public final Object get() {
    return new SnsFeatureTheme(
        R.attr.snsBlockedUsersTheme, R.style.Sns_MultiStateView_BlockedUsersListFragment);
  }

  public static final class InstanceHolder {
    static {
      new BlockedUsersModule_ProvidesFeatureThemeFactory();
    }
  }
}
