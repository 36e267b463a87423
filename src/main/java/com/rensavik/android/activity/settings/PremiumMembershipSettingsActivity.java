/*
 * Shows the premium memberships a user can buy and handles buying and restoring them through the
 * Play Store in-app billing service, version 3. onCreate binds the billing service. When it
 * connects and billing is supported, the activity loads the membership list from the client. A
 * background task then asks the billing service for store details and hands the completed list to
 * the adapter. A buy tap gets a buy intent in the background, and the store's answer comes back in
 * onActivityResult. There the receipt is sent to the backend, and non-recurring items are
 * consumed. Each failure opens a retry dialog that carries an attempt count forward.
 */
package com.rensavik.android.activity.settings;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.NavUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.rensavik.android.R;
import com.rensavik.android.analytics.AdReferrer;
import com.rensavik.android.analytics.Analytics;
import com.rensavik.android.analytics.EventIn;
import com.rensavik.android.analytics.EventParametersKt;
import com.rensavik.android.analytics.Referrer;
import com.rensavik.android.analytics.ScreenReferrer;
import com.rensavik.android.commons.firebase.Crashlytics;
import com.rensavik.android.core.HornetActivity;
import com.rensavik.android.discover.guys.commons.DialogHelper;
import com.rensavik.android.models.net.product.HornetProduct;
import com.rensavik.android.models.net.product.PlaystoreTransactionData;
import com.rensavik.android.models.net.product.subscription.Subscription;
import com.rensavik.android.models.net.request.HornetTransactionWrapper;
import com.rensavik.android.models.net.response.SessionData;
import com.rensavik.android.reactivex.AppObservable;
import com.rensavik.android.reactivex.CompletableHelpersKt;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.FirebaseRemoteConfigHelper;
import com.rensavik.android.utils.WebUtilsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.SerialDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Acts as the adapter's click listener. The adapter is built in init, and billingService is filled
 * in asynchronously by billingServiceConnection, so the purchase paths work only after both exist.
 */
public class PremiumMembershipSettingsActivity extends HornetActivity implements PremiumMembershipsAdapter.OnMembershipClickedListener {

    private static final String TAG="HornetApp";

    /**
     * Billing API level passed to every billing service call below: support checks, SKU details,
     * buy intents, purchases and consumption.
     */
    private static final int BILLING_API_VERSION=3;
    /**
     * Item type strings the billing service takes to tell one-time products ("inapp") from
     * subscriptions ("subs"). The code picks one per product with isSubscription().
     */
    private static final String BILLING_ITEM_TYPE_NON_RECURRING="inapp";
    private static final String BILLING_ITEM_TYPE_SUBSCRIPTIONS="subs";
    /**
     * RESPONSE_CODE values read from the billing service's bundles and result intents. 0 means
     * success and 1 means the user cancelled. Any other value is treated as an error.
     */
    private static final int BILLING_RESPONSE_RESULT_OK=0;
    private static final int BILLING_RESPONSE_RESULT_USER_CANCELED=1;
    /**
     * purchaseState value in a purchase's JSON that marks it as owned. Restore skips any purchase
     * with another state.
     */
    private static final int BILLING_PURCHASE_STATE_OK=0;

    /**
     * Once a retry dialog is shown with a retry count of at least this value, it appends a
     * contact-support line. The first failure shows count 0, and each Retry tap adds one, so the
     * fourth dialog in a chain shows count 3 and carries the extra line.
     */
    private static final int RETRY_COUNT_THRESHOLD=3;

    /**
     * Request code for the buy intent. onActivityResult ignores any result that does not carry it.
     */
    private static final int BILLING_PURCHASE_FLOW_REQUEST_CODE=666;

    ImageButton closeButton;
    ImageButton menuButton;
    RecyclerView membershipsView;
    ProgressBar progressIndicator;

    /**
     * Stays null until init builds it, which does not happen when there is no session. onResume
     * checks it for null.
     */
    PremiumMembershipsAdapter membershipsAdapter;

    /**
     * A value of 0 means no feature was chosen. init then passes the generic feature string to the
     * adapter.
     */
    int selectedFeature=0;

    /**
     * Referrer fields that feed buildAnalyticsReferrer. The raw referrer is also stored as the
     * paywall of a new purchase.
     */
    String referrer;
    String screen;
    String adUnit;
    boolean houseAd = false;

    /**
     * Relabels the purchase button for the tapped membership, then scrolls the list to adapter
     * position 4.
     */
    @Override
    public void onMembershipClicked(Subscription membership) {
        membershipsAdapter.updatePurchaseButton(getMembershipActionText(membership));
        membershipsView.smoothScrollToPosition(4);
    }

    /**
     * Logs the purchase tap once, then starts the flow at attempt 0. Retries go through the
     * private overload, so they do not log the tap again.
     */
    @Override
    public void onMembershipBuyClicked(Subscription membership) {

        Analytics.INSTANCE.log(new EventIn.Premium.TapOnPurchase(new Pair<>(EventParametersKt.getProductId().getId(), membership.getProductInternalId()),
               new Pair<>("referrer", buildAnalyticsReferrer())));

        onMembershipBuyClicked(membership, 0);

    }

    /**
     * Runs StartPurchaseFlowTask on the thread pool to get a buy intent, then launches it from
     * onPostExecute on the main thread. The store's answer arrives in onActivityResult with
     * BILLING_PURCHASE_FLOW_REQUEST_CODE. Both retry callbacks come back into this overload with
     * the next attempt number for the same membership.
     */
    private void onMembershipBuyClicked(Subscription membership, int retryCount) {

        new StartPurchaseFlowTask(billingService, this) {

            @Override
            protected void onPostExecute(PendingIntent pendingIntent) {

                // The task returns null when the store's response is not OK or when the billing
                // call throws.
                if (pendingIntent!=null) {
                    try {
                        // Fill-in intent, flag mask, flag values and extra flags are all empty.
                        // The result comes back through onActivityResult.
                        startIntentSenderForResult(pendingIntent.getIntentSender(), BILLING_PURCHASE_FLOW_REQUEST_CODE, new Intent(), 0, 0, 0);
                    } catch (IntentSender.SendIntentException ex) {
                        Log.e(TAG, "Error starting purchase flow", ex);
                        showRetryDialog(getString(R.string.settings_premium_error_generic), attempt -> PremiumMembershipSettingsActivity.this.onMembershipBuyClicked(membership, attempt), retryCount);
                    }
                } else {
                    showRetryDialog(getString(R.string.settings_premium_error_pre_purchase), attempt -> PremiumMembershipSettingsActivity.this.onMembershipBuyClicked(membership, attempt), retryCount);
                }

            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, membership);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Logs that the premium screen opened. The referrer may be null when none was passed in.
     */
    void afterInject()
    {

        Analytics.INSTANCE.log(new EventIn.Premium.Opened(new Pair<>("Referrer", buildAnalyticsReferrer())));
    }

    /**
     * Returns null when referrer is null or empty. Otherwise an ad unit takes priority over a
     * screen, and only the referrer text is passed on unless there is an ad unit. For example,
     * referrer "a", adUnit "" and screen "b" give ScreenReferrer("a"), while referrer "a" with
     * adUnit "u" gives AdReferrer("a", "u", houseAd).
     */
    private Referrer buildAnalyticsReferrer()
    {
        if (referrer != null && !referrer.isEmpty()) {
            Referrer analyticsReferrer;
            if (adUnit != null && !adUnit.isEmpty()) {
                analyticsReferrer = new AdReferrer(referrer, adUnit, houseAd);
            } else if (screen != null && !screen.isEmpty()) {
                analyticsReferrer = new ScreenReferrer(referrer);
            } else {
                analyticsReferrer = new Referrer(referrer);
            }
            return analyticsReferrer;
        }

        return null;
    }

    /**
     * Wires the popup menu and the close button, then builds the adapter from the current
     * session's account. A missing session in a valid activity shows an error dialog instead, and
     * its callback restarts the app.
     */
    void init()
    {
        // Initialize the menu, we want this stuff to be ready right away
        PopupMenu popupMenu=new PopupMenu(this, menuButton);
        // Restore purchases, terms of service and privacy policy each have a menu item. Any other
        // item is reported as not handled.
        popupMenu.inflate(R.menu.menu_settings_premium_membership);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_restore_purchases:
                        restorePurchases();
                        return true;

                    case R.id.menu_tos:
                        WebUtilsKt.openWebUrl(PremiumMembershipSettingsActivity.this,
                                              Uri.parse(getString(R.string.tos_url)), true);
                        return true;

                    case R.id.menu_pp:
                        WebUtilsKt.openWebUrl(PremiumMembershipSettingsActivity.this,
                                              Uri.parse(getString(R.string.privacy_policy_url)), true);
                        return true;

                    default:
                        return false;
                }
            }
        });
        menuButton.setOnClickListener(view -> popupMenu.show());

        // Close navigates to the parent activity rather than just finishing, so the parent screen
        // is shown.
        closeButton.setOnClickListener(view1 -> NavUtils.navigateUpFromSameTask(PremiumMembershipSettingsActivity.this));

        SessionData.Session session=client.getSessionKernel().getSession();

        if (isValid() && isSessionNull())
            DialogHelper.INSTANCE.showGenericErrorDialog(this, this::onSessionError);
        else {
            // The adapter receives this activity as its click listener.
            membershipsAdapter =
                new PremiumMembershipsAdapter(session.getAccount(), this,
                                              (selectedFeature == 0 ? R.string.settings_premium_feature_generic : selectedFeature));
            membershipsView.setAdapter(membershipsAdapter);
            membershipsView.setHasFixedSize(true);
        }
    }

    /**
     * Returns Unit because it is passed as a Kotlin function to DialogHelper.
     */
    private Unit onSessionError()
    {
        // Restart the app, there is no session to work with
        AppUtils.INSTANCE.restartApp(this, null);

        return Unit.INSTANCE;
    }

    /**
     * Reads the session fresh on each call, so a session that ends later is also seen here.
     */
    private Boolean isSessionNull() {
        return client.getSessionKernel().getSession() == null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only the buy flow's result is handled here. Any other request code is ignored.
        if (requestCode == BILLING_PURCHASE_FLOW_REQUEST_CODE) {
            handlePurchaseFlowResult(resultCode, data, 0);
        }
    }

    /**
     * Handles the store's answer in one of three branches. RESULT_OK with RESPONSE_CODE 0 (a
     * missing code reads as -1) is a purchase and is sent to the backend. RESULT_CANCELED, or
     * RESULT_OK with code 1, counts as a user cancel and is only logged. Anything else offers a
     * retry. Every retry replays this method with the same resultCode and intent, so a failed
     * backend call is repeated from the same receipt.
     */
    private void handlePurchaseFlowResult(int resultCode, final Intent data, final int retryCount) {

        if (resultCode == RESULT_OK && data.getIntExtra("RESPONSE_CODE", -1) == BILLING_RESPONSE_RESULT_OK) {

            // The signature and the raw purchase JSON travel together to the backend in
            // HornetTransactionWrapper.
            String receiptSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            String receiptData = data.getStringExtra("INAPP_PURCHASE_DATA");
            Gson gson = new Gson();

            // The dialog cannot be cancelled, so the user waits for the backend. It is dismissed
            // in doFinally, in the missing-membership branch or in the catch.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.settings_premium_purchase_processing));
            progressDialog.show();

            try {

                // Gson returns null for a null receipt, so setOriginalJson would then throw a
                // NullPointerException. The catch below handles that by offering a retry. The raw
                // JSON is kept next to the parsed fields.
                final PlaystoreTransactionData transactionData = gson.fromJson(receiptData, PlaystoreTransactionData.class);
                transactionData.setOriginalJson(receiptData);

                // Looks up the membership by store product id among those the adapter currently
                // holds.
                final Subscription membership = membershipsAdapter.getMembershipByProductId(transactionData.getProductId());
                if (membership != null) {

                    HornetTransactionWrapper transactionWrapper =
                        new HornetTransactionWrapper(membership.getProductInternalId(), transactionData, receiptSignature);

                    // SKU details are attached only by QueryProductDetailsTask. If a membership
                    // has none, this line throws a NullPointerException, which is caught below.
                    transactionWrapper.transaction.setCurrency(membership.getSkuDetails().getPrice_currency_code());
                    transactionWrapper.transaction.setPaywall(referrer);
                    transactionWrapper.transaction.setPrice(membership.getSkuDetails().getPriceValue().floatValue());
                    transactionWrapper.transaction.setRestored(false);

                    // The backend call is observed on the main thread and tracked in
                    // compositeDisposable. doFinally closes the progress dialog on both success
                    // and error, and the isShowing check keeps it from being dismissed twice.
                    compositeDisposable.add(CompletableHelpersKt.completeInBackground(client.doPremiumMembershipTransaction(transactionWrapper))
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .doFinally(new Action() {
                                                    public void run() {
                                                        if (progressDialog.isShowing())
                                                            progressDialog.dismiss();
                                                    }
                                                })
                                                .subscribeWith(new DisposableCompletableObserver() {

                                                    @Override
                                                    public void onComplete() {

                                                        // Only one-time items are consumed, so the store
                                                        // lets them be bought again. Subscriptions are left
                                                        // as they are.
                                                        if (!membership.isSubscription()) {
                                                            consumePurchase(transactionData);
                                                        }

                                                        // With no usable referrer the paywall is logged as
                                                        // "unknown". Otherwise the referrer is rebuilt and
                                                        // its text is logged.
                                                        Referrer referrer = buildAnalyticsReferrer();
                                                        if (referrer == null || referrer.getReferrer() == null) {
                                                            Analytics.INSTANCE.log(new EventIn.Premium.PurchaseCompleted(new Pair<>(EventParametersKt
                                                                                                                                        .getProductId()
                                                                                                                                        .getId(),
                                                                                                                                transactionData.getProductId()),
                                                                                   new Pair<>(EventParametersKt.getReceipt_Id().getId(),
                                                                                              transactionData.getOrderId()),
                                                                                   new Pair<>(EventParametersKt.getPaywall().getId(),
                                                                                              "unknown")));
                                                        } else {
                                                            Analytics.INSTANCE.log(new EventIn.Premium.PurchaseCompleted(new Pair<>(EventParametersKt
                                                                                                                                        .getProductId()
                                                                                                                                        .getId(),
                                                                                                                                transactionData.getProductId()),
                                                                                   new Pair<>(EventParametersKt.getReceipt_Id().getId(),
                                                                                              transactionData.getOrderId()),
                                                                                   new Pair<>(EventParametersKt.getPaywall().getId(),
                                                                                              buildAnalyticsReferrer().getReferrer())));
                                                        }

                                                        // The success dialog's OK callback is what activates
                                                        // premium on the client.
                                                        showPurchaseSuccessfulDialog();

                                                    }

                                                    // Logs the backend failure and offers a retry. A
                                                    // retry re-runs the whole result handler, which
                                                    // shows the progress dialog again and resends the
                                                    // same receipt.
                                                    @Override
                                                    public void onError(Throwable ex) {

                                                        Crashlytics.log(Log.ERROR, TAG, "Network error sending purchase");
                                                        Crashlytics.logException(ex);
                                                        showRetryDialog(getString(R.string.settings_premium_error_processing_purchase),
                                                                        attempt -> handlePurchaseFlowResult(resultCode, data, attempt), retryCount);

                                                    }

                                                }));

                } else {

                    // Very unlikely to happen - only if the product
                    // has gone away from the list (actually, the adapter) since we started

                    Log.e(TAG, "Just purchased product has gone away from the adapter");

                    // The progress dialog is dismissed here because this branch never subscribes,
                    // so doFinally never runs.
                    progressDialog.dismiss();
                    showRetryDialog(getString(R.string.settings_premium_error_processing_purchase),
                                    attempt -> handlePurchaseFlowResult(resultCode, data, attempt), retryCount);

                }

            } catch (JsonSyntaxException | NullPointerException ex) {

                // Covers malformed receipt JSON and the null cases noted above.
                Log.e(TAG, "Error purchasing the product", ex);
                progressDialog.dismiss();
                showRetryDialog(getString(R.string.settings_premium_error_processing_purchase),
                                (attempt) -> handlePurchaseFlowResult(resultCode, data, attempt), retryCount);

            }


        } else if (resultCode != RESULT_CANCELED && ((resultCode != RESULT_OK || data.getIntExtra("RESPONSE_CODE", -1) != BILLING_RESPONSE_RESULT_USER_CANCELED))) {

            // Reached for results that are neither a success nor a user cancel. For example,
            // RESULT_OK with RESPONSE_CODE 6, or any result code other than RESULT_OK and
            // RESULT_CANCELED.
            showRetryDialog(getString(R.string.settings_premium_error_processing_purchase),
                            (attempt) -> handlePurchaseFlowResult(resultCode, data, attempt), retryCount);

        } else {
            // User cancel: either RESULT_CANCELED, or RESULT_OK with RESPONSE_CODE 1. Nothing is
            // retried.
            Crashlytics.log(Log.INFO, TAG, "Purchase cancelled");
            Analytics.INSTANCE.log(new EventIn.Premium.TapOnCancel(new Pair<>("Referrer", buildAnalyticsReferrer())));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Binding is asynchronous, and the rest of setup continues in
        // billingServiceConnection.onServiceConnected.
        initBillingService();

    }

    @Override
    protected void onDestroy()
    {

        // billingService is set only after the billing support checks pass, and it is cleared on
        // disconnect, so the unbind depends on that state.
        if (billingService!=null)
            unbindService(billingServiceConnection);

        super.onDestroy();

    }

    @Override
    protected void onPause() {

        // Queries are cancelled only when the activity is really finishing. A pause, such as while
        // the store's purchase screen is on top, keeps loading going.
        if (isFinishing())
            cancelProductsQuery();

        super.onPause();
    }

    /**
     * Starts the binding chain at attempt 0.
     */
    private void initBillingService() {
        initBillingService(0);
    }

    private void initBillingService(final int retryCount) {

        // Setting the package makes the intent explicit, which bindService needs for services on
        // newer Android versions. If bindService throws, for example a SecurityException, a retry
        // dialog rebinds with the next attempt number.
        Intent intent=new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");

        try {
            bindService(intent, billingServiceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception ex) {
            showRetryDialog(getString(R.string.settings_premium_error_billing_init), (attempt) -> initBillingService(attempt), retryCount);
        }

    }

    /**
     * Non-null only while connected to a service that supports one-time billing. The product and
     * purchase code dereferences it.
     */
    IInAppBillingService billingService;
    /**
     * SerialDisposable.set disposes the previous subscription, so a retried products query
     * replaces the earlier one.
     */
    SerialDisposable productsListCall=new SerialDisposable();

    boolean billingNonRecurringSupported=false;
    boolean billingSubscriptionSupported=false;

    /**
     * The system calls these methods on the main thread, so the dialogs and menu updates here need
     * no thread switch.
     */
    ServiceConnection billingServiceConnection=new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {

            IInAppBillingService newService=IInAppBillingService.Stub.asInterface(service);

            try {

                // Subscription support is checked only when one-time billing is supported. Without
                // one-time billing, the service is not kept and the screen shows an error with no
                // retry.
                if (newService.isBillingSupported(BILLING_API_VERSION, getPackageName(), BILLING_ITEM_TYPE_NON_RECURRING)==BILLING_RESPONSE_RESULT_OK) {

                    billingNonRecurringSupported=true;
                    if (newService.isBillingSupported(BILLING_API_VERSION, getPackageName(), BILLING_ITEM_TYPE_SUBSCRIPTIONS)==BILLING_RESPONSE_RESULT_OK)
                        billingSubscriptionSupported=true;

                    // The service is published only after the checks pass, and then the product
                    // loading chain starts.
                    billingService=newService;

                    // Force options menu to be updated
                    supportInvalidateOptionsMenu();

                    // Start loading the products
                    queryProducts();

                } else {

                    Crashlytics.log(Log.ERROR, TAG, "Billing is not supported");
                    showErrorDialog(getString(R.string.settings_premium_error_billing_unsupported));

                }

            } catch (RemoteException e) {

                Crashlytics.log(Log.ERROR, TAG, "Error initializing billing");
                Crashlytics.logException(e);

                // This path shows the dialog with attempt 0, and its callback restarts binding at
                // attempt 0, so the count does not grow here.
                showRetryDialog(getString(R.string.settings_premium_error_billing_init), attempt -> PremiumMembershipSettingsActivity.this.initBillingService());

            }

        }

        // Stops loading and drops the service, so later billing calls see null until a new
        // connection arrives.
        public void onServiceDisconnected(ComponentName name) {
            cancelProductsQuery();
            billingService=null;
            supportInvalidateOptionsMenu();
        }

    };

    /**
     * Called by the retry dialog with the attempt number that follows the one that failed.
     */
    private interface RetryCallback {
        void retry(int retryCount);
    }

    private void queryProducts() {
        queryProducts(0);
    }

    /**
     * Loads the membership list from the client, then queries store details for it on the main
     * thread. A failure offers a retry with the next attempt number.
     */
    private void queryProducts(final int retryCount) {

        productsListCall.set(client.getPremiumMemberships()
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribeWith(
                                         new DisposableSingleObserver<ArrayList<Subscription>>() {

                                             public void onSuccess(ArrayList<Subscription> membershipList)
                                             {

                                                 final ArrayList<Subscription> filteredList = new ArrayList<>();
                                                 // The instanceof test is false for null, so null
                                                 // entries are left out of the list passed on.
                                                 for(Subscription membership: membershipList) {
                                                     if(membership instanceof Subscription)
                                                        filteredList.add(membership);
                                                 }

                                                 queryProductDetails(filteredList);
                                             }

                                             public void onError(Throwable err)
                                             {
                                                 Crashlytics.logException(err);
                                                 showRetryDialog(getString(R.string.settings_premium_error_reading_products_list), attempt -> PremiumMembershipSettingsActivity.this.queryProducts(attempt), retryCount);
                                             }

                                         }));

    }

    /**
     * Kept so that cancelProductsQuery can cancel the task that is running.
     */
    QueryProductDetailsTask productDetailsTask;

    private void queryProductDetails(final ArrayList<Subscription> membershipList) {
        queryProductDetails(membershipList, 0);
    }

    /**
     * Shows the spinner while the task runs and hides it in onPostExecute. A cancelled AsyncTask
     * skips onPostExecute, so the spinner stays visible then. A null result means the store lookup
     * failed, and a retry re-runs it for the same list.
     */
    private void queryProductDetails(final ArrayList<Subscription> membershipList, final int retryCount) {

        progressIndicator.setVisibility(View.VISIBLE);

        productDetailsTask = new QueryProductDetailsTask(membershipList) {
            @Override
            protected void onPostExecute(List<Subscription> detailsMembership) {

                progressIndicator.setVisibility(View.GONE);

                if (detailsMembership != null) {
                    // The list has SKU details attached by then. The options menu is refreshed
                    // afterward.
                    membershipsAdapter.addLoadedMemberships(detailsMembership);
                    supportInvalidateOptionsMenu();
                } else {


                    showRetryDialog(getString(R.string.settings_premium_error_reading_products_list),
                                    attempt -> queryProductDetails(membershipList, attempt), retryCount);

                }
            }
        };
        productDetailsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    /**
     * Fills in store SKU details for the memberships on a worker thread. It returns the same list
     * it was given, or null on any store error.
     */
    abstract class QueryProductDetailsTask extends AsyncTask<Void, Void, List<Subscription>> {

        /**
         * The caller's own list. It is sorted in place in the fallback case and its elements
         * receive SKU details.
         */
        private final List<Subscription> premiumMembershipList;

        QueryProductDetailsTask(List<Subscription> membershipList) {
            premiumMembershipList = membershipList;
        }

        @Override
        protected List<Subscription> doInBackground(Void... voids) {

            Gson gson=new Gson();
            FirebaseRemoteConfigHelper.PurchasesConfig purchasesConfig = FirebaseRemoteConfigHelper.INSTANCE.getPurchasesConfig();
            ArrayList<String> nonRecurringProducts=new ArrayList<String>();
            ArrayList<String> subscriptionProducts=new ArrayList<String>();

            // Inactive memberships are never queried. Active one-time items are always queried.
            // Subscriptions are queried only when the remote purchases config supports their
            // product id.
            for (Subscription membership: premiumMembershipList) {
                if (!membership.getActive())
                    continue;

                if (!membership.isSubscription()) {
                    nonRecurringProducts.add(membership.getProductId());
                } else {
                    if(purchasesConfig != null && purchasesConfig.isProductSupported(membership.getProductId())) {
                        subscriptionProducts.add(membership.getProductId());
                    }
                }

            }

            // Fallback when no subscription passed the config check. For example, active non-trial
            // subscriptions at positions 5, 1, 3 and 2 sort to 1, 2, 3, 5, and the first three (1,
            // 2, 3) are queried. Inactive subscriptions and those with a trial are skipped.
            if (subscriptionProducts.size()==0) {

                // No subscription is supported by the remote config: fall back to
                // the first 3 active subscriptions without trial, ordered by position
                Collections.sort(premiumMembershipList, new Comparator<Subscription>() {
                    @Override
                    public int compare(Subscription subscription, Subscription subscription2) {
                        return Integer.compare(subscription.getPosition(), subscription2.getPosition());
                    }
                });

                for (Subscription membership: premiumMembershipList) {

                    if (!membership.isSubscription() || !membership.getActive() || membership.getHasTrial())
                        continue;

                    subscriptionProducts.add(membership.getProductId());
                    if (subscriptionProducts.size()>=3)
                        break;
                }

            }

            // One-time items are queried first, then subscriptions. Any exception from either
            // call, including the RuntimeExceptions below, makes the whole task return null.
            try {
                matchSkuDetailsWithMemberships(gson, nonRecurringProducts, BILLING_ITEM_TYPE_NON_RECURRING);
                matchSkuDetailsWithMemberships(gson, subscriptionProducts, BILLING_ITEM_TYPE_SUBSCRIPTIONS);
            } catch (Exception ex) {
                Log.e(TAG, "Failed to get products details", ex);
                return null;
            }

            return premiumMembershipList;
        }

        /**
         * Asks the store for details of the given ids and attaches each one to the first
         * membership with that product id. It throws if the response code is not OK, if the
         * details list is null, if the count differs from the request (for example 3 ids asked and
         * 2 returned), or if a returned id matches no membership. An empty id list makes no store
         * call.
         */
        private void matchSkuDetailsWithMemberships(Gson gson, ArrayList<String> items, String itemType) throws RemoteException {

            if (items.size()<1)
                return;

            Bundle itemsList=new Bundle();
            itemsList.putStringArrayList("ITEM_ID_LIST", items);
            Bundle details=billingService.getSkuDetails(BILLING_API_VERSION, getPackageName(), itemType, itemsList);
            if (details.getInt("RESPONSE_CODE")!=BILLING_RESPONSE_RESULT_OK)
                throw new RuntimeException("Non-ok response from the store");

            ArrayList detailsList=details.getStringArrayList("DETAILS_LIST");
            if (detailsList==null)
                throw new RuntimeException("Null response list");

            if (detailsList.size()!=items.size())
                throw new RuntimeException("Requested details count ("+items.size()+") does not match received details count ("+detailsList.size()+")");

            for (int a=0; a<detailsList.size(); ++a) {

                // Each entry is a JSON string and is parsed into HornetProduct.SkuDetails.
                HornetProduct.SkuDetails productDetails=gson.fromJson((String)detailsList.get(a), HornetProduct.SkuDetails.class);
                boolean productFound=false;

                // Searches the whole list, inactive memberships included. The first match wins.
                for (Subscription membership: premiumMembershipList) {
                    if (membership.getProductId().equals(productDetails.getProductId())) {
                        membership.setSkuDetails(productDetails);
                        productFound=true;
                        break;
                    }
                }

                if (!productFound)
                    throw new RuntimeException("Did not find matching membership for product id "+productDetails.getProductId());

            }

        }

    }

    /**
     * Runs on whichever thread calls it: the main thread after a purchase, or the restore worker
     * thread. A RemoteException is only logged, so the purchase stays unconsumed.
     */
    void consumePurchase(PlaystoreTransactionData transactionData) {

        try {
            billingService.consumePurchase(BILLING_API_VERSION, getPackageName(), transactionData.getPurchaseToken());
        } catch (RemoteException ex) {
            Crashlytics.log(Log.ERROR, TAG, "Failed to consume purchase of " + transactionData.getProductId());
            Crashlytics.logException(ex);
        }

    }

    /**
     * Consumes a purchase token built from the package name and a fixed product id. Failures are
     * only logged.
     */
    void consumeDebugPurchase() {

        try {
            billingService.consumePurchase(BILLING_API_VERSION, getPackageName(), "inapp:"+getPackageName()+":android.test.purchased");
        } catch (RemoteException ex) {
            Crashlytics.log(Log.ERROR, TAG, "Failed to consume debug purchase");
            Crashlytics.logException(ex);
        }

    }

    /**
     * The single-purchase title. The overload below formats a count for restores.
     */
    private void showPurchaseSuccessfulDialog() {
        showPurchaseSuccessfulDialogInternal(getString(R.string.settings_premium_purchase_successful_title));
    }

    private void showPurchaseSuccessfulDialog(int purchases) {
        showPurchaseSuccessfulDialogInternal(getString(R.string.settings_premium_restored_n_purchases, purchases));
    }

    /**
     * Premium is activated on the client only when the OK callback runs, not when the dialog
     * appears.
     */
    private void showPurchaseSuccessfulDialogInternal(final CharSequence title) {

        DialogHelper.INSTANCE.showOkDialog(this, title.toString(), getString(R.string.settings_premium_status_you_are_a_full), () -> {
            client.activatePremium();
            return Unit.INSTANCE;
        });
    }

    /**
     * Stops both stages of product loading. cancel(true) interrupts the details task, and its
     * onPostExecute is then skipped.
     */
    private void cancelProductsQuery() {

        if (productsListCall!=null)
            productsListCall.dispose();

        if (productDetailsTask!=null)
            productDetailsTask.cancel(true);

    }

    /**
     * Re-sends every owned purchase to the backend on a worker thread, then reports how many were
     * accepted. Touching outside the progress dialog cancels the task, and a cancelled task skips
     * onPostExecute, so no result dialog appears.
     */
    private void restorePurchases() {

        new AsyncTask<Void, Void, Integer>() {

            private ProgressDialog progressDialog;

            @Override protected void onPreExecute() {
                progressDialog = new ProgressDialog(PremiumMembershipSettingsActivity.this);
                progressDialog.setCanceledOnTouchOutside(true);
                progressDialog.setIndeterminate(true);
                progressDialog.setMessage(getString(R.string.settings_premium_restoring_in_progress));
                progressDialog.setOnCancelListener(
                    new DialogInterface.OnCancelListener() {

                        public void onCancel(DialogInterface dialog) {
                            cancel(true);
                        }

                    });
                progressDialog.show();
            }

            // One-time purchases are restored first, then subscriptions, and the two counts are
            // added.
            @Override protected Integer doInBackground(Void... voids) {

                return restorePurchasesInternal(BILLING_ITEM_TYPE_NON_RECURRING) +
                    restorePurchasesInternal(BILLING_ITEM_TYPE_SUBSCRIPTIONS);

            }

            // Pages through the store's owned purchases with the continuation token and counts
            // those the backend accepts. A purchase counts only if its state is owned, its product
            // is in the adapter and the backend call succeeds. For example, a page with two
            // purchases, one refunded, adds at most 1.
            private int restorePurchasesInternal(String purchaseType) {

                int restoredPurchases = 0;
                Gson gson = new Gson();
                String continuationToken=null;

                do {

                    try {

                        // A null token asks for the first page. Later calls pass the token from
                        // the previous page.
                        Bundle purchases =
                            billingService.getPurchases(BILLING_API_VERSION, getPackageName(), purchaseType, continuationToken);
                        int responseCode = purchases.getInt("RESPONSE_CODE");

                        if (responseCode == BILLING_RESPONSE_RESULT_OK) {

                            ArrayList<String> purchaseDataList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                            ArrayList<String> signatureList = purchases.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                            continuationToken = purchases.getString("INAPP_CONTINUATION_TOKEN");

                            // In a do-while, continue jumps to the loop test, so the next page is
                            // fetched only when this page carried a token.
                            if (purchaseDataList == null || signatureList == null) {
                                Log.w(TAG, "Purchase list or signature list is null");
                                continue;
                            }

                            for (int a = 0, max = purchaseDataList.size(); a < max; ++a) {

                                PlaystoreTransactionData transactionData = gson.fromJson(purchaseDataList.get(a), PlaystoreTransactionData.class);
                                transactionData.setOriginalJson(purchaseDataList.get(a));

                                if (transactionData.getPurchaseState() == BILLING_PURCHASE_STATE_OK) {

                                    Subscription membership = membershipsAdapter.getMembershipByProductId(transactionData.getProductId());
                                    if (membership != null) {
                                        HornetTransactionWrapper transactionWrapper =
                                            new HornetTransactionWrapper(membership.getProductInternalId(), transactionData, signatureList.get(a));

                                        try {

                                            //get pricing for analytics/metrics
                                            transactionWrapper.transaction.setCurrency(membership.getSkuDetails().getPrice_currency_code());
                                            // Restored purchases carry an empty paywall and the
                                            // restored flag, unlike a purchase from the buy flow.
                                            transactionWrapper.transaction.setPaywall("");
                                            transactionWrapper.transaction.setPrice(membership.getSkuDetails().getPriceValue().floatValue());
                                            transactionWrapper.transaction.setRestored(true);

                                            // blockingAwait is safe here because this runs on the
                                            // AsyncTask's worker thread. It throws if the backend
                                            // call fails, which skips the count and the consume.
                                            client.doPremiumMembershipTransaction(transactionWrapper).blockingAwait();
                                            ++restoredPurchases;

                                            // Consumption follows the same rule as a fresh
                                            // purchase: one-time items only, after the backend
                                            // accepts them.
                                            if (!membership.isSubscription())
                                                consumePurchase(transactionData);

                                        } catch (Exception ignored) {
                                            Log.i(TAG, "Previously purchased product " + transactionData.getProductId() + " was not restored: " +
                                                       ignored.toString());
                                        }

                                    } else {
                                        Log.i(TAG, "Previously purchased product " + transactionData.getProductId() +
                                                   " is no longer offered in current products list");
                                    }

                                } else {
                                    Log.i(TAG, "Previously purchased product " + transactionData.getProductId() +
                                               " is not purchased anymore (cancelled or refunded)");
                                }

                            }

                        } else {
                            Log.e(TAG, "Error getting list of previous purchases, code " + responseCode);
                            // Clearing the token ends paging for this type after a non-OK
                            // response.
                            continuationToken = null;
                        }

                    } catch (RemoteException ex) {
                        Log.e(TAG, "Error getting list of previous purchases", ex);
                        continuationToken = null;
                        continue;
                    } catch (Exception ex) {
                        // Catches other failures, such as malformed purchase JSON. It stops the
                        // remaining pages of this type and keeps the count so far.
                        Log.e(TAG, "Error restoring purchase", ex);
                        continuationToken = null;
                        continue;
                    }

                } while (continuationToken != null);

                return restoredPurchases;

            }

            // At least one restored purchase shows the count in the success dialog. Zero shows a
            // plain "nothing restored" alert.
            @Override protected void onPostExecute(Integer restoredPurchases) {
                progressDialog.dismiss();
                if(restoredPurchases>=1)
                    showPurchaseSuccessfulDialog(restoredPurchases);
                else
                    new AlertDialog.Builder(PremiumMembershipSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
                        .setMessage(getString(R.string.settings_premium_restored_nothing)).setPositiveButton(android.R.string.ok, null).show();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * With no callback the dialog has only an OK button, so there is no retry.
     */
    private void showErrorDialog(CharSequence message) {
        showRetryDialog(message, null);
    }

    private void showRetryDialog(CharSequence message, RetryCallback retryCallback) {
        showRetryDialog(message, retryCallback, 0);
    }

    /**
     * True when AppObservable.ACTIVITY_VALIDATOR accepts this activity.
     */
    private Boolean isValid()
    {
        return AppObservable.ACTIVITY_VALIDATOR.test(this);
    }

    /**
     * Returns without showing anything when the activity is not valid or the session is gone, so
     * the failure is then silent. Retry passes retryCount + 1 to the callback, and from
     * RETRY_COUNT_THRESHOLD on the support line is appended to the message.
     */
    private void showRetryDialog(CharSequence message, final RetryCallback retryCallback, final int retryCount) {

        if (!isValid() || isSessionNull())
            return;

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(PremiumMembershipSettingsActivity.this, R.style.AppTheme_HornetAlertDialog)
            .setCancelable(true);

        if (retryCallback != null) {
            dialogBuilder
                .setPositiveButton(R.string.global_retry, (dialog, id) -> retryCallback.retry(retryCount+1))
                .setNegativeButton(android.R.string.cancel, null);
        } else {
            dialogBuilder
                .setNegativeButton(android.R.string.ok, null);
        }

        if (retryCount<RETRY_COUNT_THRESHOLD) {
            dialogBuilder.setMessage(message);
        } else {
            dialogBuilder.setMessage(message+getString(R.string.settings_premium_error_contact_support_extra_message_line));
        }

        dialogBuilder.show();

    }

    /**
     * A trial wins over the subscription check. For example, a subscription with a trial gets the
     * start-trial label, a subscription without one gets the subscribe label, and any other
     * product gets the buy label.
     */
    private int getMembershipActionText(Subscription membership) {

        if (membership.getHasTrial())
            return R.string.settings_premium_trial_start;

        if (membership.isSubscription())
            return R.string.settings_premium_subscription_subscribe;

        return R.string.settings_premium_premium_buy;

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (membershipsAdapter != null) {
            // Refreshes only row 0 of the adapter on each resume.
            membershipsAdapter.notifyItemChanged(0);
        }
    }

    /**
     * Static, so it holds only the service and context it is given. doInBackground uses the first
     * membership passed to execute and asks the store for a buy intent with a null developer
     * payload. It returns the BUY_INTENT PendingIntent on an OK response, and null on any other
     * response or when a NullPointerException or RemoteException is thrown, for example when the
     * service is null.
     */
    abstract static class StartPurchaseFlowTask extends AsyncTask<Subscription, Void, PendingIntent> {

        private final IInAppBillingService billingService;
        private Context context;

        public StartPurchaseFlowTask(IInAppBillingService billingService, Context context) {
            this.billingService=billingService;
            this.context = context;
        }

        @Override
        protected PendingIntent doInBackground(final Subscription... integers) {

            Subscription membership = integers[0];

            try {
                // The item type follows isSubscription(), so the store is asked with the same type
                // the product was queried with.
                Bundle purchaseIntent=billingService.getBuyIntent(BILLING_API_VERSION, context.getPackageName(), membership.getProductId(),
                                                                                      membership.isSubscription() ?
                                                                                       BILLING_ITEM_TYPE_SUBSCRIPTIONS : BILLING_ITEM_TYPE_NON_RECURRING,
                                                                                      null);

                if (purchaseIntent.getInt("RESPONSE_CODE")==BILLING_RESPONSE_RESULT_OK)
                    return purchaseIntent.getParcelable("BUY_INTENT");
                else {
                    Log.e(TAG, "Result for buy intent was not ok");
                    return null;
                }

            } catch (NullPointerException | RemoteException ex) {
                Log.e(TAG, "What a Terrible Failure getting buy intent", ex);
                return null;
            }

        }

    }

}
