/*
 * Holds a user's ids, names, follow state and broadcaster flag and moves them across Android
 * Parcels. Three constructors fill the same plain fields: from a mini-profile, from a streamer
 * profile with explicit ids, or from a Parcel. Each one finishes the same way: it builds mUser
 * from parseUserId, derives mDetails from the fields through createDetails, then reads tmgUserId
 * from those details. writeToParcel writes only the plain fields and the derived three are rebuilt
 * on read, so the write and read orders must stay in step.
 */
package io.wondrous.sns.profileresult;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meetme.util.Objects;
import com.meetme.util.OptionalBoolean;

import io.wondrous.sns.data.model.DataSnsUser;
import io.wondrous.sns.data.model.DataSnsUserDetails;
import io.wondrous.sns.data.model.Profiles;
import io.wondrous.sns.data.model.SnsMiniProfile;
import io.wondrous.sns.data.model.SnsRelations;
import io.wondrous.sns.data.model.SnsUserDetails;
import io.wondrous.sns.data.model.metadata.StreamerProfile;

public final class UserProfileResult implements Parcelable {

    @NonNull
    public final String parseUserId;
    /**
     * Object id of the user details, kept separate from parseUserId, which is what mUser is built
     * from.
     */
    public final String userId;
    @Nullable
    public final String firstName;
    @Nullable
    public final String displayName;
    public final String networkUserId;
    public final String socialNetwork;
    public final boolean following;
    @Nullable
    public final String followSource;
    /**
     * Three-state flag that may be null from the first two constructors; after a Parcel round trip
     * a null comes back as DEFAULT.
     */
    public final OptionalBoolean isBroadcaster;
    @NonNull
    public final DataSnsUser mUser;
    /**
     * Derived and never parcelled: createDetails rebuilds it from the plain fields in every
     * constructor.
     */
    @NonNull
    public final SnsUserDetails mDetails;
    /**
     * Read from mDetails, so it is whatever the freshly built details report, not a value passed
     * in.
     */
    public final String tmgUserId;

    /**
     * Copies ids and names from the mini-profile's user details; the follow state comes from the
     * mini-profile itself.
     */
    public UserProfileResult(@NonNull SnsMiniProfile mp, @NonNull String parseUserId, OptionalBoolean isBroadcaster, @Nullable String followSource) {
        SnsUserDetails details = mp.getUserDetails();
        // details is fetched before this check, but nothing reads it until both checks have
        // passed.
        Objects.requireNonNull(details, "MiniProfile is missing SnsUserDetails");
        Objects.requireNonNull(parseUserId, "Missing parseUserId");
        this.parseUserId = parseUserId;
        this.userId = details.getObjectId();
        this.firstName = details.getFirstName();
        this.displayName = details.getDisplayName();
        this.networkUserId = details.getNetworkUserId();
        this.socialNetwork = details.getSocialNetwork().getName();
        this.following = mp.isFollowing();
        this.followSource = followSource;
        this.isBroadcaster = isBroadcaster;
        // mUser must be set before createDetails runs, since the builder takes it along with the
        // ids, names and socialNetwork; a final field read before its assignment would hand the
        // builder null.
        this.mUser = new DataSnsUser(parseUserId);
        this.mDetails = createDetails();
        // Must follow mDetails, which it reads.
        this.tmgUserId = mDetails.getTmgUserId();
    }

    /**
     * Takes ids and social network from the caller and names and follow state from the streamer
     * profile; unlike the mini-profile path it makes no null checks.
     */
    public UserProfileResult(@NonNull StreamerProfile streamerProfile, @NonNull String userId, @NonNull String networkUserId,
                             @NonNull String parseUserId, @NonNull String socialNetwork, @Nullable String followSource,
                             OptionalBoolean isBroadcaster) {
        this.parseUserId = parseUserId;
        this.userId = userId;
        this.firstName = streamerProfile.getFirstName();
        this.displayName = streamerProfile.getDisplayName();
        this.networkUserId = networkUserId;
        this.socialNetwork = socialNetwork;
        this.following = streamerProfile.getRelations().getFollowing();
        this.isBroadcaster = isBroadcaster;
        this.followSource = followSource;
        this.mUser = new DataSnsUser(parseUserId);
        this.mDetails = createDetails();
        this.tmgUserId = mDetails.getTmgUserId();
    }

    /**
     * Builds details from the current field values, so calling it before the constructor sets them
     * yields details with null parts. The full name is formatted from the first name alone,
     * relations start empty and do not reflect following, and fetch-if-needed just emits the same
     * details object, so no reload happens.
     */
    public final SnsUserDetails createDetails() {
        // The social network is given by its stored name.
        return new DataSnsUserDetails.Builder(networkUserId, userId, mUser, () -> socialNetwork)
                .setFirstName(firstName)
                .setDisplayName(displayName)
                .setFullName(Profiles.formatFullName(firstName, null))
                .setRelations(new SnsRelations())
                .setFetchIfNeeded(details -> io.reactivex.Single.just(details))
                .build();
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. parseUserId, userId,
     * networkUserId and socialNetwork are required, while firstName, displayName and followSource
     * may be null.
     */
    public UserProfileResult(Parcel in) {
        String parseUserId = in.readString();
        Objects.requireNonNull(parseUserId, "Parcel is missing parseUserId");
        this.parseUserId = parseUserId;
        String userId = in.readString();
        Objects.requireNonNull(userId, "Parcel is missing userId");
        this.userId =  userId;
        this.firstName = in.readString();
        this.displayName = in.readString();
        String networkUserId = in.readString();
        Objects.requireNonNull(networkUserId, "Parcel is missing networkUserId");
        this.networkUserId = networkUserId;
        String socialNetwork = in.readString();
        Objects.requireNonNull(socialNetwork, "Parcel is missing socialNetwork");
        this.socialNetwork = socialNetwork;
        // Any nonzero byte counts as following, so only a written 0 reads back as false.
        this.following = in.readByte() != (byte) 0;
        this.followSource = in.readString();

        OptionalBoolean isBroadcaster;
        // Example: a null isBroadcaster was written as 127, which lands in default and becomes
        // OptionalBoolean.DEFAULT.
        switch (in.readByte()) {
            case 0:
                isBroadcaster = OptionalBoolean.FALSE;
                break;
            case 1:
                isBroadcaster = OptionalBoolean.TRUE;
                break;
            default:
                isBroadcaster = OptionalBoolean.DEFAULT;
        }
        this.isBroadcaster = isBroadcaster;
        // Derived fields are rebuilt here rather than read, in the same order as the other
        // constructors.
        this.mUser = new DataSnsUser(parseUserId);
        this.mDetails = createDetails();
        this.tmgUserId = mDetails.getTmgUserId();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(parseUserId);
        dest.writeString(userId);
        dest.writeString(firstName);
        dest.writeString(displayName);
        dest.writeString(networkUserId);
        dest.writeString(socialNetwork);
        // 1 = true, 0 = false, 127 = unset
        OptionalBoolean followingValue = OptionalBoolean.from(following);
        dest.writeByte(followingValue != null && !followingValue.isDefault()
                ? followingValue.isTrue() ? (byte) 1 : (byte) 0 : (byte) 127);
        dest.writeString(followSource);
        // Same 1/0/127 encoding as following; the reader maps 0 and 1 back and anything else to
        // DEFAULT.
        dest.writeByte(isBroadcaster != null && !isBroadcaster.isDefault()
                ? isBroadcaster.isTrue() ? (byte) 1 : (byte) 0 : (byte) 127);
    }

    /**
     * Android looks up this static field to rebuild instances; createFromParcel delegates to the
     * Parcel constructor and newArray returns an array of nulls of the given size.
     */
    public static final Creator<UserProfileResult> CREATOR = new Creator<UserProfileResult>() {
        @Override
        public UserProfileResult createFromParcel(Parcel in) {
            return new UserProfileResult(in);
        }

        @Override
        public UserProfileResult[] newArray(int size) {
            return new UserProfileResult[size];
        }
    };

}
