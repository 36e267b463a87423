/*
 * Turns one function type into several different profile-screen callbacks, chosen by the classId
 * fixed at construction. The callbacks cover view clicks (add photo, unfollow, follow), navigation
 * directions, a fetching flag that switches the own-profile buttons and layouts, and ViewLiveData
 * events from ProfileViewModel. The input arrives as Any? and each branch casts it to the type it
 * expects, so passing the wrong type for an id throws ClassCastException. Any classId other than 0
 * to 4 treats its input as a ViewLiveData event.
 */
package com.rensavik.android.features.profile.v8.hub

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.rensavik.android.discover.guys.commons.DialogHelperBuilder
import com.rensavik.android.discover.guys.profile.ProfileEventLogger
import com.rensavik.android.features.ipq.`IPQInteractor$$ExternalSyntheticLambda0`
import com.rensavik.android.product.ProductInteractor
import com.rensavik.commons.extensions.alert
import com.tapjoy.`TJSplitWebView$$ExternalSyntheticLambda0`

class ProfileFragmentLambda0(
    private val classId: Int,
    private val fragment: ProfileFragment
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (classId) {
            0 -> {
                // Add-photo click: logs the tap with the "public" source, then opens edit profile
                // through the fragment's router, the same steps as the AddProfilePhoto event
                // below.
                val it = input as View
                ProfileEventLogger.myProfileTapOnAddPhoto("public")
                fragment.router.openMyEditProfile()

                return Unit
            }

            1 -> {
                val it = input as NavDirections
                // findNavController throws IllegalStateException if the fragment is not hosted
                // under a NavHost.
                fragment.findNavController().navigate(it)
                return Unit
            }

            2 -> {
                // True means a profile fetch is running; only the user's own profile reacts, so
                // another member's profile is left untouched.
                val isFetching = input as Boolean
                if (fragment.isOwnProfile) {
                    if (isFetching) {
                        fragment.hideFabs()
                    } else if (fragment.binding?.profilePicturePager?.shouldHideOwnFabs == true) {
                        fragment.hideFabs()
                    } else {
                        fragment.binding?.awardsLayout?.visibility = View.VISIBLE
                        fragment.binding?.honeyLayout?.visibility =
                            if (fragment.profileViewModel.isOwnProfile
                                && fragment.profileViewModel.productInteractor?.let { ProductInteractor.isHoneyEnabled(it.context) } == true
                            ) View.VISIBLE else View.GONE
                        fragment.binding?.boostComposeView?.visibility = View.VISIBLE
                    }
                    // Set on every own-profile call, outside the branches above: fetching true
                    // gives GONE, false gives VISIBLE.
                    fragment.binding?.getVerifiedComposeView?.visibility = if (!isFetching) View.VISIBLE else View.GONE
                }
                return Unit
            }

            3 -> {
                val it = input as View
                fragment.profileViewModel.onUnfollowClick()
                return Unit
            }

            4 -> {
                val it = input as View
                fragment.profileViewModel.onFollowClick()
                return Unit
            }

            else -> {
                // Events are tested in order, and any event type not listed here is ignored.
                val data = input as ProfileViewModel.ViewLiveData
                if (data is ProfileViewModel.ViewLiveData.OpenStoriesLiveStreamPicker) {
                    // If the activity or its alert builder is null, no dialog appears; "View
                    // Stories" uses Lambda13 id 1 (video stories) and "View Livestream" uses id 2
                    // (go live).
                    fragment.activity?.alert?.setPositiveButton("View Stories", ProfileFragmentLambda13(1, fragment))?.setNegativeButton("View Livestream", ProfileFragmentLambda13(2, fragment))?.setNeutralButton("Cancel", `TJSplitWebView$$ExternalSyntheticLambda0`(11))?.show()
                } else if (data == ProfileViewModel.ViewLiveData.AddProfilePhoto) {
                    ProfileEventLogger.myProfileTapOnAddPhoto("public")
                    fragment.router.openMyEditProfile()
                } else if (data is ProfileViewModel.ViewLiveData.BindFUllMember) {
                    // The toolbar title changes only when both the account and its username are
                    // non-null.
                    val name = data.fullMember.account?.username
                    if (name != null) fragment.setUsernameInToolbar(name)
                } else if (data == ProfileViewModel.ViewLiveData.PrivateGalleryClicked) {
                    // Lambda3 id 2 is handed over as the callback that calls
                    // onPrivateGalleryClicked on the view model.
                    fragment.privatePhotoRequestController.onRequestAccessClicked(fragment.profileViewModel, ProfileFragmentLambda3(2, fragment))
                } else if (data is ProfileViewModel.ViewLiveData.AvatarVisibility) {
                    fragment.binding?.avatarComposeView?.visibility = if (data.isShowing) View.VISIBLE else View.GONE
                } else if (data is ProfileViewModel.ViewLiveData.BindFUllMemberError) {
                    val builder = DialogHelperBuilder(fragment.activity)
                    // Retry uses Lambda3 id 1, which calls getFullMember(false); when the
                    // throwable has no message, the generic error string is shown instead.
                    builder.positive(com.rensavik.android.R.string.global_retry, ProfileFragmentLambda3(1, fragment))
                    builder.negative(com.rensavik.android.R.string.cancel, `IPQInteractor$$ExternalSyntheticLambda0`(24))
                    builder.build()?.setTitle(com.rensavik.android.R.string.error_loading_profile)?.setMessage(data.throwable.message ?: fragment.getString(com.rensavik.android.R.string.global_error_generic))?.show()
                } else if (data is ProfileViewModel.ViewLiveData.EntitlementError) {
                    val builder = DialogHelperBuilder(fragment.activity)
                    // Entitlement errors offer only an OK button, with no retry.
                    builder.positive(com.rensavik.android.R.string.ok, `IPQInteractor$$ExternalSyntheticLambda0`(25))
                    builder.build()?.setTitle(com.rensavik.android.R.string.error)?.setMessage(data.throwable.message ?: fragment.getString(com.rensavik.android.R.string.global_error_generic))?.show()
                } else if (data is ProfileViewModel.ViewLiveData.Progress) {
                    // The progress dialog is shown or dismissed according to the event's isShowing
                    // flag.
                    if (data.isShowing) fragment.progressView.showProgressDialog("")
                    else fragment.progressView.dismissProgressDialog("")
                }

                return Unit
            }

        }
    }
}
