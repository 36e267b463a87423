/*
 * Dagger members injector that sets the view-model field of VideoCallServiceFragment. The
 * component builds it through create with one provider, and each injectMembers call takes one
 * AnswerCallsViewModel from that provider and assigns it.
 */
package io.wondrous.sns.overlays.videocall;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.videocalling.AnswerCallsViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of VideoCallServiceFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class VideoCallServiceFragment_MembersInjector implements MembersInjector<VideoCallServiceFragment> {
  private final Provider<AnswerCallsViewModel> viewModelProvider;

  public VideoCallServiceFragment_MembersInjector(Provider<AnswerCallsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<VideoCallServiceFragment> create(Provider<AnswerCallsViewModel> viewModelProvider) {
    return new VideoCallServiceFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(VideoCallServiceFragment instance) {
    // Each injection calls get afresh, so whether the fragment receives a shared or a new view
    // model depends on the provider's binding scope.
    injectViewModel(instance, viewModelProvider.get());
  }

  /**
   * The static setter lets generated component code assign a value it already holds without an
   * injector instance; the field must be reachable from this package.
   */
  @ViewModel
  public static void injectViewModel(VideoCallServiceFragment instance, AnswerCallsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
