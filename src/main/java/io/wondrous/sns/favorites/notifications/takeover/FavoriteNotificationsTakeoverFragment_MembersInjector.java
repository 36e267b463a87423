package io.wondrous.sns.favorites.notifications.takeover;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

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
