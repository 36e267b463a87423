/*
 * Dagger factory that supplies the show-to-streamer Boolean. On each get call it fetches the
 * fragment from its provider and passes it to the module's provider method.
 */
package io.wondrous.sns.levels.info;

import androidx.fragment.app.Fragment;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LevelsInfoModule_ProvidesShowToStreamerFactory implements Factory<Boolean> {
  private final Provider<Fragment> fragmentProvider;

  public LevelsInfoModule_ProvidesShowToStreamerFactory(InstanceFactory<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Boolean get() {
    // Nothing is cached, so every call reads the fragment's arguments again.
    return LevelsInfoModule.INSTANCE.providesShowToStreamer(fragmentProvider.get());
  }
}
