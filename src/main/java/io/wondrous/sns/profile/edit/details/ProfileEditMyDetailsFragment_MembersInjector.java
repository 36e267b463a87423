/*
 * Fills the two injected fields of a ProfileEditMyDetailsFragment. injectMembers asks each stored
 * Provider for a value and passes it to a static helper that assigns the field directly, fragment
 * factory first and social-media navigator second. The providers are fixed by create or the
 * constructor, and get is called on each one per injectMembers call, so whether fragments share an
 * instance depends on the bindings behind them.
 */
package io.wondrous.sns.profile.edit.details;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import io.wondrous.sns.socialmedia.SnsSocialMediaNavigator;
import javax.inject.Provider;
import sns.androidx.fragment.CompositeFragmentFactory;

@DaggerGenerated
@QualifierMetadata
public final class ProfileEditMyDetailsFragment_MembersInjector implements MembersInjector<ProfileEditMyDetailsFragment> {
  private final Provider<CompositeFragmentFactory> fragmentFactoryProvider;

  private final Provider<SnsSocialMediaNavigator> socialMediaNavigatorProvider;

  public ProfileEditMyDetailsFragment_MembersInjector(Provider<CompositeFragmentFactory> fragmentFactoryProvider, Provider<SnsSocialMediaNavigator> socialMediaNavigatorProvider) {
    this.fragmentFactoryProvider = fragmentFactoryProvider;
    this.socialMediaNavigatorProvider = socialMediaNavigatorProvider;
  }

  public static MembersInjector<ProfileEditMyDetailsFragment> create(Provider<CompositeFragmentFactory> fragmentFactoryProvider, Provider<SnsSocialMediaNavigator> socialMediaNavigatorProvider) {
    return new ProfileEditMyDetailsFragment_MembersInjector(fragmentFactoryProvider, socialMediaNavigatorProvider);
  }

  @Override
  public void injectMembers(ProfileEditMyDetailsFragment instance) {
    // Injecting the same fragment again overwrites both fields with whatever the providers return
    // at that time.
    injectFragmentFactory(instance, fragmentFactoryProvider.get());
    injectSocialMediaNavigator(instance, socialMediaNavigatorProvider.get());
  }

  /**
   * Public and static, so a caller that already holds a fragment factory can set the field without
   * any injector instance.
   */
  public static void injectFragmentFactory(ProfileEditMyDetailsFragment instance, CompositeFragmentFactory fragmentFactory) {
    instance.fragmentFactory = fragmentFactory;
  }

  public static void injectSocialMediaNavigator(ProfileEditMyDetailsFragment instance, SnsSocialMediaNavigator socialMediaNavigator) {
    instance.socialMediaNavigator = socialMediaNavigator;
  }
}
