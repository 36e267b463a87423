/*
 * Supplies the dialog with its view model: injectMembers takes one value from the provider stored
 * at construction and passes it to the static injectViewModel, which assigns the dialog's
 * viewModel field directly. injectViewModel can also be called on its own with a view model that
 * was obtained elsewhere.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

/**
 * Sets the @Inject members of BroadcastEndViewerAllViewersDialog.
 */
@DaggerGenerated
@QualifierMetadata
public final class BroadcastEndViewerAllViewersDialog_MembersInjector implements MembersInjector<BroadcastEndViewerAllViewersDialog> {
  private final Provider<BroadcastEndViewerAllViewersViewModel> viewModelProvider;

  public BroadcastEndViewerAllViewersDialog_MembersInjector(Provider<BroadcastEndViewerAllViewersViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<BroadcastEndViewerAllViewersDialog> create(Provider<BroadcastEndViewerAllViewersViewModel> viewModelProvider) {
    return new BroadcastEndViewerAllViewersDialog_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(BroadcastEndViewerAllViewersDialog instance) {
    // The provider is queried on every injectMembers call. Whether two injected dialogs share a
    // view model depends on that provider, not on this class.
    injectViewModel(instance, viewModelProvider.get());
  }

  @ViewModel
  public static void injectViewModel(BroadcastEndViewerAllViewersDialog instance, BroadcastEndViewerAllViewersViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
