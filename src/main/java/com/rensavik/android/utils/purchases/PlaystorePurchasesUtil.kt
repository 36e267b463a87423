/*
 * Starts a Play Store purchase through the in-app billing service. purchaseItem binds to that
 * service. The connection callback checks billing support, then starts a StartPurchaseFlowTask,
 * which asks for a buy intent off the main thread. The task's onPostExecute then launches the
 * returned intent sender. Local state is captured by the connection object and written only by its
 * callbacks, and purchaseItem returns before any of this happens.
 */
package com.rensavik.android.utils.purchases

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.ServiceConnection
import android.os.AsyncTask
import android.os.IBinder
import android.os.RemoteException

import com.android.vending.billing.IInAppBillingService
import com.rensavik.android.routing.RequestCodes

object PlaystorePurchasesUtil {
    private var BILLING_API_VERSION = 3
    val BILLING_RESPONSE_RESULT_OK = 0
    private const val BILLING_RESPONSE_RESULT_USER_CANCELED = 1
    private const val BILLING_PURCHASE_STATE_OK = 0
    private const val RETRY_COUNT_THRESHOLD = 3

    val BILLING_ITEM_TYPE_NON_RECURRING = "inapp"
    val BILLING_ITEM_TYPE_SUBSCRIPTIONS = "subs"
    val BILLING_PURCHASE_FLOW_REQUEST_CODE = 666

    /**
     * Singleton function for purchases one-time items or subscriptions.
     *
     * @param productId The id of the product to purchase
     * @param purchaseType The type of purchase to make
     * @param context The context to use for initialization of resources, either an activity, a service or application
     */
    fun purchaseItem(productId: String, purchaseType: String = BILLING_ITEM_TYPE_SUBSCRIPTIONS, context: Context) {
        var billingSubscriptionSupported = false
        var mainBillingService: IInAppBillingService? = null
        val connection = object : ServiceConnection {
            override fun onServiceDisconnected(name: ComponentName) {
                mainBillingService = null
            }

            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                val billingService = IInAppBillingService.Stub.asInterface(service)

                try {
                    // The flow goes on only when one-time ("inapp") billing returns 0. Any other
                    // code ends it without starting a task or telling the caller.
                    if (billingService.isBillingSupported(
                            BILLING_API_VERSION,
                            context.packageName,
                            BILLING_ITEM_TYPE_NON_RECURRING
                        ) == BILLING_RESPONSE_RESULT_OK
                    ) {
                        // Subscription support is checked only after "inapp" passes. It only sets
                        // the flag and does not stop the task, even for a "subs" purchase.
                        if (billingService.isBillingSupported(
                                BILLING_API_VERSION,
                                context.packageName,
                                BILLING_ITEM_TYPE_SUBSCRIPTIONS
                            ) == BILLING_RESPONSE_RESULT_OK
                        ) {
                            billingSubscriptionSupported = true
                        }

                        mainBillingService = billingService

                        // The anonymous subclass lets onPostExecute use context and purchaseType.
                        // The thread pool executor runs getBuyIntent on a background thread, with
                        // productId as the only argument.
                        object : StartPurchaseFlowTask(billingService, purchaseType, context) {
                            override fun onPostExecute(pendingIntent: PendingIntent?) {
                                // A null here means getBuyIntent threw or returned a non-OK
                                // response code, so the purchase ends with no feedback.
                                if (pendingIntent != null) {
                                    try {
                                        if (context is Activity) {
                                            // Every type except "inapp" maps to the subscription
                                            // code: "subs" gives it, "inapp" the honey code.
                                            val requestCode = if (purchaseType == BILLING_ITEM_TYPE_SUBSCRIPTIONS
                                                || purchaseType != BILLING_ITEM_TYPE_NON_RECURRING
                                            ) {
                                                RequestCodes.PLAY_SERVICES_PURCHASE_SUCCESS_SUBSCRIPTION
                                            } else {
                                                RequestCodes.PLAY_SERVICES_PURCHASE_SUCCESS_HONEY
                                            }
                                            (context).startIntentSenderForResult(
                                                pendingIntent.intentSender,
                                                requestCode, Intent(), 0, 0, 0
                                            )
                                        } else {
                                            // A context that is not an Activity cannot receive a
                                            // result, so the sender is started without a request
                                            // code.
                                            context.startIntentSender(pendingIntent.intentSender, Intent(), 0, 0, 0)
                                        }
                                    } catch (e: IntentSender.SendIntentException) {
                                    }
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, productId)

                    }
                } catch (e: RemoteException) {
                    // something went wrong
                }

            }
        }

        // The action and package limit the bind to the Play Store app. BIND_AUTO_CREATE starts the
        // service if it is not running, and onServiceConnected later drives the whole flow.
        val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
        intent.`package` = "com.android.vending"
        try {
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {

        }

    }

    /**
     * Abstract so that each caller supplies its own onPostExecute. The constructor values are used
     * on the background thread in doInBackground.
     */
    abstract class StartPurchaseFlowTask(
        private val billingService: IInAppBillingService,
        private val purchaseType: String,
        private val context: Context
    ) : AsyncTask<String, Void?, PendingIntent?>() {
        override fun doInBackground(vararg productIds: String?): PendingIntent? {
            // Only the first product id is read, and the task must be executed with at least one
            // id.
            val productId = productIds[0]
            try {
                val buyIntentBundle = billingService.getBuyIntent(
                    BILLING_API_VERSION,
                    context.packageName, productId, purchaseType, null
                )
                // A "RESPONSE_CODE" of 0 gives the "BUY_INTENT" PendingIntent. Any other code
                // falls through and returns null.
                if (buyIntentBundle.getInt("RESPONSE_CODE") == BILLING_RESPONSE_RESULT_OK) {
                    return buyIntentBundle.getParcelable<PendingIntent>("BUY_INTENT")
                }
            } catch (e: RemoteException) {
                // something went wrong
            }

            return null
        }
    }

}
