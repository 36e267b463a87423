/*
 * Adapts one stored function into a single callback type, and the classId fixed at construction
 * decides how the incoming argument is cast and passed on. Most branches cast the argument to an
 * expected type, call the function with it or with a value taken from it, and return Unit. A few
 * branches return a helper's result or a string built from two calls. Some branches also report
 * the error through onError or IPQInteractor. Any classId from 0 to 28 returns inside its own
 * branch; any other value falls through to calling the function with the argument unchanged.
 */
package androidx.room

import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.snapshotIdSetLambda
import androidx.sqlite.SQLiteStatement

import aws.smithy.kotlin.runtime.text.encoding.Encodable

import com.rensavik.android.commons.getHttpErrorCode
import com.rensavik.android.features.ipq.IPQInteractor
import com.rensavik.android.models.net.SsoTokensResponse
import com.rensavik.android.models.net.product.currency.CurrencyAccount
import com.rensavik.android.utils.onError

import io.reactivex.rxjava3.exceptions.CompositeException

/**
 * Wraps [function] in one of several callbacks, selected by [classId].
 */
class RoomRawQueryExternalSyntheticLambda0(
    val function: ((Any?) -> Any?)?,
    val classId: Int
) : (Any?) -> Any? {
    /**
     * A cast that does not match the argument's runtime type throws ClassCastException. Every
     * branch using !! throws NullPointerException when function is null, while branches 5, 20 and
     * 24 skip the call instead.
     */
    override fun invoke(p0: Any?): Any {
        val function = function
        when (classId) {
            // The first two kinds hand the function itself to a helper and return whatever that
            // helper returns, not Unit.
            0 -> return RoomRawQuery.bindStatementLambda(function, p0 as SQLiteStatement)
            1 -> return snapshotIdSetLambda(function, p0 as SnapshotIdSet)
            2 -> {
                val entry = p0 as Map.Entry<*, *>
                val first = entry.key as Encodable
                val second = entry.value as Encodable
                // Calls the function once for the key and once for the value, so results "a" and
                // "1" give "a=1". A null result is printed as "null".
                return "${function!!.invoke(first) as String?}=${function!!.invoke(second) as String?}"
            }
            3 -> {
                function!!.invoke(p0 as String)
                return Unit
            }
            4 -> {
                function!!.invoke(p0 as Exception)
                return Unit
            }
            5 -> {
                val b = p0 as Boolean
                function?.invoke(b)
                return Unit
            }
            6 -> {
                // Only the message is passed on, and it can be null when the throwable was created
                // without one.
                function!!.invoke((p0 as Throwable).message)
                return Unit
            }
            7 -> {
                function!!.invoke(p0 as Throwable)
                return Unit
            }
            8 -> {
                function!!.invoke(p0 as List<*>)
                return Unit
            }
            9 -> {
                function!!.invoke((p0 as Throwable).message)
                return Unit
            }
            10 -> {
                function!!.invoke(p0 as Throwable)
                return Unit
            }
            11 -> {
                function!!.invoke((p0 as CurrencyAccount).balance)
                return Unit
            }
            12 -> {
                function!!.invoke(p0 as Exception)
                return Unit
            }
            13 -> {
                function!!.invoke(p0 as Exception)
                return Unit
            }
            14 -> {
                function!!.invoke(p0 as Exception)
                return Unit
            }
            15 -> {
                function!!.invoke(p0 as Exception)
                return Unit
            }
            16 -> {
                function!!.invoke(p0 as String)
                return Unit
            }
            17 -> {
                function!!.invoke(p0 as String)
                return Unit
            }
            18 -> {
                function!!.invoke(p0 as String)
                return Unit
            }
            19 -> {
                val e = p0 as Throwable
                function!!.invoke(e)
                // The function runs before the error is posted, so if the function throws,
                // postError is never reached.
                IPQInteractor().postError(e.message, getHttpErrorCode(e))
                return Unit
            }
            20 -> {
                val response = p0 as SsoTokensResponse
                if (function != null) {
                    val token = response.token
                    // A null token is replaced by an empty string, so a non-null function is
                    // always called with a String.
                    function.invoke(token ?: "")
                }
                return Unit
            }
            21 -> {
                function!!.invoke(p0 as Throwable)
                return Unit
            }
            22 -> {
                function!!.invoke(p0 as Throwable)
                return Unit
            }
            23 -> {
                function!!.invoke(p0 as Throwable)
                return Unit
            }
            24 -> {
                val e = p0 as Throwable
                function?.invoke(e)
                return Unit
            }
            25 -> {
                var t = p0 as Throwable
                // Report the first underlying error of a composite failure
                if (t is CompositeException) t = t.exceptions.first()
                // The unwrapped throwable, the possibly null function and fixed false and null
                // arguments go to onError, which decides how the error is handled.
                onError(t, function, false, null, null)
                return Unit
            }
            26 -> {
                function!!.invoke(p0)
                return Unit
            }
            27 -> {
                var t = p0 as Throwable
                // Report the first underlying error of a composite failure
                if (t is CompositeException) t = t.exceptions.first()
                onError(t, function, false, null, null)
                return Unit
            }
            28 -> {
                function!!.invoke(p0)
                return Unit
            }
        }
        // Reached only for a classId outside 0 to 28, because every listed branch returns.
        function!!.invoke(p0)
        return Unit
    }
}
