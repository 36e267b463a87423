/*
 * Wires the live preview object graph by hand from two inputs, an SnsDataComponent and an
 * SnsImageLoader, given to the Builder. build() yields LivePreviewComponentImpl, whose config,
 * video and events providers ask the data component on each get(). From that root, one path binds
 * a Fragment and, through GenericLivePreviewComponentImpl, injects a GenericLivePreviewFragment
 * with its view model and image loader; the other binds a LivePreviewConfigProvider and, through
 * ComponentImpl.inject(), fills its config repository. Every sub-component and factory keeps a
 * reference to the root, so all of them share its image loader and providers.
 */
package io.wondrous.sns.livepreview.di;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.SnsImageLoader;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.di.SnsDataComponent;
import io.wondrous.sns.livepreview.common.LivePreviewBroadcastsUseCase_Factory;
import io.wondrous.sns.livepreview.common.LivePreviewConfigProvider;
import io.wondrous.sns.livepreview.common.LivePreviewProvider;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewComponent;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewFragment;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewFragment_MembersInjector;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewModule_ProvidesDetailedSourceInfoFactory;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewModule_ProvidesMaxVideoDurationInSecFactory;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewModule_ProvidesPreviewPositionInListFactory;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewModule_ProvidesPreviewTypeFactory;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewModule_ProvidesViewModelFactory;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewViewModel;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewViewModel_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked", 
    "rawtypes"
})
public final class DaggerLivePreviewComponent {
  // Not instantiable; the graph is reached only through builder().
  private DaggerLivePreviewComponent() {
  }

  // Returns a fresh Builder each time, so separate builders produce independent root components
  // that share only the arguments given to them.
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The preview graph reads its repositories from the live SDK's data component and shows avatars
   * with the SDK's image loader; both must be given before build().
   */
  public static final class Builder implements LivePreviewComponent.Builder {
    public SnsDataComponent snsDataComponent;

    public SnsImageLoader imageLoader;

    public Builder snsDataComponent(SnsDataComponent snsDataComponent) {
      // A null argument throws NullPointerException at once, so a later build() can only fail for
      // a setter that was never called.
      this.snsDataComponent = Preconditions.checkNotNull(snsDataComponent);
      return this;
    }

    public Builder imageLoader(SnsImageLoader imageLoader) {
      this.imageLoader = Preconditions.checkNotNull(imageLoader);
      return this;
    }

    public LivePreviewComponent build() {
      // A requirement left unset makes build() throw IllegalStateException naming the missing
      // type, the data component being checked first; nothing is built in that case.
      Preconditions.checkBuilderRequirement(snsDataComponent, SnsDataComponent.class);
      Preconditions.checkBuilderRequirement(imageLoader, SnsImageLoader.class);
      return new LivePreviewComponentImpl(snsDataComponent, imageLoader);
    }
  }

  // Binds one Fragment for the generic preview sub-component; created only by
  // FragmentComponentFactory.create(), which has already rejected a null fragment.
  public static final class FragmentComponentImpl implements LivePreviewComponent.FragmentComponent {
    public final LivePreviewComponentImpl livePreviewComponentImpl;

    public final Fragment fragment;

    /**
     * Wraps the bound fragment as a Provider so the module factories can read the fragment's
     * arguments and view model store from it.
     */
    public final InstanceFactory<Fragment> fragmentProvider;

    public FragmentComponentImpl(LivePreviewComponentImpl livePreviewComponentImpl, Fragment fragment) {
      this.livePreviewComponentImpl = livePreviewComponentImpl;
      this.fragment = fragment;
      this.fragmentProvider = (InstanceFactory<Fragment>) InstanceFactory.create(fragment);
    }

    @Override
    public GenericLivePreviewComponent genericLivePreviewComponent() {
      // Returns a new sub-component on every call; each builds its own view model factory chain,
      // though the view model itself is kept per fragment by the view model store.
      return new GenericLivePreviewComponentImpl(livePreviewComponentImpl, this);
    }
  }

  // Second level of the fragment path: joins the root's repository providers with the bound
  // fragment's arguments to build and inject the generic preview view model.
  public static final class GenericLivePreviewComponentImpl implements GenericLivePreviewComponent {
    public final LivePreviewComponentImpl livePreviewComponentImpl;

    public final FragmentComponentImpl fragmentComponentImpl;

    /**
     * Built once per sub-component and reused by every inject() call on it; it reads the fragment
     * arguments again each time it constructs a view model.
     */
    public final GenericLivePreviewViewModel_Factory genericLivePreviewViewModelProvider;

    public GenericLivePreviewComponentImpl(LivePreviewComponentImpl livePreviewComponentImpl,
        FragmentComponentImpl fragmentComponentImpl) {
      this.livePreviewComponentImpl = livePreviewComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
      // The named values of the view model come from the arguments of the fragment this
      // component was created for.
      this.genericLivePreviewViewModelProvider = new GenericLivePreviewViewModel_Factory(
          livePreviewComponentImpl.configProvider,
          new LivePreviewBroadcastsUseCase_Factory(livePreviewComponentImpl.videoProvider),
          livePreviewComponentImpl.eventsProvider,
          new GenericLivePreviewModule_ProvidesDetailedSourceInfoFactory(fragmentComponentImpl.fragmentProvider),
          new GenericLivePreviewModule_ProvidesMaxVideoDurationInSecFactory(fragmentComponentImpl.fragmentProvider),
          new GenericLivePreviewModule_ProvidesPreviewTypeFactory(fragmentComponentImpl.fragmentProvider),
          new GenericLivePreviewModule_ProvidesPreviewPositionInListFactory(fragmentComponentImpl.fragmentProvider));
    }

    @Override
    public void inject(GenericLivePreviewFragment fragment) {
      // The view model store and arguments used here belong to the fragment bound when the
      // fragment component was created; the fragment passed in only receives the two fields. A
      // store that already holds the view model returns it unchanged, so repeated injection of the
      // same fragment reuses one instance.
      GenericLivePreviewFragment_MembersInjector.injectPreviewViewModel(fragment,
          (GenericLivePreviewViewModel) new GenericLivePreviewModule_ProvidesViewModelFactory(
              fragmentComponentImpl.fragmentProvider, genericLivePreviewViewModelProvider).get());
      // The image loader is the single instance handed to the Builder, shared by every fragment
      // injected through this root.
      GenericLivePreviewFragment_MembersInjector.injectImageLoader(fragment, livePreviewComponentImpl.imageLoader);
    }
  }

  // First level of the provider path: holds the config provider passed to
  // ProviderComponentFactory.create() until previewProviderComponent() is asked for.
  public static final class ProviderComponentImpl implements LivePreviewComponent.ProviderComponent {
    public final LivePreviewComponentImpl livePreviewComponentImpl;

    public final LivePreviewConfigProvider config;

    public ProviderComponentImpl(LivePreviewComponentImpl livePreviewComponentImpl,
        LivePreviewConfigProvider config) {
      this.livePreviewComponentImpl = livePreviewComponentImpl;
      this.config = config;
    }

    @Override
    public LivePreviewProvider.Component previewProviderComponent() {
      return new ComponentImpl(livePreviewComponentImpl, config);
    }
  }

  /**
   * inject() takes no target: it fills the config provider that the provider component was
   * created for.
   */
  public static final class ComponentImpl implements LivePreviewProvider.Component {
    public final LivePreviewComponentImpl livePreviewComponentImpl;

    public final LivePreviewConfigProvider config;

    public ComponentImpl(LivePreviewComponentImpl livePreviewComponentImpl,
        LivePreviewConfigProvider config) {
      this.livePreviewComponentImpl = livePreviewComponentImpl;
      this.config = config;
    }

    @Override
    public void inject() {
      // Overwrites the field on every call with whatever the data component's config() returns at
      // that moment; a null there throws NullPointerException and leaves the field unchanged.
      config.configRepository = (ConfigRepository) livePreviewComponentImpl.configProvider.get();
    }
  }

  // Both factory accessors return a new factory on every call. The factories hold only the root
  // component, so callers may keep or drop them freely.
  public static final class LivePreviewComponentImpl extends LivePreviewComponent  {
    public final SnsImageLoader imageLoader;

    /**
     * The three repository providers are raw types, so their results are cast where they are used,
     * as in ComponentImpl.inject().
     */
    public final Provider configProvider;

    public final Provider videoProvider;

    public final Provider eventsProvider;

    public LivePreviewComponentImpl(SnsDataComponent snsDataComponent, SnsImageLoader imageLoader) {
      this.imageLoader = imageLoader;
      this.configProvider = new ConfigProvider(snsDataComponent);
      this.videoProvider = new VideoProvider(snsDataComponent);
      this.eventsProvider = new EventsProvider(snsDataComponent);
    }

    @Override
    public FragmentComponent.Factory fragmentFactory$app() {
      return new FragmentComponentFactory(this);
    }

    @Override
    public ProviderComponent.Factory providerFactory$app() {
      return new ProviderComponentFactory(this);
    }

    /**
     * Resolves the config repository from the data component on each get() without caching; a null
     * result throws NullPointerException instead of being handed on. VideoProvider and
     * EventsProvider follow the same rule for video() and events().
     */
    public static final class ConfigProvider implements Provider {
      public final SnsDataComponent snsDataComponent;

      public ConfigProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public Object get() {
        return Preconditions.checkNotNullFromComponent(snsDataComponent.config());
      }
    }

    public static final class VideoProvider implements Provider {
      public final SnsDataComponent snsDataComponent;

      public VideoProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public Object get() {
        return Preconditions.checkNotNullFromComponent(snsDataComponent.video());
      }
    }

    public static final class EventsProvider implements Provider {
      public final SnsDataComponent snsDataComponent;

      public EventsProvider(SnsDataComponent snsDataComponent) {
        this.snsDataComponent = snsDataComponent;
      }

      @Override
      public Object get() {
        return Preconditions.checkNotNullFromComponent(snsDataComponent.events());
      }
    }

  }

  public static final class FragmentComponentFactory implements LivePreviewComponent.FragmentComponent.Factory {
    public final LivePreviewComponentImpl livePreviewComponentImpl;

    public FragmentComponentFactory(LivePreviewComponentImpl livePreviewComponentImpl) {
      this.livePreviewComponentImpl = livePreviewComponentImpl;
    }

    @Override
    public LivePreviewComponent.FragmentComponent create(Fragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FragmentComponentImpl(livePreviewComponentImpl, fragment);
    }
  }

  // Entry point of the provider path, returned by providerFactory$app(); create() rejects a null
  // config provider with NullPointerException.
  public static final class ProviderComponentFactory implements LivePreviewComponent.ProviderComponent.Factory {
    public final LivePreviewComponentImpl livePreviewComponentImpl;

    public ProviderComponentFactory(LivePreviewComponentImpl livePreviewComponentImpl) {
      this.livePreviewComponentImpl = livePreviewComponentImpl;
    }

    @Override
    public LivePreviewComponent.ProviderComponent create(LivePreviewConfigProvider configProvider) {
      Preconditions.checkNotNull(configProvider);
      return new ProviderComponentImpl(livePreviewComponentImpl, configProvider);
    }
  }
}
