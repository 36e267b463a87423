/*
 * Runs one of several fixed app actions chosen by an integer id. Ids without a branch body return
 * Unit and do nothing. Id 12 returns a new ManagePrivateGalleriesPagingSource instead of Unit, and
 * any id outside 0–28 kills the app process. The HookController constructor discards its argument
 * and always selects id 15.
 */
package com.rensavik.android.features.ipq

import android.os.Process
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.rensavik.android.HornetApplication
import com.rensavik.android.R
import com.rensavik.android.commons.className
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import com.rensavik.android.features.manage_private_access.galleries.ManagePrivateGalleriesPagingSource
import com.rensavik.android.features.notifications.NotificationHelper
import com.rensavik.android.features.onboarding.HookController
import com.rensavik.android.features.premium_plan.PremiumPlanHelper
import com.rensavik.android.features.premium_plan.navigateToGooglePlaySubscriptionManagement
import com.rensavik.android.features.purchase.restore.RestorePurchaseViewModel
import com.rensavik.android.utils.purchases.PlayStoreHelper

// Shared no-argument callback; the action it runs is picked by classId.
class IPQInteractorExternalSyntheticLambda0(val classId: Int) : () -> Any {

    /**
     * The controller is not stored; branch 15 reads HookController.hook statically.
     */
    constructor(controller: HookController) : this(15)

    override fun invoke(): Any {
        return when (classId) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> {
                SimpleDi.showError()
                Unit
            }
            6 -> Unit
            7 -> Unit
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> Unit
            // Returns a paging source built with 20 rather than Unit, so callers that read the
            // result get that object.
            12 -> ManagePrivateGalleriesPagingSource(20)
            13 -> Unit
            14 -> {
                // When no current activity is available, the branch does nothing but still returns
                // Unit.
                val currentActivity = HornetApplication.currentActivityReference?.get()
                if (currentActivity != null) {
                    NotificationHelper.openNotificationSetting(currentActivity)
                }
                Unit
            }
            15 -> {
                SimpleDi.handleUri(HookController.hook)
                Unit
            }
            16 -> Unit
            17 -> Unit
            18 -> Unit
            19 -> {
                PremiumPlanHelper.navigateToGooglePlaySubscriptionManagement()
                Unit
            }
            20 -> Unit
            21 -> {
                // Ids 21 and 22 show the same toast.
                SimpleDi.toastShort(R.string.boost_cancelled)
                Unit
            }
            22 -> {
                SimpleDi.toastShort(R.string.boost_cancelled)
                Unit
            }
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            // Shows a toast first, consumes purchases through a new PlayStoreHelper, then asks a
            // RestorePurchaseViewModel scoped to the current activity for subscriptions with an
            // empty callback.
            27 -> {
                SimpleDi.toastShort("Restoring purchases...")
                PlayStoreHelper().consumePurchases()
                val currentActivity = HornetApplication.currentActivityReference?.get()
                "p>> classname = ${currentActivity?.className}".debug(SimpleDi)
                // ViewModelProvider needs a ComponentActivity; any other activity type skips the
                // subscription fetch.
                val componentActivity = currentActivity as? ComponentActivity
                if (componentActivity != null) {
                    val restorePurchaseViewModel =
                        ViewModelProvider(componentActivity)[RestorePurchaseViewModel::class.java]
                    restorePurchaseViewModel.getSubscriptions { }
                }
                Unit
            }
            28 -> Unit
            else -> {
                // Unknown ids end the whole process, so callers must pass an id that this when
                // handles.
                Process.killProcess(Process.myPid())
                Unit
            }
        }
    }
}
