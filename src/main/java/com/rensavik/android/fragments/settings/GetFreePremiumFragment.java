/*
 * Shows the user's referral credit balance and share link, and lists premium memberships that can
 * be redeemed with those credits. Once the views are bound, two independent loads start. Branch
 * rewards and a short link are zipped into one result that fills the credit and link views. The
 * REST client fetches redeemable memberships into the adapter. A redeem tap from the adapter
 * checks the cost against the credit count cached from the Branch load, then posts a redemption
 * transaction and restarts the app on success. Each load and the redemption add their subscription
 * to the inherited subscription, and their error paths open a dialog whose retry re-runs that
 * step.
 */
package com.rensavik.android.fragments.settings;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.rensavik.android.R;
import com.rensavik.android.core.HornetFragment;
import com.rensavik.android.models.net.PremiumMembership;
import com.rensavik.android.utils.AppUtils;
import com.rensavik.android.utils.WebUtilsKt;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import retrofit2.Response;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.app.AppObservable;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

@EFragment(R.layout.fragment_settings_get_free_premium)
public class GetFreePremiumFragment extends HornetFragment implements RedeemablePremiumMembershipsAdapter.OnMembershipRedeemClickedListener {

    /**
     * Log tag shared by the Branch error log and the Crashlytics message for an unsuccessful
     * membership response.
     */
    private static final String TAG = "HornetApp";
    /**
     * Page opened through openWebUrl by the terms of service button.
     */
    private static final Uri HORNET_INVITES_TOS_URL = Uri.parse("http://links.example/invites-terms-and-conditions");

    /**
     * Made visible, with the progress indicator hidden, only when the combined Branch load
     * completes.
     */
    @ViewById(R.id.get_free_premium_account_view)
    View creditsAndShareUrlView;
    @ViewById(R.id.progress_indicator)
    ProgressBar progressIndicator;
    @ViewById(R.id.get_free_premium_account_credits)
    TextView creditsView;
    @ViewById(R.id.get_free_premium_account_share_url)
    Button shareUrlButton;
    @ViewById(R.id.list)
    RecyclerView membershipsView;

    /**
     * Created in initMembershipsData; it receives the loaded memberships and calls back into
     * onMembershipRedeemClicked for redeem taps.
     */
    RedeemablePremiumMembershipsAdapter membershipsAdapter;
    /**
     * Credit balance from the last Branch result; it stays 0 until that arrives, so any membership
     * with a positive credit value is refused before then.
     */
    int gainedCredits = 0;
    /**
     * Link copied by the share button; it holds its initial value until the Branch load delivers a
     * URL.
     */
    String shareUrl = "";

    /**
     * Runs once the views are bound. The two loads are started separately, so a failure in one
     * does not stop the other.
     */
    @AfterViews
    void afterViews() {
        assert getBaseActivity().getSupportActionBar() != null;
        getBaseActivity().getSupportActionBar().setTitle(getString(R.string.profile_settings_get_free_premium_title));

        initBranchData();
        initMembershipsData();
    }

    /**
     * Copies the current shareUrl to the clipboard as plain text, labelled with the page title,
     * and shows a centered toast to confirm.
     */
    @Click(R.id.get_free_premium_account_share_url)
    void onShareUrlClick() {
        ClipboardManager clipboard = (ClipboardManager) getBaseActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(getString(R.string.profile_settings_get_free_premium_title), shareUrl);
        clipboard.setPrimaryClip(clip);
        Toast toast = Toast.makeText(getBaseActivity(), R.string.profile_settings_get_free_premium_link_copied, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Wraps two Branch callbacks in Observables: credits from loadRewards and a short link from
     * getShortUrl. Each emits one value and completes, or errors with the Branch message wrapped
     * in a RuntimeException. Calling this again builds fresh Observables and a new subscription.
     */
    private void initBranchData() {
        final Branch branch = Branch.getInstance(getContext());
        Observable<Integer> creditsObservable = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                branch.loadRewards(new Branch.BranchReferralStateChangedListener() {
                    @Override
                    public void onStateChanged(boolean changed, BranchError error) {
                        // The credit count is read only when loadRewards reports no error.
                        if (error == null) {
                            subscriber.onNext(branch.getCredits());
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new RuntimeException(error.getMessage()));
                        }
                    }
                });
            }
        });
        Observable<String> shortUrlObservable = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                branch.getShortUrl(new Branch.BranchLinkCreateListener() {
                    @Override
                    public void onLinkCreate(String url, BranchError error) {
                        if (error == null) {
                            subscriber.onNext(url);
                            subscriber.onCompleted();
                        } else {
                            subscriber.onError(new RuntimeException(error.getMessage()));
                        }
                    }
                });
            }
        });

        // combine credits and share link once both are loaded
        Observable<BranchValues> initializationObservable =
                Observable.zip(creditsObservable, shortUrlObservable, new Func2<Integer, String, BranchValues>() {
                    @Override
                    public BranchValues call(Integer credits, String url) {
                        return new BranchValues(credits, url);
                    }
                });

        // Bound to this fragment's lifecycle and subscribed on the io scheduler. Zip emits once,
        // only after both sources have emitted; if either errors, only onError runs. For example,
        // credits 12 and a URL arriving in either order yield one BranchValues(12, url).
        subscription.add(AppObservable.bindSupportFragment(GetFreePremiumFragment.this, initializationObservable)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BranchValues>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows the single onNext, so the credit and link views are
                        // already filled when they are shown.
                        progressIndicator.setVisibility(View.GONE);
                        creditsAndShareUrlView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Branch init error: " + e.getMessage());
                        Crashlytics.logException(e);
                        // Retry calls initBranchData again. Cancel only closes the dialog, so the
                        // progress indicator stays visible and the credit view stays hidden.
                        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                .setMessage(R.string.global_error_generic)
                                .setCancelable(true)
                                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        initBranchData();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    }

                    @Override
                    public void onNext(BranchValues branchValues) {
                        // Caches the credits for the redeem check and the URL for the copy button.
                        gainedCredits = branchValues.credits;
                        shareUrl = branchValues.shortUrl;
                        // Formatted with the default locale, so the digits follow the user's
                        // locale.
                        creditsView.setText(String.format(Locale.getDefault(), "%d", branchValues.credits));
                        shareUrlButton.setText(branchValues.shortUrl);
                    }
                }));
    }

    /**
     * The adapter is attached before the request, so its single progress row shows while the list
     * loads.
     */
    private void initMembershipsData() {
        membershipsAdapter = new RedeemablePremiumMembershipsAdapter(this);
        membershipsView.setAdapter(membershipsAdapter);
        loadRedeemablePremiumMemberships();
    }

    /**
     * Only a successful HTTP response fills the adapter. Other status codes are logged and leave
     * the progress row in place. Transport errors open a dialog whose retry calls this method
     * again.
     */
    private void loadRedeemablePremiumMemberships() {
        subscription.add(AppObservable.bindSupportFragment(this, client.getBranchRedeemablePremiumMemberships())
                .subscribe(new Subscriber<Response<ArrayList<PremiumMembership>>>() {
                    @Override
                    public void onCompleted() {
                        // Do nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                .setMessage(R.string.global_error_generic)
                                .setCancelable(true)
                                .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        loadRedeemablePremiumMemberships();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, null)
                                .show();
                    }

                    @Override
                    public void onNext(Response<ArrayList<PremiumMembership>> response) {
                        if (response.isSuccessful()) {
                            membershipsAdapter.addLoadedMemberships(response.body());
                        } else {
                            Crashlytics.log(Log.ERROR, TAG, "Failed to get list of redeemable premium memberships, http code: " + response.code());
                        }
                    }
                }));
    }

    @Click(R.id.terms_of_service_button)
    void onInvitesTermsOfServiceClick() {
        WebUtilsKt.openWebUrl(getContext(), HORNET_INVITES_TOS_URL);
    }

    /**
     * Called by the adapter when a redeem button is tapped. If the membership costs no more than
     * the cached credits, it shows a blocking progress dialog and posts the redemption for its
     * product id; otherwise it shows a not-enough-credits dialog. For example, a credit value of 5
     * with gainedCredits 7 proceeds, while 10 with 7 takes the else branch.
     */
    @Override
    public void onMembershipRedeemClicked(final PremiumMembership membership) {
        if (membership.getCreditValue() <= gainedCredits) {
            // Not cancelable, so the user cannot tap again while the transaction is pending. Both
            // onError and onNext dismiss it before showing any other dialog.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            subscription.add(AppObservable.bindSupportFragment(this, client.doBranchRedeemPremiumMembershipTransaction(membership.getProductId()))
                    .subscribe(new Subscriber<Response<Void>>() {
                        @Override
                        public void onCompleted() {
                            // Do nothing
                        }

                        @Override
                        public void onError(Throwable e) {
                            progressDialog.dismiss();
                            Crashlytics.logException(e);
                            showRetryDialog();
                        }

                        @Override
                        public void onNext(Response<Void> response) {
                            progressDialog.dismiss();
                            if (response.isSuccessful()) {
                                // Records a zero-amount purchase in the default locale's currency,
                                // tagged "Free Premium"; the last argument marks success.
                                analyticsManager.purchase(
                                        membership.getProductId(),
                                        new BigDecimal(0),
                                        Currency.getInstance(Locale.getDefault()),
                                        membership.getReference(),
                                        "Free Premium",
                                        true);

                                // the app restarts once the user confirms
                                new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                        .setTitle(R.string.settings_premium_purchase_successful_title)
                                        .setMessage(getString(R.string.settings_premium_status_you_are_a_full))
                                        .setCancelable(false)
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                AppUtils.restartApp(getActivity(), null);
                                            }
                                        })
                                        .show();
                            } else {
                                // Records the same zero-amount purchase with the success flag
                                // false before offering a retry.
                                analyticsManager.purchase(
                                        membership.getProductId(),
                                        new BigDecimal(0),
                                        Currency.getInstance(Locale.getDefault()),
                                        membership.getReference(),
                                        "Free Premium",
                                        false);

                                showRetryDialog();
                            }
                        }

                        // Shared by onError and the unsuccessful-response branch, with a message
                        // that names the membership reference. Retry re-enters
                        // onMembershipRedeemClicked, which repeats the credit check and shows a
                        // new progress dialog.
                        void showRetryDialog() {
                            new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                                    .setTitle(R.string.global_error_generic)
                                    .setMessage(getString(R.string.profile_settings_get_free_premium_not_enough_credits_or_network_error, membership.getReference()))
                                    .setCancelable(true)
                                    .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            onMembershipRedeemClicked(membership);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, null)
                                    .show();
                        }
                    }));
        } else {
            // Retry re-runs the same check against the current gainedCredits, which changes only
            // when a Branch load delivers a new value.
            new AlertDialog.Builder(getActivity(), R.style.AppTheme_HornetAlertDialog)
                    .setMessage(getString(R.string.profile_settings_get_free_premium_not_enough_credits, membership.getReference()))
                    .setPositiveButton(R.string.global_retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            onMembershipRedeemClicked(membership);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * Immutable pair that carries one zipped result from the two Branch loads to onNext.
     */
    private static class BranchValues {
        public final int credits;
        public final String shortUrl;

        private BranchValues(int credits, String url) {
            this.credits = credits;
            this.shortUrl = url;
        }
    }
}
