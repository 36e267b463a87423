/*
 * Builds a component from a currency code, a currency name string resource id and a context, and
 * passes the code and id to new recharge and reward button extensions. The setters store values as
 * given, and build() checks that all three were set. The component keeps only the code and the id.
 */
package sns.currency.host.info;

import android.content.Context;

import sns.currency.host.info.extensions.HostRechargeButtonExtension;
import sns.currency.host.info.extensions.HostRewardButtonExtension;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerHostCurrencyInfoComponent {
  private DaggerHostCurrencyInfoComponent() {
  }

  public static HostCurrencyInfoComponent.Builder builder() {
    return new Builder();
  }

  public static final class Builder implements HostCurrencyInfoComponent.Builder {
    /**
     * Boxed so that an unset id stays null and build() can detect it. The int setter autoboxes any
     * value, zero included, so zero counts as set.
     */
    public Integer currencyNameResId;

    public String currencyCode;

    public Context context;

    @Override
    public HostCurrencyInfoComponent.Builder currencyNameResId(int currencyNameResId) {
      this.currencyNameResId = currencyNameResId;
      return this;
    }

    @Override
    public HostCurrencyInfoComponent.Builder currencyCode(String currencyCode) {
      this.currencyCode = currencyCode;
      return this;
    }

    @Override
    public HostCurrencyInfoComponent.Builder context(Context context) {
      this.context = context;
      return this;
    }

    @Override
    public HostCurrencyInfoComponent build() {
      // checkBuilderRequirement throws IllegalStateException for the first unset input, checking
      // in the order context, then code, then id.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(currencyCode, String.class);
      Preconditions.checkBuilderRequirement(currencyNameResId, Integer.class);
      return new HostCurrencyInfoComponentImpl(currencyCode, currencyNameResId);
    }
  }

  public static final class HostCurrencyInfoComponentImpl extends HostCurrencyInfoComponent {
    public final String currencyCode;

    public final Integer currencyNameResId;

    public HostCurrencyInfoComponentImpl(String currencyCodeParam, Integer currencyNameResIdParam) {

      this.currencyNameResId = currencyNameResIdParam;
      this.currencyCode = currencyCodeParam;
    }

    @Override
    public HostRechargeButtonExtension hostRechargeButtonExtension() {
      return new HostRechargeButtonExtension(currencyNameResId, currencyCode);
    }

    @Override
    public HostRewardButtonExtension hostRewardButtonExtension() {
      return new HostRewardButtonExtension(currencyNameResId, currencyCode);
    }
  }
}
