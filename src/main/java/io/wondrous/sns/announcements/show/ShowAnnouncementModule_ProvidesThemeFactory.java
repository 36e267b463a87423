/*
 * Supplies the announcement dialog's feature theme, which pairs a theme attribute resource id with
 * a style resource id.
 */
package io.wondrous.sns.announcements.show;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShowAnnouncementModule_ProvidesThemeFactory implements Factory {
  @Override
  public final Object get() {

    // Builds a new SnsFeatureTheme on every call; this get keeps no cached copy, so each caller
    // receives its own object.
    return new SnsFeatureTheme(
        R.attr.snsAnnouncementDialogTheme,
        R.style.Sns_Announcement_Dialog);
  }

  public static final class InstanceHolder {
    static {
      new ShowAnnouncementModule_ProvidesThemeFactory();
    }
  }
}
