/*
 * Implements a one-argument function whose behaviour is chosen by the integer classId, with target
 * as the captured value each branch works on. Each branch casts target and the argument to the
 * types it expects, then returns either Unit or a computed value. The branches cover bingo list
 * updates, photo verification, kotlinx.serialization descriptor building, type-projection text,
 * RxJava stream wiring, WorkManager progress mapping, profile image URL rewriting and profile-edit
 * config lookup. Tag 27 builds a second instance with tag 28, so those two branches run in
 * sequence. A wrong pairing of tag and target is not caught at construction; it fails with
 * ClassCastException only when invoke runs.
 */
package sns.bingo

import android.location.Geocoder
import android.location.Location

import androidx.work.WorkInfo

import io.reactivex.ObservableEmitter
import io.reactivex.flowables.GroupedFlowable
import io.reactivex.internal.operators.flowable.FlowableIgnoreElementsCompletable
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged
import io.reactivex.internal.operators.observable.ObservableFromCallable
import io.reactivex.internal.operators.observable.ObservableMap
import io.wondrous.sns.androidx.core.toast
import io.wondrous.sns.data.ProfileQuery
import io.wondrous.sns.data.config.ClientEventsConfig
import io.wondrous.sns.data.model.Ethnicity
import io.wondrous.sns.data.model.Profile
import io.wondrous.sns.data.model.SnsPhotoCropType
import io.wondrous.sns.data.model.gifts.bingo.BingoGame
import io.wondrous.sns.data.model.gifts.bingo.BingoItem
import io.wondrous.sns.verification.photo.PhotoVerificationBadgeIsSelfVerifiedUseCase
import io.wondrous.sns.verification.photo.PhotoVerificationConfirmationDialogArgs
import io.wondrous.sns.verification.photo.PhotoVerificationConfirmationDialogFragment
import io.wondrous.sns.verification.photo.PhotoVerificationConfirmationViewModel

import kotlin.collections.AbstractCollection
import kotlin.collections.AbstractMap
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.TripleSerializer

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.internal.cache.DiskLruCache

import sns.bingo.receivedgift.ReceivedGiftDialogFragment
import sns.data.db.profile.`ProfileDao$$ExternalSyntheticLambda1`
import sns.data.db.subs.`SubscriptionsDao$$ExternalSyntheticLambda3`
import sns.events.tmg.TmgEventsResults
import sns.file.loader.DownloadProgress
import sns.media.uploader.CompletionProgress
import sns.option.Option
import sns.places.geocoder.`GeocoderPlacesLocator$$ExternalSyntheticLambda0`
import sns.profile.data.tmg.TmgProfileRepository
import sns.profile.data.tmg.`TmgProfileStorage$$ExternalSyntheticLambda1`
import sns.profile.edit.config.ProfileEditModularConfig
import sns.profile.edit.main.SnsProfileEditViewModel
import sns.profile.edit.modules.SnsProfileEditEthnicityFragment

/**
 * Shared function holder: [classId] selects which body [invoke] runs, with [target] as the captured value.
 */
@OptIn(InternalSerializationApi::class)
class SnsBingoFragmentLambda24(
    @JvmField val target: Any?,
    @JvmField val classId: Int
) : (Any?) -> Any? {

    /**
     * Builds an instance that behaves as tag 26 with the query as target; the repository argument
     * plays no part in the result.
     */
    constructor(query: ProfileQuery?, repository: TmgProfileRepository?) : this(query, 26)

    /**
     * Every cast here is a plain as, so an argument of the wrong type throws ClassCastException.
     * Any tag not listed, including negatives and values above 28, reaches the else branch, which
     * expects the ethnicity fragment as target.
     */
    override fun invoke(p0: Any?): Any? {
        return when (classId) {
            0 -> {
                val self = (target as SnsBingoAdapter)
                val gift = (p0 as BingoGame)
                val loading = gift.items
                // Replaces the adapter's list with the game's items, so the list shown always
                // matches the latest game passed in.
                self.submitList(loading)
                Unit
            }
            1 -> {
                val self = (target as PhotoVerificationBadgeIsSelfVerifiedUseCase)
                val reverifyRequested = (p0 as Boolean)
                // Only a true argument writes the preference; false leaves any earlier value in
                // place rather than clearing it.
                if (reverifyRequested) {
                    self.reverifyPreference.set(true)
                }
                Unit
            }
            2 -> {
                val self = (target as PhotoVerificationConfirmationDialogFragment)
                self.dismiss()
                Unit
            }
            3 -> {
                val self = (target as PhotoVerificationConfirmationDialogArgs)
                val profile = (p0 as Profile)
                // Pairs the expiration days from the dialog arguments with the profile's square
                // picture to form the screen's data.
                PhotoVerificationConfirmationViewModel.ScreenData(self.expirationDays, profile.profilePicSquare)
            }
            4 -> {
                val self = (target as AbstractCollection<*>)
                AbstractCollection.`$r8$lambda$B441ZGcCSKKTBFWtLUFnJDN9ccw`(self, p0)
            }
            5 -> {
                val self = (target as AbstractMap<*, *>)
                val entry = (p0 as Map.Entry<*, *>)
                AbstractMap.`$r8$lambda$cSMFTgBg7SSFWfeB_xmWIbM6cdo`(self, entry)
            }
            6 -> {
                val projection = (p0 as KTypeProjection)
                val variance = projection.variance
                val type = projection.type
                // In kotlin.reflect a null variance marks a star projection, which is rendered as
                // a bare asterisk; for example, an OUT projection renders as "out " followed by
                // the type text.
                if (variance == null) {
                    "*"
                } else {
                    val typeString = (type as? TypeReference)?.asString(true) ?: type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> typeString
                        KVariance.IN -> "in $typeString"
                        KVariance.OUT -> "out $typeString"
                    }
                }
            }
            7 -> {
                val self = (target as Array<Any?>)
                val element = p0
                // Returns a Boolean: true when any slot of the captured array equals the argument,
                // using equals comparison.
                self.contains(element)
            }
            8 -> {
                val self = (target as ContextualSerializer<*>)
                val builder = (p0 as ClassSerialDescriptorBuilder)
                // When there is no fallback serializer, or it has no descriptor, the builder
                // receives an empty annotation list instead of null.
                builder.annotations = self.fallbackSerializer?.descriptor?.annotations ?: emptyList()
                Unit
            }
            9 -> {
                val self = (target as PolymorphicSerializer<*>)
                val builder = (p0 as ClassSerialDescriptorBuilder)
                // The descriptor gets two elements in this order: a string "type" and a contextual
                // "value". For a base class named Animal, the value descriptor is named
                // "kotlinx.serialization.Polymorphic<Animal>".
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + self.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                builder.annotations = self._annotations
                Unit
            }
            10 -> {
                val self = (target as ObjectSerializer<*>)
                val builder = (p0 as ClassSerialDescriptorBuilder)
                builder.annotations = self._annotations
                Unit
            }
            11 -> {
                val self = (target as SerialDescriptor)
                val index = (p0 as Int)
                // Produces one line of the form "elementName: serialName" for the element at the
                // given index.
                self.getElementName(index) + ": " + self.getElementDescriptor(index).serialName
            }
            12 -> {
                val self = (target as TripleSerializer<*, *, *>)
                val builder = (p0 as ClassSerialDescriptorBuilder)
                // Elements are added as first, second, third, so they take indices 0, 1 and 2;
                // encoding and decoding rely on this order.
                builder.element("first", self.aSerializer.descriptor)
                builder.element("second", self.bSerializer.descriptor)
                builder.element("third", self.cSerializer.descriptor)
                Unit
            }
            // Ignores the argument and always returns the captured serializer; tags 16 and 22
            // follow the same pattern with their own targets.
            13 -> target as KSerializer<*>
            14 -> {
                val self = (target as DiskLruCache)
                // Only sets the cache's journal error flag; nothing else changes here, and the
                // function returns Unit.
                self.hasJournalErrors = true
                Unit
            }
            15 -> {
                val self = (target as SnsBingoArgs)
                val broadcasterId = (p0 as String)
                // Acts as a predicate that is true only when the argument string equals the
                // broadcaster id held in the arguments.
                broadcasterId == self.broadcasterId
            }
            16 -> target as BingoItem
            17 -> {
                val self = (target as BingoGame)
                val profiles = (p0 as Map<*, *>)
                // Keeps each item's first three components and replaces the fourth with the square
                // picture of the profile found under the item's sender id. When a sender is
                // missing from the map, that value becomes null.
                val items = self.items.map { item ->
                    val profile = profiles[item.senderId] as Profile?
                    item.copy(
                        item.component1(),
                        item.component2(),
                        item.component3(),
                        profile?.profilePicSquare
                    )
                }
                self.copy(items = items)
            }
            18 -> {
                val self = (target as Option<*>)
                val isSupported = (p0 as Boolean)
                // An unsupported result collapses the option to None; a supported one returns the
                // captured option unchanged.
                if (!isSupported) Option.None else self
            }
            19 -> {
                val self = (target as ReceivedGiftDialogFragment)
                // Shows the generic error message first and then closes the dialog.
                self.toast(sns.common.ui.R.string.sns_something_went_wrong_error, 0)
                self.dismiss()
                Unit
            }
            20 -> {
                val self = (target as ObservableDistinctUntilChanged<Any?>)
                val timestamp = (p0 as Long)
                val mapper = `ProfileDao$$ExternalSyntheticLambda1`(
                    `SubscriptionsDao$$ExternalSyntheticLambda3`(0, timestamp),
                    17
                )
                // Returns a new mapped observable over the distinct stream, with the timestamp
                // argument captured into the mapper, so each call yields a stream bound to that
                // timestamp.
                ObservableMap(self, mapper)
            }
            21 -> {
                val self = (target as ClientEventsConfig)
                val group = (p0 as GroupedFlowable<Any?, Any?>)
                // A group whose key is not in includeFilter has all its elements dropped, and its
                // errors are turned into completion, so it becomes an empty flowable that
                // completes. Groups whose key is in the filter pass through unchanged.
                if (!(self.includeFilter as Iterable<Any?>).contains(group.key)) {
                    FlowableIgnoreElementsCompletable(group).onErrorComplete().toFlowable<Any?>()
                } else {
                    group
                }
            }
            22 -> target as TmgEventsResults
            23 -> {
                val self = (target as ObservableEmitter<DownloadProgress.InProgress>)
                val progress = (p0 as DownloadProgress.InProgress)
                // Forwards each download progress value to the emitter as it arrives.
                self.onNext(progress)
                Unit
            }
            24 -> {
                val self = (target as ArrayList<*>)
                val workInfos = (p0 as List<WorkInfo>)
                // Keeps only work whose tags include every tag in the captured list; an empty list
                // keeps all work, because containsAll of nothing is true. FAILED maps to Error and
                // SUCCEEDED maps to Success. Every other state, CANCELLED included, maps to Update
                // carrying the progress data.
                workInfos
                    .filter { it.tags.containsAll(self) }
                    .map { info ->
                        when (info.state) {
                            WorkInfo.State.FAILED -> CompletionProgress.Error(info.id, info.outputData)
                            WorkInfo.State.SUCCEEDED -> CompletionProgress.Success(info.id, info.outputData)
                            else -> CompletionProgress.Update(info.id, info.outputData, info.progress)
                        }
                    }
            }
            25 -> {
                val self = (target as Geocoder)
                val position = (p0 as Location)
                // Wraps the lookup in a callable observable, so geocoding for this location runs
                // on subscription rather than when this function is called.
                ObservableFromCallable<Any?>(`GeocoderPlacesLocator$$ExternalSyntheticLambda0`(1, self, position))
            }
            26 -> {
                val self = (target as ProfileQuery?)
                val profile = (p0 as Profile)
                val photoCropType = self?.photoCropType
                val profileImages = if (self != null) profile.profileImages else null
                // A null query, a query without a crop type, or a profile without images all
                // return the profile unchanged.
                if (photoCropType != null && profileImages != null) {
                    val photos = profileImages.map { photo ->
                        when (photoCropType) {
                            SnsPhotoCropType.PROFILE -> {
                                // Ask the image server for the profile crop of the large picture
                                val large = photo.large?.let { large ->
                                    large.toHttpUrlOrNull()
                                        ?.newBuilder()
                                        ?.addQueryParameter("tmg-crop-type", "profile")
                                        ?.build()
                                        ?.toString()
                                        ?: large
                                }
                                // Only the large URL is replaced; every other field of the photo
                                // is kept by copy.
                                photo.copy(large = large)
                            }
                            else -> photo
                        }
                    }
                    profile.copy(profileImages = photos)
                } else {
                    profile
                }
            }
            27 -> {
                val self = (target as SnsProfileEditViewModel)
                val mods = (p0 as ProfileEditModularConfig)
                // Wraps a tag-28 instance that captures the config, so each source string emitted
                // by sourceSubject is turned into the config entry for that source.
                val mapper = `TmgProfileStorage$$ExternalSyntheticLambda1`(SnsBingoFragmentLambda24(mods, 28), 22)
                ObservableMap(self.sourceSubject, mapper)
            }
            28 -> {
                val self = (target as ProfileEditModularConfig)
                val source = (p0 as String)
                // Returns whatever the config holds for the given source string.
                self.getBySource(source)
            }
            else -> {
                val self = (target as SnsProfileEditEthnicityFragment)
                val ethnicity = (p0 as Ethnicity)
                val formatter = self.formatter
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch should only be called while the fragment is attached.
                val context = self.requireContext()
                formatter.formatEthnicity(context, ethnicity)
            }
        }
    }
}
