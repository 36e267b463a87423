/*
 * Provides RubyCurrencyInitExtension objects that need no inputs. create() returns the component
 * directly, and each extension request wraps a new RubyCurrency.
 */
package sns.currency.ruby;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerRubyCurrencyComponent {
  private DaggerRubyCurrencyComponent() {
  }

  public static RubyCurrencyComponent.Builder builder() {
    return new Builder();
  }

  public static RubyCurrencyComponent create() {
    return new RubyCurrencyComponentImpl();
  }

  public static final class Builder implements RubyCurrencyComponent.Builder {
  }

  public static final class RubyCurrencyComponentImpl extends RubyCurrencyComponent {
    @Override
    public RubyCurrencyInitExtension rubyCurrencyInitExtension() {
      return new RubyCurrencyInitExtension(new RubyCurrency());
    }
  }
}
