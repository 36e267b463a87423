package io.wondrous.sns.data.model

import androidx.annotation.Size
import android.os.Parcelable
import java.io.Serializable

abstract class NetworkObjectId(
    @Size(min = 1) open val network: String,
    @Size(min = 1) open val id: String,
    @Size(min = 1) val type: String) : Parcelable, Serializable {

    companion object {
        /**
         * Parses a "network:type:id" value into an id built by [factory], or returns null if it doesn't match.
         */
        @JvmStatic
        fun <T> String?.toIdOfType(type: String, factory: (String, String) -> T): T? {
            // "n:t:i" with type "t" yields factory("n", "i"); a repeated ":t:" gives three parts
            // and returns null.
            return this?.split(":$type:")
                ?.takeIf { it.size == 2 && it[0].isNotBlank() && it[1].isNotBlank() }
                ?.let { factory(it[0], it[1]) }
        }
    }

    val value: String
        get() = "$network:$type:$id"

    override fun toString() = value
}
