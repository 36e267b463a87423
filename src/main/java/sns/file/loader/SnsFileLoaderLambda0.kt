/*
 * Maps one input value to one result inside a single function object. The integer chosen at
 * construction decides which conversion each invoke call runs. Every conversion casts its input to
 * the type it expects, so a mismatched argument throws ClassCastException rather than yielding
 * null. The conversions cover download results, table cleanup statements, subscription metadata,
 * client event batching, gift panel state and media uploads. Uploads take two steps: the else
 * branch turns stored entities into Upload values, and case 28 turns Upload values into
 * UploadState values.
 */
package sns.file.loader

import androidx.sqlite.SQLiteConnection
import io.reactivex.Observable
import io.wondrous.sns.api.tmg.events.request.TmgClientEventItem
import io.wondrous.sns.data.config.ClientEventsConfig
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.GiftsConfig
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.data.events.model.TmgEventBody
import sns.data.db.events.JsonClientEvent
import sns.data.db.profile.RelationsEntity
import sns.data.db.subs.SubsMetadataEntity
import sns.data.db.subs.SubsSubscribableEntity
import sns.live.gifts.favorite.FavoriteGiftsItem
import sns.live.gifts.favorite.FavoriteGiftsPanelViewModel
import sns.media.uploader.UploadState
import sns.media.uploader.WorkManagerMediaUploader
import sns.media.uploader.data.State
import sns.media.uploader.data.Upload
import sns.media.uploader.db.MediaUploadEntity
import sns.media.uploader.work.UploadResult
import sns.option.toOption

/** Shared function object; [classId] selects which of the merged bodies runs. */
class SnsFileLoaderLambda0(val classId : Int) : (Any?) -> Any? {

    /**
     * Fixes the selector at 28, so this instance performs the Upload to UploadState mapping.
     */
    constructor(uploader: WorkManagerMediaUploader) : this(28)

    /**
     * Dispatches on the selector; any value outside 0 to 28, negatives included, falls to the else
     * branch that maps MediaUploadEntity lists to Upload lists.
     */
    override operator fun invoke(p0:Any?) : Any? {
        return when(classId) {
            0 -> {
                (p0 as DownloadProgress.Complete).file
            }
            1 -> {
                (p0 as RelationsEntity).toOption()
            }
            2 -> {
                // Each DELETE runs with a single step, and close sits in finally so the prepared
                // statement is released even when step throws; the branch then yields Unit.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM member_profiles")
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            3 -> {
                // This branch yields null rather than Unit, so a caller reading the result sees
                // null.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM shared_chat_conversations WHERE is_request = 1")
                try {
                    statement.step()
                } finally {
                    statement.close()
                }
                null
            }
            4 -> {
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM shared_chat_messages")
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            5 -> {
                // Unlike case 3, this deletes every conversation row, not only those flagged as
                // requests.
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM shared_chat_conversations")
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            6 -> {
                val statement = (p0 as SQLiteConnection).prepare("DELETE FROM shared_chat_user_ref")
                try {
                    statement.step()
                    Unit
                } finally {
                    statement.close()
                }
            }
            7 -> {
                // The nullable cast lets an empty list pass through as a null value.
                val metaValue = ((p0 as List<Any?>).firstOrNull() as SubsMetadataEntity?)?.value
                // Falls back to -1 when there is no row or the value is not a whole number: "1700"
                // gives 1700L, while an empty list or "abc" both give -1L.
                val lastFetch = metaValue?.toLongOrNull() ?: -1L
                lastFetch
            }
            // Wraps the first element, or null for an empty list, with toOption.
            8 -> {
                (p0 as List<Any?>).firstOrNull().toOption()
            }
            9 -> {
                Observable.just((p0 as SubsSubscribableEntity).subscribable)
            }
            10 -> {
                (p0 as EconomyConfig).rechargeCustomization.emptyBalanceCustomization
            }
            11 -> {
                (p0 as CurrencyBalance).balance
            }
            12 -> {
                (p0 as ClientEventsConfig).isEnabled
            }
            13 -> {
                (p0 as TmgEventBody).schema.eventName
            }
            14 -> {
                // Emits each list element in order, then completes after the last one.
                Observable.fromIterable(p0 as List<*>)
            }
            15 -> {
                (p0 as JsonClientEvent).uuid
            }
            // Gathers every item into one list, emitted as a Single once the source completes.
            16 -> {
                (p0 as Observable<*>).toList()
            }
            // Cases 17, 18 and 24 share this check, which gives false for an empty list.
            17 -> {
                (p0 as List<Any?>).isNotEmpty()
            }
            18 -> {
                (p0 as List<Any?>).isNotEmpty()
            }
            // Copies each stored event into a request item, passing date.time as the timestamp and
            // keeping name, schema version, uuid and body.
            19 -> {
                (p0 as List<JsonClientEvent>).map { TmgClientEventItem(it.eventName, it.schemaVersion, it.date.time, it.uuid, it.body) }
            }
            20 -> {
                // Cases 20 to 22 only check that the argument is a Throwable and return Unit, so
                // the error goes no further.
                p0 as Throwable
                Unit
            }
            21 -> {
                p0 as Throwable
                Unit
            }
            22 -> {
                p0 as Throwable
                Unit
            }
            // True only when every element is exactly Boolean true: [true, true] gives true,
            // [true, null] gives false, and an empty array gives true.
            23 -> {
                (p0 as Array<Any?>).all { it == true }
            }
            24 -> {
                (p0 as List<Any?>).isNotEmpty()
            }
            25 -> {
                (p0 as GiftsConfig).favoritesConfig
            }
            26 -> {
                // Any state other than Show throws on the cast.
                FavoriteGiftsPanelViewModel.InfoMessage.DragDrop((p0 as FavoriteGiftsPanelViewModel.State.Show).shouldShowDragDrop)
            }
            27 -> {
                (p0 as FavoriteGiftsItem.Gift).product
            }
            // The inner when has no else, so adding a State value fails compilation until it is
            // handled here.
            28 -> {
                (p0 as List<Upload>).map { entity ->
                    when (entity.state) {
                        // Pending and in-progress uploads both become Update, carrying the stored
                        // progress.
                        State.PENDING, State.UPLOADING -> {
                            UploadState.Update(
                                entity.uploadId,
                                entity.progress,
                                entity.batchId
                            )
                        }
                        State.ERROR -> {
                            // When errorData is null the let is skipped, the result is null, and
                            // the else branch reports "Reason: null"; a parse result of any other
                            // type takes the same branch.
                            when (val result = entity.errorData?.let(UploadResult.Companion::parse)) {
                                is UploadResult.SizeExceeded -> UploadState.SizeExceeded(
                                    entity.uploadId,
                                    result.reason,
                                    entity.batchId,
                                    result.limitBytes
                                )
                                is UploadResult.AlreadyExists -> UploadState.AlreadyExists(
                                    entity.uploadId,
                                    result.reason,
                                    entity.batchId
                                )
                                is UploadResult.Error -> UploadState.Error(
                                    entity.uploadId,
                                    result.reason,
                                    entity.batchId
                                )
                                else -> UploadState.Error(
                                    entity.uploadId,
                                    "Reason: ${entity.errorData}",
                                    entity.batchId
                                )
                            }
                        }
                        State.CANCELLED -> UploadState.Cancelled(
                            entity.uploadId,
                            entity.batchId
                        )
                        // A missing media id becomes an empty string, while mediaUrl passes
                        // through as stored.
                        State.COMPLETED -> UploadState.Completed(
                            entity.uploadId,
                            entity.mediaId.orEmpty(),
                            entity.mediaUrl,
                            entity.batchId,
                            entity.finishedAt
                        )
                    }
                }
            }
            else  -> {
                (p0 as List<MediaUploadEntity>).map { entity ->
                    Upload(
                        entity.uploadId,
                        entity.target,
                        entity.originalUri,
                        entity.uploadFilePath,
                        when (entity.state) {
                            // Stored entity states map one to one onto Upload states, name for
                            // name.
                            MediaUploadEntity.State.PENDING -> State.PENDING
                            MediaUploadEntity.State.UPLOADING -> State.UPLOADING
                            MediaUploadEntity.State.ERROR -> State.ERROR
                            MediaUploadEntity.State.CANCELLED -> State.CANCELLED
                            MediaUploadEntity.State.COMPLETED -> State.COMPLETED
                        },
                        entity.resultData,
                        entity.progress,
                        entity.finishedAt,
                        entity.mediaId,
                        entity.mediaUrl,
                        entity.batchId,
                        entity.orderInBatch,
                        entity.compressData
                    )
                }
            }
        }
    }

}
