/*
 * Maps the Parse class SNSVideoGuestBroadcast and makes it Parcelable by writing only its object
 * id. Reading it back yields an object that has that id but no fetched data, so its fields must be
 * loaded again.
 */
package io.wondrous.sns.api.parse.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("SNSVideoGuestBroadcast")
public class ParseSnsVideoGuestBroadcast extends BaseSnsObject implements Parcelable {

    public static final Parcelable.Creator<ParseSnsVideoGuestBroadcast> CREATOR = new Parcelable.Creator<ParseSnsVideoGuestBroadcast>() {
        @Override
        public final ParseSnsVideoGuestBroadcast createFromParcel(Parcel in) {
            // Reads the single string written by writeToParcel, which is the object id.
            String id = in.readString();
            return ParseObject.createWithoutData(ParseSnsVideoGuestBroadcast.class, id);
        }

        @Override
        public final ParseSnsVideoGuestBroadcast[] newArray(int size) {
            return new ParseSnsVideoGuestBroadcast[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getObjectId());
    }
}
