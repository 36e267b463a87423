/*
 * Implements the profile DAO over SQLite. Each write opens a blocking connection through
 * DBUtil.performBlocking and hands it to one of eight statement adapters, while reads are built as
 * Rx sources through RxRoom. Profile rows reach member_profiles through either the full
 * ProfileExtPartial column set or the reduced ProfilePartial set. Relation rows reach relations
 * through either a full set or a following-only set. The two read paths map a single result row
 * back into entities, turning stored text, 0/1 integers and JSON into Java types with the shared
 * converters. The merging insertOrUpdate variants run the superclass logic inside one write
 * transaction.
 */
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

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import io.wondrous.sns.data.model.Gender;
import io.wondrous.sns.data.model.SearchGender;

import java.util.Locale;

import kotlin.Unit;

import sns.data.db.internal.SnsDatabase;
import sns.data.db.internal.SnsDatabase_Impl;

public final class ProfileDao_Impl extends ProfileDao {
  /**
   * Every blocking call and Rx source below opens its connection from this database. The
   * Observable reads also rely on its table invalidation to emit again.
   */
  public final SnsDatabase_Impl __db;

  /**
   * One converter instance, shared by this DAO and by the four profile adapters, which reach it
   * through their dao reference for JSON, photo and badge conversions. As a field initializer it
   * exists before the constructor body builds those adapters.
   */
  public final SnsDatabase.Converters __converters = new SnsDatabase.Converters();

  /**
   * Every insert adapter here uses INSERT OR IGNORE, so a row whose key already exists is left
   * exactly as stored.
   */
  public final EntityInsertAdapter<ProfilePartial> __insertAdapterOfProfilePartialAsProfileMemberEntity;

  public final EntityInsertAdapter<ProfileExtPartial> __insertAdapterOfProfileExtPartialAsProfileMemberEntity;

  public final EntityInsertAdapter<RelationsEntity> __insertAdapterOfRelationsEntity;

  public final EntityInsertAdapter<RelationsFollowingUpdate> __insertAdapterOfRelationsFollowingUpdateAsRelationsEntity;

  /**
   * Every update adapter uses UPDATE OR ABORT keyed on user_id, so an entity with no matching row
   * changes nothing, and a constraint failure aborts that statement.
   */
  public final EntityDeleteOrUpdateAdapter<ProfilePartial> __updateAdapterOfProfilePartialAsProfileMemberEntity;

  public final EntityDeleteOrUpdateAdapter<ProfileExtPartial> __updateAdapterOfProfileExtPartialAsProfileMemberEntity;

  public final EntityDeleteOrUpdateAdapter<RelationsEntity> __updateAdapterOfRelationsEntity;

  public final EntityDeleteOrUpdateAdapter<RelationsFollowingUpdate> __updateAdapterOfRelationsFollowingUpdateAsRelationsEntity;

  /**
   * The profile adapters get this DAO so their bind methods can reach __converters. The relation
   * adapters bind only strings and 0/1 flags and take no arguments.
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
    final String _sql = "DELETE FROM member_profiles";
    // Nothing runs until the Completable is subscribed; the block then executes as a write inside
    // a transaction.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        // Closing in finally releases the statement even when step throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<Long> insert(final List<ProfilePartial> items) {
    // Blocks the calling thread until done. The list holds one row id per item in input order,
    // with -1 for an item whose user_id already had a row and was ignored.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfProfilePartialAsProfileMemberEntity.insertAndReturnIdsList(_connection, items);
    });
  }

  @Override
  public long insertFollowingOrIgnore(final RelationsFollowingUpdate entity) {
    // Returns -1 when this user already has a relations row. Because only user_id and following
    // are listed, a new row's blocked column takes its default.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfRelationsFollowingUpdateAsRelationsEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public long insertOrIgnore(final ProfileExtPartial entity) {
    // Returns the new row id, or -1 if a profile with this user_id exists; the existing row is not
    // changed.
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      return __insertAdapterOfProfileExtPartialAsProfileMemberEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public void insertOrUpdate(final List<ProfilePartial> items) {
    // super.insertOrUpdate runs inside this transaction, so all statements it issues commit
    // together or, on an exception, none of them do.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdate(items);
      return null;
    });
  }

  @Override
  public void insertOrUpdateRelations(final ArrayList<RelationsEntity> items) {
    // Same transactional wrapping as insertOrUpdate: the superclass's steps for the whole list
    // commit or roll back as one.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      super.insertOrUpdateRelations(items);
      return null;
    });
  }

  @Override
  public long insertRelationsOrIgnore(final RelationsEntity entity) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Full-row insert of user_id, following and blocked; an existing row for the user makes this
      // return -1.
      return __insertAdapterOfRelationsEntity.insertAndReturnId(_connection, entity);
    });
  }

  @Override
  public Observable<ProfileEntity> profile(final String userId) {
    final String _sql = "SELECT * FROM profiles WHERE user_id = ?";
    // Emits again whenever the profiles table is invalidated, so subscribers see later writes
    // without asking again. No row emits nothing.
    return RxRoom.createObservable(__db, false, new String[] {"profiles"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A null id binds NULL, and user_id = NULL is never true in SQL, so a null userId finds no
        // row.
        if (userId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, userId);
        }
        // Columns are looked up by name, so the order in which SELECT * returns them does not
        // matter. A column missing from the result throws here, before any row is read.
        final int _cUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
        final int _cNetwork = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "network");
        final int _cFirstName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "first_name");
        final int _cLastName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_name");
        final int _cDisplayName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "display_name");
        final int _cAge = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "age");
        final int _cHeight = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "height");
        final int _cBirthDate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "birthdate");
        final int _cGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "gender");
        final int _cSearchGender = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "searchGender");
        final int _cAbout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "about");
        final int _cLiveAbout = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "live_about");
        final int _cInterestedIn = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interested_in");
        final int _cLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "location");
        final int _cProfilePhotos = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "profile_photos");
        final int _cVerificationBadges = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "verification_badges");
        final int _cShowLocation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "privacy_show_location");
        final int _cShowGdprData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "privacy_show_gdpr_data");
        final int _cLanguages = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "languages");
        final int _cLastSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_seen");
        final int _cIsOfficial = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_official");
        final int _cCovid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "covid_vax_status");
        final int _cReligion = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "religion");
        final int _cHasChildren = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hasChildren");
        final int _cSmoker = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "smoker");
        final int _cEducation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "education");
        final int _cBodyTypes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body_types");
        final int _cEthnicity = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ethnicity");
        final int _cLookingFor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lookingFor");
        final int _cInterests = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interests");
        final int _cOrientation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orientation");
        final int _cOnline = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "online");
        final int _cRelUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relations_user_id");
        final int _cRelFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relations_following");
        final int _cRelBlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "relations_blocked");
        final ProfileEntity _result;
        // Only the first row is read; any further rows are ignored.
        if (_stmt.step()) {
          // The embedded relations are null when the LEFT JOIN found no relations row.
          final RelationsEntity _tmpRelations;
          if (_stmt.isNull(_cRelUserId) && _stmt.isNull(_cRelFollowing) && _stmt.isNull(_cRelBlocked)) {
            _tmpRelations = null;
          } else {
            _tmpRelations = new RelationsEntity(_stmt.getText(_cRelUserId),
                _stmt.isNull(_cRelFollowing) ? null : _stmt.getLong(_cRelFollowing) != 0,
                _stmt.isNull(_cRelBlocked) ? null : _stmt.getLong(_cRelBlocked) != 0);
          }
          // Integers arrive as long: age and height are cast to int, and 0/1 flags become Boolean
          // with any nonzero value read as true, e.g. 1 gives true and 0 false. Gender and search
          // gender are parsed with valueOf, so a stored name with no matching constant throws
          // IllegalArgumentException. Location is parsed from JSON by the converters' Gson. The
          // list, locale, photo and badge columns hand null straight to their converters instead
          // of skipping the call.
          _result = new ProfileEntity(
              _stmt.getText(_cUserId),
              _stmt.getText(_cNetwork),
              _stmt.isNull(_cFirstName) ? null : _stmt.getText(_cFirstName),
              _stmt.isNull(_cLastName) ? null : _stmt.getText(_cLastName),
              _stmt.isNull(_cDisplayName) ? null : _stmt.getText(_cDisplayName),
              _stmt.isNull(_cAge) ? null : (int) _stmt.getLong(_cAge),
              _stmt.isNull(_cHeight) ? null : (int) _stmt.getLong(_cHeight),
              _stmt.isNull(_cBirthDate) ? null : _stmt.getLong(_cBirthDate),
              _stmt.isNull(_cGender) ? null : Gender.valueOf(_stmt.getText(_cGender)),
              _stmt.isNull(_cSearchGender) ? null : SearchGender.valueOf(_stmt.getText(_cSearchGender)),
              _stmt.isNull(_cAbout) ? null : _stmt.getText(_cAbout),
              _stmt.isNull(_cLiveAbout) ? null : _stmt.getText(_cLiveAbout),
              _stmt.isNull(_cInterestedIn) ? null : _stmt.getText(_cInterestedIn),
              _stmt.isNull(_cLocation) ? null : __converters.gson.fromJson(_stmt.getText(_cLocation), LocationEntity.class),
              __converters.toProfilePhotos(_stmt.isNull(_cProfilePhotos) ? null : _stmt.getText(_cProfilePhotos)),
              __converters.toVerificationBadge(_stmt.isNull(_cVerificationBadges) ? null : _stmt.getText(_cVerificationBadges)),
              _stmt.isNull(_cShowLocation) ? null : _stmt.getLong(_cShowLocation) != 0,
              _stmt.isNull(_cShowGdprData) ? null : _stmt.getLong(_cShowGdprData) != 0,
              SnsDatabase.Converters.csvToLocales(_stmt.isNull(_cLanguages) ? null : _stmt.getText(_cLanguages)),
              _stmt.isNull(_cLastSeen) ? null : _stmt.getLong(_cLastSeen),
              _stmt.isNull(_cIsOfficial) ? null : _stmt.getLong(_cIsOfficial) != 0,
              _stmt.isNull(_cCovid) ? null : _stmt.getText(_cCovid),
              _stmt.isNull(_cReligion) ? null : _stmt.getText(_cReligion),
              _stmt.isNull(_cHasChildren) ? null : _stmt.getText(_cHasChildren),
              _stmt.isNull(_cSmoker) ? null : _stmt.getText(_cSmoker),
              _stmt.isNull(_cEducation) ? null : _stmt.getText(_cEducation),
              SnsDatabase.Converters.csvToList(_stmt.isNull(_cBodyTypes) ? null : _stmt.getText(_cBodyTypes)),
              SnsDatabase.Converters.csvToList(_stmt.isNull(_cEthnicity) ? null : _stmt.getText(_cEthnicity)),
              SnsDatabase.Converters.csvToList(_stmt.isNull(_cLookingFor) ? null : _stmt.getText(_cLookingFor)),
              SnsDatabase.Converters.csvToList(_stmt.isNull(_cInterests) ? null : _stmt.getText(_cInterests)),
              _tmpRelations,
              _stmt.isNull(_cOrientation) ? null : _stmt.getText(_cOrientation),
              _stmt.isNull(_cOnline) ? null : _stmt.getLong(_cOnline));
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Observable<RelationsEntity> relationsInternal(final String userId) {
    // Re-runs readRelations whenever the relations table is invalidated, so followers of this
    // stream see later inserts and updates for the user.
    return RxRoom.createObservable(__db, false, new String[] {"relations"}, (_connection) -> readRelations(_connection, userId));
  }

  @Override
  public Maybe<RelationsEntity> relationsMaybe(final String userId) {
    // A single read, not a stream: the Maybe emits the row, or completes empty when readRelations
    // returns null. It runs read-only and outside a transaction.
    return RxRoom.createMaybe(__db, true, false, (_connection) -> readRelations(_connection, userId));
  }

  @Override
  public void update(final ArrayList<ProfilePartial> items) {
    // Updates each item by its user_id in one transaction. Only the 13 reduced columns are
    // written, so the rest of each row keeps its values.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfProfilePartialAsProfileMemberEntity.handleMultiple(_connection, items);
      return null;
    });
  }

  @Override
  public void updateFollowing(final RelationsFollowingUpdate entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Sets only following for the entity's user_id; blocked keeps its stored value.
      __updateAdapterOfRelationsFollowingUpdateAsRelationsEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void updateRelations(final RelationsEntity entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Overwrites both following and blocked, including writing NULL for a null flag.
      __updateAdapterOfRelationsEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public void insertOrUpdate(final ProfileExtPartial items) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Runs the superclass merge for one full profile in a single transaction, so its insert and
      // update steps cannot be seen half done.
      super.insertOrUpdate(items);
      return null;
    });
  }

  @Override
  public void update(final ProfileExtPartial entity) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Rewrites all 31 profile columns of the matching row; null fields clear their columns.
      __updateAdapterOfProfileExtPartialAsProfileMemberEntity.handle(_connection, entity);
      return null;
    });
  }

  @Override
  public List<Long> insertRelationsOrIgnore(final ArrayList<RelationsEntity> entities) {
    return DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // One id per entity in list order, with -1 for each entity whose user already had a row.
      return __insertAdapterOfRelationsEntity.insertAndReturnIdsList(_connection, entities);
    });
  }

  @Override
  public void updateRelations(final ArrayList<RelationsEntity> entities) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each entity is updated by its own user_id inside one transaction, so a failure part way
      // leaves none of them applied.
      __updateAdapterOfRelationsEntity.handleMultiple(_connection, entities);
      return null;
    });
  }

  /**
   * SELECT * FROM relations WHERE user_id = ?: the one row, or null when there is none.
   */
  private static RelationsEntity readRelations(final androidx.sqlite.SQLiteConnection _connection, final String userId) {
    final SQLiteStatement _stmt = _connection.prepare("SELECT * FROM relations WHERE user_id = ?");
    try {
      // As in profile, a null userId binds NULL and matches nothing.
      if (userId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindText(1, userId);
      }
      final int _cUserId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "user_id");
      final int _cFollowing = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "following");
      final int _cBlocked = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "blocked");
      // No row gives null, which the Observable passes over and the Maybe turns into an empty
      // completion.
      if (!_stmt.step()) {
        return null;
      }
      return new RelationsEntity(_stmt.getText(_cUserId),
          _stmt.isNull(_cFollowing) ? null : _stmt.getLong(_cFollowing) != 0,
          _stmt.isNull(_cBlocked) ? null : _stmt.getLong(_cBlocked) != 0);
    } finally {
      _stmt.close();
    }
  }
}
