package io.wondrous.sns.streamerprofile;

class StreamerProfileViewManager$1 implements StreamerProfileViewManager {
    public StreamerProfileViewManager$1() {}
}
