package io.wondrous.sns.api.parse.response;

public class ParseFollowerBlastResponse {

    public boolean mCanSendFollowBlast;
    public int mExpirationInSeconds;

    // Always fails; instances are built with the int constructor
    public ParseFollowerBlastResponse() {
        throw null;
    }

    /**
     * The argument is unused, so the fields keep their defaults of false and 0.
     */
    public ParseFollowerBlastResponse(int ignored) {
    }

}
