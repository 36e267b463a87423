package io.wondrous.sns.favorites.notifications.takeover;

import sns.dagger.MembersInjector;
import sns.dagger.internal.DaggerGenerated;
import sns.dagger.internal.QualifierMetadata;

/**
 * Injects no members: injectMembers leaves any instance untouched and accepts null without error.
 */
@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class FavoriteNotificationsTakeoverFragment_MembersInjector implements MembersInjector<FavoriteNotificationsTakeoverFragment> {
  public FavoriteNotificationsTakeoverFragment_MembersInjector() {
  }

  @Override
  public void injectMembers(FavoriteNotificationsTakeoverFragment instance) {
  }
}
