/*
 * Maps each row of a read-only Room database view that joins member profiles with the user's
 * relation flags. The view selects every `member_profiles` column and left-joins `relations` on
 * `user_id`. It renames the three relation columns with a `relations_` prefix so Room fills the
 * embedded `RelationsEntity` from them. Fields such as `Gender`, `LocationEntity`, `Locale` and
 * the lists are not plain SQLite types, so Room needs type converters to read them.
 */
package sns.data.db.profile

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import androidx.room.Embedded
import androidx.room.PrimaryKey
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import java.util.Locale

/**
 * The LEFT JOIN keeps a profile that has no `relations` row, and its `relations_*` columns come
 * back null. The aliases keep `relations.user_id` from clashing with `member_profiles.user_id`.
 * The trailing space after `relations_blocked` is what separates it from `FROM`.
 */
@DatabaseView(viewName = "profiles", value = "SELECT member_profiles.*," +
    "relations.user_id AS relations_user_id," +
    "relations.following AS relations_following," +
    "relations.blocked AS relations_blocked " +
    "FROM member_profiles " +
    "LEFT JOIN relations USING(user_id)")
data class ProfileEntity constructor(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "network")
    val network: String,
    @ColumnInfo("first_name")
    val firstName: String?,
    @ColumnInfo("last_name")
    val lastName: String?,
    @ColumnInfo("display_name")
    val displayName: String?,
    @ColumnInfo
    val age: Int?,
    @ColumnInfo
    val height: Int?,
    @ColumnInfo("birthdate")
    val birthDate: Long?,
    @ColumnInfo
    val gender: Gender?,
    @ColumnInfo
    val searchGender: SearchGender?,
    @ColumnInfo("about")
    val about: String?,
    @ColumnInfo("live_about")
    val liveAbout: String?,
    @ColumnInfo("interested_in")
    val interestedIn: String?,
    @ColumnInfo
    val location: LocationEntity?,
    @ColumnInfo("profile_photos")
    val profilePhotos: List<ProfilePhotoEntity>?,
    @ColumnInfo("verification_badges")
    val verificationBadges: List<VerificationBadgeEntity>?,
    @ColumnInfo("privacy_show_location")
    val showLocation: Boolean?,
    @ColumnInfo("privacy_show_gdpr_data")
    val showGdprData: Boolean?,
    @ColumnInfo("languages")
    val languages: List<Locale>?,
    @ColumnInfo("last_seen")
    val lastSeen: Long?,
    @ColumnInfo("is_official")
    val isOfficial: Boolean?,
    @ColumnInfo("covid_vax_status")
    val covidVaccinationStatus: String?,
    @ColumnInfo("religion")
    val religion: String?,
    @ColumnInfo
    val hasChildren: String?,
    @ColumnInfo
    val smoker: String?,
    @ColumnInfo
    val education: String?,
    @ColumnInfo("body_types")
    val bodyTypes: List<String>?,
    @ColumnInfo
    val ethnicity: List<String>?,
    @ColumnInfo
    val lookingFor: List<String>?,
    @ColumnInfo
    val interests: List<String>?,
    @Embedded(prefix = "relations_")
    val relations: RelationsEntity?,
    @ColumnInfo
    val orientation: String?,
    @ColumnInfo
    val online: Long?
)
