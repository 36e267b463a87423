/*
 * Formats currency amounts using the device's default locale and returns the drawable and string
 * resources for the credits currency. Both recharge entry points throw
 * UnsupportedOperationException.
 */
package sns.economy;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import io.wondrous.sns.economy.RechargeMenuSource;

import java.text.NumberFormat;
import java.util.Locale;

public class SnsEconomyManager {

    /**
     * The locale is read on every call, so a locale change affects the next result. For example,
     * 1234567 becomes "1,234,567" under a US English locale.
     */
    public static String formatCurrencyAmount(long currencyAmount) {
        final NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        return numberFormat.format(currencyAmount);
    }

    @DrawableRes
    public int getCurrencyDrawable() {
        return R.drawable.sns_ic_more_credit_selector;
    }

    @StringRes
    public int getCurrencyName() {
        return R.string.sns_credits;
    }

    public void openRechargeView(@NonNull AppCompatActivity activity, @NonNull RechargeMenuSource source) {
        throw new UnsupportedOperationException("Not implemented");
    }

    public Fragment createRechargeFragment(@NonNull RechargeMenuSource source) {
        throw new UnsupportedOperationException("Not implemented");
    }

}
