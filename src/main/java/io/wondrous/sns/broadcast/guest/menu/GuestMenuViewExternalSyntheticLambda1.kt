/*
 * Maps one argument to a result chosen by classId. The results are menu visibility, menu id tests
 * and the display-size lookup, values read from LiveConfig as booleans or timers, new gifter bonus
 * overlay checks, and report-stream config, upload-status and file-size checks. Each branch casts
 * its argument to the type it expects, so an argument of the wrong type throws ClassCastException.
 * Any classId outside 0..28 falls to the final branch.
 */
package io.wondrous.sns.broadcast.guest.menu

import android.view.MenuItem
import com.maticoo.sdk.video.exo.`v$$ExternalSyntheticLambda4`
import io.reactivex.Observable
import io.wondrous.sns.broadcast.newgifterbonus.NewGifterBonusScreenData
import io.wondrous.sns.broadcast.reportStream.ReportStreamViewModel
import io.wondrous.sns.data.config.ExtendedReportStreamConfig
import io.wondrous.sns.data.config.LiveConfig
import io.wondrous.sns.data.config.ReportStreamLimitations
import io.wondrous.sns.data.model.SnsMiniProfile
import io.wondrous.sns.data.model.broadcast.guest.GuestDisplay
import io.wondrous.sns.data.model.broadcast.report.ReportDetails
import io.wondrous.sns.data.model.media.MediaUploadStatus
import io.wondrous.sns.data.rx.Result
import io.wondrous.sns.util.FileData
import sns.core.R
import sns.option.Option
import java.util.concurrent.TimeUnit

/**
 * Function object shared by several screens; [classId] selects the mapping or predicate applied to the argument.
 */
class GuestMenuViewExternalSyntheticLambda1(val classId: Int) : (Any?) -> Any? {

    constructor(model: ReportStreamViewModel, classId: Int) : this(classId)

    override fun invoke(o: Any?): Any? = when (classId) {
        // This is the same visibility test that GuestMenuView.setMenu applies.
        0 -> (o as MenuItem).isVisible
        1 -> (o as Int) == R.id.menu_follow_unfollow
        2 -> (o as Int) == R.id.menu_profile
        3 -> (o as Int) == R.id.menu_gift
        // True for exactly the three ids that case 5 maps, so filtering with 4 first keeps 5 from
        // throwing.
        4 -> {
            val itemId = o as Int
            itemId == R.id.menu_guest_display_small ||
                    itemId == R.id.menu_guest_display_medium ||
                    itemId == R.id.menu_guest_display_large
        }
        // Any other id throws IllegalStateException.
        5 -> when (o as Int) {
            R.id.menu_guest_display_small -> GuestDisplay.SMALL
            R.id.menu_guest_display_medium -> GuestDisplay.MEDIUM
            R.id.menu_guest_display_large -> GuestDisplay.LARGE
            else -> throw IllegalStateException("Unsupported display size")
        }
        6 -> (o as LiveConfig).guestStreamingConfig.isEnabled
        // Emits once after the configured number of seconds; for example, a value of 5 emits after
        // five seconds.
        7 -> Observable.timer((o as LiveConfig).newGifterBonusConfig.streamerBonusNotification.overlayAutoDismissTimeInSeconds.toLong(), TimeUnit.SECONDS)
        8 -> Observable.timer((o as LiveConfig).newGifterBonusConfig.streamerBonusNotification.toastAutoDismissTimeInSeconds.toLong(), TimeUnit.SECONDS)
        // Cases 9 and 10 are exact opposites, splitting bonus data into the toast path and the
        // full-screen overlay path.
        9 -> !(o as NewGifterBonusScreenData).isFullScreenOverlay
        10 -> (o as NewGifterBonusScreenData).isFullScreenOverlay
        11 -> (o as LiveConfig).reportStreamConfig.extendedReportStream
        // True for every upload status except None.
        12 -> (o as MediaUploadStatus) !is MediaUploadStatus.None
        13 -> {
            // Only the first element of the pair is kept and cast to ReportDetails.
            val (details, _) = o as Pair<*, *>
            details as ReportDetails
        }
        14 -> {
            val result = o as Result<*>
            // On success the data is cast to SnsMiniProfile; case 21 relies on this check before
            // it unwraps the user details with !!.
            result.isSuccess && (result.data as SnsMiniProfile).userDetails != null
        }
        15 -> (o as MediaUploadStatus.CompleteFileUpload).mediaUrl
        16 -> (o as ExtendedReportStreamConfig).reasonList
        17 -> (o as ExtendedReportStreamConfig).sexualContentReasonNonNudeTextEnabled
        18 -> (o as ExtendedReportStreamConfig).addTextEnabled
        19 -> (o as ExtendedReportStreamConfig).limitations.descriptionMaxChars
        20 -> `v$$ExternalSyntheticLambda4`.m(o as Option<*>, "it")
        // Throws NullPointerException if userDetails is null, so it is meant to follow case 14.
        21 -> ((o as Result<*>).data as SnsMiniProfile).userDetails!!
        22 -> {
            val (file, limitations) = o as Pair<*, *>
            // Returns ReportStreamViewModel.isFileSizeInLimits for the file against the limits.
            ReportStreamViewModel.isFileSizeInLimits(file as FileData, limitations as ReportStreamLimitations)
        }
        23 -> (o as Pair<*, *>).first as FileData
        24 -> `v$$ExternalSyntheticLambda4`.m(o as Option<*>, "it")
        25 -> {
            val (option, limitations) = (o as Pair<*, *>)
            // This is the opposite of case 22, for a file held inside an Option.
            !ReportStreamViewModel.isFileSizeInLimits((option as Option<*>).get() as FileData, limitations as ReportStreamLimitations)
        }
        26 -> {
            val limitations = (o as Pair<*, *>).second as ReportStreamLimitations
            // Returns the photo and video byte limits, in that order.
            Pair(limitations.photoMaxFileSizeInBytes, limitations.videoMaxFileSizeInBytes)
        }
        // Gives false for a null, empty or whitespace-only URL; case 28 relies on this check
        // before it unwraps with !!.
        27 -> !(o as ExtendedReportStreamConfig).contentPolicyUrl.isNullOrBlank()
        28 -> (o as ExtendedReportStreamConfig).contentPolicyUrl!!
        else -> {
            // Reached for classId 29 or any other value outside 0..28, and returns addTextEnabled
            // and uploadFileEnabled as a pair.
            val config = o as ExtendedReportStreamConfig
            Pair(config.addTextEnabled, config.uploadFileEnabled)
        }
    }
}
