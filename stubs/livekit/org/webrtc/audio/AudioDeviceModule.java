// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the audio
// device module that a peer-connection factory plays and records through (muting only here).
package livekit.org.webrtc.audio;

public interface AudioDeviceModule {
    void setSpeakerMute(boolean mute);

    void setMicrophoneMute(boolean mute);
}
