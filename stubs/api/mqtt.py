"""The stand-in's side of the realtime connection: what the real server pushes to the app over MQTT
(new messages, read receipts, totals, video calls ...), published through the real broker, Debian's
mosquitto, that tools/standin.sh starts (TLS on 8883 on this machine, the stand-in's certificate).

Who gets in: the app connects with its access token as user name and its profile id as password
(MqttKernel, ChatsInteractor, MqttConnector) and reads the topics user/ID/... of its own profile.
This module writes the broker's password file and ACL from the sessions that state.STORE holds
(on every session opened or closed) and has the broker reload them (SIGHUP); the stand-in itself
logs in as one more user that may write user/#.

Publishing: a minimal MQTT 3.1.1 client over TLS (CONNECT, PUBLISH with QoS 1 and its PUBACK), on
one thread, in the order of publish() calls. Python 3 standard library only.
"""
import base64
import hashlib
import json
import os
import queue
import secrets
import signal
import socket
import ssl
import struct
import sys
import threading
import time

import state

HERE = os.path.dirname(os.path.abspath(__file__))
DIR = os.environ.get("STANDIN_DIR") or os.path.join(os.path.dirname(os.path.dirname(HERE)), "target", "standin")
PORT = int(os.environ.get("STANDIN_MQTT_PORT") or 8883)
HOST = "pubsub.service.example"  # the host that the app's pubsubApi names; the certificate names it

USER = "standin-" + secrets.token_hex(4)
PASSWORD = secrets.token_urlsafe(16)


def log(line):
    sys.stdout.write(time.strftime("%H:%M:%S ") + "MQTT " + line + "\n")
    sys.stdout.flush()


# --- who may connect: the broker's password file and ACL ----------------------------------------

def _hashed(password):
    """mosquitto's password hash ($7$: PBKDF2-SHA512, 101 rounds, 12-byte salt)."""
    salt = os.urandom(12)
    digest = hashlib.pbkdf2_hmac("sha512", password.encode(), salt, 101)
    return "$7$101$%s$%s" % (base64.b64encode(salt).decode(), base64.b64encode(digest).decode())


def _write(name, text):
    path = os.path.join(DIR, name)
    with open("%s.%d" % (path, os.getpid()), "w") as f:
        f.write(text)
    os.replace("%s.%d" % (path, os.getpid()), path)


_WRITING = threading.Lock()


def _owner():
    """Whether this process is the stand-in whose broker DIR's files feed: the server that
    tools/standin.sh started (its pid file), or one started with its own STANDIN_DIR. Another
    server.py run on this machine (a test's own, on another port) leaves the broker's logins alone."""
    if os.environ.get("STANDIN_DIR"):
        return True
    try:
        with open(os.path.join(DIR, "server.pid")) as f:
            return int(f.read().strip()) == os.getpid()
    except (OSError, ValueError):
        return False


def sessions_changed():
    """Writes the logins that the broker accepts (one per open session) and has it reload them."""
    if not os.path.isdir(DIR) or not _owner():
        return
    # One writer at a time: the files written last hold the sessions read last (two sessions
    # opened at once would otherwise leave the older list in place).
    with _WRITING:
        with state.STORE.lock:
            sessions = sorted(state.STORE.tokens.items())
        users = [(USER, PASSWORD)] + [(token, str(aid)) for token, aid in sessions]
        _write("mqtt-passwd", "".join("%s:%s\n" % (u, _hashed(p)) for u, p in users))
        _write("mqtt-acl", "user %s\ntopic write user/#\n\n" % USER +
               "".join("user %s\ntopic read user/%d/#\n\n" % (token, aid) for token, aid in sessions))
        try:
            with open(os.path.join(DIR, "mosquitto.pid")) as f:
                os.kill(int(f.read().strip()), signal.SIGHUP)
        except (OSError, ValueError):
            return  # no broker yet: it reads the files when it starts
    # The app connects as soon as it has its session: answer only once the broker lets it in.
    with state.STORE.lock:
        newest = list(state.STORE.tokens.items())[-1] if state.STORE.tokens else None
    for _ in range(40):
        if newest is None or _accepts(newest[0], str(newest[1])):
            return
        time.sleep(0.05)


def _accepts(user, password):
    """Whether the broker lets [user] in with [password] now (a CONNECT and its CONNACK)."""
    try:
        sock = _connect(user, password, "standin-check")
        sock.close()
        return True
    except (OSError, ConnectionError, ssl.SSLError, IndexError):
        return False


state.STORE.session_listeners.append(sessions_changed)
sessions_changed()


# --- publishing -----------------------------------------------------------------------------------

def _string(s):
    b = s.encode("utf-8") if isinstance(s, str) else s
    return struct.pack("!H", len(b)) + b


def _packet(kind, body):
    n, length = len(body), b""
    while True:
        byte, n = n % 128, n // 128
        length += bytes([byte | (0x80 if n else 0)])
        if not n:
            return bytes([kind]) + length + body


def _read_packet(sock):
    head = sock.recv(1)
    if not head:
        raise ConnectionError("the broker closed the connection")
    length, shift = 0, 0
    while True:
        b = sock.recv(1)[0]
        length |= (b & 0x7F) << shift
        shift += 7
        if not b & 0x80:
            break
    body = b""
    while len(body) < length:
        chunk = sock.recv(length - len(body))
        if not chunk:
            raise ConnectionError("the broker closed the connection")
        body += chunk
    return head[0], body


def _connect(user, password, client_id):
    """A TLS connection to the broker, logged in as [user] (CONNECT, CONNACK accepted)."""
    context = ssl.create_default_context(cafile=os.path.join(DIR, "cert.pem"))
    raw = socket.create_connection(("127.0.0.1", PORT), timeout=10)
    sock = context.wrap_socket(raw, server_hostname=HOST)
    flags = 0x80 | 0x40 | 0x02  # user name, password, clean session
    body = _string("MQTT") + bytes([4, flags]) + struct.pack("!H", 0) + _string(client_id) + _string(user) + _string(password)
    sock.sendall(_packet(0x10, body))
    kind, reply = _read_packet(sock)
    if kind != 0x20 or reply[1] != 0:
        sock.close()
        raise ConnectionError("the broker refused %s (CONNACK %r)" % (client_id, reply))
    return sock


class Publisher(threading.Thread):
    def __init__(self):
        super().__init__(name="mqtt-publisher", daemon=True)
        self.queue = queue.Queue()
        self.sock = None
        self.packet_id = 0

    def connect(self):
        self.sock = _connect(USER, PASSWORD, USER + "-pub")

    def send(self, topic, payload):
        if self.sock is None:
            self.connect()
        self.packet_id = self.packet_id % 65535 + 1
        self.sock.sendall(_packet(0x32, _string(topic) + struct.pack("!H", self.packet_id) + payload))
        kind, reply = _read_packet(self.sock)
        if kind != 0x40:
            raise ConnectionError("no PUBACK from the broker (%x)" % kind)

    def run(self):
        while True:
            topic, payload = self.queue.get()
            for attempt in (1, 2):
                try:
                    self.send(topic, payload)
                    log("published %s %s" % (topic, payload[:200].decode("utf-8", "replace")))
                    break
                except (OSError, ConnectionError, ssl.SSLError, IndexError) as e:
                    if self.sock is not None:
                        try:
                            self.sock.close()
                        except OSError:
                            pass
                    self.sock = None
                    if attempt == 2:
                        log("could not publish %s: %s" % (topic, e))


PUBLISHER = Publisher()
PUBLISHER.start()


def publish(topic, message):
    """Publishes [message] (JSON-able) on [topic], after the ones published before it."""
    PUBLISHER.queue.put((topic, json.dumps(message).encode("utf-8")))


def to_member(member_id, suffix, message):
    """Publishes on the member's own topic user/ID/SUFFIX (e.g. "chat/message_created")."""
    publish("user/%d/%s" % (member_id, suffix), message)
