/*
 * Holds a subset of the member_profiles columns, each annotated with the same column name as in
 * ProfileMemberEntity, so its fields map one-to-one onto that table's columns.
 */
package sns.data.db.profile

import androidx.room.ColumnInfo
import androidx.room.PrimaryKey
import io.wondrous.sns.data.model.Gender
import io.wondrous.sns.data.model.SearchGender
import java.util.Locale

data class ProfilePartial(
    @PrimaryKey
    @ColumnInfo(name = "user_id")
    @JvmField
    val userId: String,
    @ColumnInfo(name = "network")
    @JvmField
    val network: String,
    @ColumnInfo(name = "first_name")
    @JvmField
    val firstName: String?,
    @ColumnInfo(name = "last_name")
    @JvmField
    val lastName: String?,
    @ColumnInfo(name = "age")
    @JvmField
    val age: Int?,
    @ColumnInfo(name = "gender")
    @JvmField
    val gender: Gender?,
    @ColumnInfo(name = "searchGender")
    @JvmField
    val searchGender: SearchGender?,
    @ColumnInfo(name = "location")
    @JvmField
    val location: LocationEntity?,
    @ColumnInfo(name = "profile_photos")
    @JvmField
    val profilePhotos: List<ProfilePhotoEntity>?,
    @ColumnInfo(name = "verification_badges")
    @JvmField
    val verificationBadges: List<VerificationBadgeEntity>?,
    @ColumnInfo(name = "languages")
    @JvmField
    val languages: List<Locale>?,
    @ColumnInfo(name = "last_seen")
    @JvmField
    val lastSeen: Long?,
    @ColumnInfo(name = "is_official")
    @JvmField
    val isOfficial: Boolean?
)
