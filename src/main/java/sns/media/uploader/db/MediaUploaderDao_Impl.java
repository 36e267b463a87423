package sns.media.uploader.db;

import androidx.room.RxRoom;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sns.bingo.SnsBingoFragment$$ExternalSyntheticLambda8;
import sns.events.tmg.TmgEventsRepoModel$$ExternalSyntheticLambda14;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaUploaderDao_Impl extends MediaUploaderDao {

  // Runs as a writable transaction, so a failed row rolls back the whole list and errors the
  // Completable.
  @Override
  public final Completable insertUploads(final ArrayList entities) {
    return RxRoom.createCompletable(null, false, true,
        new TmgEventsRepoModel$$ExternalSyntheticLambda14(14, this, entities));
  }

  // Re-queries and emits again each time media_upload is invalidated, so writes keep batch
  // observers current.
  @Override
  public final Observable<List<MediaUploadEntity>> getBatchUploads(final String batchId, final String userId) {
    return RxRoom.createObservable(null, false, new String[] {"media_upload"},
        new SnsBingoFragment$$ExternalSyntheticLambda8(this, 17, batchId, userId));
  }
}
