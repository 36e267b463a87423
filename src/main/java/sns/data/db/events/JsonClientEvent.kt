package sns.data.db.events

import androidx.room.ColumnInfo
import com.google.gson.JsonElement
import java.util.Date
import sns.experimental.SnsInternal

/**
 * Read-side row of client_events as getEvents returns it. It maps the same columns as
 * SnsClientEventEntity but exposes body as a Gson JsonElement and maps no is_ongoing field.
 */
@SnsInternal
data class JsonClientEvent(
    @ColumnInfo(name = "user_id")
    val tmgUserId: String,
    @ColumnInfo(name = "body")
    val body: JsonElement,
    @ColumnInfo(name = "timestamp")
    val date: Date,
    @ColumnInfo(name = "uuid")
    val uuid: String,
    @ColumnInfo(name = "schema_name")
    val eventName: String,
    @ColumnInfo(name = "schema_version")
    val schemaVersion: Int,
)
