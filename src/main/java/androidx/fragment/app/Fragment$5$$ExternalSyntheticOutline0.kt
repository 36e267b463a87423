/*
 * Gathers several unrelated small callbacks in one class: it maps a track group to its type,
 * creates a Firebase installations component, supplies an Ogg-only extractor list, ignores
 * analytics events and negates booleans. The companion holds static helpers shared by several call
 * sites, for hash mixing, creating checked RxJava subjects, joining strings around a value,
 * building two-entry maps and throwing a NullPointerException.
 */
package androidx.fragment.app

import androidx.media3.common.TrackGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.ogg.OggExtractor

import com.google.common.base.Function
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.RestrictedComponentContainer
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.yandex.div2.DivSizeUnit

import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject

import kotlin.jvm.internal.Intrinsics

/**
 * Implements several small callbacks and holds helper methods shared by several call sites.
 */
class `Fragment$5$$ExternalSyntheticOutline0`() : ListenerSet.Event<AnalyticsListener>,
    Function<TrackGroup, Int>, ExtractorsFactory, ComponentFactory<Any?>, Predicate<Boolean> {

    constructor(eventTime: AnalyticsListener.EventTime, flag: Boolean) : this()

    override fun apply(input: TrackGroup): Int = input.type

    override fun create(container: RestrictedComponentContainer): Any? =
        FirebaseInstallationsRegistrar.`$r8$lambda$S_TGqLUnPeNlFWH4x9vB3gPxkgs`(container)

    /**
     * Each call returns a new array holding a new OggExtractor, so callers never share extractor
     * instances.
     */
    override fun createExtractors(): Array<Extractor> = arrayOf<Extractor>(OggExtractor())

    override fun invoke(listener: AnalyticsListener) {
        // No callback is dispatched to the listener.
    }

    /**
     * Inverts the flag, so the predicate passes only false values.
     */
    override fun test(t: Boolean): Boolean = !t

    companion object {
        @JvmStatic
        fun m(list: List<*>, offset: Int, factor: Int): Int {
            // Example: a list hashing to 10 with offset 3 and factor 31 gives (10 + 3) * 31 = 403;
            // larger results wrap around as Int arithmetic does.
            return (list.hashCode() + offset) * factor
        }

        @JvmStatic
        fun m(expression: String): PublishSubject<Any?> {
            val subject = PublishSubject.create<Any?>()
            // The new subject is checked for null, with expression used as the text of the failure
            // message.
            Intrinsics.checkNotNullExpressionValue(subject, expression)
            return subject
        }

        @JvmStatic
        fun m(converter: DivSizeUnit.Converter, unit: DivSizeUnit?, parameterName: String, result: DivSizeUnit): String {
            // Fails with parameterName in the message when unit is null; otherwise the result is
            // result's value.
            Intrinsics.checkNotNullParameter(unit, parameterName)
            return result.value
        }

        @JvmStatic
        fun m(concatter: String, fragment: Fragment, delimiter: String): String {
            // Joins concatter, the fragment's toString and delimiter, in that order.
            return buildString {
                append(concatter)
                append(fragment)
                append(delimiter)
            }
        }

        @JvmStatic
        fun m(concatter: String, exception: Exception, delimiter: String): String {
            return buildString {
                append(concatter)
                append(exception)
                append(delimiter)
            }
        }

        @JvmStatic
        fun m(
            k1: String,
            v1: String,
            k2: String,
            v2: String
        ): HashMap<String, String> {
            // When k1 equals k2, the second pair overwrites the first, leaving a one-entry map
            // that holds v2.
            return hashMapOf(k1 to v1, k2 to v2)
        }

        @JvmStatic
        fun m(
            value: Any?,
            x: Int,
            y: Int,
            z: Int
        ) {
            // Always throws, whatever the arguments are.
            throw NullPointerException()
        }
    }
}
