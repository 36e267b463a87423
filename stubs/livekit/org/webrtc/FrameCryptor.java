// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: the end-to-end encryption of
// one sender's or receiver's frames: enabled or not, and an observer of its state (no frame passes
// here, so no state change is reported).
package livekit.org.webrtc;

public class FrameCryptor {
    public enum FrameCryptionState {
        NEW,
        OK,
        ENCRYPTIONFAILED,
        DECRYPTIONFAILED,
        MISSINGKEY,
        KEYRATCHETED,
        INTERNALERROR
    }

    /** Told when the cryptor's state changes. */
    public interface Observer {
        void onFrameCryptionStateChanged(String participantId, FrameCryptionState newState);
    }

    private final String participantId;
    private boolean enabled;
    private Observer observer;

    FrameCryptor(String participantId) {
        this.participantId = participantId;
    }

    public synchronized void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public synchronized void setObserver(Observer observer) {
        this.observer = observer;
    }

    public synchronized void dispose() {
        observer = null;
    }
}
