/*
 * Declares the Room row for one member profile in table member_profiles, keyed by user_id, with
 * each constructor parameter mapped to a named column. Only userId and network are non-null, so a
 * row can exist while every other profile field is still unknown. As a data class, two rows with
 * equal values compare equal, and this includes the list-valued columns.
 */
package sns.data.db.profile

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import java.util.Locale

@Entity(tableName = "member_profiles")
data class ProfileMemberEntity(
        @PrimaryKey
        @ColumnInfo(name = "user_id") @JvmField val userId: String,
        @ColumnInfo(name = "network") @JvmField val network: String,
        @ColumnInfo(name = "first_name") @JvmField val firstName: String?,
        @ColumnInfo(name = "last_name") @JvmField val lastName: String?,
        @ColumnInfo(name = "display_name") @JvmField val displayName: String?,
        @ColumnInfo(name = "age") @JvmField val age: Int?,
        @ColumnInfo(name = "height") @JvmField val height: Int?,
        @ColumnInfo(name = "birthdate") @JvmField val birthDate: Long?,
        @ColumnInfo(name = "gender") @JvmField val gender: Gender?,
        @ColumnInfo(name = "searchGender") @JvmField val searchGender: SearchGender?,
        @ColumnInfo(name = "about") @JvmField val about: String?,
        @ColumnInfo(name = "live_about") @JvmField val liveAbout: String?,
        @ColumnInfo(name = "interested_in") @JvmField val interestedIn: String?,
        @ColumnInfo(name = "location") @JvmField val location: LocationEntity?,
        @ColumnInfo(name = "profile_photos") @JvmField val profilePhotos: List<ProfilePhotoEntity>?,
        @ColumnInfo(name = "verification_badges") @JvmField val verificationBadges: List<VerificationBadgeEntity>?,
        @ColumnInfo(name = "privacy_show_location") @JvmField val showLocation: Boolean?,
        @ColumnInfo(name = "privacy_show_gdpr_data") @JvmField val showGdprData: Boolean?,
        @ColumnInfo(name = "languages") @JvmField val languages: List<Locale>?,
        @ColumnInfo(name = "last_seen") @JvmField val lastSeen: Long?,
        @ColumnInfo(name = "is_official") @JvmField val isOfficial: Boolean?,
        @ColumnInfo(name = "covid_vax_status") @JvmField val covidVaccinationStatus: String?,
        @ColumnInfo(name = "religion") @JvmField val religion: String?,
        @ColumnInfo(name = "hasChildren") @JvmField val hasChildren: String?,
        @ColumnInfo(name = "smoker") @JvmField val smoker: String?,
        @ColumnInfo(name = "education") @JvmField val education: String?,
        @ColumnInfo(name = "body_types") @JvmField val bodyTypes: List<String>?,
        @ColumnInfo(name = "ethnicity") @JvmField val ethnicity: List<String>?,
        @ColumnInfo(name = "lookingFor") @JvmField val lookingFor: List<String>?,
        @ColumnInfo(name = "interests") @JvmField val interests: List<String>?,
        @ColumnInfo(name = "orientation") @JvmField val orientation: String?,
        @ColumnInfo(name = "online") @JvmField val online: Long?
)
