/*
 * Pushes values into a MiniProfileDialogFragment's views and fields, with the integer id fixed at
 * construction choosing which one branch of invoke runs on every call. Each branch casts the
 * untyped value to the type it expects, so pairing an id with the wrong kind of value throws a
 * ClassCastException. Branches work directly on the fragment's state, including its view model's
 * miniProfileLiveData, which ids 10, 11 and 13 read and id 10 requires to hold a value. Every id
 * outside 0 to 18 falls into the last branch, which treats the value as a Throwable.
 */
package io.wondrous.sns.miniprofile

import android.net.Uri
import android.util.Pair
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.meetme.util.Strings
import com.meetme.util.android.ActivityUtils
import com.meetme.util.android.Views
import io.reactivex.disposables.Disposable
import io.wondrous.sns.BroadcastCallback
import io.wondrous.sns.LiveUtils
import io.wondrous.sns.androidx.core.longToast
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.exception.OperationForbiddenException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.model.Profiles
import io.wondrous.sns.data.model.SnsBouncer
import io.wondrous.sns.data.model.levels.Level
import io.wondrous.sns.fragment.ModalBuilder
import io.wondrous.sns.model.UserRenderConfig
import io.wondrous.sns.objects.SnsAppUser
import io.wondrous.sns.util.Users
import java.text.NumberFormat
import sns.core.R
import sns.common.ui.R as CommonUiR

/**
 * Holds the fragment it updates and the id selecting its branch; neither changes for the life of
 * the instance.
 */
class MiniProfileDialogFragmentLambda7(
    private val fragment: MiniProfileDialogFragment,
    private val id: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val level = value as Level
                // Throws a NullPointerException if levelsBadge has not been set on the fragment.
                fragment.levelsBadge!!.applyLevel(level)
            }
            1 -> {
                val followingCount = value as Int
                fragment.followingBadge.visibility = View.VISIBLE
                // Formats with the default locale's grouping, so 12345 shows as "12,345" in an
                // English locale.
                fragment.followingBadge.text = NumberFormat.getInstance().format(followingCount.toLong())
            }
            2 -> {
                val it = value as String
                fragment.longToast(it)
            }
            3 -> {
                val enabled = value as Boolean
                fragment.isBouncerEnabled = enabled
            }
            4 -> {
                val isEnabled = value as Boolean
                fragment.isHostAppProfileEnabled = isEnabled
            }
            5 -> {
                val url = value as String
                // Guest-broadcaster status counts only when the hosting activity implements
                // BroadcastCallback; otherwise broadcaster is false.
                val broadcaster = fragment.activity is BroadcastCallback && (fragment.activity as BroadcastCallback).isGuestBroadcaster
                // The dialog is told the viewer is broadcasting if either the fragment args say so
                // or the activity reports a guest broadcast.
                LiveUtils.createTopStreamerDialog(fragment.context, url, fragment.args.isBroadcasting || broadcaster).show(fragment.childFragmentManager, null)
            }
            6 -> {
                val profileUrl = value as String
                // An empty profile URL opens nothing.
                if (!Strings.isEmpty(profileUrl)) {
                    ActivityUtils.startChromeCustomTabLink(fragment.activity, Uri.parse(profileUrl))
                }
            }
            7 -> {
                val it = value as Throwable
                // The throwable's contents are not used; any error gets the same handling.
                fragment.onMiniProfileError()
            }
            8 -> {
                val model = value as MiniProfileAboutModel?
                if ((model != null)) {
                    if (Strings.isEmpty(model.about)) {
                        // With no about text, a placeholder built from the formatted first name is
                        // shown in a separate color.
                        val color = ContextCompat.getColor(fragment.requireContext(), R.color.sns_streamer_profile_about_me_empty_description_text)
                        val text = fragment.getString(R.string.sns_streamer_profile_no_description, Profiles.formatFirstName(model.firstName))
                        fragment.aboutMeDescriptionView.setTextColor(color)
                        fragment.aboutMeDescriptionView.text = text
                    } else {
                        fragment.aboutMeDescriptionView.text = model.about
                    }
                }
            }
            9 -> {
                val it = value as Throwable
                fragment.onMiniProfileError()
            }
            10 -> {
                val userRenderConfigPair = value as Pair<*, *>?
                fragment.loadingView.visibility = View.GONE
                if ((userRenderConfigPair != null)) {
                    // Requires miniProfileLiveData to hold a value whose userDetails is non-null,
                    // otherwise a NullPointerException is thrown.
                    val snsMiniProfile = fragment.mViewModel.miniProfileLiveData.value!!
                    val userDetails = snsMiniProfile.userDetails
                    val appUser = userRenderConfigPair.first as SnsAppUser
                    val config = userRenderConfigPair.second as UserRenderConfig
                    val summary = Users.formatAgeGenderLocation(
                        fragment.aboutMeSummaryView.context, userDetails!!, config.showGender,
                        config.showLocation, config.showAge, config.hideIfNotEnoughData)
                    fragment.aboutMeSummaryView.text = summary
                    // Removing before posting keeps at most one pending bottom-sheet setup, so
                    // repeated deliveries do not queue duplicate setups.
                    fragment.requireView().removeCallbacks(fragment.setUpBottomSheetRunnable)
                    fragment.requireView().post(fragment.setUpBottomSheetRunnable)
                    val interestIconPaths = appUser.interestIconPaths
                    // An empty icon list leaves the container's current children and visibility
                    // unchanged.
                    if (!interestIconPaths.isEmpty()) {
                        fragment.tagsContainer.removeAllViews()
                        fragment.tagsContainer.visibility = View.VISIBLE
                        val density = fragment.resources.displayMetrics.density
                        // Converts 16dp and 5dp to pixels; at density 2.75 icons are 44 px square
                        // with a 14 px left margin (13.75 rounded).
                        val imageSize = Math.round(16 * density)
                        val tagMargin = Math.round(5 * density)
                        // One LayoutParams object is passed to every icon, so all icons get the
                        // same size and margin.
                        val layoutParams = LinearLayout.LayoutParams(imageSize, imageSize)
                        layoutParams.leftMargin = tagMargin
                        for (interestPath in interestIconPaths) {
                            val imageView = AppCompatImageView(fragment.tagsContainer.context)
                            imageView.adjustViewBounds = true
                            fragment.tagsContainer.addView(imageView, layoutParams)
                            fragment.imageLoader.loadImage(interestPath, imageView)
                        }
                    }
                }
            }
            11 -> {
                val it = value as SnsBouncer
                // If no user details can be read from the current mini profile, the bouncer
                // addition is not tracked.
                BaseMiniProfileDialogFragment.getUserDetails(fragment.mViewModel.miniProfileLiveData.value)?.let { userDetails ->
                    fragment.broadcastTracker.onBouncerAdded(userDetails)
                }
            }
            12 -> {
                val it = value as Throwable
                // Throwables of any other type are ignored.
                when (it) {
                    is TemporarilyUnavailableException -> {
                        fragment.toast(R.string.sns_bouncer_maintenance, Toast.LENGTH_SHORT)
                    }
                    is OperationForbiddenException -> {
                        val modalBuilder = ModalBuilder(fragment.requireContext())
                        modalBuilder.title = fragment.getString(R.string.sns_error)
                        modalBuilder.message = fragment.getString(R.string.sns_bouncer_dialog_add_bouncer_not_allowed_message)
                        modalBuilder.positiveBtn = fragment.getString(CommonUiR.string.sns_btn_ok)
                        val build = modalBuilder.build()
                        build.show(fragment.childFragmentManager, null)
                    }
                }
            }
            13 -> {
                val it = value as Boolean
                BaseMiniProfileDialogFragment.getUserDetails(fragment.mViewModel.miniProfileLiveData.value)?.let { userDetails ->
                    if (true == it) {
                        fragment.broadcastTracker.onBouncerRemoved(userDetails)
                    }
                }
            }
            14 -> {
                val pair = value as Pair<Int?, *>?
                fragment.lastActiveTextView.visibility = View.VISIBLE
                if ((pair?.first == null)) {
                    fragment.lastActiveTextView.visibility = View.GONE
                } else if ((pair.second == null)) {
                    // pair.first is used as a string resource id; without a second value the
                    // string is shown unformatted.
                    fragment.lastActiveTextView.setText(pair.first!!)
                } else {
                    // The second value becomes the format argument of that string resource.
                    fragment.lastActiveTextView.text = fragment.getString(pair.first!!, pair.second!!)
                }
            }
            15 -> {
                val photoUrls = value as List<String>?
                var photoPosition = fragment.mPhotoViewPager.currentItem
                if (photoUrls == null || photoUrls.isEmpty()) {
                    fragment.noPhotoView.visibility = View.VISIBLE
                    fragment.mPhotoViewPager.visibility = View.GONE
                    fragment.photoCounterLayout.visibility = View.GONE
                } else {
                    fragment.mPhotosAdapter.submitList(photoUrls)
                    // With fake items in the adapter, a position of 0 or past the list end resets
                    // to 1; for example, 3 URLs with current item 5 gives position 1.
                    if (fragment.mPhotosAdapter.hasFakeItems && (photoPosition == 0 || photoPosition > photoUrls.size)) {
                        photoPosition = 1
                    }
                    fragment.noPhotoView.visibility = View.GONE
                    fragment.mPhotoViewPager.visibility = View.VISIBLE
                    fragment.photoCounterLayout.visibility = View.VISIBLE
                    // Never shows 0: a position of 0 is displayed as "1".
                    fragment.photoCounterView.text = Math.max(photoPosition, 1).toString()
                    fragment.photoTotalCounterView.text = photoUrls.size.toString()
                    // Jumps without a smooth-scroll animation.
                    fragment.mPhotoViewPager.setCurrentItem(photoPosition, false)
                }
            }
            16 -> {
                val visible = value as Boolean
                Views.setVisible(visible, fragment.bouncerBadge)
            }
            17 -> {
                val config = value as LiveConfig
                val topGifterConfig = config.topGifterConfig
                val learnMoreUrl = topGifterConfig.learnMoreUrl
                // The second argument tells the dialog whether a learn-more URL exists.
                LiveUtils.createTopGifterDialog(learnMoreUrl, !Strings.isEmpty(learnMoreUrl), fragment.args.isBroadcasting).show(fragment.childFragmentManager, null)
            }
            18 -> {
                val it = value as Disposable
                // Receiving the Disposable disables the say-hi button; the error branch below
                // enables it again.
                fragment.sayHiButton.isEnabled = false
            }
            else -> {
                val it = value as Throwable
                fragment.mAppSpecifics
                // Any error shows a generic try-again toast and restores the say-hi button.
                fragment.longToast(CommonUiR.string.sns_errors_generic_default_try_again)
                fragment.sayHiButton.isEnabled = true
            }
        }
    }
}
