/*
 * Dagger members injector for ReactionGiftsPanelFragment. It holds five providers, and on
 * injectMembers it asks each provider once and writes the result straight into the matching
 * fragment field. The static inject methods each do one assignment and can also be called on their
 * own to set a single field.
 */
package io.wondrous.sns.economy.reaction;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.battles.BattlesViewModel;
import io.wondrous.sns.broadcast.BroadcastViewModel;
import io.wondrous.sns.theme.SnsTheme;
import javax.inject.Provider;

/**
 * Sets the @Inject members of ReactionGiftsPanelFragment.
 */
@QualifierMetadata
@DaggerGenerated
public final class ReactionGiftsPanelFragment_MembersInjector implements MembersInjector<ReactionGiftsPanelFragment> {
  /**
   * The five providers are read in the order they are declared here, once per injectMembers call.
   */
  private final Provider<SnsTheme> injectedThemeProvider;

  private final Provider<SnsImageLoader> imageLoaderProvider;

  private final Provider<ReactionGiftsPanelViewModel> viewModelProvider;

  private final Provider<BroadcastViewModel> broadcastViewModelProvider;

  private final Provider<BattlesViewModel> battlesViewModelProvider;

  /**
   * Providers are stored as given; nothing is requested from them until injectMembers runs.
   */
  public ReactionGiftsPanelFragment_MembersInjector(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ReactionGiftsPanelViewModel> viewModelProvider, Provider<BroadcastViewModel> broadcastViewModelProvider, Provider<BattlesViewModel> battlesViewModelProvider) {
    this.injectedThemeProvider = injectedThemeProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.viewModelProvider = viewModelProvider;
    this.broadcastViewModelProvider = broadcastViewModelProvider;
    this.battlesViewModelProvider = battlesViewModelProvider;
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor. Because all
   * five provider types differ, passing two of them in swapped positions fails to compile.
   */
  public static MembersInjector<ReactionGiftsPanelFragment> create(Provider<SnsTheme> injectedThemeProvider, Provider<SnsImageLoader> imageLoaderProvider, Provider<ReactionGiftsPanelViewModel> viewModelProvider, Provider<BroadcastViewModel> broadcastViewModelProvider, Provider<BattlesViewModel> battlesViewModelProvider) {
    return new ReactionGiftsPanelFragment_MembersInjector(injectedThemeProvider, imageLoaderProvider, viewModelProvider, broadcastViewModelProvider, battlesViewModelProvider);
  }

  @Override
  public void injectMembers(ReactionGiftsPanelFragment instance) {
    // Fields are set in a fixed order: theme, image loader, panel view model, broadcast view
    // model, battles view model. If a provider throws, the fields after it stay unset.
    injectInjectedTheme(instance, injectedThemeProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectViewModel(instance, viewModelProvider.get());
    injectBroadcastViewModel(instance, broadcastViewModelProvider.get());
    injectBattlesViewModel(instance, battlesViewModelProvider.get());
  }

  /**
   * The fragment fields are reachable from this package, so these setters assign them directly
   * with no reflection.
   */
  public static void injectInjectedTheme(ReactionGiftsPanelFragment instance, SnsTheme injectedTheme) {
    instance.injectedTheme = injectedTheme;
  }

  public static void injectImageLoader(ReactionGiftsPanelFragment instance, SnsImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Overwrites whatever view model the field already holds.
   */
  public static void injectViewModel(ReactionGiftsPanelFragment instance, ReactionGiftsPanelViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBroadcastViewModel(ReactionGiftsPanelFragment instance, BroadcastViewModel broadcastViewModel) {
    instance.broadcastViewModel = broadcastViewModel;
  }

  public static void injectBattlesViewModel(ReactionGiftsPanelFragment instance, BattlesViewModel battlesViewModel) {
    instance.battlesViewModel = battlesViewModel;
  }
}
