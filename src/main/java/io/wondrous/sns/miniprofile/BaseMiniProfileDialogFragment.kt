/*
 * Base bottom sheet for a mini profile that wires its view-model live data up once the view
 * exists, copies the remove-from-stream permission flags into fields, opens the report-reasons
 * dialog and a single gift menu on request, and sends the chosen gift. The fragment registers
 * itself as the gift menu's listener, so a chosen gift comes back to onGiftSelected. That method
 * reads the user from the view model's current mini profile, sends the gift on the IO scheduler
 * and handles the result on the main thread. A confirmed user removal arrives through
 * onActivityResult, which passes the caller's role to the view model. The injected fields must be
 * set before onViewCreated runs, because all observation is wired there.
 */
package io.wondrous.sns.miniprofile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.di.viewmodel.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.GiftSelectedListener
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.broadcast.reportStream.ReportStreamReasonsFragment
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.model.ProductTrackingInfo
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.VideoGiftProduct
import io.wondrous.sns.economy.ChatGiftMenuDialogFragment
import io.wondrous.sns.economy.RechargeMenuSource
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.theme.material.SnsMaterialBottomSheetDialogFragment
import java.util.UUID
import javax.inject.Inject
import kotlin.jvm.JvmField
import sns.core.R
import sns.mixins.RxDisposables
import sns.recyclerview.PhotosAdapter
import androidx.viewpager2.widget.ViewPager2

abstract class BaseMiniProfileDialogFragment<T : BaseMiniProfileDialogFragment<T>> : SnsMaterialBottomSheetDialogFragment(),
    GiftSelectedListener,
    RxDisposables by RxDisposables.Mixin() {
    /**
     * The lambda is built lazily once, and calling it before mPhotoViewPager is assigned throws
     * because the pager is lateinit; for example, photoNavigator(2) shows the third page.
     */
    protected val photoNavigator: (Int) -> Unit by lazy {
        { position: Int -> mPhotoViewPager.currentItem = position }
    }

    lateinit var mPhotosAdapter: PhotosAdapter
    lateinit var mPhotoViewPager: ViewPager2

    @Inject
    lateinit var mAppSpecifics: SnsAppSpecifics

    @Inject
    lateinit var mConfigRepository: ConfigRepository

    @Inject
    lateinit var mEconomyManager: SnsEconomyManager

    @Inject
    lateinit var mGiftsRepository: GiftsRepository

    @Inject
    lateinit var mEconomy: SnsEconomy

    @Inject
    @ViewModel
    lateinit var mViewModel: MiniProfileViewModel

    @JvmField
    var mGiftBtn: ImageView? = null

    @JvmField
    var isCurrentUserBouncer: Boolean = false

    @JvmField
    var mStreamerRemoveFromStreamEnabled: Boolean = false

    @JvmField
    var mBouncerRemoveFromStreamEnabled: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel.appUserErrorLiveData.observe(viewLifecycleOwner) { error -> onAppUserError(error) }
        // These fields hold the latest view-model values so they can be read synchronously, and
        // they stay false until the first value arrives.
        mViewModel.isStreamerRemoveUserFromStreamEnabled.observe(viewLifecycleOwner) { isStreamerRemoveFromStreamEnabled -> mStreamerRemoveFromStreamEnabled = isStreamerRemoveFromStreamEnabled }
        mViewModel.isBouncerRemoveUserFromStreamEnabled.observe(viewLifecycleOwner) { isBouncerRemoveFromStreamEnabled -> mBouncerRemoveFromStreamEnabled = isBouncerRemoveFromStreamEnabled }
        LiveDataUtils.observe(mViewModel.showReportReasons, viewLifecycleOwner) { data ->
            ReportStreamReasonsFragment.showDialog(parentFragmentManager, data.broadcastId, data.userParseId, data.broadcastSource)
        }
        LiveDataUtils.observe(mViewModel.openGiftMenuObservable, viewLifecycleOwner) { tmgUserId ->
            childFragmentManager.run {
                // Looking up the tag first stops repeated open requests from adding a second gift
                // menu while one is already attached.
                val fragment = findFragmentByTag(TAG_GIFT_MENU)
                if (fragment == null) {
                    ChatGiftMenuDialogFragment.newInstance(false, RechargeMenuSource.PROFILE, tmgUserId)
                        .also { it.giftSelectedListener = this@BaseMiniProfileDialogFragment }
                        .apply {
                            setTargetFragment(null, R.id.sns_request_broadcaster_gift)
                            show(this@BaseMiniProfileDialogFragment.childFragmentManager, TAG_GIFT_MENU)
                        }
                }
            }
        }
    }

    fun onUserStateChanged(@StringRes result: Int, success: Boolean) {
        if (success) {
            // On success, nothing happens when no mini profile or user details are loaded yet;
            // otherwise the string resource gets the formatted first name and the sheet closes.
            mViewModel.miniProfileLiveData?.value?.userDetails?.let { details ->
                longToast(getString(result, Profiles.formatFirstName(details.firstName)))
                dismiss()
            }
        } else {
            toast(sns.common.ui.R.string.sns_try_again, Toast.LENGTH_SHORT)
        }
    }

    @CallSuper
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // The role string sent to the view model depends on isCurrentUserBouncer, and any
            // other request code or a result other than OK is ignored.
            requestCode == R.id.sns_request_confirm_remove_user_from_stream && resultCode == Activity.RESULT_OK -> mViewModel.removeUserFromStream(
                if (isCurrentUserBouncer) "bouncer" else "streamer"
            )
        }
    }

    final override fun onGiftSelected(product: VideoGiftProduct, trackingInfo: ProductTrackingInfo) {
        // No gift is sent without loaded user details. Each send uses fresh random UUIDs, and the
        // subscription goes into disposables so the mixin can clear it.
        mViewModel.miniProfileLiveData?.value?.userDetails?.let { details ->
            disposables += mGiftsRepository.sendChatGift(
                UUID.randomUUID(),
                product.id,
                details.tmgUserId,
                UUID.randomUUID().toString(),
                "miniprofile",
                product.purchaseValue,
                trackingInfo
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Deducts locally without waiting for a server balance. For example, a
                        // purchaseValue of 50 lowers the shown balance of that currency by 50.
                        mEconomy.getWallet(product.purchaseValue.currencyCode)
                            ?.onTransaction(-product.purchaseValue.amount.toLong())
                    },
                    {
                        // Any failure of the send only shows a short toast and leaves the wallet
                        // unchanged.
                        toast(sns.common.ui.R.string.sns_api_unknown_error_relogging, Toast.LENGTH_SHORT)
                    }
                )
        }
    }

    @CallSuper
    open fun onAppUserError(error: Throwable) {
        mAppSpecifics
    }

    companion object {
        private const val TAG_GIFT_MENU = "ChatGiftMenuDialogFragment"

        @JvmStatic
        fun getUserDetails(miniProfile: SnsMiniProfile?): SnsUserDetails? {
            return miniProfile?.userDetails
        }
    }
}
