package io.wondrous.sns.payments

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.meetme.util.androidx.lifecycle.toLiveData

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.model.payments.PaymentType
import io.wondrous.sns.data.model.payments.PaymentTypeScreenImplType
import io.wondrous.sns.payments.prefs.LastSelectedPaymentTypePreference

import javax.inject.Inject

/**
 * Outlives view recreation, so selectedPaymentType survives configuration changes. The preference
 * carries it across separate openings.
 */
class RechargeAccountViewModel @Inject constructor(
    configRepository: ConfigRepository,
    /**
     * Stores the name of the previously selected [PaymentType]
     */
    val lastSelectedPaymentTypePreference: LastSelectedPaymentTypePreference,
    appSpecifics: SnsAppSpecifics
) : ViewModel() {

    /**
     * The config stream is subscribed on an io thread, and each emission produces a new tab
     * config.
     */
    val paymentTypeTabConfig: LiveData<PaymentTypeTabConfig> = configRepository.liveConfig.subscribeOn(Schedulers.io())
        .map {
            // A missing tab config gives an empty order and a null default, which leaves the
            // screen with no tabs.
            // Card and PayPal use their web screens when the config gives a web view URL, and
            // their native screens otherwise.
            val paymentTypesOrder = it.paymentTypesOrder.map { type ->
                when (type) {
                    PaymentType.CREDIT_CARD -> if (it.creditCardWebViewUrl != null) PaymentTypeScreenImplType.CREDIT_CARD_WEB else PaymentTypeScreenImplType.CREDIT_CARD_NATIVE
                    PaymentType.PAYPAL -> if (it.paypalWebViewUrl != null) PaymentTypeScreenImplType.PAYPAL_WEB else PaymentTypeScreenImplType.PAYPAL_NATIVE
                    PaymentType.GOOGLE -> PaymentTypeScreenImplType.GOOGLE
                    PaymentType.IAP -> PaymentTypeScreenImplType.IAP
                }
            }
            PaymentTypeTabConfig(
                paymentTypesOrder = paymentTypesOrder,
                paymentTypeDefaultSelected = it.paymentTypeDefaultSelected
            )
        }
        .toLiveData()

    /**
     * Represents the currently selected tab, which corresponds to a payment type.
     */
    var selectedPaymentType: PaymentType? = null

}
