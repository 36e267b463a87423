/*
 * Updates only the 13 reduced columns of the member_profiles row matching the entity's user_id.
 * Every other column, from display_name to orientation, keeps what an earlier full write stored.
 * Placeholders 1 to 13 carry the SET values and placeholder 14 carries the key.
 */
package sns.data.db.profile;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import io.wondrous.sns.data.model.SearchGender;

import sns.data.db.internal.SnsDatabase;

class ProfilePartialUpdateAdapter extends EntityDeleteOrUpdateAdapter<ProfilePartial> {
  private final ProfileDao_Impl dao;

  ProfilePartialUpdateAdapter(final ProfileDao_Impl dao) {
    this.dao = dao;
  }

  @Override
  protected String createQuery() {
    // A missing key updates nothing; a constraint failure aborts the statement.
    return "UPDATE OR ABORT `member_profiles` SET `user_id` = ?,`network` = ?,`first_name` = ?,`last_name` = ?,`age` = ?,`gender` = ?,`searchGender` = ?,`location` = ?,`profile_photos` = ?,`verification_badges` = ?,`languages` = ?,`last_seen` = ?,`is_official` = ? WHERE `user_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement, final ProfilePartial entity) {
    // A null field here still clears its column; only columns absent from the SET list are
    // preserved.
    statement.bindText(1, entity.userId);
    statement.bindText(2, entity.network);
    if (entity.firstName == null) {
      statement.bindNull(3);
    } else {
      statement.bindText(3, entity.firstName);
    }
    if (entity.lastName == null) {
      statement.bindNull(4);
    } else {
      statement.bindText(4, entity.lastName);
    }
    if (entity.age == null) {
      statement.bindNull(5);
    } else {
      statement.bindLong(5, entity.age);
    }
    final String _tmp;
    _tmp = entity.gender != null ? entity.gender.name() : null;
    if (_tmp == null) {
      statement.bindNull(6);
    } else {
      statement.bindText(6, _tmp);
    }
    if (entity.searchGender == null) {
      statement.bindNull(7);
    } else {
      statement.bindText(7, searchGenderToString(dao, entity.searchGender));
    }
    final String _tmp_1;
    _tmp_1 = entity.location != null ? dao.__converters.gson.toJson(entity.location) : null;
    if (_tmp_1 == null) {
      statement.bindNull(8);
    } else {
      statement.bindText(8, _tmp_1);
    }
    final String _tmp_2;
    _tmp_2 = dao.__converters.fromProfilePhotos(entity.profilePhotos);
    if (_tmp_2 == null) {
      statement.bindNull(9);
    } else {
      statement.bindText(9, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = dao.__converters.fromVerificationBadge(entity.verificationBadges);
    if (_tmp_3 == null) {
      statement.bindNull(10);
    } else {
      statement.bindText(10, _tmp_3);
    }
    final String _tmp_4;
    _tmp_4 = SnsDatabase.Converters.localesToCsv(entity.languages);
    if (_tmp_4 == null) {
      statement.bindNull(11);
    } else {
      statement.bindText(11, _tmp_4);
    }
    if (entity.lastSeen == null) {
      statement.bindNull(12);
    } else {
      statement.bindLong(12, entity.lastSeen);
    }
    final Integer _tmp_5;
    if (entity.isOfficial == null) {
      _tmp_5 = null;
    } else {
      _tmp_5 = entity.isOfficial ? 1 : 0;
    }
    if (_tmp_5 == null) {
      statement.bindNull(13);
    } else {
      statement.bindLong(13, _tmp_5);
    }
    // Key for the WHERE clause, equal to the value bound first, so user_id itself never changes.
    statement.bindText(14, entity.userId);
  }

  /**
   * Any constant other than MALE or FEMALE throws, failing the update.
   */
  private static String searchGenderToString(final ProfileDao_Impl _this, final SearchGender _value) {
    switch (_value) {
      case MALE:
      return "MALE";
      case FEMALE:
      return "FEMALE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + (_value));
    }
  }
}
