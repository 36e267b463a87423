/*
 * Room entity for one row of client_events. schemaName and schemaVersion default to the values in
 * the body's schema, and init rejects any instance where they disagree. body is stored as text
 * through EventsDao.Converters.
 */
package sns.data.db.events

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import io.wondrous.sns.data.events.model.TmgEventBody
import java.util.Date
import java.util.UUID
import sns.experimental.SnsInternal

@SnsInternal
@TypeConverters(EventsDao.Converters::class)
@Entity(tableName = "client_events")
data class SnsClientEventEntity(
    @ColumnInfo(name = "user_id")
    val userId: String,
    @ColumnInfo(name = "body", typeAffinity = ColumnInfo.TEXT)
    val body: TmgEventBody,
    @ColumnInfo(name = "timestamp")
    val timestamp: Date = Date(),
    @PrimaryKey
    @ColumnInfo(name = "uuid")
    val uuid: UUID = UUID.randomUUID(),
    @ColumnInfo(name = "schema_name")
    val schemaName: String = body.schema.eventName,
    @ColumnInfo(name = "schema_version")
    val schemaVersion: Int = body.schema.version,
    @ColumnInfo(name = "is_ongoing")
    val isOngoing: Boolean = false,
) {
    /**
     * Passing explicit schema values that differ from body.schema throws IllegalArgumentException
     * at construction.
     */
    init {
        require(schemaName == body.schema.eventName && schemaVersion == body.schema.version) {
            "Schema name and version must match the schema in the body entity."
        }
    }
}
