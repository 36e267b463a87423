package sns.currency.ruby;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerRubyCurrencyComponent {
  public static final class Builder implements RubyCurrencyComponent.Builder {
  }

  /**
   * Has no dependencies. Each call creates a new RubyCurrency and extension, so nothing is shared
   * between calls.
   */
  public static final class RubyCurrencyComponentImpl extends RubyCurrencyComponent {
    @Override
    public RubyCurrencyInitExtension rubyCurrencyInitExtension$sns_currency_ruby_release() {
      return new RubyCurrencyInitExtension(new RubyCurrency());
    }
  }
}
