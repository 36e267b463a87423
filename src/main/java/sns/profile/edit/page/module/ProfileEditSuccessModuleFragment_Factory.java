/*
 * Builds a new ProfileEditSuccessModuleFragment on each get call and hands it the SnsTheme held by
 * a Dagger InstanceFactory.
 */
package sns.profile.edit.page.module;

import io.wondrous.sns.theme.SnsTheme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProfileEditSuccessModuleFragment_Factory implements Factory {
  public final InstanceFactory snsThemeProvider;

  public ProfileEditSuccessModuleFragment_Factory(InstanceFactory snsThemeProvider) {
    this.snsThemeProvider = snsThemeProvider;
  }

  @Override
  public final Object get() {
    // The InstanceFactory is used raw, so its result must be cast; a wrongly bound value fails
    // here with ClassCastException.
    SnsTheme snsTheme = (SnsTheme) snsThemeProvider.get();
    return new ProfileEditSuccessModuleFragment(snsTheme);
  }
}
