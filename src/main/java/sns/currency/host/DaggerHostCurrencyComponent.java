package sns.currency.host;

import io.wondrous.sns.SnsEconomyManager;
import io.wondrous.sns.data.ConfigRepository;
import io.wondrous.sns.data.di.SnsDataComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerHostCurrencyComponent {
  public static final class Builder implements HostCurrencyComponent.Builder {
    public SnsEconomyManager economyManager;

    public SnsDataComponent snsDataComponent;
  }

  public static final class HostCurrencyComponentImpl extends HostCurrencyComponent {
    public final sns.economy.SnsEconomyManager economyManager;

    public final SnsDataComponent snsDataComponent;

    public HostCurrencyComponentImpl(SnsDataComponent snsDataComponentParam,
        sns.economy.SnsEconomyManager economyManagerParam) {

      this.snsDataComponent = snsDataComponentParam;
      this.economyManager = economyManagerParam;
    }

    /**
     * Creates a new HostCurrency and extension on every call. Nothing is reused between calls.
     */
    @Override
    public HostCurrencyInitExtension hostCurrencyInitExtension$sns_currency_host_release() {
      ConfigRepository repository = snsDataComponent.config();
      // Fails here if config() returned null, before HostCurrency is constructed.
      Preconditions.checkNotNullFromComponent(repository);
      return new HostCurrencyInitExtension(new HostCurrency(repository, economyManager));
    }
  }
}
