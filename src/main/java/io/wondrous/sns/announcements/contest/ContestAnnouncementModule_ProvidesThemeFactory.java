/*
 * Dagger factory that builds a new SnsFeatureTheme on every get, pairing the
 * snsAnnouncementDialogTheme attribute with the Sns_Announcement_Dialog style resource.
 */
package io.wondrous.sns.announcements.contest;

import io.wondrous.sns.theme.SnsFeatureTheme;

import sns.core.R;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContestAnnouncementModule_ProvidesThemeFactory implements Factory<SnsFeatureTheme> {
  @Override
  public final SnsFeatureTheme get() {
    return new SnsFeatureTheme(R.attr.snsAnnouncementDialogTheme, R.style.Sns_Announcement_Dialog);
  }

  // Keeps one shared factory, created when the holder class is first loaded; the factory has no
  // state, so one instance can serve every caller.
  public static final class InstanceHolder {
    static final ContestAnnouncementModule_ProvidesThemeFactory INSTANCE = new ContestAnnouncementModule_ProvidesThemeFactory();
  }
}
