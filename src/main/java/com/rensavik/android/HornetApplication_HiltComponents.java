/*
 * Declares the component hierarchy for the application as nested abstract classes, each pairing a
 * scope annotation with Dagger's Component or Subcomponent marker. SingletonC is the root and
 * offers builders for the activity-retained and service components. ActivityRetainedC offers the
 * activity builder, ActivityC offers the fragment and view builders, and FragmentC offers the
 * view-with-fragment builder. The injector interfaces each class implements decide which
 * activities, fragments and the application can be injected from that level. A set of empty
 * builder modules follows.
 */
package com.rensavik.android;

import com.rensavik.android.activity.settings.SettingsActivity_GeneratedInjector;
import com.rensavik.android.chat.ChatFragment_GeneratedInjector;
import com.rensavik.android.chat.ChatHubActivity_GeneratedInjector;
import com.rensavik.android.chat.InboxListFragment_GeneratedInjector;
import com.rensavik.android.core.HornetActivity_GeneratedInjector;
import com.rensavik.android.discover.guys.profile.GuyProfileActivity_GeneratedInjector;
import com.rensavik.android.discover.guys.profile.GuyProfilePagingActivity_GeneratedInjector;
import com.rensavik.android.discover.guys.profile.edit.EditProfileActivity_GeneratedInjector;
import com.rensavik.android.features.debug_settings.DebugMembershipActivity_GeneratedInjector;
import com.rensavik.android.features.debug_settings.DebugSettingsActivity_GeneratedInjector;
import com.rensavik.android.features.debug_settings.DebugSettingsComposePreviewActivity_GeneratedInjector;
import com.rensavik.android.features.debug_settings.DebugSettingsFragmentPreviewActivity_GeneratedInjector;
import com.rensavik.android.features.debug_settings.DebugShowContentActivity_GeneratedInjector;
import com.rensavik.android.features.debug_settings.screens.DebugScreensActivity_GeneratedInjector;
import com.rensavik.android.features.home.HomeActivity_GeneratedInjector;
import com.rensavik.android.features.notifications.revamped.NewNotificationsActivity_GeneratedInjector;
import com.rensavik.android.features.notifications.revamped.live.LiveNotificationsFragment_GeneratedInjector;
import com.rensavik.android.features.premium_unbundling.web.PremiumFeaturesBottomSheetActivity_GeneratedInjector;
import com.rensavik.android.features.webscreen.WebscreenActivity_GeneratedInjector;
import com.rensavik.android.fragments.settings.VideoChatSettingsFragment_GeneratedInjector;
import com.rensavik.android.settings.SettingsFragment_GeneratedInjector;
import com.rensavik.commons.feature.media.ViewMediaFragment_GeneratedInjector;
import com.rensavik.feature.settings.ui.SettingsHubActivity_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import jakarta.inject.Singleton;

/**
 * SingletonC is the only class here marked as a full Component and carries both the javax and
 * jakarta Singleton scopes. The rest are Subcomponents with their own scope annotations, and ViewC
 * and ViewWithFragmentC share ViewScoped. Each Subcomponent nests a Builder extending the matching
 * Hilt builder interface. ActivityC implements the activity injectors plus the view-model factory
 * entry points, FragmentC implements the fragment injectors, and ViewModelC exposes the view-model
 * factories entry point. ServiceC and ViewC add nothing beyond their component interface and
 * GeneratedComponent.
 */
public final class HornetApplication_HiltComponents {
  /**
   * Interface for the SingletonComponent.
   */
  @Component
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements HornetApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Interface for the ActivityRetainedComponent.
   */
  @ActivityRetainedScoped
  @Subcomponent
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Builder for ActivityRetainedC.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Interface for the ServiceComponent.
   */
  @ServiceScoped
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Builder for ServiceC.
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Interface for the ActivityComponent.
   */
  @ActivityScoped
  @Subcomponent
  public abstract static class ActivityC implements SettingsActivity_GeneratedInjector,
      ChatHubActivity_GeneratedInjector,
      HornetActivity_GeneratedInjector,
      GuyProfileActivity_GeneratedInjector,
      GuyProfilePagingActivity_GeneratedInjector,
      EditProfileActivity_GeneratedInjector,
      DebugMembershipActivity_GeneratedInjector,
      DebugSettingsActivity_GeneratedInjector,
      DebugSettingsComposePreviewActivity_GeneratedInjector,
      DebugSettingsFragmentPreviewActivity_GeneratedInjector,
      DebugShowContentActivity_GeneratedInjector,
      DebugScreensActivity_GeneratedInjector,
      HomeActivity_GeneratedInjector,
      NewNotificationsActivity_GeneratedInjector,
      PremiumFeaturesBottomSheetActivity_GeneratedInjector,
      WebscreenActivity_GeneratedInjector,
      SettingsHubActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder for ActivityC.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Interface for the ViewModelComponent.
   */
  @ViewModelScoped
  @Subcomponent
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    /**
     * Builder for ViewModelC.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Interface for the FragmentComponent.
   */
  @FragmentScoped
  @Subcomponent
  public abstract static class FragmentC implements ChatFragment_GeneratedInjector,
      InboxListFragment_GeneratedInjector,
      LiveNotificationsFragment_GeneratedInjector,
      VideoChatSettingsFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector,
      ViewMediaFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Builder for FragmentC.
     */
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Interface for the ViewWithFragmentComponent.
   */
  @ViewScoped
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Builder for ViewWithFragmentC.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Interface for the ViewComponent.
   */
  @ViewScoped
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Builder for ViewC.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Declares no methods, so it contributes no bindings to any component that includes it.
   * DisableInstallInCheck lets Hilt accept it without an InstallIn annotation.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
  }

  /**
   * Like the activity builder module, this interface is empty and exempt from the InstallIn check,
   * so including it changes no bindings.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
  }

  /**
   * Service-level counterpart with no members; any component that lists it gains no bindings or
   * builders from it.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
  }

  /**
   * Empty module interface for the view level. The exemption annotation is what allows it to exist
   * without naming a target component.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
  }

  /**
   * Holds no binding methods for the view-model level, so adding or removing it does not change
   * what ViewModelC can provide.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
  }

  /**
   * Empty module for the view-with-fragment level. Like the other builder modules, it relies on
   * DisableInstallInCheck to skip Hilt's InstallIn requirement.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
  }

  /**
   * Activity-retained counterpart of the modules above; it has no members and contributes nothing
   * to the graph by itself.
   */
  @dagger.Module
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
  }
}
