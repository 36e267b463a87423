package sns.data.db.subs

import androidx.room.Dao
import sns.data.db.common.BaseDao

/**
 * Reads and writes the subscription themes that subscription settings point to.
 */
@Dao
abstract class SubsThemesDao : BaseDao<SubsThemeEntity>()
