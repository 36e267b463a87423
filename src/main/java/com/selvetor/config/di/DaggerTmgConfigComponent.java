/*
 * Wires the config library's object graph. A builder takes the config API and the logger, and the
 * component it builds hands out one config service. On first call the service is built from an
 * experiment assignment manager, two config callbacks, a timed cache factory on an SnsClock and a
 * converter. Each part is kept in a field under the component's lock. The experiment callbacks
 * wrap the same manager instance the service receives, so both work on one manager.
 */
package com.selvetor.config.di;

import com.meetme.util.time.SnsClock;
import com.selvetor.config.ConfigService;
import com.selvetor.config.TmgConfigService;

import io.wondrous.sns.api.tmg.config.TmgConfigApi;
import io.wondrous.sns.data.config.TmgConfigConverter;
import io.wondrous.sns.data.config.internal.SnsLoggerConfigContainerCallbacks;
import io.wondrous.sns.data.tmg.experiment.ExperimentAssignmentManager;
import io.wondrous.sns.data.tmg.experiment.ExperimentAssignmentStore;
import io.wondrous.sns.data.tmg.experiment.ExperimentConfigCallbacks;
import io.wondrous.sns.logger.SnsLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerTmgConfigComponent {
  private DaggerTmgConfigComponent() {
  }

  public static TmgConfigComponent.Builder builder() {
    // Each call starts a fresh builder, so separate components share no cached objects.
    return new Builder();
  }

  /**
   * Both the config API and the logger must be set before build().
   */
  private static final class Builder implements TmgConfigComponent.Builder {
    private TmgConfigApi configApi;

    private SnsLogger logger;

    @Override
    public Builder configApi(TmgConfigApi configApi) {
      // A null argument throws here rather than at build().
      this.configApi = Preconditions.checkNotNull(configApi);
      return this;
    }

    @Override
    public Builder logger(SnsLogger logger) {
      this.logger = Preconditions.checkNotNull(logger);
      return this;
    }

    @Override
    public TmgConfigComponent build() {
      // Throws IllegalStateException naming the missing type if its setter was never called.
      Preconditions.checkBuilderRequirement(configApi, TmgConfigApi.class);
      Preconditions.checkBuilderRequirement(logger, SnsLogger.class);
      return new TmgConfigComponentImpl(configApi, logger);
    }
  }

  /**
   * Singleton scope: the experiment manager, both config callbacks and the config service are
   * each created once, on first use.
   */
  private static final class TmgConfigComponentImpl extends TmgConfigComponent {
    private final TmgConfigApi configApi;

    private final SnsLogger logger;

    private ExperimentAssignmentManager experimentAssignmentManager;

    private ExperimentConfigCallbacks experimentConfigCallbacks;

    private SnsLoggerConfigContainerCallbacks configContainerCallbacks;

    private ConfigService configService;

    TmgConfigComponentImpl(TmgConfigApi configApi, SnsLogger logger) {
      this.configApi = configApi;
      this.logger = logger;
    }

    /**
     * All four accessors lock this component. service() calls the others while holding that lock,
     * which Java's reentrant monitors allow, so concurrent first calls cannot create two of
     * anything.
     */
    private synchronized ExperimentAssignmentManager experimentAssignmentManager() {
      if (experimentAssignmentManager == null) {
        experimentAssignmentManager = new ExperimentAssignmentManager(configApi,
            new ExperimentAssignmentStore<>(), new ExperimentAssignmentStore<>(), logger);
      }
      return experimentAssignmentManager;
    }

    private synchronized ExperimentConfigCallbacks experimentConfigCallbacks() {
      if (experimentConfigCallbacks == null) {
        // Goes through the accessor rather than the field, so the manager exists before the
        // callbacks take it.
        experimentConfigCallbacks = new ExperimentConfigCallbacks(experimentAssignmentManager());
      }
      return experimentConfigCallbacks;
    }

    private synchronized SnsLoggerConfigContainerCallbacks configContainerCallbacks() {
      if (configContainerCallbacks == null) {
        configContainerCallbacks = new SnsLoggerConfigContainerCallbacks(logger);
      }
      return configContainerCallbacks;
    }

    @Override
    public synchronized ConfigService service() {
      if (configService == null) {
        // The clock and converter are made here and live only inside this one cached service.
        configService = new TmgConfigService(experimentAssignmentManager(), configApi,
            configContainerCallbacks(), experimentConfigCallbacks(),
            TmgConfigModule.Companion.providesTimedCacheFactory(new SnsClock()),
            new TmgConfigConverter(), logger, null);
      }
      return configService;
    }
  }
}
