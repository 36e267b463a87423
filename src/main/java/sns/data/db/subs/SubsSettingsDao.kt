/*
 * Streams a user's settings rows, each one joined with its theme row.
 */
package sns.data.db.subs

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Observable
import io.wondrous.sns.data.model.userids.TmgUserId
import sns.data.db.common.BaseDao

@Dao
abstract class SubsSettingsDao : BaseDao<SubsSettingsEntity>() {

    /**
     * The transaction keeps the settings query and the theme lookup consistent.
     */
    @Transaction
    @Query("SELECT * FROM subs_settings WHERE user_id = :userId")
    abstract fun settingsWithThemes(@TmgUserId userId: String): Observable<List<SubsSettingsAndTheme>>
}
