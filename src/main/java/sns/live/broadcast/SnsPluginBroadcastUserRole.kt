package sns.live.broadcast

import android.content.Context
import androidx.annotation.RestrictTo
import javax.inject.Inject

/**
 * Injectable holder of a Context, usable only within the library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class SnsPluginBroadcastUserRole @Inject constructor(
    val context: Context
)
