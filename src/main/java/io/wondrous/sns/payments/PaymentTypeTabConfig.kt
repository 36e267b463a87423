package io.wondrous.sns.payments

import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.model.payments.PaymentTypeScreenImplType

/**
 * An empty order gives no tabs. A null default, or one not in the order, selects the first tab.
 */
data class PaymentTypeTabConfig(
    /**
     * @return list of [PaymentTypeScreenImplType] constants that describe how the payment types should be
     * ordered
     */
    val paymentTypesOrder: List<PaymentTypeScreenImplType> = emptyList(),
    /**
     * @return the [PaymentType] that should be automatically selected into the Recharge flow
     */
    val paymentTypeDefaultSelected: PaymentType?
)
