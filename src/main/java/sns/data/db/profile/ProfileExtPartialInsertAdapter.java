/*
 * Writes a full ProfileExtPartial as a new member_profiles row and leaves an existing row with the
 * same key untouched. createQuery lists 31 columns and bind fills placeholders 1 to 31 in that
 * same order, so a column added to one must be added to the other at the matching index. Nullable
 * fields bind SQL NULL. Enums, booleans, lists and objects are first turned into text or 0/1,
 * partly through the DAO's converters.
 */
package sns.data.db.profile;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import io.wondrous.sns.data.model.SearchGender;

import sns.data.db.internal.SnsDatabase;

class ProfileExtPartialInsertAdapter extends EntityInsertAdapter<ProfileExtPartial> {
  /**
   * Held for its __converters, which bind uses for the JSON, photo and badge values.
   */
  private final ProfileDao_Impl dao;

  ProfileExtPartialInsertAdapter(final ProfileDao_Impl dao) {
    this.dao = dao;
  }

  @Override
  protected String createQuery() {
    // On a key conflict this changes nothing, so an existing profile is never overwritten here;
    // the update adapter does that.
    return "INSERT OR IGNORE INTO `member_profiles` (`user_id`,`network`,`first_name`,`last_name`,`display_name`,`age`,`height`,`birthdate`,`gender`,`searchGender`,`about`,`live_about`,`interested_in`,`location`,`profile_photos`,`verification_badges`,`privacy_show_location`,`privacy_show_gdpr_data`,`languages`,`last_seen`,`is_official`,`covid_vax_status`,`religion`,`hasChildren`,`smoker`,`education`,`body_types`,`ethnicity`,`lookingFor`,`interests`,`orientation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SQLiteStatement statement, final ProfileExtPartial entity) {
    // user_id and network are bound with no null check; the read side in profile() likewise reads
    // both with no null guard.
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
    if (entity.displayName == null) {
      statement.bindNull(5);
    } else {
      statement.bindText(5, entity.displayName);
    }
    if (entity.age == null) {
      statement.bindNull(6);
    } else {
      statement.bindLong(6, entity.age);
    }
    if (entity.height == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, entity.height);
    }
    if (entity.birthDate == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, entity.birthDate);
    }
    final String _tmp;
    // Gender is stored by constant name, which profile() reads back with Gender.valueOf.
    _tmp = entity.gender != null ? entity.gender.name() : null;
    if (_tmp == null) {
      statement.bindNull(9);
    } else {
      statement.bindText(9, _tmp);
    }
    if (entity.searchGender == null) {
      statement.bindNull(10);
    } else {
      // Search gender goes through an explicit switch rather than name(); for MALE and FEMALE both
      // give the same text, so valueOf on read still matches.
      statement.bindText(10, searchGenderToString(dao, entity.searchGender));
    }
    if (entity.about == null) {
      statement.bindNull(11);
    } else {
      statement.bindText(11, entity.about);
    }
    if (entity.liveAbout == null) {
      statement.bindNull(12);
    } else {
      statement.bindText(12, entity.liveAbout);
    }
    if (entity.interestedIn == null) {
      statement.bindNull(13);
    } else {
      statement.bindText(13, entity.interestedIn);
    }
    final String _tmp_1;
    // Location is serialised to JSON with the shared Gson, and profile() parses it back with the
    // same instance.
    _tmp_1 = entity.location != null ? dao.__converters.gson.toJson(entity.location) : null;
    if (_tmp_1 == null) {
      statement.bindNull(14);
    } else {
      statement.bindText(14, _tmp_1);
    }
    final String _tmp_2;
    // The photo and badge converters are called even for a null field; whatever null they return
    // binds NULL.
    _tmp_2 = dao.__converters.fromProfilePhotos(entity.profilePhotos);
    if (_tmp_2 == null) {
      statement.bindNull(15);
    } else {
      statement.bindText(15, _tmp_2);
    }
    final String _tmp_3;
    _tmp_3 = dao.__converters.fromVerificationBadge(entity.verificationBadges);
    if (_tmp_3 == null) {
      statement.bindNull(16);
    } else {
      statement.bindText(16, _tmp_3);
    }
    // Nullable booleans keep three states: true binds 1, false binds 0 and null binds NULL. For
    // example, showLocation false stores 0 and reads back as false.
    final Integer _tmp_4;
    if (entity.showLocation == null) {
      _tmp_4 = null;
    } else {
      _tmp_4 = entity.showLocation ? 1 : 0;
    }
    if (_tmp_4 == null) {
      statement.bindNull(17);
    } else {
      statement.bindLong(17, _tmp_4);
    }
    final Integer _tmp_5;
    if (entity.showGdprData == null) {
      _tmp_5 = null;
    } else {
      _tmp_5 = entity.showGdprData ? 1 : 0;
    }
    if (_tmp_5 == null) {
      statement.bindNull(18);
    } else {
      statement.bindLong(18, _tmp_5);
    }
    final String _tmp_6;
    // Languages and the four list fields are flattened to text by static converters; profile()
    // uses the matching reverse helpers.
    _tmp_6 = SnsDatabase.Converters.localesToCsv(entity.languages);
    if (_tmp_6 == null) {
      statement.bindNull(19);
    } else {
      statement.bindText(19, _tmp_6);
    }
    if (entity.lastSeen == null) {
      statement.bindNull(20);
    } else {
      statement.bindLong(20, entity.lastSeen);
    }
    final Integer _tmp_7;
    if (entity.isOfficial == null) {
      _tmp_7 = null;
    } else {
      _tmp_7 = entity.isOfficial ? 1 : 0;
    }
    if (_tmp_7 == null) {
      statement.bindNull(21);
    } else {
      statement.bindLong(21, _tmp_7);
    }
    if (entity.covidVaccinationStatus == null) {
      statement.bindNull(22);
    } else {
      statement.bindText(22, entity.covidVaccinationStatus);
    }
    if (entity.religion == null) {
      statement.bindNull(23);
    } else {
      statement.bindText(23, entity.religion);
    }
    if (entity.hasChildren == null) {
      statement.bindNull(24);
    } else {
      statement.bindText(24, entity.hasChildren);
    }
    if (entity.smoker == null) {
      statement.bindNull(25);
    } else {
      statement.bindText(25, entity.smoker);
    }
    if (entity.education == null) {
      statement.bindNull(26);
    } else {
      statement.bindText(26, entity.education);
    }
    final String _tmp_8;
    _tmp_8 = SnsDatabase.Converters.listToCsv(entity.bodyTypes);
    if (_tmp_8 == null) {
      statement.bindNull(27);
    } else {
      statement.bindText(27, _tmp_8);
    }
    final String _tmp_9;
    _tmp_9 = SnsDatabase.Converters.listToCsv(entity.ethnicity);
    if (_tmp_9 == null) {
      statement.bindNull(28);
    } else {
      statement.bindText(28, _tmp_9);
    }
    final String _tmp_10;
    _tmp_10 = SnsDatabase.Converters.listToCsv(entity.lookingFor);
    if (_tmp_10 == null) {
      statement.bindNull(29);
    } else {
      statement.bindText(29, _tmp_10);
    }
    final String _tmp_11;
    _tmp_11 = SnsDatabase.Converters.listToCsv(entity.interests);
    if (_tmp_11 == null) {
      statement.bindNull(30);
    } else {
      statement.bindText(30, _tmp_11);
    }
    if (entity.orientation == null) {
      statement.bindNull(31);
    } else {
      statement.bindText(31, entity.orientation);
    }
  }

  /**
   * Only MALE and FEMALE have a text form. Any other constant throws IllegalArgumentException
   * during bind, so the insert fails before it executes.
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
