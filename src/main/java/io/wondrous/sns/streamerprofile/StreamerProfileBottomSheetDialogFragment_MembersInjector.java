/*
 * Assigns the args field of a StreamerProfileBottomSheetDialogFragment from one provider of
 * StreamerProfileArgs. create() wraps the provider in a new injector, and injectMembers pulls one
 * value per call and hands it to the static setter.
 */
package io.wondrous.sns.streamerprofile;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class StreamerProfileBottomSheetDialogFragment_MembersInjector implements MembersInjector<StreamerProfileBottomSheetDialogFragment> {
  private final Provider<StreamerProfileArgs> argsProvider;

  public StreamerProfileBottomSheetDialogFragment_MembersInjector(Provider<StreamerProfileArgs> argsProvider) {
    this.argsProvider = argsProvider;
  }

  public static MembersInjector<StreamerProfileBottomSheetDialogFragment> create(Provider<StreamerProfileArgs> argsProvider) {
    return new StreamerProfileBottomSheetDialogFragment_MembersInjector(argsProvider);
  }

  @Override
  public void injectMembers(StreamerProfileBottomSheetDialogFragment instance) {
    // The provider is asked anew on every injectMembers call, and whatever it returns, null
    // included, is assigned as is.
    injectArgs(instance, argsProvider.get());
  }

  public static void injectArgs(StreamerProfileBottomSheetDialogFragment instance, StreamerProfileArgs args) {
    instance.args = args;
  }
}
