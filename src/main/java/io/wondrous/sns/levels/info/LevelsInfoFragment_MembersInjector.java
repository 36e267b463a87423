/*
 * Injects a LevelsInfoViewModel into a LevelsInfoFragment's viewModel field. It holds one
 * Provider, and injectMembers fetches from it once per call before assigning the field through the
 * public static injectViewModel, which other generated code can also call directly.
 */
package io.wondrous.sns.levels.info;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class LevelsInfoFragment_MembersInjector implements MembersInjector<LevelsInfoFragment> {
  private final Provider<LevelsInfoViewModel> viewModelProvider;

  public LevelsInfoFragment_MembersInjector(Provider<LevelsInfoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<LevelsInfoFragment> create(Provider<LevelsInfoViewModel> viewModelProvider) {
    return new LevelsInfoFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(LevelsInfoFragment instance) {
    // A null instance causes a NullPointerException inside injectViewModel, after the Provider has
    // already been called.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(LevelsInfoFragment instance, LevelsInfoViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
