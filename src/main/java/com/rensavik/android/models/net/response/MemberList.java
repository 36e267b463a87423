/*
 * Gson model of a member grid page: an optional segment and title, live-video activities, and the
 * members, each wrapped as a keyed list item. MemberSearchResult is the lightweight member record,
 * built from a FullMember, from a bare id or from a Parcel. It writes itself to a Parcel as
 * fixed-size arrays, which the Parcel constructor reads back in the same order, so the two must
 * change together. It can also move its id aside to mark a member behind the grid restriction, and
 * while it does, the wrapper's key is null.
 */
package com.rensavik.android.models.net.response;

import com.rensavik.commons.base.data.StableModel;
import com.rensavik.android.features.vls.carousel.util.VLSActivityWrapper;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.rensavik.android.entities.discover.guys.StatusIcon;
import com.rensavik.android.models.net.conversation.ConversationHead;
import com.rensavik.android.models.utils.ModelConstants;
import com.rensavik.android.utils.JsonUtils;
import com.rensavik.android.utils.TextUtils;

import java.util.ArrayList;

import javax.support.v8.lang.LongCompat;

import org.threeten.bp.ZonedDateTime;

public class MemberList {
	/**
	 * Gson maps each serialized string to the constant beside it; a value with no match is read as
	 * null.
	 */
	public enum Segment {
		@SerializedName("past_24_hours") pastDay,
		@SerializedName("past_week") pastWeek,
		@SerializedName("more_than_week") pastMonth
	}

	Segment segment;

	public Segment getSegment() {
		return segment;
	}

	public static class MemberWrapper implements Parcelable, StableModel<Long> {

		/**
		 * Reads the member with MemberSearchResult's class loader, mirroring writeToParcel below.
		 */
		private MemberWrapper(Parcel in) {
			member = in.readParcelable(MemberSearchResult.class.getClassLoader());
		}

		public static final Creator<MemberWrapper> CREATOR = new Creator<MemberWrapper>() {
			@Override
			public MemberWrapper createFromParcel(Parcel in) {
				return new MemberWrapper(in);
			}

			@Override
			public MemberWrapper[] newArray(int size) {
				return new MemberWrapper[size];
			}
		};

		public MemberSearchResult getMember() {
			return member;
		}

		/**
		 * The member's id is the key of the wrapper.
		 */
		@Override
		public Long getKey() {
			// Null when there is no member, or while the grid restriction has moved the id aside.
			return member == null ? null : member.getId();
		}

		/**
		 * The member's data
		 */
		MemberSearchResult member;

		/**
		 * Creates a member that holds only the id; its account stays null.
		 */
		public MemberWrapper(Long id) {
			this.member = new MemberSearchResult(id);
		}

		public MemberWrapper(MemberSearchResult member) {
			this.member = member;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			parcel.writeParcelable(member, 0);
		}
	}

	public static class MemberSearchResult implements Parcelable, MaybeDistant, MemberWithDisplayName {
		public static final Creator<MemberSearchResult> CREATOR = new Creator<MemberSearchResult>() {
			@Override
			public MemberSearchResult createFromParcel(Parcel in) {
				return new MemberSearchResult(in);
			}

			@Override
			public MemberSearchResult[] newArray(int size) {
				return new MemberSearchResult[size];
			}
		};

		@JsonAdapter(value = JsonUtils.UnsignedLongTypeAdapter.class)
		protected Long id;

		/**
		 * Keeps the real id while applyGridRestriction() has set id to null. Gson ignores it
		 * because it is transient, but writeToParcel carries it.
		 */
		protected transient Long idHolder;

		@SerializedName("thumbnail_large_url")
		protected String thumbnailLarge;

		@SerializedName("profile_photo_large_url")
		protected String profilePhotoLarge;

		/**
		 * Profile's status
		 */
		@SerializedName("status_icon")
		protected String statusIcon;

		public Long getId() {
			return id;
		}

		/**
		 * Set on the client while the member sits behind the grid's paywall.
		 */
		public transient boolean guyLocked;

		/**
		 * Set on the client while the member is blocked.
		 */
		public transient boolean isGuyBlocked;

		public StatusIcon getStatusIcon() {
			return ModelConstants.INSTANCE.getStatusIconFromString(statusIcon);
		}

		@SerializedName("display_name")
		protected String displayName;

		public String getThumbnailLarge() {
			return thumbnailLarge;
		}

		public String getProfilePhotoLarge() {
			return profilePhotoLarge;
		}

		@Override
		public String getDisplayName() {
			// Unlike FullMember, an empty name also falls back to the placeholder.
			return displayName == null || displayName.isEmpty() ? "The Hornet Guy" : displayName;
		}

		protected int age;

		@Override
		public int getAge() {
			return age;
		}

		@SerializedName("verification_level")
		protected int verificationLevel;

		public int getVerificationLevel() {
			return verificationLevel;
		}

		public void setVerificationLevel(int verificationLevel) {
			this.verificationLevel = verificationLevel;
		}

		/**
		 * When the member's identity was verified; null while unverified.
		 */
		@SerializedName("identity_verified_at")
		protected ZonedDateTime identityVerifiedAt;

		public ZonedDateTime getIdentityVerifiedAt() {
			return identityVerifiedAt;
		}

		public boolean isIdentityVerified() {
			return identityVerifiedAt != null;
		}

		/** The member's live stream id ("" when not live) and whether the member is live now. */
		@SerializedName("vls_id")
		protected String vlsId = "";

		@SerializedName("is_live")
		protected boolean live;

		public String getVlsId() {
			return vlsId;
		}

		public boolean isLive() {
			return live;
		}

		/** The member's video feed entry, if there is one. */
		@SerializedName("user_video_feed_entry")
		protected com.rensavik.android.features.feed.UserVideoFeedEntry userVideoFeedEntry;

		public com.rensavik.android.features.feed.UserVideoFeedEntry getUserVideoFeedEntry() {
			return userVideoFeedEntry;
		}

		public boolean hasVideoFeedEntry() {
			return userVideoFeedEntry != null;
		}

		/** Online now, by the status icon the server sends. */
		public boolean isOnline() {
			// Compares the converted icon, so any other status, or none, gives false.
			return getStatusIcon() == StatusIcon.ONLINE;
		}

		/** A member new to the app, and one whose profile is boosted in the grids. */
		@SerializedName("is_new")
		protected boolean newMember;

		@SerializedName("boosted")
		protected boolean boosted;

		public boolean isNew() {
			return newMember;
		}

		public boolean isBoosted() {
			return boosted;
		}

		public String getUsername() {
			// Returns an empty string when no account was set, as after the Long and no-arg
			// constructors.
			return account != null ? account.username : "";
		}

		public static class Account {
			String username;

			@SerializedName("username_claimed")
			Boolean usernameClaimed;

			@SerializedName("public")
			boolean isPublic;

			public Account(String username, boolean isPublic, boolean usernameClaimed) {
				this.username = username;
				this.isPublic = isPublic;
				this.usernameClaimed = usernameClaimed;
			}

			public Account() {
			}

		}

		protected Account account;

		public boolean hasPublicAccount() {
			return account != null && account.isPublic;
		}

		public void setThumbnailLarge(String thumbnailLarge) {
			this.thumbnailLarge = thumbnailLarge;
		}

		/**
		 * Copies a subset of the full profile: id, the first photo's two URLs, status, resolved
		 * display name, last online time, age, favourite, fan, account, distance and verification
		 * data. Photos, video feed, live and boost fields are not copied and stay at their
		 * defaults. The name comes through getDisplayName(), so it is the placeholder rather than
		 * null when the profile has no name.
		 */
		public MemberSearchResult(FullMemberWrapper.FullMember member) {
			id = member.id;
			// Only the first photo is used; with no photos both URLs stay null.
			if (member.photos.size() > 0) {
				thumbnailLarge = member.photos.get(0).getPhoto().getThumbnailLarge();
				profilePhotoLarge = member.photos.get(0).getPhoto().getFullLargeUrl();
			}
			statusIcon = member.statusIcon;
			displayName = member.getDisplayName();
			lastOnline = member.lastOnline;
			age = member.age;
			favourite = member.favourite;
			fan = member.fan;
			// A fresh Account is built from the full profile's account fields rather than sharing
			// that object.
			account = new Account();
			account.username = member.account.getUsername();
			account.isPublic = member.account.isPublic();
			account.usernameClaimed = member.account.getUsernameClaimed();
			distance = member.distance;
			verificationLevel = member.verificationLevel;
			identityVerifiedAt = member.identityVerifiedAt;
		}

		public MemberSearchResult() {
			// The cast selects the Long constructor; a bare null would also match the FullMember
			// constructor.
			this((Long) null);
		}

		public MemberSearchResult(Long id) {
			this.id = id;
		}

		@Override
		public boolean showDistance() {
			// Stricter than FullMember's check: zero is hidden and 200 itself is excluded.
			// Example: 0 gives false, 199.9 gives true and 200.0 gives false.
			return distance != null && distance > 0 && distance < 200;
		}

		protected Float distance;

		@Override
		public Float getDistance() {
			return distance;
		}

		public ArrayList<Photo> getPhotos() {
			return photos;
		}

		/**
		 * Not parcelled, so a parcelled copy comes back with null photos.
		 */
		ArrayList<Photo> photos;

		protected boolean favourite;
		protected boolean fan;

		/**
		 * The layout must match writeToParcel exactly: 8 strings (id, thumbnail, photo, status,
		 * name, username, idHolder, lastOnline), 1 int (age), 4 booleans (favourite, fan, public,
		 * has distance), then 1 float. Photos, verification level and usernameClaimed are not
		 * carried and come back at defaults,
		 * as does the identity verification time.
		 */
		private MemberSearchResult(Parcel in) {
			// readStringArray needs an array of the written length, which is 8 here.
			String[] strings = new String[8];
			in.readStringArray(strings);
			// A null id is written as a null string and read back as null. The same applies to
			// idHolder.
			id = strings[0] != null ? LongCompat.parseUnsignedLong(strings[0]) : null;
			thumbnailLarge = strings[1];
			profilePhotoLarge = strings[2];
			statusIcon = strings[3];
			displayName = strings[4];
			idHolder = strings[6] != null ? LongCompat.parseUnsignedLong(strings[6]) : null;
			String lastOnlineStr = strings[7];
			// writeToParcel stores a missing time as an empty string; this check keeps lastOnline
			// null instead of trying to parse it.
			if (TextUtils.isNotEmpty(lastOnlineStr)) {
                lastOnline = ZonedDateTime.parse(lastOnlineStr);
            }
			int[] ints = new int[1];
			in.readIntArray(ints);
			age = ints[0];
			boolean[] booleans = new boolean[4];
			in.readBooleanArray(booleans);
			favourite = booleans[0];
			fan = booleans[1];
			account = new Account();
			account.username = strings[5];
			account.isPublic = booleans[2];
			// The float is always written, so it must be read even when there is no distance, to
			// keep the parcel position matched to the writer.
			if (booleans[3]) {
				distance = in.readFloat();
			} else {
				in.readFloat();
			}
		}

		@Override
		public void writeToParcel(Parcel parcel, int flags) {
			String[] strings = new String[8];
			// Written as an unsigned decimal, so ids above Long.MAX_VALUE, held as negative longs,
			// round-trip; for example, -1 becomes 18446744073709551615.
			strings[0] = id != null ? LongCompat.toUnsignedString(id, 10) : null;
			strings[1] = thumbnailLarge;
			strings[2] = profilePhotoLarge;
			strings[3] = statusIcon;
			strings[4] = displayName;
			// account may be null here; the Long and no-arg constructors leave it null.
			strings[5] = account != null ? account.username : null;
			strings[6] = idHolder != null ? LongCompat.toUnsignedString(idHolder, 10) : null;
			// An empty string, not null, marks a missing time, which is the value the reader
			// checks for.
			strings[7] = lastOnline != null ? lastOnline.toString() : "";
			parcel.writeStringArray(strings);
			int[] ints = new int[1];
			ints[0] = age;
			parcel.writeIntArray(ints);
			boolean[] booleans = new boolean[4];
			booleans[0] = favourite;
			booleans[1] = fan;
			// Stores the derived public flag; a null account is written as not public and read
			// back as a non-null Account.
			booleans[2] = hasPublicAccount();
			booleans[3] = distance != null;
			parcel.writeBooleanArray(booleans);
			// Writes 0 as filler when there is no distance; booleans[3] tells the reader to
			// discard it.
			parcel.writeFloat(distance != null ? distance : 0);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		public boolean isFavourite() {
			return favourite;
		}

		public void setFavourite(boolean favourite) {
			this.favourite = favourite;
		}

		public boolean isFan() {
			return fan;
		}

		@SerializedName("last_online")
		protected ZonedDateTime lastOnline;

		public ZonedDateTime getLastOnline() {
			return lastOnline;
		}

		public void setLastOnline(ZonedDateTime date) {
			lastOnline = date;
		}

		public boolean isGridRestrictionApplied() {
			// Tests only id, so a member built with a null id also counts as restricted.
			return id == null;
		}

		/**
		 * Move <pre>id</pre> to the holder
		 */
		public void applyGridRestriction() {
			// The null check keeps a second call from overwriting the held id with null. Example:
			// id 42 gives holder 42 and id null, and calling again changes nothing.
			if (id != null) {
				idHolder = id;
				id = null;
			}
		}

		/**
		 * If <pre>id</pre> is null, restores it from the holder and returns true.
		 * Otherwise does nothing and returns false.
		 */
		public boolean removeGridRestriction() {
			// Returns true whenever id is null, even if the holder is also null and id stays null.
			if (id == null) {
				id = idHolder;
				return true;
			}
			return false;
		}

		public boolean isLocked() {
			// True when both are null: there is no id to show now or to restore, as for a member
			// created with a null id.
			return id == null && idHolder == null;
		}
	}

	/**
	 * Null unless sent in the JSON or set by withProfile(); size() reads it directly.
	 */
	ArrayList<MemberWrapper> members;

	/**
	 * The list's title, sent for dynamic grids.
	 */
	@SerializedName("title")
	public String title = "";

	/**
	 * Live-video carousel activities to place in the grid, if any.
	 */
	@SerializedName("vls_activities")
	ArrayList<VLSActivityWrapper> vlsActivities;

	public String getTitle() {
		return title;
	}

	public ArrayList<VLSActivityWrapper> getVlsActivities() {
		return vlsActivities;
	}

	public int size() {
		return members.size();
	}

	public ArrayList<MemberWrapper> getMembers() {
		return members;
	}

	/**
	 * Builds a single-member list through the MemberWrapper constructor; segment and activities
	 * stay null and the title stays empty.
	 */
	public static MemberList withProfile(ConversationHead.Profile profile) {
		MemberList memberList = new MemberList();
		memberList.members = new ArrayList<>(1);
		memberList.members.add(new MemberWrapper(profile));
		return memberList;
	}
}
