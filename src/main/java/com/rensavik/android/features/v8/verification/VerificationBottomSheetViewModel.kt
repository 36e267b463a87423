/*
 * Runs a bottom sheet for identity verification. It shows whether a profile is verified, loads and
 * buys the verification product when verification is not free, and takes the user through
 * submitting a photo with a pose. The sheet reads Compose state (step index, pose, chosen photo,
 * product, entitlement, profile view data), and it receives one-shot outcomes such as errors,
 * progress and dismissal through liveData, which update fills. onCreate reads productId and
 * paywall and compares memberId with the own profile, so the host must set them before the
 * lifecycle reaches onCreate.
 */
package com.rensavik.android.features.v8.verification

import com.rensavik.android.features.rxjava.plusAssign
import android.annotation.SuppressLint
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.rensavik.android.HornetApplication
import com.rensavik.android.analytics.EventIn
import com.rensavik.android.analytics.Paywall
import com.rensavik.android.analytics.ProfileId
import com.rensavik.android.analytics.being
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.EntitlementReceivedEvent
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.features.v8.api.IdentityVerificationInteractor
import com.rensavik.android.features.v8.api.isVerificationRemoved
import com.rensavik.android.features.v8.api.isVerificationVerified
import com.rensavik.android.features.v8.utils.isIdentityVerified
import com.rensavik.android.features.v8.verification.events.PaywallsEntitlementLogger
import com.rensavik.android.features.v8.verification.events.VerificationEventLogger
import com.rensavik.android.features.v8.verification.model.IdentityVerificationPoses
import com.rensavik.android.models.net.product.PlaystoreTransactionData
import com.rensavik.android.models.net.response.FullMemberWrapper
import com.rensavik.android.net.HornetApiClient
import com.rensavik.android.product.ProductInteractor
import com.rensavik.android.routing.Router
import com.rensavik.android.utils.purchases.PlaystoreServiceController
import com.rensavik.android.utils.subscribeBy
import com.rensavik.commons.base.viewmodel.BaseViewModel
import com.rensavik.commons.feature.purchases.HornetProduct
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.kotlin.subscribeBy as subscribeByRx
import java.util.Locale
import javax.inject.Inject
import org.threeten.bp.ZonedDateTime

class VerificationBottomSheetViewModel @Inject constructor(
    val client: HornetApiClient? = SimpleDi.client(),
    private val router: Router? = SimpleDi.router,
) : BaseViewModel() {

    /**
     * Drives isOwnProfile and the submitted event, so it must be set before either is used.
     */
    var memberId: Long = 0
    var fullMember: FullMemberWrapper.FullMember? = null
    val screen = "profile"
    var paywall: String = ""
    var productId: String = ""
    /**
     * Starts from the default pose of a fresh IdentityVerificationPoses. Its name is what
     * onAgreeAndSubmitClicked posts along with the uploaded photo.
     */
    val poseState = mutableStateOf(IdentityVerificationPoses().pose)
    /**
     * Seeded from the cached entitlement when the view model is built, and replaced on every
     * EntitlementReceivedEvent from the bus.
     */
    val entitlementComposeState = mutableStateOf(SimpleDi.identityVerificationEntitlement)
    val selectedProfileComposeState = mutableStateOf(ViewData())
    val selectedPhoto = mutableStateOf<String?>(null)
    /**
     * Step index shown by the sheet. 0 is the intro, navigateToLetsVerifyYou sets 1, onSubmitted
     * sets 3, and goBack subtracts one.
     */
    val composeSteps = mutableStateOf(0)

    /**
     * update writes this with setValue, which must run on the main thread. That is why the upload
     * result is observed on the main thread before any update.
     */
    val liveData = MutableLiveData<ViewLiveData>()
    private val verificationEventLogger = VerificationEventLogger()
    val productState = mutableStateOf<HornetProduct.SkuDetails?>(null)
    private val paywallsEntitlementLogger = PaywallsEntitlementLogger()

    /**
     * Computed again on each read, so it follows any later change to memberId.
     */
    val isOwnProfile: Boolean
        get() = SimpleDi.isOwnProfile(memberId)

    /**
     * Stores the member so later entitlement events can rebuild the view data. For the own
     * profile, the verified flag comes from the cached entitlement, where a null entitlement
     * counts as false. For any other profile, it comes from the member itself.
     */
    fun onFullMemberReceived(member: FullMemberWrapper.FullMember) {
        fullMember = member
        val isVerified = if (isOwnProfile) {
            SimpleDi.identityVerificationEntitlement?.isVerificationVerified() ?: false
        } else {
            member.isIdentityVerified()
        }
        selectedProfileComposeState.value = ViewData(
            displayName = member.displayName ?: "The Example User",
            isIdentityVerified = isVerified,
            identityVerifiedAt = member.identityVerifiedAt,
            thumbnail = member.thumbnail,
        )
    }

    @SuppressLint("CheckResult")
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Rebuilds the same ViewData as onFullMemberReceived whenever an entitlement arrives. If
        // no member has been received yet, only entitlementComposeState changes. The subscription
        // is kept in disposable.
        disposable += RxEventBus.observable.subscribeBy({
            when (it) {
                is EntitlementReceivedEvent -> {
                    entitlementComposeState.value = it.entitlement

                    fullMember?.let { member ->
                        val verified = if (isOwnProfile) {
                            SimpleDi.identityVerificationEntitlement?.isVerificationVerified() ?: false
                        } else {
                            member.isIdentityVerified()
                        }
                        selectedProfileComposeState.value = ViewData(
                            displayName = member.displayName ?: "The Example User",
                            isIdentityVerified = verified,
                            identityVerifiedAt = member.identityVerifiedAt,
                            thumbnail = member.thumbnail,
                        )
                    }
                }

                else -> Unit
            }
        })

        // get product
        if (!SimpleDi.isIdentityVerificationFree) {
            // Runs only while an activity reference is alive. Without one, no product is requested
            // and productState stays null.
            HornetApplication.currentActivityReference?.get()?.let { activity ->
                val productInteractor = ProductInteractor.getInstance(activity)
                productInteractor
                    .getProduct(
                        productId = productId,
                        success = { product -> productState.value = product },
                        error = { error -> update(ViewLiveData.BillingClientErrorProductNotFound(error)) }
                    )
                // A null error is replaced with a new Exception, so GetProductsError always
                // carries a Throwable.
                productInteractor
                    .skuRxSingle(false) {
                        update(ViewLiveData.GetProductsError(it ?: Exception()))
                    }
            }

            // Logs the paywall-opened event, tagged with paywall, only for a user who is not
            // verified and has no unfinished purchase, no pending review and no removed
            // verification.
            if (SimpleDi.identityVerificationEntitlement?.isVerificationVerified() != true) {
                val logger = PaywallsEntitlementLogger()
                if (!SimpleDi.isIdentityVerificationPurchaseNotFinished &&
                    !SimpleDi.isIdentityVerificationPending &&
                    (SimpleDi.identityVerificationEntitlement?.isIdentityVerified != true) &&
                    !SimpleDi.isIdentityVerificationPending &&
                    (SimpleDi.identityVerificationEntitlement?.isVerificationRemoved() != true)) {
                    logger.log(EventIn.ProductEntitlement.Opened(Paywall being paywall))
                }
            }
        }
    }

    fun navigateToLetsVerifyYou() {
        // A public avatar is required before the flow can reach step 1. Without one, the sheet
        // gets PublicPhotoRequiredError and the step stays the same.
        if (SimpleDi.profileAvatar == null) {
            update(ViewLiveData.PublicPhotoRequiredError)
            return
        }
        composeSteps.value = 1
    }

    /** Closes the sheet (the fragment dismisses itself on Dismiss). */
    fun close() = update(ViewLiveData.Dismiss)

    /** Back from the review step to the step before it. */
    fun goBack() {
        composeSteps.value = composeSteps.value - 1
    }

    /** Opens the camera again for another photo of the pose. */
    fun retakePhoto() = update(ViewLiveData.OpenPhotoPicker)

    fun onReadMoreClicked() {
        // A device language of "tr" selects an empty fragment, and any other language selects
        // "app". The fragment is spliced into the support URL that the router opens.
        val locale = if(Locale.getDefault().language == "tr") "" else "app"
        router?.openUri("https://support${locale}.example/contributors/support/article/profile-verification/", null)
    }

    /**
     * Progress(true) is shown first, and every way out hides it again. These exits are: no
     * selected photo, a missing client or awsKernel (which makes the chain null), an upload error,
     * and each of the three post outcomes.
     */
    fun onAgreeAndSubmitClicked() {
        update(ViewLiveData.Progress(true))
        val file = selectedPhoto.value
        file?.let {
            // This instance is used only for its client, and the post step creates a second
            // instance. The upload must succeed first, because the uploaded path returned by it is
            // what gets posted.
            val interactor = IdentityVerificationInteractor()
            // upload the photo first, then post the uploaded photo with the selected pose
            interactor.client?.awsKernel
                ?.uploadFile(file)
                ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                ?.subscribeBy(
                    onError = { error ->
                        update(ViewLiveData.Progress(false))
                        update(ViewLiveData.PostPhotoError(error))
                    },
                    onSuccess = { uploaded ->
                        IdentityVerificationInteractor().post(
                            pose = poseState.value.name,
                            path = uploaded,
                            onSuccess = {
                                update(ViewLiveData.Progress(false))
                                onSubmitted()
                            },
                            onError = { error ->
                                update(ViewLiveData.Progress(false))
                                update(ViewLiveData.PostPhotoError(error))
                            },
                            onTooManyTriesError = { error ->
                                update(ViewLiveData.Progress(false))
                                update(ViewLiveData.TooManyTriesError(error))
                            },
                        )
                    },
                ) ?: update(ViewLiveData.Progress(false))
        } ?: update(ViewLiveData.Progress(false))
    }

    /**
     * Logs the submitted event only when no verification is already pending, then jumps straight
     * to step 3.
     */
    fun onSubmitted() {
        val verificationEventLogger = VerificationEventLogger()
        if (!SimpleDi.isIdentityVerificationPending) {
            verificationEventLogger.log(
                EventIn.Verification.Submitted(
                    ProfileId being memberId,
                    screen being "screen",
                )
            )
        }
        composeSteps.value = 3
    }

    fun update(data: ViewLiveData) {
        liveData.value = data
    }

    /**
     * Checks run in order. When verification is free, tapping on someone else's profile logs a tap
     * and goes on to the intro step, where the avatar check still applies. When it is paid, an
     * avatar is required first. After that, an unfinished purchase or a removed verification skips
     * billing and goes straight to step 1. Only the remaining case starts a purchase.
     */
    fun onPurchaseClicked(){
        if (SimpleDi.isIdentityVerificationFree) {
            if (!isOwnProfile) {
                verificationEventLogger.log(EventIn.Guy.TapOnVerify(ProfileId being SimpleDi.ownProfileId))
            }
            navigateToLetsVerifyYou()
            return
        }
        if (SimpleDi.profileAvatar == null) {
            update(ViewLiveData.PublicPhotoRequiredError)
            return
        }

        if (SimpleDi.isIdentityVerificationPurchaseNotFinished) {
            navigateToLetsVerifyYou()
            return
        }

        if (SimpleDi.identityVerificationEntitlement?.isVerificationRemoved() == true) {
            navigateToLetsVerifyYou()
            return
        }

        // With no live activity the purchase is dropped silently.
        val activity = HornetApplication.currentActivityReference?.get() ?: return
        // Both callbacks of this subscription are empty, so this method reacts to neither success
        // nor failure of the purchase.
        PlaystoreServiceController(activity)
            .purchaseProduct(
                activity = activity,
                productId = productId,
                paywall = paywall,
            )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({}, {})
    }

    fun onPostPurchaseErrorReceived(error: Throwable) {
        update(ViewLiveData.PostPurchaseError(error))
    }

    /**
     * The transaction data is not inspected. Any transaction moves the sheet to step 1 if the
     * avatar check passes.
     */
    fun onPlaystoreTransactionReceived(data: PlaystoreTransactionData) {
        navigateToLetsVerifyYou()
    }

    /**
     * The defaults are what the sheet shows until a member is received.
     */
    data class ViewData(
        val displayName: String = "The Example User",
        val isIdentityVerified: Boolean = false,
        val identityVerifiedAt: ZonedDateTime? = null,
        val thumbnail: String? = null,
    )

    /**
     * Outcomes pushed through liveData. The data classes carry the failing Throwable, while the
     * objects are plain signals.
     */
    sealed class ViewLiveData {
        data class Progress(val isShowing: Boolean) : ViewLiveData()
        data class GetProductsError(val error: Throwable = Throwable()) : ViewLiveData()
        data class BillingClientErrorProductNotFound(val error: Throwable = Throwable()) : ViewLiveData()
        data class PostPurchaseError(val error: Throwable = Throwable()) : ViewLiveData()
        data class PostPhotoError(val error: Throwable = Throwable()) : ViewLiveData()
        data class TooManyTriesError(val error: Throwable = Throwable()) : ViewLiveData()
        object PublicPhotoRequiredError : ViewLiveData()
        object OpenPhotoPicker : ViewLiveData()
        object Dismiss : ViewLiveData()
        object PurchaseNotSupportedError : ViewLiveData()
    }
}
