package com.rensavik.android.features.vls.economy

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.models.net.product.HoneyPaywall
import com.rensavik.commons.extensions.toastShort
import com.rensavik.commons.ui.EmptyDismissedDialogFragment
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.economy.RechargeMenuSource

/**
 * Supplies the currency label, icon and recharge screen for the live-stream SDK's economy hooks.
 */
class VLSEconomyManager: SnsEconomyManager() {

    override fun getCurrencyName(): Int = R.string.app_currency_name
    override fun getCurrencyDrawable(): Int = R.drawable.ic_honey_currency

    override fun createRechargeFragment(source: RechargeMenuSource): Fragment {
        // Computed before previousTime is overwritten. The first call (previousTime 0) always
        // triggers; later calls trigger only when more than 1000 ms have passed since the previous
        // call.
        val canTrigger = !hasDelayBeenFulfilled(currentTime, previousTime, delayForDoubleTouch)
        // Updated on suppressed calls too. Calls at 5000, 5800 and 6200 ms show the sheet once,
        // since 6200 - 5800 = 400.
        previousTime = currentTime
        return if (canTrigger) {
            (HornetApplication.currentActivityReference?.get() as? AppCompatActivity)?.supportFragmentManager
                ?.let {
                    // The error toast also appears when the sheet comes back null, because the
                    // chain then yields null.
                    SimpleDi.honeyBottomSheet(
                        HornetApplication.currentActivityReference?.get() as? AppCompatActivity,
                        HoneyPaywall.VLS_SEND_A_GIFT
                    )?.show(
                        it,
                        "tag"
                        )
                }
                ?: kotlin.run {
                    (HornetApplication.currentActivityReference?.get() as? AppCompatActivity)?.toastShort(R.string.global_error_generic)
                }
            // The sheet is shown directly, so either branch returns a placeholder dialog.
            return EmptyDismissedDialogFragment()
        } else {
            EmptyDismissedDialogFragment()
        }
    }

    companion object {

        /**
         * Companion state, so the debounce is shared by every instance.
         */
        var previousTime: Long = 0
        val delayForDoubleTouch: Long = 1000
        val currentTime: Long
            get() = System.currentTimeMillis()

        /**
         * Returns true if the previous call happened no more than [delay] ms ago. This is used as a
         * debounce so the function cannot be triggered several times in quick succession.
         *
         * @param delay The time in milliseconds
         * @return Boolean: true if the previous call is still within the delay
         */
        private fun hasDelayBeenFulfilled(
            currTime: Long,
            prevTime: Long,
            delay: Long
        ): Boolean {
            return previousTime > 0 && (currentTime - prevTime) <= delay
        }
    }
}
