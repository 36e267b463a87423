// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a data channel of a peer
// connection. It turns OPEN once its peer connection is connected (telling its observer) and takes
// what is sent to it; nothing reaches the other side, as there is no transport here.
package livekit.org.webrtc;

import java.nio.ByteBuffer;

public class DataChannel {
    /** The options of a new channel. */
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmits = -1;
    }

    /** One message: its bytes, and whether they are binary or UTF-8 text. */
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    /** Told about the channel's buffered amount, its state, and messages that arrive. */
    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State {
        CONNECTING,
        OPEN,
        CLOSED
    }

    private final String label;
    private final int id;
    private Observer observer;
    private State state = State.CONNECTING;
    private boolean disposed;

    DataChannel(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public synchronized void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public synchronized void unregisterObserver() {
        observer = null;
    }

    public String label() {
        return label;
    }

    public int id() {
        return id;
    }

    public synchronized State state() {
        return state;
    }

    /** Nothing waits to be sent: what is sent is taken at once. */
    public long bufferedAmount() {
        return 0;
    }

    /** Takes the message when the channel is open (it reaches no one). */
    public synchronized boolean send(Buffer buffer) {
        return state == State.OPEN && !disposed;
    }

    public void close() {
        changeState(State.CLOSED);
    }

    public synchronized void dispose() {
        disposed = true;
        state = State.CLOSED;
        observer = null;
    }

    /** Moves to a state and tells the observer, on the peer connection's signaling thread. */
    void changeState(State newState) {
        synchronized (this) {
            if (state == newState || state == State.CLOSED || disposed) {
                return;
            }
            state = newState;
        }
        PeerConnection.post(() -> {
            Observer current;
            synchronized (this) {
                current = observer;
            }
            if (current != null) {
                current.onStateChange();
            }
        });
    }
}
