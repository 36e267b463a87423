/*
 * Holds one purchasable premium product parsed by Gson from snake_case JSON, plus store pricing
 * attached afterwards through setSkuDetails. SkuDetails turns a micro-unit price string and a
 * currency code into a BigDecimal price; the formatting methods turn that into a currency string,
 * either the full price or, for "subs" items when asked, a per-month price based on
 * getExtensionInMonths. Every pricing method needs skuDetails set first.
 */
package com.rensavik.android.models.net;

import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class PremiumMembership {
    String title;
    @SerializedName("extension_in_months")
    int extensionInMonths;
    @SerializedName("extension_in_days")
    int extensionInDays;
    @SerializedName("product_id")
    String productId;
    @SerializedName("product_type")
    String productType;
    @SerializedName("product_internal_id")
    String productInternalId;
    @SerializedName("credit_value")
    int creditValue;
    @SerializedName("discount_percent")
    Float discountPercent;
    @SerializedName("has_trial")
    boolean hasTrial;

    /**
     * Marked transient so Gson neither reads nor writes it; it stays null after parsing until
     * setSkuDetails is called.
     */
    transient SkuDetails skuDetails;
    int position;
    /**
     * Has no SerializedName, so Gson fills it only from a JSON key spelled exactly "active";
     * otherwise it stays false.
     */
    boolean active = false;

    public static class SkuDetails {
        String productId;
        String type;
        String title;
        String price_currency_code;
        String price;
        String price_amount_micros;

        public String getProductId() {
            return productId;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        /**
         * An unrecognised or null code makes Currency.getInstance throw; the failure is logged to
         * Crashlytics and the default locale's currency is returned, so formatting still succeeds
         * with that currency.
         */
        public Currency getCurrency() {
            try {
                return Currency.getInstance(price_currency_code);
            } catch (Throwable e) {
                Crashlytics.log(Log.WARN, "HornetApp", "Failed to get currency instance for " + price_currency_code);
                Crashlytics.logException(e);

                return Currency.getInstance(Locale.getDefault());
            }
        }

        private static final BigDecimal DENOMINATOR = new BigDecimal(1000000);

        /**
         * Converts micros to units at the currency's precision: "4990000" in a two-digit currency
         * gives 4990000 / 1000000 = 4.99, while a zero-digit currency rounds half-even to 5.
         */
        public BigDecimal getPrice() {
            return new BigDecimal(price_amount_micros).divide(DENOMINATOR, getCurrency().getDefaultFractionDigits(), BigDecimal.ROUND_HALF_EVEN);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public boolean isActive() {
        return active;
    }
    public boolean isSubscription(){
        return getProductType().equals("auto_renewable_subscription");
    }
    public String getProductInternalId() {
        return productInternalId;
    }

    public String getTitle() {
        return title;
    }

    public int getCreditValue() {
        return creditValue;
    }

    public int getExtensionInDays() {
        return extensionInDays;
    }

    /**
     * A zero value, which is also what a key missing from the JSON leaves, is reported as one
     * month, so the monthly division never divides by zero.
     */
    public int getExtensionInMonths() {
        return extensionInMonths == 0 ? 1 : extensionInMonths;
    }

    public Float getDiscountPercent() {
        return discountPercent;
    }

    public boolean hasTrial() {
        return hasTrial;
    }

    public int getPosition() {
        return position;
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public void setSkuDetails(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * The monthly breakdown applies only when the SKU type is "subs" and monthlyPrice is true;
     * otherwise the full price is formatted in the default locale using the SKU's currency.
     */
    public String getFormattedPrice(boolean monthlyPrice) {
        if (getSkuDetails().type.equals("subs") && monthlyPrice) {
            return  getMonthlyFormattedPrice();
        } else {
            NumberFormat formatter = NumberFormat.getCurrencyInstance();
            formatter.setCurrency(getSkuDetails().getCurrency());
            return formatter.format(getSkuDetails().getPrice().doubleValue());
        }
    }

    public String getMonthlyFormattedPrice() {
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(getSkuDetails().getCurrency());
        // Example: a price of 59.99 over 6 months is 9.99833..., rounded half-even to two digits
        // as 10.00; one-month products show the full price unchanged.
        if (this.getExtensionInMonths() > 1) {
            return formatter.format(getSkuDetails().getPrice().divide(new BigDecimal(getExtensionInMonths()), getSkuDetails().getCurrency().getDefaultFractionDigits(), BigDecimal.ROUND_HALF_EVEN).doubleValue());
        } else {
            return formatter.format(getSkuDetails().getPrice().doubleValue());
        }
    }
}
