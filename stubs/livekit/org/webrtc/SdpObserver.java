// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: told how creating or setting
// a session description ended.
package livekit.org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
