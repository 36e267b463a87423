/*
 * Gson model of one member's full profile, wrapped in a holder with a single field. FullMember
 * holds the parsed profile fields and derives display values from them: a fallback name, whether
 * the distance may be shown, the avatar, the preferred-language Locale and private-photo access.
 * Its update method folds a selective profile edit into the already parsed object. It matches the
 * map keys against the KEY constants, so the shown profile can reflect an edit in place. The
 * nested GalleryPreview and KnowYourStatus types carry the gallery preview and the testing-status
 * block.
 */
package com.rensavik.android.models.net.response;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.rensavik.android.domain.discover.community.Badge;
import com.rensavik.android.entities.discover.guys.MicroMemberSearchResultWrapper;
import com.rensavik.android.entities.discover.guys.StatusIcon;
import com.rensavik.android.models.net.AccountWrapper;
import com.rensavik.android.models.net.HashtagsListWrapper;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.lookup.LookingForLookup;
import com.rensavik.android.models.net.lookup.Lookup;
import com.rensavik.android.models.net.request.profile.ProfileSelectiveUpdateWrapper;
import com.rensavik.android.models.utils.ModelConstants;
import com.rensavik.android.utils.JsonUtils;
import com.rensavik.android.utils.ProfileHelpers;
import com.rensavik.android.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.threeten.bp.ZonedDateTime;

public class FullMemberWrapper {

	public static final String LOOKING_FOR_KEY = "looking_fors";
	public static final String ETHNICITY_KEY = "ethnicity";
	public static final String AGE_KEY = "age";
	public static final String BIO_KEY = "bio";
	public static final String ABOUT_KEY = "about_you";
	public static final String HEIGHT_KEY = "height";
	public static final String WEIGHT_KEY = "weight";
	public static final String RELATIONSHIP_STATUS_KEY = "relationship";
	public static final String UNITS_OF_MEASURE_KEY = "unit_of_measure";
	public static final String IDENTITY_KEY = "identity";
	public static final String HEADLINE_KEY = "headline";
	public static final String VISIBLE_KEY = "visible";
	public static final String DISPLAY_NAME_KEY = "display_name";
	public static final String CITY_KEY = "location";
	public static final String KYS_KEY = "know_your_status";
	public static final String SHOW_DISTANCE_KEY = "show_distance";
	public static final String POST_ACTIVITY_TO_FANS_KEY = "post_activity_to_fans";
	public static final String INTERESTS = "interests";

	/**
	 * The wrapped profile; it stays null after the no-arg constructor until Gson fills it.
	 */
	FullMember member;

	public FullMemberWrapper() {
	}

	public FullMemberWrapper(FullMember member) {
		this.member = member;
	}

	public FullMember getMember() {
		return member;
	}

	/**
	 * Returns the same object as getMember(), which lets Kotlin callers destructure the wrapper.
	 */
	public FullMember component1() {
		return member;
	}

	/**
	 * Gson maps the lower-case strings to these constants; getPrivatePhotosAccessible() treats
	 * only GRANTED as access.
	 */
	public enum PhotosAccess {
		@SerializedName("none") NONE,
		@SerializedName("granted") GRANTED,
		@SerializedName("pending") PENDING,
		@SerializedName("rejected") REJECTED
	}

	/**
	 * Fields are package-private so that MemberSearchResult's copy constructor, in the same
	 * package, can read them directly.
	 */
	@SuppressWarnings("WeakerAccess")
	public static class FullMember implements MaybeDistant, MemberWithDisplayName {

		public Lookup getRelationship() {
			return relationship;
		}

		@SerializedName("gallery")
		GalleryPreview galleryPreview;
		AccountWrapper.Account account;

		public AccountWrapper.Account getAccount() {
			return account;
		}

		/** True only if the member has a name, an age and at least one photo */
		public boolean hasProfile() {
			return hasName() && hasAge() && hasPhoto();
		}

		/**
		 * User's public photos' count
		 * */
		@SerializedName("public")
		int publicPhotos;

		public int getPublicPhotos() {
			return publicPhotos;
		}

		/**
		 * Profile photos. The first one supplies the avatar in getThumbnail() and the URLs copied
		 * into MemberSearchResult. hasPhoto() and hasProfile() read the list without a null check,
		 * so they expect it to be set.
		 */
		ArrayList<PhotoWrapper> photos;

		public boolean hasPhoto() {
			return !photos.isEmpty();
		}

		/**
		 * Count of private photos; hasPrivatePhotos() is true once it is above zero.
		 */
		@SerializedName("private")
		int privatePhotos;

		boolean favourite;
		boolean fan;
		/**
		 * Null when absent from the JSON, which makes showDistance() false whatever the user's
		 * preference.
		 */
		Float distance;

		@JsonAdapter(JsonUtils.UnsignedLongTypeAdapter.class)
		public Long id;

		/**
		 * Server flag for private-photo access; getPrivatePhotosAccessible() combines it with a
		 * GRANTED access state.
		 */
		@SerializedName("private_photos_accessible")
		boolean privatePhotosAccessible;

		/** The state of the relationship between the current user and the user having their profile shown */
		@SerializedName("private_photo_access")
		PhotosAccess privatePhotosAccess;

		public boolean hasPrivatePhotos() {
			return getPrivatePhotos() > 0;
		}

		public boolean hasPublicPhotos() {
			return getPublicPhotos() > 0;
		}

		public int getPrivatePhotos() {
			return privatePhotos;
		}

		public Long getPrivateGallerySize() {
			return privateGallerySize;
		}

		@SerializedName("private_gallery_size")
		Long privateGallerySize;

		public GalleryPreview getGalleryPreview() {
			return galleryPreview;
		}

		public boolean isFavourite() {
			return favourite;
		}
		public boolean isFan() {
				return fan;
		}
		public void setFavourite(boolean favourite) {
			this.favourite = favourite;
		}

		@Override
		public Float getDistance() {
			return distance;
		}

		public Long getId() {
			return id;
		}

		public ArrayList<PhotoWrapper> getPhotos() {
			return photos;
		}

		@SerializedName("verification_level")
		protected int verificationLevel;

		public int getVerificationLevel() {
			return verificationLevel;
		}

		public void setVerificationLevel(int verificationLevel) {
			this.verificationLevel = verificationLevel;
		}

		@SerializedName(DISPLAY_NAME_KEY)
		private String displayName;

		@Override
		public String getDisplayName() {
			// Falls back to a fixed placeholder name only when the name is null; an empty string
			// is returned as it is, unlike MemberSearchResult.getDisplayName(). hasName() checks
			// the raw field, so it stays false for a member shown with the placeholder.
			return displayName == null ? "The Hornet Guy" : displayName;
		}

		public void setDisplayName(String displayName) {
			this.displayName = displayName;
		}


		public HashtagsListWrapper getInterests() {
			return interests;
		}
		@SerializedName("interests")
		HashtagsListWrapper interests;

		public boolean hasName() {
			return displayName != null && !displayName.isEmpty();
		}

		boolean visible;

		public boolean isVisible() {
			return visible;
		}

		public boolean showOnboarding() {
			return showOnboarding;
		}

		public void setShowOnboarding(Boolean showOnboarding) {
			this.showOnboarding = showOnboarding;
		}

		@SerializedName("show_onboarding")
		boolean showOnboarding;

		/**
		 * Whether the distance may be shown: the user allows it and it is known and at most 200.
		 * */
		@Override
		public boolean showDistance() {
			// The null check must come before the comparison, because unboxing a null Float would
			// throw. Example: with the preference on, 200.0 gives true, 200.5 gives false, and a
			// null distance gives false.
			return showDistancePreference() && distance != null && distance <= 200;
		}

		public boolean showDistancePreference() {
			return showDistance;
		}

		public boolean shouldPostActivityToFans() {
			return postActivityToFans;
		}

		@SerializedName("show_distance")
		boolean showDistance;

		@SerializedName("post_activity_to_fans")
		boolean postActivityToFans;

		@SerializedName("last_online")
		ZonedDateTime lastOnline;

		@SerializedName("created_at")
		ZonedDateTime createdAt;

		@SerializedName("headline")
		String headline;

		@SerializedName("about_you")
		String about;

		@SerializedName("bio")
		String bio;

		public String getHeadline() {
			return headline;
		}

		public String getAbout() {
			return about;
		}

		public String getBio() {
			return bio;
		}

		/**
		 * Zero stands for no age: hasAge() tests against it, and update() writes it when the edit
		 * carries a null age.
		 */
		@SerializedName(AGE_KEY)
		int age = 0;

		@Override
		public int getAge() {
			return age;
		}

		public void setAge(int age) {
			this.age = age;
		}

		public boolean hasAge() {
			return age != 0;
		}

		/**
		 * Zero likewise means unset for height and weight; update() resets both to 0 on a null
		 * value.
		 */
		@SerializedName("height")
		int height = 0;

		@SerializedName("weight")
		int weight = 0;

		public int getHeight() {
			return height;
		}

		public int getWeight() {
			return weight;
		}

		@SerializedName(ETHNICITY_KEY)
		Lookup ethnicity;

		public Lookup getEthnicity() {
			return ethnicity;
		}

		@SerializedName("relationship")
		Lookup relationship;

		public Lookup getRelationshipStatus() {
			return relationship;
		}

		@SerializedName("know_your_status")
		KnowYourStatus knowYourStatus;

		public KnowYourStatus getKnowYourStatus() {
			return knowYourStatus;
		}

		@SerializedName("unit_of_measure")
		Lookup unitsOfMeasure;

        public Lookup getUnitsOfMeasure() {
            return unitsOfMeasure;
        }

        @SerializedName("looking_fors")
        List<Lookup> lookingFor;

        public List<Lookup> getLookingFor() {
            return lookingFor;
        }

        Lookup identity;

        public Lookup getIdentity() {
            return identity;
        }

		@SerializedName("location")
        String city;

		/**
		 * Cache for getPreferredLanguageLocale(); it is transient, so Gson neither reads nor
		 * writes it.
		 */
		transient Locale preferredLanguageLocale;

		@SerializedName("preferred_language")
		String preferredLanguage;

        public String getCity() {
            return city;
        }

        public String getPreferredLanguage() {
            return preferredLanguage;
        }

		String note;

        public String getNote() {
            return note;
        }

		/**
		 * Builds the Locale from the language string on the first call and caches it. With a null
		 * or empty language it returns null without caching, so a later call tries again.
		 */
		public Locale getPreferredLanguageLocale() {
			if (preferredLanguageLocale == null) {
				if (TextUtils.isNotEmpty(getPreferredLanguage())) {
					preferredLanguageLocale = new Locale(getPreferredLanguage());
				} else {
					return null;
				}
			}
			return preferredLanguageLocale;
		}

		public void setPrivatePhotosAccess(PhotosAccess privatePhotosAccess) {
			this.privatePhotosAccess = privatePhotosAccess;
		}

		public PhotosAccess getPrivatePhotosAccess() {
			return privatePhotosAccess;
		}

		public boolean getPrivatePhotosAccessible() {
			// Example: flag false with access PENDING gives false; flag false with GRANTED gives
			// true, and so does flag true with any access state.
			return privatePhotosAccessible || (privatePhotosAccess == PhotosAccess.GRANTED);
		}

		@SerializedName("status_icon")
		public String statusIcon;

		/**
		 * Converts the raw string on each call; the mapping itself is in ModelConstants.
		 */
		public StatusIcon getStatusIcon() {
			return ModelConstants.INSTANCE.getStatusIconFromString(statusIcon);
		}

		ArrayList<MicroMemberSearchResultWrapper> followers;

		public ArrayList<MicroMemberSearchResultWrapper> getFollowers() {
			return followers;
		}

		public Long getFollowersCount() {
			return followersCount;
		}

		@SerializedName("followers_count")
		Long followersCount;

		public Long getFollowedCount() {
			return followedCount;
		}

		@SerializedName("followed_count")
		Long followedCount;

		public Long getPostsCount() {
			return postsCount;
		}

		@SerializedName("posts_count")
		Long postsCount;

		@SerializedName("community_badges")
		ArrayList<Badge.Wrapper> communityBadges;

		/**
		 * Returns an empty list instead of null, so callers can iterate without a check; the
		 * Kotlin empty list cannot be modified.
		 */
		public List<Badge.Wrapper> getCommunityBadges() {
			if (communityBadges != null) {
				return communityBadges;
			}
			return CollectionsKt.emptyList();
		}

		public ZonedDateTime getLastOnline() {
			return lastOnline;
		}

		public ZonedDateTime getCreatedAt() {
			return createdAt;
		}

		/** When the member's identity was verified; null while it is not. */
		@SerializedName("identity_verified_at")
		ZonedDateTime identityVerifiedAt;

		public ZonedDateTime getIdentityVerifiedAt() {
			return identityVerifiedAt;
		}

		/** Membership badge ids the member shows (e.g. "membership_plus"); null when none are sent. */
		@SerializedName("badges")
		List<String> badges;

		public List<String> getBadges() {
			return badges;
		}

		/** When the member travels, as a travelling-when lookup id; null when not set. */
		@SerializedName("travelling_when")
		Integer travellingWhen;

		public Integer getTravellingWhen() {
			return travellingWhen;
		}

		/** The member's live stream id ("" when not live) and whether the member is live now. */
		@SerializedName("vls_id")
		String vlsId = "";

		@SerializedName("is_live")
		boolean live;

		public String getVlsId() {
			return vlsId;
		}

		public boolean isLive() {
			return live;
		}

		/** The member's video feed entry, if there is one. */
		@SerializedName("user_video_feed_entry")
		com.rensavik.android.features.feed.UserVideoFeedEntry userVideoFeedEntry;

		public com.rensavik.android.features.feed.UserVideoFeedEntry getUserVideoFeedEntry() {
			return userVideoFeedEntry;
		}

		public boolean hasVideoFeedEntry() {
			return userVideoFeedEntry != null;
		}

		/** The id of the member's video feed entry; the screens reset it to 0 once it is gone. */
		@SerializedName("video_feed_entry_id")
		Long videoFeedEntryId;

		public Long getVideoFeedEntryId() {
			return videoFeedEntryId;
		}

		public void setVideoFeedEntryId(Long videoFeedEntryId) {
			this.videoFeedEntryId = videoFeedEntryId;
		}

		/** The member asks that screenshots of the profile be blocked. */
		@SerializedName("prevent_screenshot")
		boolean screenshotsPrevented;

		public boolean getPreventScreenshot() {
			return screenshotsPrevented;
		}

		/** The member lets the profile show the membership badge (own profile: the privacy setting). */
		@SerializedName("show_membership_badge")
		boolean membershipBadgeShown;

		public boolean getShowMembershipBadge() {
			return membershipBadgeShown;
		}

		/** Linked social accounts by key (e.g. "instagram_handle"); null when none are sent. */
		@SerializedName("social_information")
		Map<String, String> socialInformation;

		public Map<String, String> getSocialInformation() {
			return socialInformation;
		}

		/** The avatar: the large thumbnail of the first photo, null without photos. */
		public String getThumbnail() {
			// Each of the three checks guards the chained call below: a null list, an empty list
			// and a first entry without a photo all yield null.
			if (photos == null || photos.isEmpty() || photos.get(0).getPhoto() == null) {
				return null;
			}
			return photos.get(0).getPhoto().getThumbnailLarge();
		}

		/**
		 * Update this instance's fields from a given {@link ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate}
		 * */
		public void update(final ProfileSelectiveUpdateWrapper.ProfileSelectiveUpdate newUpdate) {
			// Only keys present in the map are applied, and a missing key leaves its field
			// unchanged. A key mapped to null clears or zeroes the field wherever the code below
			// allows it. Example: {age: null, bio: "hi"} sets age to 0, so hasAge() and
			// hasProfile() turn false, sets bio, and touches nothing else.
			Map<String, Object> newValues = newUpdate.getNewValues();
			if (newValues.containsKey(CITY_KEY)) {
				city = (String) newValues.get(CITY_KEY);
			}
			if (newValues.containsKey(DISPLAY_NAME_KEY)) {
				displayName = (String) newValues.get(DISPLAY_NAME_KEY);
			}
			if (newValues.containsKey(VISIBLE_KEY)) {
				// This cast, and those for show distance and post activity below, unbox the value,
				// so these keys need a non-null Boolean.
				visible = (boolean) newValues.get(VISIBLE_KEY);
			}
			if (newValues.containsKey(HEADLINE_KEY)) {
				headline = (String) newValues.get(HEADLINE_KEY);
			}
			if (newValues.containsKey(ABOUT_KEY)) {
				about = (String) newValues.get(ABOUT_KEY);
			}
			if (newValues.containsKey(BIO_KEY)) {
				bio = (String) newValues.get(BIO_KEY);
			}
			if (newValues.containsKey(AGE_KEY)) {
				if (newValues.get(AGE_KEY) != null) {
					age = (int) newValues.get(AGE_KEY);
				} else {
					age = 0;
				}
			}
			if (newValues.containsKey(HEIGHT_KEY)) {
				if (newValues.get(HEIGHT_KEY) != null) {
					height = (int) newValues.get(HEIGHT_KEY);
				} else {
					height = 0;
				}
			}
			if (newValues.containsKey(WEIGHT_KEY)) {
				if (newValues.get(WEIGHT_KEY) != null) {
					weight = (int) newValues.get(WEIGHT_KEY);
				} else {
					weight = 0;
				}
			}
			if (newValues.containsKey(LOOKING_FOR_KEY)) {
				// Only LookingForLookup elements are taken over; anything else is skipped
				Object newLookingFors = newValues.get(LOOKING_FOR_KEY);
				if (newLookingFors instanceof Collection) {
					Collection c = (Collection) newLookingFors;
					// The existing list is emptied in place, so a collection with no
					// LookingForLookup elements leaves the member with no looking-for entries. A
					// value that is not a collection leaves the list untouched.
					lookingFor.clear();
					for (Object o : c) {
						if (o instanceof LookingForLookup) {
							lookingFor.add(((LookingForLookup)o).getLookup());
						}
					}
				}
			}
			if (newValues.containsKey(ETHNICITY_KEY)) {
				Object newEthnicity = newValues.get(ETHNICITY_KEY);
				// Null clears the lookup, while a value of any other type is ignored and the old
				// lookup is kept. Relationship and identity below follow the same rule.
				if (newEthnicity == null) {
					ethnicity = null;
				} else if (newEthnicity instanceof Lookup) {
					ethnicity = (Lookup) newEthnicity;
				}
			}
			if (newValues.containsKey(RELATIONSHIP_STATUS_KEY)) {
				Object newSexualStatus = newValues.get(RELATIONSHIP_STATUS_KEY);
				if (newSexualStatus == null) {
					relationship = null;
				} else if (newSexualStatus instanceof Lookup) {
					relationship = (Lookup) newSexualStatus;
				}
			}
			if (newValues.containsKey(IDENTITY_KEY)) {
				Object newSexualIdentity = newValues.get(IDENTITY_KEY);
				if (newSexualIdentity == null) {
					identity = null;
				} else if (newSexualIdentity instanceof Lookup) {
					identity = (Lookup) newSexualIdentity;
				}
			}
			if (newValues.containsKey(KYS_KEY)) {
				Object newKys = newValues.get(KYS_KEY);
				// Unlike the lookups above, a null here leaves knowYourStatus unchanged, and a
				// null units value below does the same.
				if (newKys instanceof KnowYourStatus) {
					knowYourStatus = (KnowYourStatus) newKys;
				}
			}
			if (newValues.containsKey(UNITS_OF_MEASURE_KEY)) {
				Object newUnits = newValues.get(UNITS_OF_MEASURE_KEY);
				if (newUnits instanceof Lookup) {
					unitsOfMeasure = (Lookup) newUnits;
				}
			}
			if (newValues.containsKey(SHOW_DISTANCE_KEY)) {
				showDistance = (boolean) newValues.get(SHOW_DISTANCE_KEY);
			}
			if (newValues.containsKey(POST_ACTIVITY_TO_FANS_KEY)) {
				postActivityToFans = (boolean) newValues.get(POST_ACTIVITY_TO_FANS_KEY);
			}
			if (newValues.containsKey(INTERESTS)) {
				Object newInterests = newValues.get(INTERESTS);
				if (newInterests instanceof Collection<?>) {
					Collection<?> c = (Collection<?>)newInterests;
					// A fresh wrapper replaces the old interests. Each String becomes a hashtag
					// with only its title set, and other element types are dropped; for example,
					// ["art", 5] yields one hashtag titled art.
					interests = new HashtagsListWrapper();
					interests.hashtags = new ArrayList<>();
					for (Object o : c) {
						if (o instanceof String) {
							HashtagsListWrapper.HashtagWrapper hashtagWrapper = new HashtagsListWrapper.HashtagWrapper();
							hashtagWrapper.hashtag = new HashtagsListWrapper.HashtagWrapper.Hashtag();
							hashtagWrapper.hashtag.title = (String)o;
							interests.hashtags.add(hashtagWrapper);
						}
					}
				}
			}
		}

		@SuppressWarnings("WeakerAccess")
		public static class GalleryPreview {
			/**
			 * Passed to the profile helper by adaptOwnProfile().
			 */
			private final static int GALLERY_PREVIEW_SIZE = 6;

			/**
			 * Returns the count field, not the size of the preview list.
			 */
			public int getRemainingGallerySize() {
				return count;
			}

			int count = 0;

			@SerializedName("previews")
			ArrayList<PhotoWrapper> photos;

			public List<PhotoWrapper> getPhotos() {
				// Guards against a JSON null, which Gson stores as a null list.
				return photos == null ? Collections.emptyList() : photos;
			}

			@SuppressWarnings("WeakerAccess")
			public GalleryPreview() {
				// Starts with an empty list; Gson uses this constructor when parsing, and a
				// previews value in the JSON replaces the list.
				photos = new ArrayList<>();
			}

			public GalleryPreview(List<PhotoWrapper> photos, int count) {
				this.count = count;
				// An ArrayList is kept as the same instance, so later changes made by the caller
				// show through; any other list is copied.
				if (photos instanceof ArrayList) {
					this.photos = (ArrayList<PhotoWrapper>)photos;
				} else {
					this.photos = new ArrayList<>(photos);
				}
			}

			/**
			 * Builds a preview from the member's own profile, passing the preview size of 6.
			 */
			public static GalleryPreview adaptOwnProfile(FullMember profile) {
				return ProfileHelpers.INSTANCE.adaptOwnProfile(profile, GALLERY_PREVIEW_SIZE);
			}
		}

		/**
		 * Test-status block holding an HIV status lookup and the last test time; each is null when
		 * not sent.
		 */
		@SuppressWarnings("WeakerAccess")
		public static class KnowYourStatus {
            @SerializedName("hiv_status")
			Lookup hivStatus;

			public Lookup getHivStatus() {
				return hivStatus;
			}

			public ZonedDateTime getLastTested() {
				return lastTested;
			}

            @SerializedName("last_tested")
			ZonedDateTime lastTested;

            /**
             * update() accepts an instance of this type under KYS_KEY.
             */
            public KnowYourStatus(Lookup status, ZonedDateTime lastTested) {
			    this.hivStatus = status;
			    this.lastTested = lastTested;
            }
		}
	}
}
