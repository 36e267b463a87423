// Stand-in for LiveKit's WebRTC build (livekit.org.webrtc), which no registry serves: a peer
// connection without transport or media. createOffer/createAnswer write a plain SDP text (a media
// section per transceiver, an application section once a data channel exists); setting descriptions
// moves the signaling state and calls the SdpObserver; a remote offer's sending sections become
// receivers with remote tracks (onTrack/onAddTrack). Once a local and a remote description are both
// set and the state is stable, it reports ICE gathering complete and ICE and connection state
// CONNECTED, and its data channels turn OPEN. Observers are called on one "signaling" thread, as
// WebRTC does. No packet is sent or received.
package livekit.org.webrtc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, FAILED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceTransportsType { RELAY }

    public enum BundlePolicy { }

    public enum RtcpMuxPolicy { }

    public enum TcpCandidatePolicy { }

    public enum CandidateNetworkPolicy { }

    public enum KeyType { }

    public enum ContinualGatheringPolicy { GATHER_CONTINUALLY }

    public enum PortPrunePolicy { }

    public enum AdapterType { }

    public enum SdpSemantics { UNIFIED_PLAN }

    /** Told about the connection's states, candidates, tracks, data channels and negotiation. */
    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onStandardizedIceConnectionChange(IceConnectionState newState);

        void onConnectionChange(PeerConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onSelectedCandidatePairChanged(CandidatePairChangeEvent event);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);

        void onTrack(RtpTransceiver transceiver);
    }

    /** A STUN or TURN server (none is contacted here). */
    public static class IceServer {
        private final List<String> urls;
        private final String username;
        private final String password;
        private final List<String> tlsAlpnProtocols;
        private final List<String> tlsEllipticCurves;

        private IceServer(Builder builder) {
            this.urls = builder.urls;
            this.username = builder.username;
            this.password = builder.password;
            this.tlsAlpnProtocols = builder.tlsAlpnProtocols;
            this.tlsEllipticCurves = builder.tlsEllipticCurves;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        @Override
        public String toString() {
            return urls + " [" + username + "]";
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";
            private List<String> tlsAlpnProtocols;
            private List<String> tlsEllipticCurves;

            private Builder(List<String> urls) {
                if (urls == null || urls.isEmpty()) {
                    throw new IllegalArgumentException("urls == null || urls.isEmpty(): " + urls);
                }
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public Builder setTlsAlpnProtocols(List<String> tlsAlpnProtocols) {
                this.tlsAlpnProtocols = tlsAlpnProtocols;
                return this;
            }

            public Builder setTlsEllipticCurves(List<String> tlsEllipticCurves) {
                this.tlsEllipticCurves = tlsEllipticCurves;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(this);
            }
        }
    }

    /** The configuration a connection is made with (kept; nothing here acts on it). */
    public static class RTCConfiguration {
        public IceTransportsType iceTransportsType;
        public List<IceServer> iceServers;
        public BundlePolicy bundlePolicy;
        public RtcCertificatePem certificate;
        public RtcpMuxPolicy rtcpMuxPolicy;
        public TcpCandidatePolicy tcpCandidatePolicy;
        public CandidateNetworkPolicy candidateNetworkPolicy;
        public int audioJitterBufferMaxPackets = 50;
        public boolean audioJitterBufferFastAccelerate;
        public int iceConnectionReceivingTimeout = -1;
        public int iceBackupCandidatePairPingInterval = -1;
        public KeyType keyType;
        public ContinualGatheringPolicy continualGatheringPolicy;
        public int iceCandidatePoolSize;
        public boolean pruneTurnPorts;
        public PortPrunePolicy turnPortPrunePolicy;
        public boolean presumeWritableWhenFullyRelayed;
        public boolean surfaceIceCandidatesOnIceTransportTypeChanged;
        public Integer iceCheckIntervalStrongConnectivityMs;
        public Integer iceCheckIntervalWeakConnectivityMs;
        public Integer iceCheckMinInterval;
        public Integer iceUnwritableTimeMs;
        public Integer iceUnwritableMinChecks;
        public Integer stunCandidateKeepaliveIntervalMs;
        public Integer stableWritableConnectionPingIntervalMs;
        public boolean disableIPv6OnWifi;
        public int maxIPv6Networks = 5;
        public boolean enableDscp;
        public boolean enableCpuOveruseDetection = true;
        public boolean suspendBelowMinBitrate;
        public Integer screencastMinBitrate;
        public AdapterType networkPreference;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public TurnCustomizer turnCustomizer;
        public boolean activeResetSrtpParams;
        public CryptoOptions cryptoOptions;
        public String turnLoggingId;
        public boolean enableImplicitRollback;
        public boolean offerExtmapAllowMixed = true;
        public boolean enableIceGatheringOnAnyAddressPorts;
        public int portAllocatorMinPort;
        public int portAllocatorMaxPort;
        public int portAllocatorFlags;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    /** WebRTC's signaling thread: every observer is called here, in order. */
    private static final ExecutorService SIGNALING_THREAD = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "signaling_thread");
        thread.setDaemon(true);
        return thread;
    });

    static void post(Runnable task) {
        SIGNALING_THREAD.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Logging.d("PeerConnection", "observer threw: " + e);
            }
        });
    }

    private static final String DATA = "data";

    private final PeerConnectionFactory factory;
    private final Observer observer;
    private RTCConfiguration configuration;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<DataChannel> dataChannels = new ArrayList<>();
    /** Transceivers and the data section (DATA) in the order they got their mids. */
    private final List<Object> sections = new ArrayList<>();
    private final Random random = new Random();
    private final long sessionId = Math.abs(random.nextLong() >> 1);
    private int sessionVersion = 1;
    private int nextMid;
    private String dataMid;
    private String iceUfrag = randomText(4);
    private String icePwd = randomText(24);
    /**
     * This is random hex, not the hash of a DTLS certificate. configuration.certificate is never
     * read here, whereas WebRTC writes its certificate's fingerprint.
     */
    private final String fingerprint = randomFingerprint();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;
    private PeerConnectionState connectionState = PeerConnectionState.NEW;
    private int changes;
    private int offeredChanges;
    private int negotiatedChanges;
    private int announcedChanges;
    private boolean closed;

    PeerConnection(PeerConnectionFactory factory, RTCConfiguration configuration, Observer observer) {
        this.factory = factory;
        this.configuration = configuration;
        this.observer = observer;
    }

    // ---- states

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized SignalingState signalingState() {
        return signalingState;
    }

    public synchronized IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    public synchronized PeerConnectionState connectionState() {
        return connectionState;
    }

    public synchronized boolean setConfiguration(RTCConfiguration config) {
        if (closed) {
            return false;
        }
        this.configuration = config;
        return true;
    }

    /** Takes a remote candidate (no connectivity check runs on it). */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        // Any candidate text is accepted, malformed or with an unknown mid. WebRTC parses the
        // candidate and fails when it can't be matched to a media section.
        return !closed && remoteDescription != null;
    }

    // ---- offer and answer

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (this) {
            if (closed) {
                post(() -> sdpObserver.onCreateFailure("CreateOffer called when PeerConnection is closed."));
                return;
            }
            // Only this constraint renews the ICE credentials, and no new gathering or
            // connectivity check follows. In WebRTC an ICE restart gathers and checks again.
            if (constraints != null && "true".equals(constraints.get("IceRestart"))) {
                iceUfrag = randomText(4);
                icePwd = randomText(24);
            }
            for (RtpTransceiver transceiver : transceivers) {
                if (transceiver.mid() == null) {
                    transceiver.setMid(String.valueOf(nextMid++));
                    sections.add(transceiver);
                }
            }
            if (!dataChannels.isEmpty() && dataMid == null) {
                dataMid = String.valueOf(nextMid++);
                sections.add(DATA);
            }
            offeredChanges = changes;
            sdp = writeSdp(true, null);
        }
        SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdp);
        post(() -> sdpObserver.onCreateSuccess(offer));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        String sdp;
        synchronized (this) {
            if (closed || signalingState != SignalingState.HAVE_REMOTE_OFFER) {
                String error = "CreateAnswer called when PeerConnection is in a wrong state.";
                post(() -> sdpObserver.onCreateFailure(error));
                return;
            }
            sdp = writeSdp(false, Sdp.parse(remoteDescription.description));
        }
        SessionDescription answer = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
        post(() -> sdpObserver.onCreateSuccess(answer));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = null;
        boolean gather = false;
        synchronized (this) {
            SignalingState next = nextState(sdp.type, true);
            if (closed) {
                error = "SetLocalDescription called when PeerConnection is closed.";
            } else if (next == null) {
                error = "Called in wrong state: " + signalingState;
            } else {
                // A rollback leaves the stored local description as it was. WebRTC returns to the
                // description of the last stable state.
                if (sdp.type != SessionDescription.Type.ROLLBACK) {
                    // Gathering is reported only for the first local description, with no
                    // onIceCandidate before COMPLETE. WebRTC reports each candidate it gathers.
                    gather = localDescription == null;
                    // The text is stored but never read, so edits made to it before setting change
                    // nothing here. WebRTC parses and applies the description it is given.
                    localDescription = sdp;
                }
                changeSignalingState(next);
            }
        }
        String failure = error;
        if (failure != null) {
            post(() -> sdpObserver.onSetFailure(failure));
            return;
        }
        if (gather) {
            post(() -> {
                setGathering(IceGatheringState.GATHERING);
                setGathering(IceGatheringState.COMPLETE);
            });
        }
        post(sdpObserver::onSetSuccess);
        afterDescription();
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        String error = null;
        List<RtpTransceiver> added = new ArrayList<>();
        List<String[]> msids = new ArrayList<>();
        synchronized (this) {
            SignalingState next = nextState(sdp.type, false);
            if (closed) {
                error = "SetRemoteDescription called when PeerConnection is closed.";
            } else if (next == null && sdp.type == SessionDescription.Type.OFFER
                    && signalingState == SignalingState.HAVE_LOCAL_OFFER && configuration.enableImplicitRollback) {
                changeSignalingState(SignalingState.STABLE);
                next = SignalingState.HAVE_REMOTE_OFFER;
            }
            if (error == null && next == null) {
                error = "Called in wrong state: " + signalingState;
            }
            if (error == null) {
                if (sdp.type == SessionDescription.Type.OFFER) {
                    takeRemoteSections(Sdp.parse(sdp.description), added, msids);
                }
                // A rollback leaves the stored remote description as it was, and any transceivers
                // a rolled-back offer made stay. WebRTC reverts the description and removes those
                // transceivers.
                if (sdp.type != SessionDescription.Type.ROLLBACK) {
                    remoteDescription = sdp;
                }
                // An answer is stored but never parsed, so its rejected sections, directions and
                // codecs change no transceiver, unlike in WebRTC.
                if (sdp.type == SessionDescription.Type.ANSWER) {
                    negotiatedChanges = offeredChanges;
                }
                changeSignalingState(next);
            }
        }
        String failure = error;
        if (failure != null) {
            post(() -> sdpObserver.onSetFailure(failure));
            return;
        }
        for (int i = 0; i < added.size(); i++) {
            RtpTransceiver transceiver = added.get(i);
            MediaStream[] streams = msids.get(i)[0] != null
                    ? new MediaStream[] {new MediaStream(msids.get(i)[0])} : new MediaStream[0];
            post(() -> {
                observer.onTrack(transceiver);
                observer.onAddTrack(transceiver.getReceiver(), streams);
            });
        }
        post(sdpObserver::onSetSuccess);
        afterDescription();
    }

    /** The signaling state a description leads to, or null when it can't be set now. */
    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        switch (type) {
            case OFFER:
                if (signalingState == SignalingState.STABLE
                        || signalingState == (local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER)) {
                    return local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
                }
                return null;
            case ANSWER:
            // A provisional answer goes straight to STABLE, since this stub has no pranswer
            // states. WebRTC moves to HAVE_LOCAL_PRANSWER or HAVE_REMOTE_PRANSWER and waits for
            // the final answer.
            case PRANSWER:
                return signalingState == (local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER)
                        ? SignalingState.STABLE : null;
            default:
                return signalingState == SignalingState.CLOSED ? null : SignalingState.STABLE;
        }
    }

    private void changeSignalingState(SignalingState next) {
        if (signalingState != next) {
            signalingState = next;
            post(() -> observer.onSignalingChange(next));
        }
    }

    private void setGathering(IceGatheringState state) {
        synchronized (this) {
            if (closed || iceGatheringState == state) {
                return;
            }
            iceGatheringState = state;
        }
        observer.onIceGatheringChange(state);
    }

    /** Connects once both descriptions are set and the state is stable; then sees if renegotiation is due. */
    private void afterDescription() {
        post(() -> {
            List<DataChannel> channels;
            synchronized (this) {
                if (closed || signalingState != SignalingState.STABLE || localDescription == null
                        || remoteDescription == null || connectionState != PeerConnectionState.NEW) {
                    channels = null;
                } else {
                    connectionState = PeerConnectionState.CONNECTING;
                    iceConnectionState = IceConnectionState.CHECKING;
                    channels = new ArrayList<>(dataChannels);
                }
            }
            if (channels != null) {
                observer.onIceConnectionChange(IceConnectionState.CHECKING);
                observer.onStandardizedIceConnectionChange(IceConnectionState.CHECKING);
                observer.onConnectionChange(PeerConnectionState.CONNECTING);
                synchronized (this) {
                    if (closed) {
                        return;
                    }
                    // CONNECTED follows CHECKING at once, with no connectivity check or DTLS
                    // handshake and whether or not a remote side exists. In WebRTC this waits on
                    // those steps and can end in FAILED.
                    iceConnectionState = IceConnectionState.CONNECTED;
                    connectionState = PeerConnectionState.CONNECTED;
                }
                observer.onIceConnectionChange(IceConnectionState.CONNECTED);
                observer.onStandardizedIceConnectionChange(IceConnectionState.CONNECTED);
                observer.onConnectionChange(PeerConnectionState.CONNECTED);
                for (DataChannel channel : channels) {
                    channel.changeState(DataChannel.State.OPEN);
                }
            }
        });
        checkNegotiationNeeded();
    }

    private void checkNegotiationNeeded() {
        post(() -> {
            synchronized (this) {
                if (closed || signalingState != SignalingState.STABLE || changes <= negotiatedChanges
                        || changes == announcedChanges) {
                    return;
                }
                announcedChanges = changes;
            }
            observer.onRenegotiationNeeded();
        });
    }

    private synchronized void changed() {
        changes++;
        checkNegotiationNeeded();
    }

    /** Makes a receiving transceiver for each new sending audio/video section of a remote offer. */
    private void takeRemoteSections(List<Sdp.Section> remote, List<RtpTransceiver> added, List<String[]> msids) {
        for (Sdp.Section section : remote) {
            if (section.isData()) {
                if (dataMid == null) {
                    dataMid = section.mid;
                    sections.add(DATA);
                }
                continue;
            }
            RtpTransceiver existing = byMid(section.mid);
            // A remote section that doesn't send gets no transceiver, so the answer rejects it
            // with port 0. A section whose mid matches an existing transceiver is left unchanged
            // and fires no onTrack. WebRTC makes a transceiver for each new section, answers it by
            // direction, and fires onTrack when the remote side starts sending.
            if (existing != null || !section.sends()) {
                continue;
            }
            MediaStreamTrack.MediaType type = section.mediaType();
            String trackId = section.msidTrack != null ? section.msidTrack : UUID.randomUUID().toString();
            MediaStreamTrack track = type == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                    ? new VideoTrack(trackId) : new AudioTrack(trackId);
            RtpTransceiver transceiver = new RtpTransceiver(type,
                    new RtpSender(UUID.randomUUID().toString(), null, null),
                    new RtpReceiver(UUID.randomUUID().toString(), track),
                    RtpTransceiver.RtpTransceiverDirection.RECV_ONLY, new ArrayList<>());
            transceiver.setMid(section.mid);
            transceivers.add(transceiver);
            sections.add(transceiver);
            added.add(transceiver);
            msids.add(new String[] {section.msidStream});
        }
    }

    private RtpTransceiver byMid(String mid) {
        for (RtpTransceiver transceiver : transceivers) {
            if (mid != null && mid.equals(transceiver.mid())) {
                return transceiver;
            }
        }
        return null;
    }

    // ---- SDP text

    private String writeSdp(boolean offer, List<Sdp.Section> remote) {
        StringBuilder sdp = new StringBuilder();
        List<String> mids = new ArrayList<>();
        List<Object> order = new ArrayList<>();
        if (offer) {
            order.addAll(sections);
        } else {
            for (Sdp.Section section : remote) {
                order.add(section.isData() ? DATA : byMid(section.mid));
            }
        }
        for (int i = 0; i < order.size(); i++) {
            mids.add(offer ? midOf(order.get(i)) : remote.get(i).mid);
        }
        line(sdp, "v=0");
        line(sdp, "o=- " + sessionId + " " + (sessionVersion++) + " IN IP4 0.0.0.0");
        line(sdp, "s=-");
        line(sdp, "t=0 0");
        if (!mids.isEmpty()) {
            line(sdp, "a=group:BUNDLE " + String.join(" ", mids));
        }
        line(sdp, "a=msid-semantic: WMS");
        for (int i = 0; i < order.size(); i++) {
            Object entry = order.get(i);
            Sdp.Section remoteSection = offer ? null : remote.get(i);
            if (entry == DATA) {
                line(sdp, "m=application 9 UDP/DTLS/SCTP webrtc-datachannel");
                transportLines(sdp, offer, mids.get(i));
                line(sdp, "a=sctp-port:5000");
                line(sdp, "a=max-message-size:262144");
            } else if (entry == null) {
                // A remote section this side doesn't take: rejected with port 0.
                line(sdp, "m=" + remoteSection.media + " 0 " + remoteSection.proto + " " + remoteSection.formats);
                line(sdp, "c=IN IP4 0.0.0.0");
                line(sdp, "a=mid:" + mids.get(i));
                line(sdp, "a=inactive");
            } else {
                mediaSection(sdp, (RtpTransceiver) entry, offer, mids.get(i), remoteSection);
            }
        }
        return sdp.toString();
    }

    private String midOf(Object entry) {
        return entry == DATA ? dataMid : ((RtpTransceiver) entry).mid();
    }

    private void mediaSection(StringBuilder sdp, RtpTransceiver transceiver, boolean offer, String mid,
            Sdp.Section remote) {
        boolean video = transceiver.getMediaType() == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO;
        List<String> formatLines = new ArrayList<>();
        List<String> payloadTypes = new ArrayList<>();
        // An answer copies every payload type and every rtpmap/fmtp line of the offer. WebRTC
        // keeps only the codecs both sides support.
        if (remote != null) {
            payloadTypes.addAll(Arrays.asList(remote.formats.split(" ")));
            formatLines.addAll(remote.formatLines);
        } else {
            List<RtpCapabilities.CodecCapability> codecs = transceiver.codecPreferences();
            if (codecs.isEmpty()) {
                codecs = factory.getRtpSenderCapabilities(transceiver.getMediaType()).codecs;
            }
            for (RtpCapabilities.CodecCapability codec : codecs) {
                if (codec.kind != transceiver.getMediaType()) {
                    continue;
                }
                String pt = String.valueOf(codec.preferredPayloadType);
                payloadTypes.add(pt);
                // Every audio codec is written at 48000 Hz with two channels and every video codec
                // at 90000, whatever the codec. WebRTC writes each codec's own clock rate and
                // channel count.
                formatLines.add("a=rtpmap:" + pt + " " + codec.name + (video ? "/90000" : "/48000/2"));
                if (codec.parameters != null && !codec.parameters.isEmpty()) {
                    List<String> params = new ArrayList<>();
                    for (Map.Entry<String, String> parameter : codec.parameters.entrySet()) {
                        params.add(parameter.getKey() + "=" + parameter.getValue());
                    }
                    formatLines.add("a=fmtp:" + pt + " " + String.join(";", params));
                }
            }
        }
        line(sdp, "m=" + (video ? "video" : "audio") + " 9 UDP/TLS/RTP/SAVPF " + String.join(" ", payloadTypes));
        transportLines(sdp, offer, mid);
        line(sdp, "a=rtcp:9 IN IP4 0.0.0.0");
        RtpTransceiver.RtpTransceiverDirection direction = transceiver.direction();
        MediaStreamTrack track = transceiver.getSender().track();
        if (remote != null) {
            direction = answerDirection(remote, direction, track != null);
        }
        line(sdp, "a=" + direction.sdp);
        boolean sends = direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                || direction == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY;
        if (sends && track != null) {
            String stream = transceiver.streamIds().isEmpty() ? "-" : transceiver.streamIds().get(0);
            line(sdp, "a=msid:" + stream + " " + track.id());
        }
        line(sdp, "a=rtcp-mux");
        for (String formatLine : formatLines) {
            line(sdp, formatLine);
        }
    }

    private static RtpTransceiver.RtpTransceiverDirection answerDirection(Sdp.Section remote,
            RtpTransceiver.RtpTransceiverDirection local, boolean hasTrack) {
        boolean remoteSends = remote.sends();
        boolean remoteReceives = "sendrecv".equals(remote.direction) || "recvonly".equals(remote.direction);
        boolean localSends = hasTrack && remoteReceives && (local == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                || local == RtpTransceiver.RtpTransceiverDirection.SEND_ONLY);
        if (remoteSends) {
            return localSends ? RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    : RtpTransceiver.RtpTransceiverDirection.RECV_ONLY;
        }
        return localSends ? RtpTransceiver.RtpTransceiverDirection.SEND_ONLY
                : RtpTransceiver.RtpTransceiverDirection.INACTIVE;
    }

    private void transportLines(StringBuilder sdp, boolean offer, String mid) {
        line(sdp, "c=IN IP4 0.0.0.0");
        line(sdp, "a=ice-ufrag:" + iceUfrag);
        line(sdp, "a=ice-pwd:" + icePwd);
        line(sdp, "a=ice-options:trickle");
        line(sdp, "a=fingerprint:sha-256 " + fingerprint);
        line(sdp, "a=setup:" + (offer ? "actpass" : "active"));
        line(sdp, "a=mid:" + mid);
    }

    private static void line(StringBuilder sdp, String line) {
        sdp.append(line).append("\r\n");
    }

    private String randomText(int length) {
        String letters = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(letters.charAt(random.nextInt(letters.length())));
        }
        return text.toString();
    }

    private String randomFingerprint() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            text.append(i == 0 ? "" : ":").append(String.format(Locale.US, "%02X", random.nextInt(256)));
        }
        return text.toString();
    }

    // ---- transceivers, tracks and data channels

    public RtpTransceiver addTransceiver(MediaStreamTrack track, RtpTransceiver.RtpTransceiverInit init) {
        if (track == null) {
            throw new NullPointerException("No MediaStreamTrack specified in addTransceiver.");
        }
        MediaStreamTrack.MediaType type = "video".equals(track.kind())
                ? MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO : MediaStreamTrack.MediaType.MEDIA_TYPE_AUDIO;
        MediaStreamTrack remoteTrack = type == MediaStreamTrack.MediaType.MEDIA_TYPE_VIDEO
                ? new VideoTrack(UUID.randomUUID().toString()) : new AudioTrack(UUID.randomUUID().toString());
        RtpTransceiver transceiver = RtpTransceiver.fromInit(type,
                new RtpSender(UUID.randomUUID().toString(), track, RtpTransceiver.sendEncodings(init)),
                new RtpReceiver(UUID.randomUUID().toString(), remoteTrack), init);
        synchronized (this) {
            if (closed) {
                throw new IllegalStateException("PeerConnection is closed.");
            }
            transceivers.add(transceiver);
        }
        changed();
        return transceiver;
    }

    public boolean removeTrack(RtpSender sender) {
        synchronized (this) {
            RtpTransceiver owner = null;
            for (RtpTransceiver transceiver : transceivers) {
                if (transceiver.getSender() == sender) {
                    owner = transceiver;
                }
            }
            if (closed || owner == null || sender.track() == null) {
                return false;
            }
            sender.setTrack(null, false);
            RtpTransceiver.RtpTransceiverDirection direction = owner.direction();
            owner.setDirection(direction == RtpTransceiver.RtpTransceiverDirection.SEND_RECV
                    ? RtpTransceiver.RtpTransceiverDirection.RECV_ONLY : RtpTransceiver.RtpTransceiverDirection.INACTIVE);
        }
        changed();
        return true;
    }

    public synchronized List<RtpSender> getSenders() {
        List<RtpSender> senders = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) {
            senders.add(transceiver.getSender());
        }
        return senders;
    }

    public synchronized List<RtpReceiver> getReceivers() {
        List<RtpReceiver> receivers = new ArrayList<>();
        for (RtpTransceiver transceiver : transceivers) {
            receivers.add(transceiver.getReceiver());
        }
        return receivers;
    }

    public synchronized List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    /** A channel that opens once the connection is connected (at once when it already is). */
    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        DataChannel channel;
        boolean first;
        boolean connected;
        synchronized (this) {
            if (closed) {
                return null;
            }
            // Ids count up from 0 in order of creation, and the Init options are ignored. WebRTC
            // uses the id given in Init or picks even or odd SCTP stream ids by DTLS role.
            channel = new DataChannel(label, dataChannels.size());
            first = dataChannels.isEmpty() && dataMid == null;
            dataChannels.add(channel);
            connected = connectionState == PeerConnectionState.CONNECTED;
        }
        // A channel created once connected opens at once, even the first one, whose data section
        // is not yet negotiated. WebRTC keeps such a channel CONNECTING until renegotiation adds
        // that section.
        if (connected) {
            channel.changeState(DataChannel.State.OPEN);
        }
        if (first) {
            changed();
        }
        return channel;
    }

    // ---- stats

    public void getStats(RTCStatsCollectorCallback callback) {
        deliverEmptyReport(callback);
    }

    public void getStats(RtpSender sender, RTCStatsCollectorCallback callback) {
        deliverEmptyReport(callback);
    }

    public void getStats(RtpReceiver receiver, RTCStatsCollectorCallback callback) {
        deliverEmptyReport(callback);
    }

    /** No media flows, so there is nothing to count: the report has no entries. */
    private static void deliverEmptyReport(RTCStatsCollectorCallback callback) {
        long nowUs = System.currentTimeMillis() * 1000;
        post(() -> callback.onStatsDelivered(new RTCStatsReport(nowUs, Collections.emptyMap())));
    }

    // ---- end

    /** Closes the connection: every state turns CLOSED (without telling the observer) and the channels close. */
    public void close() {
        List<DataChannel> channels;
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
            signalingState = SignalingState.CLOSED;
            iceConnectionState = IceConnectionState.CLOSED;
            connectionState = PeerConnectionState.CLOSED;
            channels = new ArrayList<>(dataChannels);
        }
        for (DataChannel channel : channels) {
            channel.close();
        }
    }

    /** Closes the connection and disposes its remote tracks. */
    public void dispose() {
        close();
        synchronized (this) {
            for (RtpTransceiver transceiver : transceivers) {
                transceiver.getReceiver().track().dispose();
            }
            transceivers.clear();
        }
    }
}
