"""The websocket (RFC 6455) of the stand-in's upgraded connections, shared by the websocket stand-ins
(livekit.py, the LiveKit signalling; routes/live_query.py, the live gateway's Parse LiveQuery):
accept() answers the upgrade on the connection that server.py's handler holds, and Socket sends and
receives its messages. Python 3 standard library only.
"""
import base64
import hashlib
import struct
import threading


def accept(handler):
    """Answers [handler]'s upgrade (101 Switching Protocols): its Socket, or None (and 400) when the
    request is no websocket."""
    key = handler.headers.get("Sec-WebSocket-Key")
    if not key:
        refuse(handler, 400, "not a websocket")
        return None
    handler.send_response(101)
    handler.send_header("Upgrade", "websocket")
    handler.send_header("Connection", "Upgrade")
    handler.send_header("Sec-WebSocket-Accept", base64.b64encode(
        hashlib.sha1((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").encode()).digest()).decode())
    handler.end_headers()
    handler.wfile.flush()
    return Socket(handler)


def refuse(handler, status, text):
    """Answers an upgrade that is refused with [status] and [text]."""
    body = text.encode()
    handler.send_response(status)
    handler.send_header("Content-Type", "text/plain")
    handler.send_header("Content-Length", str(len(body)))
    handler.end_headers()
    handler.wfile.write(body)


class Socket:
    def __init__(self, handler):
        self.rfile, self.wfile = handler.rfile, handler.wfile
        self.send_lock = threading.Lock()
        self.closed = False

    def send(self, data, opcode=2):
        """Sends [data] (bytes) as one message: binary (opcode 2), text (1), or a control frame."""
        n = len(data)
        head = bytes([0x80 | opcode]) + (bytes([n]) if n < 126 else bytes([126]) + struct.pack(">H", n) if n < 65536
                                         else bytes([127]) + struct.pack(">Q", n))
        with self.send_lock:
            if self.closed:
                return
            try:
                self.wfile.write(head + data)
                self.wfile.flush()
            except OSError:
                self.closed = True

    def receive(self):
        """The next data message (bytes), or None when the client closed the socket."""
        message = b""
        while True:
            head = self.rfile.read(2)
            if len(head) < 2:
                return None
            opcode, n = head[0] & 0x0F, head[1] & 0x7F
            if n == 126:
                n = struct.unpack(">H", self.rfile.read(2))[0]
            elif n == 127:
                n = struct.unpack(">Q", self.rfile.read(8))[0]
            mask = self.rfile.read(4) if head[1] & 0x80 else b"\0\0\0\0"
            data = bytes(b ^ mask[i % 4] for i, b in enumerate(self.rfile.read(n)))
            if opcode == 8:  # close: answered with a close
                self.send(data[:2], 8)
                return None
            if opcode == 9:
                self.send(data, 10)
                continue
            if opcode == 10:
                continue
            message += data
            if head[0] & 0x80:
                return message

    def close(self, code=1000):
        self.send(struct.pack(">H", code), 8)
        with self.send_lock:
            self.closed = True
