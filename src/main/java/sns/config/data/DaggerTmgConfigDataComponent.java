/*
 * Assembles the config data graph. A builder collects the host app config, web API, config library
 * and Android context, checks that each one is set, and wires them into providers that make one
 * TmgConfigRepository. The component hands that repository out as ConfigRepository.
 * ServiceProvider reads the config library's service through its get() method.
 */
package sns.config.data;

import android.content.Context;

import com.selvetor.config.ConfigService;
import com.selvetor.config.TmgConfigLibrary;

import io.wondrous.sns.api.tmg.common.TmgDpiSize;
import io.wondrous.sns.api.tmg.web.TmgWebApi;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.TmgConfigRepository;
import io.wondrous.sns.data.TmgConfigRepository_Factory;
import io.wondrous.sns.data.config.LegacyHostAppConfig;
import io.wondrous.sns.data.config.converter.TmgConfigConverter_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@DaggerGenerated
public final class DaggerTmgConfigDataComponent {
  private DaggerTmgConfigDataComponent() {
  }

  public static TmgConfigDataComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements TmgConfigDataComponent.Builder {
    /**
     * The setters store their values without null checks, so a missing or null value is caught
     * only in build().
     */
    public LegacyHostAppConfig hostAppConfig;

    public TmgWebApi webApi;

    public TmgConfigLibrary tmgConfigLibrary;

    public Context context;

    @Override
    public TmgConfigDataComponent.Builder hostAppConfig(LegacyHostAppConfig hostAppConfig) {
      this.hostAppConfig = hostAppConfig;
      return this;
    }

    @Override
    public TmgConfigDataComponent.Builder webApi(TmgWebApi webApi) {
      this.webApi = webApi;
      return this;
    }

    @Override
    public TmgConfigDataComponent.Builder configLibrary(TmgConfigLibrary tmgConfigLibrary) {
      this.tmgConfigLibrary = tmgConfigLibrary;
      return this;
    }

    @Override
    public TmgConfigDataComponent.Builder context(Context context) {
      this.context = context;
      return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public TmgConfigDataComponent build() {
      // Each required input is checked before any provider is made. A null value makes
      // checkBuilderRequirement throw IllegalStateException naming the missing type, so build()
      // fails before any wiring starts.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(hostAppConfig, LegacyHostAppConfig.class);
      Preconditions.checkBuilderRequirement(webApi, TmgWebApi.class);
      Preconditions.checkBuilderRequirement(tmgConfigLibrary, TmgConfigLibrary.class);
      TmgConfigDataComponentImpl impl = new TmgConfigDataComponentImpl();
      // These providers are assigned first because the repository factory created below captures
      // these provider objects. Building it earlier would pass it null fields.
      impl.serviceProvider = new TmgConfigDataComponentImpl.ServiceProvider(tmgConfigLibrary);
      impl.hostAppConfigProvider = (InstanceFactory) InstanceFactory.create(hostAppConfig);
      impl.webApiProvider = (InstanceFactory) InstanceFactory.create(webApi);
      // DoubleCheck memoizes the value: the DPI size is worked out from the context on the first
      // get() and reused on every later get().
      impl.providesProductImageSizeProvider = DoubleCheck.provider(new TmgConfigModule_ProvidesProductImageSizeFactory((InstanceFactory<Context>) InstanceFactory.create(context)));
      // Because it is wrapped in DoubleCheck, the first configRepository() call builds the
      // repository, and every later call on this component returns that same instance.
      impl.tmgConfigRepositoryProvider = DoubleCheck.provider(TmgConfigRepository_Factory.create(TmgConfigConverter_Factory.create(), impl.serviceProvider, impl.hostAppConfigProvider, impl.webApiProvider, impl.providesProductImageSizeProvider));
      return impl;
    }
  }

  public static final class TmgConfigDataComponentImpl implements TmgConfigDataComponent {
    public Provider<TmgConfigRepository> tmgConfigRepositoryProvider;

    public Provider<ConfigService> serviceProvider;

    public InstanceFactory hostAppConfigProvider;

    public InstanceFactory webApiProvider;

    public Provider<TmgDpiSize> providesProductImageSizeProvider;

    @Override
    public ConfigRepository configRepository() {
      return tmgConfigRepositoryProvider.get();
    }

    /**
     * Adapts TmgConfigLibrary to a Provider. get() calls service() on every request and keeps
     * nothing, so any reuse comes from the DoubleCheck around the repository.
     */
    public static final class ServiceProvider implements Provider {
      public final TmgConfigLibrary tmgConfigLibrary;

      public ServiceProvider(TmgConfigLibrary tmgConfigLibrary) {
        this.tmgConfigLibrary = tmgConfigLibrary;
      }

      @Override
      public Object get() {
        return tmgConfigLibrary.service();
      }
    }
  }
}
