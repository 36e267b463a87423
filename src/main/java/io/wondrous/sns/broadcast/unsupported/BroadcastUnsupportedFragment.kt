/*
 * Shows a placeholder screen for a broadcast that cannot be played here, with the owner's pictures
 * and name, a close button, an update button and one action button. onCreate registers LiveData
 * observers on the view model first, then reads the arguments and starts loading the broadcast,
 * whose owner details or error feed those observers. The observers write into the view and buttons
 * built in onViewCreated. Clicking the action button either follows the owner directly or posts an
 * mSayHi event, whose observer sends the message off the main thread and sets mChatSent on
 * success.
 */
package io.wondrous.sns.broadcast.unsupported

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.meetme.util.Strings
import com.meetme.util.android.Displays
import com.meetme.util.android.Toaster
import com.meetme.util.android.Views
import com.meetme.utils.rxjava.CompletableSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsAppSpecifics
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.model.LiveDataEvent
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.fragment.SnsDaggerFragment
import io.wondrous.sns.util.navigation.NavigationController
import javax.inject.Inject
import sns.core.R

class BroadcastUnsupportedFragment : SnsDaggerFragment<BroadcastUnsupportedFragment>() {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no button once its
     * view is gone.
     */
    var mActionButton: Button? = null
    lateinit var mUpdateButton: View
    /**
     * Read from the arguments in onCreate, defaulting to UNSUPPORTED; it picks the message text
     * and whether the update button shows.
     */
    @SnsUnsupportedScreenType
    var mUnsupportedScreenType = SnsUnsupportedScreenType.UNSUPPORTED

    @Inject
    lateinit var mAppSpecifics: SnsAppSpecifics

    @Inject
    lateinit var mNavFactory: NavigationController.Factory

    @Inject
    lateinit var mViewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var mImageLoader: SnsImageLoader

    lateinit var mViewModel: BroadcastUnsupportedViewModel
    lateinit var mNavigator: NavigationController

    override fun createInjector(): SnsInjector<BroadcastUnsupportedFragment> =
        SnsInjector { snsComponent().inject(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator is built here because the update button's click handler uses it to open
        // the app store.
        mNavigator = mNavFactory.create(this)
        mViewModel = ViewModelProvider(this, mViewModelFactory).get(BroadcastUnsupportedViewModel::class.java)

        // Fills the info panel once the owner's details arrive, then swaps the progress bar for
        // the info container.
        mViewModel.mUserDetails.observe(this) { userDetails ->
            val root = view!!
            val imgBg = userDetails.profilePicLarge
            val imgProfile = userDetails.profilePicSquare
            val appName = mAppSpecifics.appDefinition.appName
            val firstName = Profiles.formatFirstName(userDetails.firstName)

            // An empty picture URL issues no load, leaving the ImageView as laid out.
            if (!Strings.isEmpty(imgBg)) {
                mImageLoader.loadImage(imgBg, root.findViewById<ImageView>(R.id.sns_unsupported_bg))
            }
            if (!Strings.isEmpty(imgProfile)) {
                mImageLoader.loadImage(
                    imgProfile, root.findViewById<ImageView>(R.id.sns_unsupported_profile_img),
                    SnsImageLoader.Options.ROUNDED
                )
            }

            val msg = root.findViewById<TextView>(R.id.sns_unsupported_msg)
            // The message is chosen by screen type: NOT_RELEASED_YET and INCOMPATIBLE_FEATURE have
            // their own strings, and any other value, UNSUPPORTED included, uses the generic one.
            // Each string is formatted with the first name, then the app name.
            msg.text = getString(
                when(mUnsupportedScreenType) {
                    SnsUnsupportedScreenType.NOT_RELEASED_YET -> R.string.sns_unsuppoted_not_released_message
                    SnsUnsupportedScreenType.INCOMPATIBLE_FEATURE -> R.string.sns_unsuppoted_incompatible_message
                    else -> R.string.sns_unsuppoted_message
                },
                firstName, appName
            )
            root.findViewById<TextView>(R.id.sns_unsupported_name).text = firstName
            root.findViewById<View>(R.id.sns_unsupported_progress_bar).visibility = View.GONE
            root.findViewById<View>(R.id.sns_unsupported_info_container).visibility = View.VISIBLE
        }

        mViewModel.mUserDetailsError.observe(this) { throwable ->
            // Stops the progress bar and tells the user the load failed.
            view?.findViewById<View>(R.id.sns_unsupported_progress_bar)?.visibility = View.GONE
            Toaster.toast(requireContext(), sns.common.ui.R.string.sns_errors_generic_default_try_again)
        }

        // SAY_HI_READY disables the button and changes its text without touching visibility, while
        // any unknown type hides it. The update button's visibility is recomputed on every change,
        // shown only for UNSUPPORTED.
        mViewModel.mActionButtonType.observe(this) { type ->
            when (type) {
                ActionButtonType.FOLLOW -> {
                    mActionButton!!.setText(R.string.sns_broadcast_follow)
                    mActionButton!!.visibility = View.VISIBLE
                }
                ActionButtonType.SAY_HI -> {
                    mActionButton!!.setText(sns.common.ui.R.string.sns_say_hi_button)
                    mActionButton!!.visibility = View.VISIBLE
                }
                ActionButtonType.SAY_HI_READY -> {
                    mActionButton!!.isEnabled = false
                    mActionButton!!.setText(R.string.sns_chat_sent)
                }
                else -> mActionButton!!.visibility = View.GONE
            }
            Views.setVisible(mUnsupportedScreenType == SnsUnsupportedScreenType.UNSUPPORTED, mUpdateButton)
        }

        mViewModel.mSayHi.observe(this) { event ->
            val user = event.contentIfNotHandled
            // Only a non-null user from contentIfNotHandled starts a send.
            if (user != null) {
                // The context is taken on the main thread before the work moves to the io
                // scheduler.
                val ctx = requireContext()
                // The send runs on the io thread and its result returns on the main thread. Only a
                // true result posts mChatSent; false does nothing and an error shows the retry
                // toast.
                addDisposable(Observable.fromCallable { mAppSpecifics.sendBroadcastSayHiMessage(ctx, user) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isSent ->
                        if (isSent) {
                            mViewModel.mChatSent.postValue(true)
                        }
                    }, {
                        Toaster.toast(requireContext(), sns.common.ui.R.string.sns_errors_generic_default_try_again)
                    }))
            }
        }

        // Arguments are read after the observers are registered, so the load's result reaches
        // them. A missing broadcast id throws at the !! below.
        requireArguments().apply {
            mUnsupportedScreenType = getInt(ARGS_UNSUPPORTED_SCREEN_TYPE, SnsUnsupportedScreenType.UNSUPPORTED)
            mViewModel.mBroadcastId = getString(ARGS_BROADCAST)!!
            // The broadcast carries its owner's details; a broadcast without them ends in
            // mUserDetailsError.
            mViewModel.mDisposables.add(mViewModel.mVideoRepository.getBroadcastFromDiskOrApi(mViewModel.mBroadcastId)
                .map { requireNotNull(it.userDetails) { "Broadcast has no owner details" } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mViewModel.mUserDetails::setValue, mViewModel.mUserDetailsError::setValue))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.sns_broadcast_unsupported_fragment, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        mActionButton = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.sns_unsupported_close_btn).apply {
            setOnClickListener {
                // Closing finishes the whole host activity, not only this fragment.
                activity!!.finish()
            }
            // Push the close button below the status bar
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                params.topMargin = Displays.getStatusBarHeight(this@BroadcastUnsupportedFragment.resources) + params.topMargin
                // Assigning layoutParams back makes the view apply the new margin.
                layoutParams = params
            }
        }

        mUpdateButton = view.findViewById<View>(R.id.sns_unsupported_update)
        mUpdateButton.setOnClickListener {
            mNavigator.navigateToAppStore()
        }

        // The click handler requires a non-empty broadcast id and then branches on the current
        // action button type.
        mActionButton = view.findViewById<Button>(R.id.sns_unsupported_action).apply {
            setOnClickListener {
                val viewModel = mViewModel
                if (Strings.isEmpty(viewModel.mBroadcastId)) {
                    throw NullPointerException("mBroadcastId == null, call loadUserDetails(String) first")
                }
                // Casting the current value to Int throws if mActionButtonType has no value yet.
                when (val type = viewModel.mActionButtonType.value as Int) {
                    ActionButtonType.FOLLOW -> {
                        val user = viewModel.mUserDetails.value
                            ?: throw NullPointerException("mUserDetails.getValue() == null, call loadUserDetails(String) first")
                        // The follow request runs on the io thread and is not awaited.
                        // mIsFollowing is posted straight away, whatever the request's outcome.
                        viewModel.mSnsProfileRepository.follow(user.tmgUserId, true, "unsupported_feature", viewModel.mBroadcastId)
                            .subscribeOn(Schedulers.io())
                            .subscribe(CompletableSubscriber())
                        viewModel.mIsFollowing.postValue(true)
                    }
                    ActionButtonType.SAY_HI -> {
                        val user = viewModel.mUserDetails.value
                            ?: throw NullPointerException("mUserDetails.getValue() == null, call loadUserDetails(String) first")
                        // Wrapping the user in a LiveDataEvent hands the send to the mSayHi
                        // observer in onCreate.
                        viewModel.mSayHi.postValue(LiveDataEvent(user))
                    }
                    else -> throw IllegalStateException("You shouldn't be able to click the button in this state: $type")
                }
            }
        }
    }

    companion object {
        /**
         * The argument keys are prefixed with the class name.
         */
        private const val ARGS_BROADCAST = "BroadcastUnsupportedFragment.ARGS_BROADCAST"
        private const val ARGS_UNSUPPORTED_SCREEN_TYPE = "BroadcastUnsupportedFragment.ARGS_UNSUPPORTED_SCREEN_TYPE"
    }
}
