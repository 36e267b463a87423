/*
 * Fills the three injected fields of BlockDurationMenuFragment (theme, view model and args) from
 * three Dagger providers held by this injector. injectMembers pulls one value from each provider
 * and hands it to a static setter that assigns the matching field. The same setters can be called
 * directly with values obtained elsewhere, without going through the providers.
 */
package io.wondrous.sns.block;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BlockDurationMenuFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class BlockDurationMenuFragment_MembersInjector implements MembersInjector<BlockDurationMenuFragment> {
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<BlockDurationMenuViewModel> viewModelProvider;

  private final Provider<BlockDurationMenuFragment.Args> argsProvider;

  public BlockDurationMenuFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<BlockDurationMenuViewModel> viewModelProvider, Provider<BlockDurationMenuFragment.Args> argsProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.viewModelProvider = viewModelProvider;
    this.argsProvider = argsProvider;
  }

  public static MembersInjector<BlockDurationMenuFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<BlockDurationMenuViewModel> viewModelProvider, Provider<BlockDurationMenuFragment.Args> argsProvider) {
    return new BlockDurationMenuFragment_MembersInjector(injectedThemeProvider, viewModelProvider, argsProvider);
  }

  @Override
  public void injectMembers(BlockDurationMenuFragment instance) {
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectArgs(instance, argsProvider.get());
  }

  /**
   * Assigns with no null check, so a null argument is stored as is. The write reaches the field
   * directly, so the field must be visible from this package.
   */
  public static void injectInjectedTheme(BlockDurationMenuFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectViewModel(BlockDurationMenuFragment instance, BlockDurationMenuViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectArgs(BlockDurationMenuFragment instance, BlockDurationMenuFragment.Args args) {
    instance.args = args;
  }
}
