package io.wondrous.sns.livepreview.di;

import androidx.fragment.app.Fragment;

import io.wondrous.sns.livepreview.common.LivePreviewConfigProvider;
import io.wondrous.sns.livepreview.common.LivePreviewProvider;
import io.wondrous.sns.livepreview.generic.GenericLivePreviewComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Raw and unchecked warnings are suppressed because the nested providers implement Provider
 * without a type argument.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked", 
    "rawtypes"
})
public final class DaggerLivePreviewComponent {
  // Builder declares no members of its own; it only satisfies the LivePreviewComponent.Builder
  // type.
  public static final class Builder implements LivePreviewComponent.Builder {}

  public static final class FragmentComponentImpl implements LivePreviewComponent.FragmentComponent {
    @Override
    public GenericLivePreviewComponent genericLivePreviewComponent() {
      throw null;
    }
  }

  public static final class GenericLivePreviewComponentImpl implements GenericLivePreviewComponent {}

  // Each previewProviderComponent() call returns a new ComponentImpl, and nothing is cached
  // between calls.
  public static final class ProviderComponentImpl implements LivePreviewComponent.ProviderComponent {
    @Override
    public LivePreviewProvider.Component previewProviderComponent() {
      return new ComponentImpl();
    }
  }

  public static final class ComponentImpl implements LivePreviewProvider.Component {
    @Override
    public void inject() {
      throw null;
    }
  }

  // Both factory accessors return a new factory on every call. The factories hold no fields, so
  // callers may keep or drop them freely.
  public static final class LivePreviewComponentImpl extends LivePreviewComponent  {
    @Override
    public FragmentComponent.Factory fragmentFactory$sns_live_preview_release() {
      return new FragmentComponentFactory();
    }

    @Override
    public ProviderComponent.Factory providerFactory$sns_live_preview_release() {
      return new ProviderComponentFactory();
    }

    public static final class ConfigProvider implements Provider {
      @Override
      public Object get() {
        throw null;
      }
    }

    public static final class VideoProvider implements Provider {
      @Override
      public Object get() {
        throw null;
      }
    }

    public static final class EventsProvider implements Provider {
      @Override
      public Object get() {
        throw null;
      }
    }

  }

  public static final class FragmentComponentFactory implements LivePreviewComponent.FragmentComponent.Factory {
    @Override
    public LivePreviewComponent.FragmentComponent create(Fragment fragment) {
      // A null fragment fails here with an exception before any component is built.
      Preconditions.checkNotNull(fragment);
      FragmentComponentImpl component = new FragmentComponentImpl();
      InstanceFactory.create(fragment);
      return component;
    }
  }

  public static final class ProviderComponentFactory implements LivePreviewComponent.ProviderComponent.Factory {
    @Override
    public LivePreviewComponent.ProviderComponent create(LivePreviewConfigProvider configProvider) {
      return new ProviderComponentImpl();
    }
  }
}
