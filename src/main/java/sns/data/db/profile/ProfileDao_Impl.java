package sns.data.db.profile;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import sns.bingo.SnsBingoFragment$$ExternalSyntheticLambda19;
import sns.data.db.bingo.BingoDao_Impl$$ExternalSyntheticLambda0;
import sns.data.db.internal.SnsDatabase;
import sns.data.db.internal.SnsDatabase_Impl;
import sns.file.loader.SnsFileLoader$$ExternalSyntheticLambda0;

/**
 * Room implementation of ProfileDao. Every write runs through DBUtil.performBlocking as a write
 * inside a transaction. The Rx methods do no work until they are subscribed.
 */
public final class ProfileDao_Impl extends ProfileDao {
  public final SnsDatabase_Impl __db;

  /**
   * The profile adapters reach this through their dao reference for the gson instance and the
   * photo and badge converters, so it must exist before any write.
   */
  public final SnsDatabase.Converters __converters = new SnsDatabase.Converters();

  public final EntityInsertAdapter<ProfilePartial> __insertAdapterOfProfilePartialAsProfileMemberEntity;

  public final EntityInsertAdapter<ProfileExtPartial> __insertAdapterOfProfileExtPartialAsProfileMemberEntity;

  public final EntityInsertAdapter<RelationsEntity> __insertAdapterOfRelationsEntity;

  public final EntityInsertAdapter<RelationsFollowingUpdate> __insertAdapterOfRelationsFollowingUpdateAsRelationsEntity;

  public final EntityDeleteOrUpdateAdapter<ProfilePartial> __updateAdapterOfProfilePartialAsProfileMemberEntity;

  public final EntityDeleteOrUpdateAdapter<ProfileExtPartial> __updateAdapterOfProfileExtPartialAsProfileMemberEntity;

  public final EntityDeleteOrUpdateAdapter<RelationsEntity> __updateAdapterOfRelationsEntity;

  public final EntityDeleteOrUpdateAdapter<RelationsFollowingUpdate> __updateAdapterOfRelationsFollowingUpdateAsRelationsEntity;

  /**
   * Only the profile adapters take this instance, because they need __converters. The relations
   * adapters hold no state.
   */
  public ProfileDao_Impl(@NonNull final SnsDatabase_Impl __db) {
    this.__db = __db;
    this.__insertAdapterOfProfilePartialAsProfileMemberEntity = new ProfilePartialInsertAdapter(this);
    this.__insertAdapterOfProfileExtPartialAsProfileMemberEntity = new ProfileExtPartialInsertAdapter(this);
    this.__insertAdapterOfRelationsEntity = new RelationsInsertAdapter();
    this.__insertAdapterOfRelationsFollowingUpdateAsRelationsEntity = new RelationsFollowingInsertAdapter();
    this.__updateAdapterOfProfilePartialAsProfileMemberEntity = new ProfilePartialUpdateAdapter(this);
    this.__updateAdapterOfProfileExtPartialAsProfileMemberEntity = new ProfileExtPartialUpdateAdapter(this);
    this.__updateAdapterOfRelationsEntity = new RelationsUpdateAdapter();
    this.__updateAdapterOfRelationsFollowingUpdateAsRelationsEntity = new RelationsFollowingUpdateAdapter();
  }

  @Override
  public Completable deleteAllProfiles() {
    final SnsFileLoader$$ExternalSyntheticLambda0 _function = new SnsFileLoader$$ExternalSyntheticLambda0(2);
    // Runs as a write in a transaction, and only once the Completable is subscribed.
    return RxRoom.createCompletable(__db, false, true, _function);
  }

  @Override
  public List<Long> insert(final List<ProfilePartial> items) {
    // Returned ids match items by position. An item that hits a conflict is skipped under INSERT
    // OR IGNORE and gives -1 instead of a row id.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfProfilePartialAsProfileMemberEntity.insertAndReturnIdsList(_connection, items);
    });
  }

  @Override
  public long insertFollowingOrIgnore(final RelationsFollowingUpdate entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRelationsFollowingUpdateAsRelationsEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public long insertOrIgnore(final ProfileExtPartial entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfProfileExtPartialAsProfileMemberEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public void insertOrUpdate(final List<ProfilePartial> items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The transaction wraps the whole base-class method, so every statement it issues commits or
      // rolls back together.
      super.insertOrUpdate(items);
      return null;
    });
  }

  @Override
  public void insertOrUpdateRelations(final ArrayList<RelationsEntity> items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdateRelations(items);
      return null;
    });
  }

  @Override
  public long insertRelationsOrIgnore(final RelationsEntity entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRelationsEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public Observable<ProfileEntity> profile(final String userId) {
    final SnsBingoFragment$$ExternalSyntheticLambda19 _function = new SnsBingoFragment$$ExternalSyntheticLambda19(28, this, userId);
    // Emits again whenever the profiles table is invalidated, so subscribers see later writes
    // without asking again.
    return RxRoom.createObservable(__db, false, new String[] {"profiles"}, _function);
  }

  @Override
  public Observable<RelationsEntity> relationsInternal(final String userId) {
    final BingoDao_Impl$$ExternalSyntheticLambda0 _function = new BingoDao_Impl$$ExternalSyntheticLambda0(userId, 17);
    return RxRoom.createObservable(__db, false, new String[] {"relations"}, _function);
  }

  @Override
  public Maybe<RelationsEntity> relationsMaybe(final String userId) {
    final BingoDao_Impl$$ExternalSyntheticLambda0 _function = new BingoDao_Impl$$ExternalSyntheticLambda0(userId, 16);
    // Read-only and outside a transaction. Unlike relationsInternal it watches no table, so each
    // subscription reads once.
    return RxRoom.createMaybe(__db, true, false, _function);
  }

  @Override
  public void update(final ArrayList<ProfilePartial> items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // The row count is dropped. An item whose user_id matches no row changes nothing and raises
      // no error.
      __updateAdapterOfProfilePartialAsProfileMemberEntity.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void updateFollowing(final RelationsFollowingUpdate entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // A missing row is not an error here, and nothing is inserted in its place.
      __updateAdapterOfRelationsFollowingUpdateAsRelationsEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void updateRelations(final RelationsEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfRelationsEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(final ProfileExtPartial items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdate(items);
      return null;
    });
  }

  @Override
  public void update(final ProfileExtPartial entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfProfileExtPartialAsProfileMemberEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public List<Long> insertRelationsOrIgnore(final ArrayList<RelationsEntity> entities) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Ids line up with entities by position. An ignored entity gives -1.
      return __insertAdapterOfRelationsEntity.insertAndReturnIdsList(_connection, entities);
    });
  }

  @Override
  public void updateRelations(final ArrayList<RelationsEntity> entities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfRelationsEntity.handleMultiple(_connection, entities);
      return null;
    });
  }
}
