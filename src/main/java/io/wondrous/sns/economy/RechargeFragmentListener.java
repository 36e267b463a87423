/*
 * Interface with two required callbacks and one optional product check whose default enables every
 * product.
 */
package io.wondrous.sns.economy;

import io.wondrous.sns.data.model.PaymentProduct;

public interface RechargeFragmentListener {
    void onRechargeFragmentDismissed(boolean purchaseSuccessful);

    default boolean isRechargeProductEnabled(PaymentProduct product) {
        return true;
    }

    void onSpecialOfferShown();
}
