package io.wondrous.sns.socialmedia;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.data.model.SocialMediaInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Dagger-generated factory for the module's social media binding: the SocialMediaInfo that the
 * social media list put into the input activity's intent ("arg_media_info").
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialMediaModule_ProvidesSocialMediaNameFactory implements Factory {
  public final Provider<Fragment> fragmentProvider;

  public SocialMediaModule_ProvidesSocialMediaNameFactory(InstanceFactory fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public final Object get() {
    Fragment fragment = fragmentProvider.get();
    SocialMediaInfo info = fragment.requireActivity().getIntent().getParcelableExtra("arg_media_info");
    return Preconditions.checkNotNullFromProvides(info);
  }
}
