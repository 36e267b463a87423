/*
 * Describes one user profile row for the Room persistence library, with each property bound to the
 * column named in its annotation. user_id is the primary key, so each user id has at most one row.
 * @JvmField turns every property into a public field, so Java callers read fields directly instead
 * of calling getters. Gender, SearchGender, LocationEntity, Locale and the list properties are not
 * simple column types, so Room can store them only through type converters registered on the
 * database.
 */
package sns.data.db.profile

import androidx.room.ColumnInfo
import androidx.room.Ignore
import androidx.room.PrimaryKey
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import java.util.Locale

data class ProfileExtPartial(
    @JvmField
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,

    @JvmField
    @ColumnInfo(name = "network")
    val network: String,

    @JvmField
    @ColumnInfo(name = "first_name")
    val firstName: String?,

    @JvmField
    @ColumnInfo(name = "last_name")
    val lastName: String?,

    @JvmField
    @ColumnInfo(name = "display_name")
    val displayName: String?,

    @JvmField
    @ColumnInfo(name = "age")
    val age: Int?,

    @JvmField
    @ColumnInfo(name = "height")
    val height: Int?,

    @JvmField
    @ColumnInfo(name = "birthdate")
    val birthDate: Long?,

    @JvmField
    @ColumnInfo(name = "gender")
    val gender: Gender?,

    @JvmField
    @ColumnInfo(name = "searchGender")
    val searchGender: SearchGender?,

    @JvmField @ColumnInfo(name = "about") val about: String?,

    @JvmField @ColumnInfo(name = "live_about") val liveAbout: String?,

    @JvmField @ColumnInfo(name = "interested_in") val interestedIn: String?,

    @JvmField @ColumnInfo(name = "location") val location: LocationEntity?,

    @JvmField @ColumnInfo(name = "profile_photos") val profilePhotos: List<ProfilePhotoEntity>?,

    @JvmField @ColumnInfo(name = "verification_badges") val verificationBadges: List<VerificationBadgeEntity>?,

    @JvmField @ColumnInfo(name = "privacy_show_location") val showLocation: Boolean?,

    @JvmField @ColumnInfo(name = "privacy_show_gdpr_data") val showGdprData: Boolean?,

    @JvmField @ColumnInfo(name = "languages") val languages: List<Locale>?,

    @JvmField @ColumnInfo(name = "last_seen") val lastSeen: Long?,

    @JvmField @ColumnInfo(name = "is_official") val isOfficial: Boolean?,

    @JvmField @ColumnInfo(name = "covid_vax_status") val covidVaccinationStatus: String?,

    @JvmField @ColumnInfo(name = "religion") val religion: String?,

    @JvmField @ColumnInfo(name = "hasChildren") val hasChildren: String?,

    @JvmField @ColumnInfo(name = "smoker") val smoker: String?,

    @JvmField @ColumnInfo(name = "education") val education: String?,

    @JvmField @ColumnInfo(name = "body_types") val bodyTypes: List<String>?,

    @JvmField @ColumnInfo(name = "ethnicity") val ethnicity: List<String>?,

    @JvmField @ColumnInfo(name = "lookingFor") val lookingFor: List<String>?,

    @JvmField @ColumnInfo(name = "interests") val interests: List<String>?,

    @JvmField @Ignore val relations: RelationsEntity?,

    @JvmField @ColumnInfo(name = "orientation") val orientation: String?
)
