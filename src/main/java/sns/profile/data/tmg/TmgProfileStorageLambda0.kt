/*
 * Implements one Function1 whose behavior is picked by a type code fixed at construction. invoke
 * casts its single argument to the class that branch expects and returns a converted value, a
 * Boolean, an Rx fallback stream or Unit. Branches convert database and API models to profiles,
 * take a geocoder address list to a location, map HTTP failures, and configure alert dialogs and
 * age checks for profile editing. An argument of the wrong class fails at the cast.
 * TmgProfileStorageLambda1 wraps instances of it to fit RxJava interfaces.
 */
package sns.profile.data.tmg

import android.location.Address

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import io.reactivex.Completable
import io.reactivex.Observable
import io.wondrous.sns.api.tmg.profile.model.TmgRelations
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.api.tmg.socialmedia.model.SocialMediaResponse
import io.wondrous.sns.data.config.ProfileConfig
import io.wondrous.sns.data.exception.SnsInappropriateException
import io.wondrous.sns.data.exception.socialmedia.ValidationException
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.media.MediaUploadData

import java.net.HttpURLConnection
import java.util.Date

import retrofit2.HttpException

import sns.common.ui.R as CommonUiR
import sns.data.db.profile.ProfileEntity
import sns.data.db.profile.RelationsEntity
import sns.media.uploader.internal.MediaUploadItemData
import sns.media.uploader.work.WorkResult
import sns.option.toOption
import sns.places.geocoder.toSnsLocation
import sns.profile.data.tmg.converter.convertMemberToProfile
import sns.profile.data.tmg.converter.convertProfileResponse
import sns.profile.data.tmg.converter.convertTmgBatchProfiles
import sns.profile.edit.config.ProfileEditConfig
import sns.profile.edit.page.R
import sns.profile.edit.page.module.age.ProfileEditAgeViewModel

class TmgProfileStorageLambda0(private val type: Int) : Function1<Any?, Any?> {

    /**
     * Accepts a captured value but discards it; behavior depends only on type.
     */
    constructor(captured: Any?, type: Int) : this(type)

    override fun invoke(p0: Any?): Any? {
        // The code never changes after construction, so one instance always performs the same
        // branch.
        return when (type) {
            0 -> convertMemberToProfile(p0 as ProfileEntity)
            1 -> throw UninitializedPropertyAccessException(
                "lateinit property getSingleMediaUploadInfoUseCase has not been initialized"
            )
            2 -> (p0 as WorkResult).toResult()
            3 -> {
                val (item, _) = p0 as Pair<MediaUploadItemData, Long>
                when (item.mediaUploadData) {
                    is MediaUploadData.SingleFileUpload -> throw UninitializedPropertyAccessException(
                        "lateinit property mediaRepository has not been initialized"
                    )
                    is MediaUploadData.MultiPartUpload -> throw UninitializedPropertyAccessException(
                        "lateinit property mediaRepository has not been initialized"
                    )
                    else -> throw IllegalStateException(
                        "Media upload type not supported: ${MediaUploadItemData::class.java.name}"
                    )
                }
            }
            4 -> throw UninitializedPropertyAccessException(
                "lateinit property fileDataUseCase has not been initialized"
            )
            5 -> throw UninitializedPropertyAccessException(
                "lateinit property mediaRepository has not been initialized"
            )
            6 -> throw UninitializedPropertyAccessException(
                "lateinit property mediaRepository has not been initialized"
            )
            // Uses only the first address; an empty list passes null to toSnsLocation.
            7 -> (p0 as List<Address>).firstOrNull().toSnsLocation()
            8 -> (p0 as Throwable).let {
                // A 404 becomes a single SocialMediaResponse with an empty map. Any other error,
                // including non-HTTP ones, is re-emitted unchanged.
                if ((it as? HttpException)?.code() == HttpURLConnection.HTTP_NOT_FOUND) Observable.just(
                    SocialMediaResponse(
                        mapOf()
                    )
                ) else Observable.error(it)
            }
            // Reads the EU-user flag from the profile config.
            9 -> (p0 as ProfileConfig).isEuUser
            10 -> (p0 as Throwable).let {
                // A 400 response is replaced by ValidationException; a 500 or an IOException
                // passes through unchanged.
                Completable.error(if ((it as? HttpException)?.code() == HttpURLConnection.HTTP_BAD_REQUEST) ValidationException() else it)
            }
            11 -> convertProfileResponse(p0 as ProfileResponse)
            12 -> convertTmgBatchProfiles(p0 as List<Nothing>)
            13 -> (p0 as TmgRelations).following
            14 -> (p0 as RelationsEntity).following
            // Keeps only content modules marked enabled, in their original order.
            15 -> (p0 as ProfileEditConfig).contentModules.filter { it.enabled }
            16 -> p0 as String
            // An empty list gives false.
            17 -> (p0 as List<*>).isNotEmpty()
            // Each dialog branch configures the builder in place and returns Unit; the positive
            // button gets no listener.
            18 -> (p0 as MaterialAlertDialogBuilder).run {
                setTitle(R.string.sns_profile_edit_about_inappropriate_title)
                setMessage(R.string.sns_profile_edit_about_inappropriate_desc)
                setPositiveButton(CommonUiR.string.sns_btn_okay, null)
                Unit
            }
            19 -> (p0 as MaterialAlertDialogBuilder).run {
                // Codes 19 and 20 share the retry title but use different messages, one for the
                // about text and one for age.
                setTitle(R.string.sns_profile_edit_error_please_try_again)
                setMessage(R.string.sns_profile_edit_about_error_generic)
                setPositiveButton(CommonUiR.string.sns_btn_okay, null)
                Unit
            }
            20 -> (p0 as MaterialAlertDialogBuilder).run {
                setTitle(R.string.sns_profile_edit_error_please_try_again)
                setMessage(R.string.sns_profile_edit_age_error_generic)
                setPositiveButton(CommonUiR.string.sns_btn_okay, null)
                Unit
            }
            21 -> (p0 as Profile).birthDate.toOption()
            22 -> ProfileEditAgeViewModel.AgeResult(p0 as Date)
            // Codes 23 and 25 are complements, so for the same AgeResult exactly one of them is
            // true.
            23 -> !(p0 as ProfileEditAgeViewModel.AgeResult).isToday
            // True for every error except SnsInappropriateException, so a filter can separate
            // inappropriate-content errors from all others.
            24 -> (p0 as Throwable !is SnsInappropriateException)
            25 -> (p0 as ProfileEditAgeViewModel.AgeResult).isToday
            26 -> p0 as ProfileEditAgeViewModel.AgeResult
            // Duplicates collapse; for example, a list with two equal entries yields a one-element
            // set.
            27 -> (p0 as Profile).bodyTypes.toSet()
            // A null hasChildren gives an empty set; otherwise the set holds one element.
            28 -> setOfNotNull((p0 as Profile).hasChildren)
            // Errors are ignored
            else -> Unit
        }
    }
}
