"""Stand-in of the LiveKit server of one-to-one video calls: its signalling only, no media.

The app's LiveKit client (io.livekit:livekit-android) opens a websocket at the call's
live_kit_server.endpoint, wss://livekit.app-api.example/rtc?... (the token as "Authorization: Bearer"
or ?access_token=), and speaks LiveKit's signal protocol over it: binary protobuf SignalRequest
(client) and SignalResponse (server), whose field numbers are those of the library's generated
classes (livekit.LivekitRtc, livekit.LivekitModels). server.py hands the upgrade to serve() (its
UPGRADES hook, registered by routes/video_calls.py, which owns the token's secret and the rooms' naming).

What it does: checks the token (JWT HS256: "sub" the member, "video.room" the room) and whether its
holder may be in that room (the admit callback); answers the join (the room, the participant, the
others in the room, no ICE servers, the publisher as the primary connection); answers each offer
with an answer SDP made from it (same sections and mids, the direction seen from the server);
acknowledges published tracks (AddTrackRequest -> TrackPublishedResponse) and mutes; answers pings;
tells the others in the room who came, changed or left (ParticipantUpdate); handles leave. close_room()
sends everyone in a room a leave (a call's end). Media never flows: the WebRTC side is a stand-in too.
Python 3 standard library only; protobuf by the small varint/length-delimited codec below.
"""
import base64
import hashlib
import hmac
import json
import os
import threading
import time

from wsocket import accept, refuse

LOCK = threading.RLock()
ROOMS = {}     # room name -> {"sid", "name", "created", "peers": {identity: Peer}}
SERVER_VERSION = "1.8.4"
PROTOCOL = 15


def log(line):
    import server
    server.log("livekit: " + line)


# --- protobuf: just what the signal protocol needs ------------------------------------------------

def varint(n):
    n &= (1 << 64) - 1
    out = bytearray()
    while True:
        b = n & 0x7F
        n >>= 7
        out.append(b | (0x80 if n else 0))
        if not n:
            return bytes(out)


def msg(*fields):
    """Encodes (number, value) pairs: int/bool as varint, str/bytes as length-delimited, a list repeats
    the field, None leaves it out."""
    out = bytearray()
    for number, value in fields:
        for v in (value if isinstance(value, list) else [value]):
            if v is None:
                continue
            if isinstance(v, (bool, int)):
                out += varint(number << 3) + varint(int(v))
            else:
                data = v.encode() if isinstance(v, str) else bytes(v)
                out += varint(number << 3 | 2) + varint(len(data)) + data
    return bytes(out)


def parse(data):
    """A message as {number: [values]}: varints as int, length-delimited as bytes (parse again for a message)."""
    fields, i = {}, 0
    while i < len(data):
        key, i = read_varint(data, i)
        number, wire = key >> 3, key & 7
        if wire == 0:
            value, i = read_varint(data, i)
        elif wire == 2:
            n, i = read_varint(data, i)
            value, i = data[i:i + n], i + n
        elif wire == 1:
            value, i = data[i:i + 8], i + 8
        elif wire == 5:
            value, i = data[i:i + 4], i + 4
        else:
            raise ValueError("wire type %d" % wire)
        fields.setdefault(number, []).append(value)
    return fields


def read_varint(data, i):
    n = shift = 0
    while True:
        b = data[i]
        i += 1
        n |= (b & 0x7F) << shift
        shift += 7
        if not b & 0x80:
            return n, i


def one(fields, number, default=None):
    return fields.get(number, [default])[-1]


def text(fields, number):
    return one(fields, number, b"").decode("utf-8", "replace")


# SignalRequest (client -> server) and SignalResponse (server -> client) fields
REQ_OFFER, REQ_ANSWER, REQ_TRICKLE, REQ_ADD_TRACK, REQ_MUTE, REQ_LEAVE, REQ_PING, REQ_PING_REQ = 1, 2, 3, 4, 5, 8, 14, 16
RES_JOIN, RES_ANSWER, RES_UPDATE, RES_TRACK_PUBLISHED, RES_LEAVE, RES_PONG, RES_PONG_RESP = 1, 2, 5, 6, 8, 18, 20
ACTIVE, DISCONNECTED = 2, 3                      # ParticipantInfo.State
CLIENT_INITIATED, DUPLICATE_IDENTITY, ROOM_DELETED = 1, 2, 5   # DisconnectReason


# --- tokens -----------------------------------------------------------------------------------------

def claims_of(token, secret):
    """The token's claims if it is a JWT signed (HS256) with [secret], else None."""
    try:
        head, body, sig = token.split(".")
        unb64 = lambda s: base64.urlsafe_b64decode(s + "=" * (-len(s) % 4))
        good = hmac.new(secret, (head + "." + body).encode(), hashlib.sha256).digest()
        if json.loads(unb64(head)).get("alg") != "HS256" or not hmac.compare_digest(good, unb64(sig)):
            return None
        claims = json.loads(unb64(body))
        return claims if claims.get("sub") and (claims.get("video") or {}).get("room") else None
    except (ValueError, AttributeError):
        return None


def token_of(handler, query):
    auth = handler.headers.get("Authorization") or ""
    return auth.split(" ", 1)[1].strip() if auth.startswith("Bearer ") else (query.get("access_token") or [""])[-1]


# --- the rooms --------------------------------------------------------------------------------------

def sid(prefix):
    return prefix + "_" + base64.b32encode(os.urandom(10)).decode().rstrip("=")


class Peer:
    def __init__(self, socket, identity, name, room):
        self.socket, self.identity, self.name, self.room = socket, identity, name, room
        self.sid = sid("PA")
        self.joined = time.time()
        self.tracks = []   # TrackInfo fields: {"sid", "type", "name", "muted", "width", "height", "source", "cid"}
        self.state = ACTIVE
        self.version = 0

    def info(self):
        """ParticipantInfo"""
        tracks = [track_info(t) for t in self.tracks]
        permission = msg((1, True), (2, True), (3, True))   # can_subscribe, can_publish, can_publish_data
        return msg((1, self.sid), (2, self.identity), (3, self.state), (4, tracks), (6, int(self.joined)), (9, self.name),
                   (10, self.version), (11, permission), (13, bool(self.tracks)), (17, int(self.joined * 1000)))

    def send(self, field, body):
        self.socket.send(msg((field, body)))

    def others(self):
        return [p for p in self.room["peers"].values() if p is not self]

    def changed(self):
        """Tells the others in the room about this participant as it is now."""
        self.version += 1
        for other in self.others():
            other.send(RES_UPDATE, msg((1, self.info())))


def track_info(t):
    """TrackInfo"""
    return msg((1, t["sid"]), (2, t["type"]), (3, t["name"]), (4, t["muted"]), (5, t["width"]), (6, t["height"]), (9, t["source"]))


def room_info(room):
    """Room"""
    return msg((1, room["sid"]), (2, room["name"]), (3, 300), (4, 2), (5, int(room["created"])),
               (9, len(room["peers"])), (11, sum(1 for p in room["peers"].values() if p.tracks)),
               (14, 20), (15, int(room["created"] * 1000)))


def leave_body(reason):
    """LeaveRequest: no reconnecting, action DISCONNECT."""
    return msg((1, False), (2, reason), (3, 0))


def remove(peer, reason):
    with LOCK:
        room = peer.room
        if room["peers"].get(peer.identity) is not peer:
            return
        del room["peers"][peer.identity]
        peer.state = DISCONNECTED
        peer.changed()
        if not room["peers"]:
            ROOMS.pop(room["name"], None)
    log("%s left %s (reason %d)" % (peer.identity, room["name"], reason))


def close_room(name, reason=ROOM_DELETED):
    """Everyone in room [name] gets a leave and is let go (the call is over)."""
    with LOCK:
        room = ROOMS.pop(name, None)
        peers = list(room["peers"].values()) if room else []
        if room:
            room["peers"].clear()
    for peer in peers:
        peer.send(RES_LEAVE, leave_body(reason))
        peer.socket.close()
    if room:
        log("room %s closed, %d participant(s) let go" % (name, len(peers)))


def identities(name):
    """Who is in room [name] now."""
    with LOCK:
        room = ROOMS.get(name)
        return sorted(room["peers"]) if room else []


# --- SDP --------------------------------------------------------------------------------------------

FLIP = {"sendonly": "recvonly", "recvonly": "sendonly", "sendrecv": "recvonly", "inactive": "inactive"}
KEEP = ("a=mid:", "a=rtpmap:", "a=fmtp:", "a=rtcp-fb:", "a=extmap:", "a=rtcp-mux", "a=rtcp-rsize", "a=sctp-port:",
        "a=max-message-size:", "c=")


def answer_sdp(offer):
    """An answer to [offer]: the same sections (m-lines, mids, codecs), the server's ICE and DTLS
    parameters, and each direction as the server sees it."""
    ufrag = base64.b32encode(os.urandom(5)).decode().lower()
    pwd = base64.b32encode(os.urandom(15)).decode().lower()
    fingerprint = ":".join("%02X" % b for b in hashlib.sha256(ufrag.encode()).digest())
    out = ["v=0", "o=- %d 2 IN IP4 0.0.0.0" % int(time.time() * 1000), "s=-", "t=0 0"]
    sections = offer.replace("\r\n", "\n").split("\nm=")
    for line in sections[0].split("\n"):
        if line.startswith(("a=group:", "a=msid-semantic:", "a=extmap-allow-mixed")):
            out.append(line.strip())
    for section in sections[1:]:
        lines = [l.strip() for l in ("m=" + section).split("\n") if l.strip()]
        out.append(lines[0])
        out += [l for l in lines[1:] if l.startswith(KEEP)]
        out += ["a=ice-ufrag:" + ufrag, "a=ice-pwd:" + pwd, "a=fingerprint:sha-256 " + fingerprint, "a=setup:active"]
        if not lines[0].startswith("m=application"):
            direction = next((l[2:] for l in lines if l[2:] in FLIP), "sendrecv")
            out.append("a=" + FLIP[direction])
    return "\r\n".join(out) + "\r\n"


# --- one client's connection ------------------------------------------------------------------------

def serve(handler, query, secret, admit):
    """Takes over [handler]'s connection (an Upgrade: websocket GET /rtc): checks the token, then
    plays the signal protocol until the client leaves or the room closes. admit(claims) says why
    the holder may not join (a text), or None."""
    claims = claims_of(token_of(handler, query), secret)
    refusal = "invalid token" if claims is None else admit(claims)
    if refusal:
        refuse(handler, 401 if claims is None else 403, refusal)
        log("refused %s: %s" % (handler.headers.get("Host", ""), refusal))
        return
    socket = accept(handler)
    if socket is None:
        log("refused %s: not a websocket" % handler.headers.get("Host", ""))
        return
    name, identity = claims["video"]["room"], str(claims["sub"])
    with LOCK:
        room = ROOMS.setdefault(name, {"sid": sid("RM"), "name": name, "created": time.time(), "peers": {}})
        old = room["peers"].get(identity)
        peer = Peer(socket, identity, claims.get("name") or identity, room)
        room["peers"][identity] = peer
        join = msg((1, room_info(room)), (2, peer.info()), (3, [p.info() for p in peer.others()]), (4, SERVER_VERSION),
                   (6, False), (10, 15), (11, 5), (12, msg((1, 0), (2, SERVER_VERSION), (3, PROTOCOL))))
        peer.send(RES_JOIN, join)
        peer.changed()
    if old is not None:  # the same member again (a second device, or a reconnect): the old one goes
        old.send(RES_LEAVE, leave_body(DUPLICATE_IDENTITY))
        old.socket.close()
    log("%s joined %s (%d in the room)" % (identity, name, len(room["peers"])))
    try:
        while True:
            data = socket.receive()
            if data is None:
                break
            if not on_request(peer, parse(data)):
                break
    finally:
        remove(peer, CLIENT_INITIATED)
        socket.close()
        handler.close_connection = True


def on_request(peer, req):
    """Handles one SignalRequest; False when the client leaves."""
    if REQ_OFFER in req:
        offer = parse(one(req, REQ_OFFER))
        peer.send(RES_ANSWER, msg((1, "answer"), (2, answer_sdp(text(offer, 2))), (3, one(offer, 3))))
    elif REQ_ADD_TRACK in req:
        add = parse(one(req, REQ_ADD_TRACK))
        track = {"sid": sid("TR"), "cid": text(add, 1), "name": text(add, 2), "type": one(add, 3, 0),
                 "width": one(add, 4), "height": one(add, 5), "muted": bool(one(add, 6, 0)), "source": one(add, 8, 0)}
        with LOCK:
            peer.tracks.append(track)
            peer.send(RES_TRACK_PUBLISHED, msg((1, track["cid"]), (2, track_info(track))))
            peer.changed()
        log("%s published track %s (type %d, source %d)" % (peer.identity, track["sid"], track["type"], track["source"]))
    elif REQ_MUTE in req:
        mute = parse(one(req, REQ_MUTE))
        with LOCK:
            for t in peer.tracks:
                if t["sid"] == text(mute, 1):
                    t["muted"] = bool(one(mute, 2, 0))
            peer.changed()
    elif REQ_PING in req:
        peer.send(RES_PONG, one(req, REQ_PING))
    elif REQ_PING_REQ in req:
        ping = parse(one(req, REQ_PING_REQ))
        peer.socket.send(msg((RES_PONG_RESP, msg((1, one(ping, 1, 0)), (2, int(time.time() * 1000))))))
    elif REQ_LEAVE in req:
        return False
    # answers (to subscriber offers, which this server never sends), trickles, subscription and
    # layer settings, sync state: nothing to do without media
    return True
