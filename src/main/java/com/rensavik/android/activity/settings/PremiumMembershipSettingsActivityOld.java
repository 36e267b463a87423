/*
 * Lets the user buy or restore premium memberships through the Play Store in-app billing service,
 * version 3 of its API. onCreate binds the service. Once the connection passes the support checks,
 * the membership list is fetched from the client and a background task attaches store price
 * details before the adapter shows it. A purchase gets a buy intent off the main thread and
 * launches the store's purchase screen. Its result is parsed, posted to the server and, for
 * one-time items, consumed; success restarts the app. Restore replays earlier store purchases the
 * same way, and every failure goes through showRetryDialog, which carries a retry counter.
 */
package com.rensavik.android.activity.settings;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rensavik.android.R;
import com.rensavik.android.analytics.AdReferrer;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.analytics.EventParametersKt;
import com.rensavik.android.analytics.Referrer;
import com.rensavik.android.analytics.ScreenReferrer;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.models.net.PremiumMembership;
import com.rensavik.android.models.net.request.TransactionWrapper;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.support.v8.lang.IntegerCompat;

import kotlin.Pair;

public class PremiumMembershipSettingsActivityOld extends HornetActivity implements PremiumMembershipsAdapterOld.OnMembershipClickedListener {

    /**
     * Log tag shared by Log calls and Crashlytics breadcrumbs in this class.
     */
    private static final String TAG = "HornetApp";

    /**
     * Passed as the API version to every billing service call made here.
     */
    private static final int BILLING_API_VERSION = 3;

    /**
     * These are compared against the "RESPONSE_CODE" entry of billing bundles and the
     * "RESPONSE_CODE" extra of the purchase result intent.
     */
    private static final int BILLING_RESPONSE_RESULT_OK = 0;
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
    /**
     * A purchase state other than this value is treated as cancelled or refunded when restoring.
     */
    private static final int BILLING_PURCHASE_STATE_OK = 0;

    /**
     * Request code for the purchase screen; onActivityResult acts only on results carrying it.
     */
    private static final int BILLING_PURCHASE_FLOW_REQUEST_CODE = 666;

    /**
     * Once a retry dialog's count reaches this value, a contact-support line is appended to its
     * message.
     */
    private static final int RETRY_COUNT_THRESHOLD = 3;

    /**
     * Item type strings the billing service expects: subscriptions and one-time (consumable)
     * products.
     */
    private static final String BILLING_ITEM_TYPE_SUBSCRIPTIONS = "subs";
    private static final String BILLING_ITEM_TYPE_NON_RECURRING = "inapp";

    /**
     * Inputs to buildAnalyticsReferrer, which picks the Referrer subtype from which of these are
     * non-empty.
     */
    String referrer;
    String adUnit;
    String screen;

    /**
     * A string resource id for the feature blurb shown by the adapter; 0 means the generic feature
     * text.
     */
    int selectedFeature = 0;
    /**
     * Forwarded to AdReferrer when an ad unit is present.
     */
    boolean houseAd = false;

    RecyclerView membershipsView;
    ProgressBar progressIndicator;
    ImageButton menuButton;
    ImageButton closeButton;
    Button subscribeButton;

    View subscribeButtonFrame;

    /**
     * Holds the current membership list request; set() disposes any previous one, and
     * cancelProductsQuery disposes it.
     */
    SerialDisposable productsListCall = new SerialDisposable();
    /**
     * Latest product-details task, kept so cancelProductsQuery can cancel it.
     */
    QueryProductDetailsTask productDetailsTask;

    /**
     * Set to true only when the matching isBillingSupported check returns OK.
     */
    boolean billingNonRecurringSupported = false;
    boolean billingSubscriptionSupported = false;

    PremiumMembershipsAdapterOld membershipsAdapter;

    /**
     * Stays null until the connection passes the one-time-product support check, and is reset to
     * null on disconnect; onDestroy unbinds only while it is non-null.
     */
    IInAppBillingService billingService;
    ServiceConnection billingServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the AIDL proxy; every call on it can throw RemoteException.
            IInAppBillingService localService = IInAppBillingService.Stub.asInterface(service);
            // One-time product support is required: without it an error dialog with no retry
            // button is shown and billingService stays null, so no product query ever starts.
            try {
                int billingSupported = localService
                        .isBillingSupported(BILLING_API_VERSION, getPackageName(), BILLING_ITEM_TYPE_NON_RECURRING);
                if (billingSupported == BILLING_RESPONSE_RESULT_OK) {
                    billingNonRecurringSupported = true;
                } else {
                    Crashlytics.log(Log.ERROR, TAG, "Billing is not supported");
                    showErrorDialog(getString(R.string.settings_premium_error_billing_unsupported));
                    return;
                }
                // Subscription support is only recorded and does not stop setup.
                billingSupported = localService
                        .isBillingSupported(BILLING_API_VERSION, getPackageName(), BILLING_ITEM_TYPE_SUBSCRIPTIONS);
                if (billingSupported == BILLING_RESPONSE_RESULT_OK) {
                    billingSubscriptionSupported = true;
                }

                // Assigned only after the checks, so the rest of the class sees a usable service
                // or null.
                billingService = localService;
                // Rebuilds the options menu now that billing state has changed.
                supportInvalidateOptionsMenu();
                // Product loading starts only from here, after billing is known to work.
                queryProducts();
            } catch (RemoteException e) {
                // The retry rebinds through initBillingService(), which always starts the count
                // from zero.
                Crashlytics.log(Log.ERROR, TAG, "Error initializing billing");
                Crashlytics.logException(e);
                showRetryDialog(getString(R.string.settings_premium_error_billing_init), new RetryCallback() {
                    @Override
                    public void retry(int retryCount) {
                        initBillingService();
                    }
                });
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // In-flight queries use the service, so they are cancelled before the reference is
            // dropped.
            cancelProductsQuery();
            billingService = null;
            supportInvalidateOptionsMenu();
        }
    };


        /**
         * Logs the tap with the internal product id and referrer, then starts the purchase flow
         * with a retry count of 0.
         */
        public void onMembershipBuyClicked(final PremiumMembership membership) {
            Analytics.INSTANCE.log(new EventIn.Premium.TapOnPurchase(
                    new Pair<>(EventParametersKt.getProductId().getId(), membership.getProductInternalId()),
                    new Pair<>("referrer", buildAnalyticsReferrer())
            ));
            onMembershipBuyClicked(membership, 0);
        }

        /**
         * A trial takes precedence over the subscription label; for example a subscription that
         * has a trial shows the trial-start text, not the subscribe text.
         */
        private String getMembershipActionText(PremiumMembership membership) {
            if (membership.hasTrial()) {
                return getString(R.string.settings_premium_trial_start);
            } else if (membership.isSubscription()) {
                return getString(R.string.settings_premium_subscription_subscribe);
            } else {
                return getString(R.string.settings_premium_premium_buy);
            }
        }

        @Override
        public void onMembershipClicked(final PremiumMembership membership) {
            // Only the subscribe button label follows the selection; the purchase reads the
            // selection again when the button is clicked.
            subscribeButton.setText(getMembershipActionText(membership));
        }

        /**
         * StartPurchaseFlowTask gets the buy intent on the thread pool and onPostExecute runs on
         * the main thread; a null intent (non-OK store response or RemoteException) or a failed
         * launch offers a retry that repeats this method with the count the dialog passes back.
         */
        private void onMembershipBuyClicked(final PremiumMembership membership, int retryCount) {
            new StartPurchaseFlowTask(billingService, this) {
                @Override
                protected void onPostExecute(PendingIntent pendingIntent) {
                    if (pendingIntent != null) {
                        try {
                            // Launches the store's purchase screen; its outcome arrives in
                            // onActivityResult under the request code.
                            startIntentSenderForResult(pendingIntent.getIntentSender(), BILLING_PURCHASE_FLOW_REQUEST_CODE, new Intent(), 0, 0, 0);
                        } catch (IntentSender.SendIntentException e) {
                            Log.e(TAG, "Error starting purchase flow", e);
                            showRetryDialog(getString(R.string.settings_premium_error_generic), new RetryCallback() {
                                @Override
                                public void retry(int retryCount) {
                                    onMembershipBuyClicked(membership, retryCount);
                                }
                            }, retryCount);
                        }
                    } else {
                        showRetryDialog(getString(R.string.settings_premium_error_pre_purchase), new RetryCallback() {
                            @Override
                            public void retry(int retryCount) {
                                onMembershipBuyClicked(membership, retryCount);
                            }
                        }, retryCount);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, membership);
        }


        @Override
        public void onBackPressed() {
            super.onBackPressed();
        }

        /**
         * Logs the screen-opened event; the referrer value may be null when no referrer was
         * supplied.
         */
        void afterInject() {
            Analytics.INSTANCE.log(new EventIn.Premium.Opened(new Pair<>("Referrer", buildAnalyticsReferrer())));
        }

    /**
     * Returns null for a null or empty referrer. Otherwise an ad unit wins over a screen: referrer
     * "x" with adUnit "" and screen "s" gives ScreenReferrer("x"), since the screen value itself
     * is not passed on.
     */
    private Referrer buildAnalyticsReferrer() {
        if (referrer != null && !referrer.isEmpty()) {
            Referrer retval;
            if (adUnit != null && !adUnit.isEmpty()) {
                retval = new AdReferrer(referrer, adUnit, houseAd);
            } else if (screen != null && !screen.isEmpty()) {
                retval = new ScreenReferrer(referrer);
            } else {
                retval = new Referrer(referrer);
            }

            return retval;
        }
        return null;
    }

        /**
         * Wires the views: a popup menu offering restore, a close button that navigates up, the
         * memberships adapter, and a subscribe button that buys the adapter's selected membership.
         */
        void init() {

            // The popup is anchored to the menu button and built once here; each click shows the
            // same instance.
            final PopupMenu popupMenu = new PopupMenu(this, menuButton);
            popupMenu.inflate(R.menu.menu_settings_premium_membership_old);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    // Only the restore item is handled; returning false for other ids leaves them
                    // unhandled.
                    if (item.getItemId() == R.id.menu_restore_purchases) {
                        restorePurchases();
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupMenu.show();
                }
            });

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes to the parent activity declared for this one rather than simply
                    // finishing.
                    NavUtils.navigateUpFromSameTask(PremiumMembershipSettingsActivityOld.this);
                }
            });

            // The adapter receives the signed-in account, this activity as click listener, and the
            // feature string id, falling back to the generic one when selectedFeature is 0.
            membershipsAdapter = new PremiumMembershipsAdapterOld(client.getSessionKernel().getSession().getAccount(),
                    this, selectedFeature == 0 ? R.string.settings_premium_feature_generic : selectedFeature);
            membershipsView.setAdapter(membershipsAdapter);
            membershipsView.setHasFixedSize(true);

            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before the product details have loaded do nothing, so
                    // getSelectedMembership is read only after the list has been filled.
                    if (membershipsAdapter.hasLoadedMemberships()) {
                        onMembershipBuyClicked(membershipsAdapter.getSelectedMembership());
                    }
                }
            });

        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            // Results for other request codes are ignored here.
            if (requestCode == BILLING_PURCHASE_FLOW_REQUEST_CODE) {
                handlePurchaseFlowResult(resultCode, data, 0);
            }
        }

        /**
         * Sorts the result into three outcomes. RESULT_OK with response code 0 is processed as a
         * purchase; RESULT_CANCELED, or RESULT_OK with code 1, counts as a user cancel; anything
         * else shows an error with retry. A missing response code reads as -1, so RESULT_OK
         * without it lands in the error branch.
         */
        private void handlePurchaseFlowResult(final int resultCode, final Intent data, int retryCount) {
            if (resultCode == Activity.RESULT_OK && data.getIntExtra("RESPONSE_CODE", -1) == BILLING_RESPONSE_RESULT_OK) {

                // Raw purchase JSON and its signature from the store, sent together to the server
                // below.
                final String responseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                final String responseSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

                Gson gson = new Gson();
                // The dialog cannot be cancelled, so the user waits until the server call ends; it
                // is dismissed in doFinally or in each failure branch.
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.settings_premium_purchase_processing));
                progressDialog.show();

                try {
                    // A missing purchase-data extra makes Gson return null, so the next line
                    // throws NullPointerException; the catch below turns that into a retry dialog.
                    final TransactionWrapper.TransactionData transactionData = gson.fromJson(responseData,
                            TransactionWrapper.TransactionData.class);
                    // Keeps the exact JSON string from the store on the parsed object alongside
                    // the parsed fields.
                    transactionData.setOriginalJson(responseData);

                    // Maps the store product id back to a loaded membership; null when the adapter
                    // no longer holds it.
                    final PremiumMembership membership = membershipsAdapter
                            .getMembershipByProductId(transactionData.getProductId());
                    if (membership != null) {

                        // Sends the internal product id, purchase data and signature to the
                        // server; results are observed on the main thread because the handlers
                        // touch dialogs.
                        compositeDisposable.add(CompletableHelpersKt.completeInBackground(client.doPremiumMembershipTransaction(
                                new TransactionWrapper(membership.getProductInternalId(), transactionData, responseSignature)))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doFinally(new Action() {
                                    @Override
                                    public void run() throws Exception {
                                        if (progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                    }
                                })
                                .subscribeWith(new DisposableCompletableObserver() {
                                    @Override
                                    public void onComplete() {

                                        // Only one-time items are consumed, and only after the
                                        // server has accepted the purchase; a server failure
                                        // leaves the item unconsumed, so a retry can resend the
                                        // same purchase.
                                        boolean consumePurchase = !membership.isSubscription();
                                        if (consumePurchase) {
                                            consumePurchase(transactionData);
                                        }

                                        // The paywall parameter uses the referrer string when one
                                        // exists and "unknown" otherwise.
                                        Referrer referrer = buildAnalyticsReferrer();

                                        if (referrer != null && referrer.getReferrer() != null) {
                                            Analytics.INSTANCE.log(new EventIn.Premium.PurchaseCompleted(
                                                    new Pair<>(EventParametersKt.getProductId().getId(), transactionData.getProductId()),
                                                    new Pair<>(EventParametersKt.getReceiptId().getId(), transactionData.getOrderId()),
                                                    new Pair<>(EventParametersKt.getPaywall().getId(), buildAnalyticsReferrer().getReferrer())
                                                    ));
                                        } else {
                                            Analytics.INSTANCE.log(new EventIn.Premium.PurchaseCompleted(
                                                    new Pair<>(EventParametersKt.getProductId().getId(), transactionData.getProductId()),
                                                    new Pair<>(EventParametersKt.getReceiptId().getId(), transactionData.getOrderId()),
                                                    new Pair<>(EventParametersKt.getPaywall().getId(), "unknown")
                                            ));
                                        }

                                        // The dialog's only button restarts the app.
                                        showPurchaseSuccessfulDialog();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // The retry replays the same result code and intent
                                        // through handlePurchaseFlowResult.
                                        Crashlytics.log(Log.ERROR, TAG, "Network error sending purchase");
                                        Crashlytics.logException(e);
                                        showRetryDialog(getString(R.string.settings_premium_error_processing_purchase),
                                                new RetryCallback() {
                                                    @Override
                                                    public void retry(int attempt) {
                                                        handlePurchaseFlowResult(resultCode, data, retryCount);
                                                    }
                                                }, retryCount);
                                    }
                                }));
                    } else {
                        // The purchase has already gone through with the store, so the user is
                        // offered a retry instead of a plain error.
                        Log.e(TAG, "Just purchased product has gone away from the adapter");
                        progressDialog.dismiss();
                        showRetryDialog(getString(R.string.settings_premium_error_processing_purchase),
                                new RetryCallback() {
                                    @Override
                                    public void retry(int retryCount) {
                                        handlePurchaseFlowResult(resultCode, data, retryCount);
                                    }
                                }, retryCount);
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    // Covers malformed JSON as well as the null purchase data described above.
                    Log.e(TAG, "Error purchasing the product", e);
                    progressDialog.dismiss();
                    showRetryDialog(getString(R.string.settings_premium_error_processing_purchase), new RetryCallback() {
                        @Override
                        public void retry(int retryCount) {
                            handlePurchaseFlowResult(resultCode, data, retryCount);
                        }
                    }, retryCount);
                }
            } else if (resultCode != Activity.RESULT_CANCELED &&
                    (resultCode != Activity.RESULT_OK ||
                            data.getIntExtra("RESPONSE_CODE", -1) != BILLING_RESPONSE_RESULT_USER_CANCELED)) {
                // Reached for store errors, for example RESULT_OK with response code 7, or any
                // result code other than RESULT_OK and RESULT_CANCELED.
                showRetryDialog(getString(R.string.settings_premium_error_processing_purchase), new RetryCallback() {
                    @Override
                    public void retry(int retryCount) {
                        handlePurchaseFlowResult(resultCode, data, retryCount);
                    }
                }, retryCount);
            } else {
                // A cancel shows no dialog; it is only logged and tracked.
                Crashlytics.log(Log.INFO, TAG, "Purchase cancelled");

                Analytics.INSTANCE.log(new EventIn.Premium.TapOnCancel(
                        new Pair<>("Referrer", buildAnalyticsReferrer())
                ));
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Binding starts as soon as the activity is created; products load once the connection
            // callback arrives.
            initBillingService();

        }

        @Override
        protected void onDestroy() {
            // When the support check failed, billingService was never assigned and no unbind
            // happens here.
            if (billingService != null) {
                unbindService(billingServiceConnection);
            }
            super.onDestroy();
        }

        @Override
        protected void onPause() {
            // Queries are cancelled only when the activity is actually finishing, not on an
            // ordinary pause such as while the purchase screen is in front.
            if (isFinishing()) {
                cancelProductsQuery();
            }
            super.onPause();
        }

        private void initBillingService() {
            initBillingService(0);
        }

        private void initBillingService(final int retryCount) {
            // Android 5.0 and later refuse to bind implicit service intents, so the store package
            // is set explicitly.
            Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            serviceIntent.setPackage("com.android.vending");
            try {
                // Binding is asynchronous; success shows up in billingServiceConnection.
                // Exceptions thrown by bindService itself lead to a retry dialog.
                bindService(serviceIntent, billingServiceConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                showRetryDialog(getString(R.string.settings_premium_error_billing_init), new RetryCallback() {
                    @Override
                    public void retry(int attempt) {
                        initBillingService(retryCount);
                    }
                }, retryCount);
            }
        }

        private void queryProducts() {
            queryProducts(0);
        }

        private void queryProducts(final int retryCount) {
            // Setting the SerialDisposable disposes any earlier list request, so only the latest
            // response reaches queryProductDetails.
            productsListCall.set(client.getPremiumMemberships()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSingleObserver<ArrayList<PremiumMembership>>() {
                        @Override
                        public void onSuccess(ArrayList<PremiumMembership> memberships) {
                            // Server memberships still lack store prices; the details task fills
                            // them in before the adapter sees them.
                            queryProductDetails(memberships);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The retry repeats the server request for the list.
                            Crashlytics.logException(e);

                            showRetryDialog(getString(R.string.settings_premium_error_reading_products_list),
                                    new RetryCallback() {
                                        @Override
                                        public void retry(int attempt) {
                                            queryProducts(retryCount);
                                        }
                                    }, retryCount);
                        }
                    }));

        }

        private void queryProductDetails(final ArrayList<PremiumMembership> memberships) {
            queryProductDetails(memberships, 0);
        }

        private void queryProductDetails(final ArrayList<PremiumMembership> memberships, final int retryCount) {
            // Stays visible until the task's onPostExecute runs on the main thread.
            progressIndicator.setVisibility(View.VISIBLE);
            // A null result from doInBackground means that fetching or matching the store details
            // failed.
            productDetailsTask = new QueryProductDetailsTask(memberships) {
                @Override
                protected void onPostExecute(List<PremiumMembership> premiumMemberships) {
                    progressIndicator.setVisibility(View.GONE);
                    // The whole returned list goes to the adapter, including memberships that
                    // received no store details.
                    if (premiumMemberships != null) {
                        membershipsAdapter.addLoadedMemberships(premiumMemberships);
                        supportInvalidateOptionsMenu();
                        // The buy button appears only when at least one membership was returned,
                        // labelled for the first one; an empty list leaves the frame as it was.
                        if (premiumMemberships.size() >= 1) {
                            subscribeButtonFrame.setVisibility(View.VISIBLE);
                            subscribeButton.setText(getMembershipActionText(premiumMemberships.get(0)));
                        }
                    } else {
                        showRetryDialog(getString(R.string.settings_premium_error_reading_products_list),
                                new RetryCallback() {
                                    @Override
                                    public void retry(int retryCount) {
                                        queryProductDetails(memberships, retryCount);
                                    }
                                }, retryCount);
                    }
                }
            };
            productDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        /**
         * Consuming makes a one-time product purchasable again. A failure is only logged and is
         * not retried. It is called on the main thread after a purchase and on a background thread
         * during restore.
         */
        void consumePurchase(TransactionWrapper.TransactionData transactionData) {
            try {
                billingService.consumePurchase(BILLING_API_VERSION, getPackageName(),
                        transactionData.getPurchaseToken());
            } catch (RemoteException e) {
                Crashlytics.log(Log.ERROR, TAG,
                        "Failed to consume purchase of " + transactionData.getProductId() +
                                " with token " + transactionData.getPurchaseToken());
                Crashlytics.logException(e);
            }
        }

        private void showPurchaseSuccessfulDialog() {
            // Title for a fresh purchase; the overload below shows the restored count instead.
            showPurchaseSuccessfulDialogInternal(getString(R.string.settings_premium_purchase_successful_title));
        }

        private void showPurchaseSuccessfulDialog(int restoredCount) {
            showPurchaseSuccessfulDialogInternal(getString(R.string.settings_premium_restored_n_purchases, restoredCount));
        }

        /**
         * Not cancelable, so the user must press OK, which restarts the app to apply the new
         * status.
         */
        private void showPurchaseSuccessfulDialogInternal(CharSequence title) {
            new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                    .setTitle(title)
                    .setMessage(getString(R.string.settings_premium_status_you_are_a_full))
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppUtils.INSTANCE.restartApp(PremiumMembershipSettingsActivityOld.this, null);
                        }
                    })
                    .show();
        }

        private void cancelProductsQuery() {
            // Disposing the SerialDisposable also disposes any request set on it later.
            if (productsListCall != null) {
                productsListCall.dispose();
            }
            if (productDetailsTask != null) {
                productDetailsTask.cancel(true);
            }
        }

        private void restorePurchases() {
            // Runs the restore on the thread pool behind a progress dialog; touching outside the
            // dialog cancels it, which cancels this task with interruption, and a cancelled
            // AsyncTask skips onPostExecute.
            new AsyncTask<Void, Void, Integer>() {
                private ProgressDialog progressDialog;

                @Override
                protected void onPreExecute() {
                    progressDialog = new ProgressDialog(PremiumMembershipSettingsActivityOld.this);
                    progressDialog.setCanceledOnTouchOutside(true);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setMessage(getString(R.string.settings_premium_restoring_in_progress));
                    final AsyncTask task = this;
                    progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            task.cancel(true);
                        }
                    });
                    progressDialog.show();
                }

                @Override
                protected Integer doInBackground(Void... params) {
                    // Counts are added across both item types; for example one one-time product
                    // and two subscriptions restored give 3.
                    return restorePurchasesInternal(BILLING_ITEM_TYPE_NON_RECURRING) +
                            restorePurchasesInternal(BILLING_ITEM_TYPE_SUBSCRIPTIONS);
                }

                // Pages through earlier purchases with the store's continuation token until it
                // comes back null; every error also clears the token to end the loop.
                private int restorePurchasesInternal(String itemType) {
                    int restoredCount = 0;
                    String continuationToken = null;
                    Gson gson = new Gson();
                    String logTag = "HornetApp";
                    do {
                        try {
                            Bundle response = billingService.getPurchases(BILLING_API_VERSION, getPackageName(),
                                    itemType, continuationToken);

                            // Bundle.getInt yields 0 for a missing key, and 0 equals the OK code.
                            int responseCode = response.getInt("RESPONSE_CODE");
                            if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                                ArrayList<String> purchaseDataList = response.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                                ArrayList<String> purchaseSignatureList = response.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                                // A null token means this is the last page.
                                continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");

                                // The data and signature lists are paired by index: entry i of one
                                // belongs to entry i of the other.
                                if (purchaseDataList != null && purchaseSignatureList != null) {
                                    for (int i = 0; i < purchaseDataList.size(); i++) {
                                        TransactionWrapper.TransactionData transactionData = gson.fromJson(
                                                purchaseDataList.get(i), TransactionWrapper.TransactionData.class);
                                        transactionData.setOriginalJson(purchaseDataList.get(i));

                                        // Purchases whose state is not 0 no longer grant anything
                                        // and are skipped.
                                        boolean isCancelledOrRefunded =
                                                transactionData.getPurchaseState() != BILLING_PURCHASE_STATE_OK;
                                        if (isCancelledOrRefunded) {
                                            Log.i(logTag, "Previously purchased product " + transactionData.getProductId() +
                                                    " is not purchased anymore (cancelled or refunded)");
                                            continue;
                                        }

                                        // Depends on the adapter's loaded list; products not
                                        // offered there are skipped, so a restore started before
                                        // the details loaded finds nothing.
                                        final PremiumMembership membership = membershipsAdapter.getMembershipByProductId(
                                                transactionData.getProductId());
                                        if (membership == null) {
                                            Log.i(logTag, "Previously purchased product " + transactionData.getProductId() +
                                                    " is no longer offered in current products list");
                                            continue;
                                        }

                                        // Blocks this background thread until the server answers;
                                        // only accepted purchases are counted, and one-time items
                                        // are consumed only after acceptance.
                                        try {
                                            client.doPremiumMembershipTransaction(new TransactionWrapper(
                                                    membership.getProductInternalId(), transactionData, purchaseSignatureList.get(i))
                                            ).blockingAwait();
                                            restoredCount++;

                                            if (!membership.isSubscription()) {
                                                consumePurchase(transactionData);
                                            }
                                        } catch (Exception e) {
                                            // A server failure skips just this purchase; the loop
                                            // continues with the next one.
                                            Log.i(logTag, "Previously purchased product " + transactionData.getProductId() +
                                                    " was not restored: " + e.toString());
                                        }
                                    }
                                } else {
                                    Log.w(logTag, "Purchase list or signature list is null");
                                }
                            } else {
                                Log.e(logTag, "Error getting list of previous purchases, code " + responseCode);
                                // A non-OK store response ends paging for this item type.
                                continuationToken = null;
                            }
                        } catch (RemoteException e) {
                            Log.e(logTag, "Error getting list of previous purchases", e);
                            continuationToken = null;
                        } catch (Exception e) {
                            Log.e(logTag, "Error restoring purchase", e);
                            // Any other exception, such as malformed purchase JSON, abandons the
                            // remaining purchases of this item type.
                            continuationToken = null;
                        }
                    } while (continuationToken != null);
                    return restoredCount;
                }

                @Override
                protected void onPostExecute(Integer integer) {
                    progressDialog.dismiss();
                    // Zero restored purchases shows a plain "nothing restored" message with an OK
                    // button.
                    if (integer >= 1) {
                        showPurchaseSuccessfulDialog(integer);
                    } else {
                        new AlertDialog.Builder(PremiumMembershipSettingsActivityOld.this,
                                R.style.AppTheme_HornetAlertDialog)
                                .setMessage(getString(R.string.settings_premium_restored_nothing))
                                .setPositiveButton(android.R.string.ok, null)
                                .show();
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        private void showErrorDialog(CharSequence message) {
            // A null callback yields a dialog with only an OK button.
            showRetryDialog(message, null);
        }

        private void showRetryDialog(CharSequence message, final RetryCallback retryCallback) {
            showRetryDialog(message, retryCallback, 0);
        }

        private void showRetryDialog(CharSequence message, final RetryCallback retryCallback, final int retryCount) {
            // Skipped while finishing, so no dialog is shown on a closing activity.
            if (!isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_HornetAlertDialog)
                        .setCancelable(true);
                if (retryCallback != null) {
                    builder
                            .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Each retry passes the count plus one to the callback; the
                                    // callback decides whether to use it.
                                    retryCallback.retry(retryCount + 1);
                                }
                            })
                            .setNegativeButton(android.R.string.cancel, null);
                } else {
                    builder.setNegativeButton(android.R.string.ok, null);
                }
                // For example, a dialog shown with count 3 gets the support line appended, while
                // counts 0 to 2 show the message alone.
                if (retryCount < RETRY_COUNT_THRESHOLD) {
                    builder.setMessage(message);
                } else {
                    builder.setMessage(message + getString(R.string.settings_premium_error_contact_support_extra_message_line));
                }
                builder.show();
            }
        }

        private interface RetryCallback {
            /**
             * Receives the count of the attempt being started.
             */
            void retry(int retryCount);
        }

        /**
         * A non-static inner class, so it reads the activity's billingService and package name. It
         * fetches store price details for the memberships and attaches them in place.
         */
        abstract class QueryProductDetailsTask extends AsyncTask<Void, Void, List<PremiumMembership>> {

            /**
             * This same list is sorted, filled with details and returned to onPostExecute.
             */
            private final List<PremiumMembership> premiumMembershipList;

            QueryProductDetailsTask(List<PremiumMembership> premiumMembershipList) {
                this.premiumMembershipList = premiumMembershipList;
            }

            @Override
            protected List<PremiumMembership> doInBackground(Void... voids) {
                // Remote config decides which subscriptions are offered; a null config admits
                // none.
                Gson gson = new Gson();
                FirebaseRemoteConfigHelper.PurchasesConfig purchasesConfig =
                        FirebaseRemoteConfigHelper.INSTANCE.getPurchasesConfig();
                ArrayList<String> productSkusNonSubscription = new ArrayList<>();
                ArrayList<String> productSkusSubscription = new ArrayList<>();
                // Inactive memberships are never queried. Active one-time products are always
                // queried, while active subscriptions are queried only when remote config lists
                // their product id.
                for (PremiumMembership membership : premiumMembershipList) {
                    if (membership.isActive()) {
                        if (membership.isSubscription()) {
                            if (purchasesConfig != null && purchasesConfig.isProductSupported(membership.getProductId())) {
                                productSkusSubscription.add(membership.getProductId());
                            }
                        } else {
                            productSkusNonSubscription.add(membership.getProductId());
                        }
                    }
                }

                if (productSkusSubscription.size() == 0) {
                    // no supported subscriptions configured: fall back to the first three active
                    // subscriptions without a trial period, ordered by position

                    Collections.sort(premiumMembershipList, new Comparator<PremiumMembership>() {
                        @Override
                        public int compare(PremiumMembership membership1, PremiumMembership membership2) {
                            return IntegerCompat.compare(membership1.getPosition(), membership2.getPosition());
                        }
                    });

                    // This runs over the whole list sorted by position. For example, five eligible
                    // subscriptions at positions 4, 1, 9, 2, 7 give those at 1, 2 and 4.
                    for (PremiumMembership membership : premiumMembershipList) {
                        if (membership.isSubscription() && membership.isActive() && !membership.hasTrial()) {
                            productSkusSubscription.add(membership.getProductId());
                        }

                        // The check follows the add, so the list never grows past three.
                        if (productSkusSubscription.size() >= 3) break;
                    }
                }

                // Either failing query turns the whole result into null, which onPostExecute shows
                // as a retry dialog.
                try {
                    matchSkuDetailsWithMemberships(gson, productSkusNonSubscription, BILLING_ITEM_TYPE_NON_RECURRING);
                    matchSkuDetailsWithMemberships(gson, productSkusSubscription, BILLING_ITEM_TYPE_SUBSCRIPTIONS);
                    return premiumMembershipList;
                } catch (Exception e) {
                    Log.e(TAG, "Failed to get products details", e);
                    return null;
                }
            }


            private void matchSkuDetailsWithMemberships(Gson gson, ArrayList<String> productSkus, String itemType)
                    throws RemoteException {
                // An empty SKU list skips the store call, and no membership of that type gets
                // details.
                if (productSkus.size() >= 1) {
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("ITEM_ID_LIST", productSkus);
                    Bundle skuDetails = billingService.getSkuDetails(BILLING_API_VERSION, getPackageName(),
                            itemType, bundle);
                    // Every check below throws, and the caller turns the exception into a null
                    // result.
                    int responseCode = skuDetails.getInt("RESPONSE_CODE");
                    if (responseCode != BILLING_RESPONSE_RESULT_OK) {
                        throw new RuntimeException("Non-ok response from the store");
                    }
                    ArrayList<String> detailsList = skuDetails.getStringArrayList("DETAILS_LIST");
                    if (detailsList == null) {
                        throw new RuntimeException("Null response list");
                    }
                    // For example, requesting 3 SKUs and receiving 2 throws, even if the 2
                    // returned would match.
                    if (detailsList.size() != productSkus.size()) {
                        throw new RuntimeException("Requested details count (" + productSkus.size() +
                                ") does not match received details count (" + detailsList.size() + ")");
                    }
                    // Each detail entry goes to the first membership with an equal product id.
                    for (String item : detailsList) {
                        PremiumMembership.SkuDetails details = gson.fromJson(item, PremiumMembership.SkuDetails.class);
                        boolean found = false;
                        for (PremiumMembership membership : premiumMembershipList) {
                            if (membership.getProductId().equals(details.getProductId())) {
                                membership.setSkuDetails(details);
                                found = true;
                                break;
                            }
                        }
                        // A detail entry that matches no membership fails the whole query.
                        if (!found) {
                            throw new RuntimeException("Did not find matching membership for product id " +
                                    details.getProductId());
                        }
                    }
                }
            }

        }

        /**
         * Static, so it holds only the service and context passed in rather than the activity
         * instance. It turns one membership into the store's buy PendingIntent, or null on
         * failure.
         */
        abstract static class StartPurchaseFlowTask extends AsyncTask<PremiumMembership, Void, PendingIntent> {

            private final IInAppBillingService billingService;
            private Context context;

            public StartPurchaseFlowTask(IInAppBillingService service, Context context) {
                billingService = service;
                this.context = context;
            }

            @Override
            protected PendingIntent doInBackground(PremiumMembership... params) {
                // Only the first membership passed to execute is used.
                PremiumMembership membership = params[0];
                try {
                    // The item type must match how the product is registered in the store, so it
                    // is chosen from isSubscription.
                    String typeToBuy = membership.isSubscription() ? BILLING_ITEM_TYPE_SUBSCRIPTIONS :
                            BILLING_ITEM_TYPE_NON_RECURRING;
                    // The developer payload argument is null.
                    Bundle buyIntent = billingService.getBuyIntent(BILLING_API_VERSION, context.getPackageName(),
                            membership.getProductId(), typeToBuy, null);
                    int responseCode = buyIntent.getInt("RESPONSE_CODE");
                    if (responseCode == BILLING_RESPONSE_RESULT_OK) {
                        // The pending intent is returned only with an OK response code.
                        return (PendingIntent) buyIntent.getParcelable("BUY_INTENT");
                    } else {
                        Log.e(TAG, "Result for buy intent was not ok");
                    }
                } catch (RemoteException e) {
                    Log.e(TAG, "What a Terrible Failure getting buy intent", e);
                }
                // A null return tells onPostExecute to show the pre-purchase retry dialog.
                return null;
            }
        }


    }
