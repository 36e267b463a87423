/*
 * Injects the single FaceUnityAILoadViewModel field of a StreamerEffectsBottomSheetFragment.
 * create wraps one provider, and injectMembers fetches a value from it and writes the fragment's
 * package-visible field through the static helper, which can also be called directly.
 */
package io.wondrous.sns.streamer.effects;

import com.selvetor.di.viewmodel.ViewModel;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.feed2.FaceUnityAILoadViewModel;
import javax.inject.Provider;

/**
 * Sets the @Inject members of StreamerEffectsBottomSheetFragment.
 */
@DaggerGenerated
@QualifierMetadata
public final class StreamerEffectsBottomSheetFragment_MembersInjector implements MembersInjector<StreamerEffectsBottomSheetFragment> {
  private final Provider<FaceUnityAILoadViewModel> faceUnityLoadViewModelProvider;

  public StreamerEffectsBottomSheetFragment_MembersInjector(Provider<FaceUnityAILoadViewModel> faceUnityLoadViewModelProvider) {
    this.faceUnityLoadViewModelProvider = faceUnityLoadViewModelProvider;
  }

  public static MembersInjector<StreamerEffectsBottomSheetFragment> create(Provider<FaceUnityAILoadViewModel> faceUnityLoadViewModelProvider) {
    return new StreamerEffectsBottomSheetFragment_MembersInjector(faceUnityLoadViewModelProvider);
  }

  @Override
  public void injectMembers(StreamerEffectsBottomSheetFragment instance) {
    // The provider is consulted on every injectMembers call, so injecting again overwrites the
    // field with whatever the binding returns at that time.
    injectFaceUnityLoadViewModel(instance, faceUnityLoadViewModelProvider.get());
  }

  @ViewModel
  public static void injectFaceUnityLoadViewModel(StreamerEffectsBottomSheetFragment instance, FaceUnityAILoadViewModel faceUnityLoadViewModel) {
    instance.faceUnityLoadViewModel = faceUnityLoadViewModel;
  }
}
