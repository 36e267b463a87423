/*
 * Builds the host currency component from an SnsDataComponent and an economy manager, and produces
 * HostCurrencyInitExtension objects. The builder rejects null at each setter, and build() checks
 * that both values were set. Each time an extension is requested, the component pulls the
 * ConfigRepository from the data component and wraps a new HostCurrency around it.
 */
package sns.currency.host;

import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.di.SnsDataComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerHostCurrencyComponent {
  private DaggerHostCurrencyComponent() {
  }

  public static HostCurrencyComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements HostCurrencyComponent.Builder {
    public sns.economy.SnsEconomyManager economyManager;

    public SnsDataComponent snsDataComponent;

    /**
     * Preconditions.checkNotNull throws NullPointerException here, so a null is rejected at the
     * setter rather than later in build().
     */
    @Override
    public Builder snsDataComponent(SnsDataComponent snsDataComponent) {
      this.snsDataComponent = Preconditions.checkNotNull(snsDataComponent);
      return this;
    }

    @Override
    public Builder economyManager(sns.economy.SnsEconomyManager economyManager) {
      this.economyManager = Preconditions.checkNotNull(economyManager);
      return this;
    }

    @Override
    public HostCurrencyComponent build() {
      Preconditions.checkBuilderRequirement(snsDataComponent, SnsDataComponent.class);
      Preconditions.checkBuilderRequirement(economyManager, sns.economy.SnsEconomyManager.class);
      return new HostCurrencyComponentImpl(snsDataComponent, economyManager);
    }
  }

  public static final class HostCurrencyComponentImpl extends HostCurrencyComponent {
    public final sns.economy.SnsEconomyManager economyManager;

    public final SnsDataComponent snsDataComponent;

    public HostCurrencyComponentImpl(SnsDataComponent snsDataComponentParam,
        sns.economy.SnsEconomyManager economyManagerParam) {

      this.snsDataComponent = snsDataComponentParam;
      this.economyManager = economyManagerParam;
    }

    @Override
    public HostCurrencyInitExtension hostCurrencyInitExtension() {
      ConfigRepository repository = snsDataComponent.config();
      Preconditions.checkNotNullFromComponent(repository);
      return new HostCurrencyInitExtension(new HostCurrency(repository, economyManager));
    }
  }
}
