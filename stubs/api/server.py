#!/usr/bin/env python3
"""Stand-in of the app's REST API (app-api.example/api/v3 and the other API hosts that the code
names), for runs and tests on this machine: the real server can't be had here.

It keeps its state in memory (state.py: accounts, sessions and tokens, devices, profiles and
photos, members' locations, settings ...) and answers only the endpoints that some job of the app
calls, in the JSON that the app's models read, computed from what it stored. Each job's endpoints
live in a module of routes/ (every module there is loaded), declared with @route(METHOD, PATH):
PATH is relative to /api/v3/ and may hold {name} parts (one path segment each), e.g.

    @route("GET", "members/{id}")
    def member(req, id): ...

A handler gets a Request (req.account is the signed-in account, req.json the body, req.query,
req.form/req.files for multipart) and returns a JSON-able value (200), a Reply, or raises
ApiError(status, header, message), which answers {"header": ..., "message": ...} as the app's
ApiErrorUtil reads it. An endpoint that no module answers gets 404 with a JSON error, and the log
says "MISSING METHOD PATH", so a run shows what a screen asked for that is missing.

Python 3 standard library only. usage: server.py [--port 443] [--cert PEM --key PEM] [--outbox FILE]
(tools/standin.sh start makes the certificate and starts it).
"""
import argparse
import importlib
import json
import os
import pkgutil
import re
import ssl
import sys
import threading
import time
import traceback
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, HERE)

import state  # noqa: E402

API_PREFIX = "/api/v3/"

ROUTES = []  # (method, compiled pattern, handler, needs_session)
GUARDS = []  # fn(req): runs before each handler that needs a session, and may refuse the call (raise ApiError)
UPGRADES = {}  # path, or host + path -> fn(handler, query): takes over a connection that asks to upgrade (a websocket: livekit.py)


def route(method, path, session=True, prefix=API_PREFIX):
    """Declares a handler for METHOD PATH (PATH relative to prefix, {name} = one segment).
    session=True answers 401 unless the request carries a valid access token."""
    pattern = re.compile("^" + re.escape(prefix) + re.sub(r"\\\{(\w+)\\\}", r"(?P<\1>[^/]+)", re.escape(path)) + "/?$")

    def register(handler):
        ROUTES.append((method, pattern, handler, session))
        return handler
    return register


class ApiError(Exception):
    """An error answer in the form the app reads ({"header", "message"}, plus any extra keys)."""

    def __init__(self, status, message=None, header=None, **extra):
        super().__init__(message)
        self.status = status
        self.body = {"header": header, "message": message}
        self.body.update(extra)
        self.body = {k: v for k, v in self.body.items() if v is not None}


class Reply:
    """An answer with a status other than 200, or a body that is not JSON."""

    def __init__(self, status=200, body=None, content_type="application/json", headers=None):
        self.status, self.body, self.content_type, self.headers = status, body, content_type, headers or {}


class Request:
    def __init__(self, handler, method, path, query, body):
        self.method, self.path, self.query, self.raw = method, path, query, body
        self.headers = handler.headers
        self.host = (handler.headers.get("Host") or "").split(":")[0]
        self.json = None
        self.form, self.files = {}, {}
        ctype = handler.headers.get("Content-Type") or ""
        if body and ctype.startswith("application/json"):
            self.json = json.loads(body.decode("utf-8"))
        elif body and ctype.startswith("multipart/form-data"):
            msg = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + ctype.encode() + b"\r\n\r\n" + body)
            for part in msg.iter_parts():
                name = part.get_param("name", header="content-disposition")
                if part.get_filename() is not None:
                    self.files[name] = (part.get_filename(), part.get_content_type(), part.get_payload(decode=True))
                else:
                    self.form[name] = part.get_payload(decode=True).decode("utf-8")
        elif body and ctype.startswith("application/x-www-form-urlencoded"):
            self.form = {k: v[-1] for k, v in parse_qs(body.decode("utf-8")).items()}
        elif body:
            try:
                self.json = json.loads(body.decode("utf-8"))
            except ValueError:
                pass
        auth = handler.headers.get("Authorization") or ""
        self.token = auth.split(" ", 1)[1].strip() if " " in auth else None
        self.account = state.STORE.account_for_token(self.token)
        loc = handler.headers.get("X-Device-Location")
        if self.account is not None and loc:
            try:
                lat, lng = (float(x) for x in loc.split(","))
                state.STORE.locate(self.account, lat, lng)
            except ValueError:
                pass
        self.device_id = handler.headers.get("X-Device-Identifier")

    def q(self, name, default=None):
        values = self.query.get(name)
        return values[-1] if values else default

    def body(self, *keys, default=None):
        """The value under keys in the JSON body, e.g. req.body("account", "email")."""
        node = self.json
        for key in keys:
            if not isinstance(node, dict) or key not in node:
                return default
            node = node[key]
        return node


def masked(value):
    """The request as the log shows it: passwords, secrets and signatures left out."""
    if isinstance(value, dict):
        return {k: ("***" if any(w in k for w in ("password", "secret")) else masked(v)) for k, v in value.items()}
    if isinstance(value, list):
        return [masked(v) for v in value]
    return value


def log(line):
    sys.stdout.write(time.strftime("%H:%M:%S ") + line + "\n")
    sys.stdout.flush()


class Handler(BaseHTTPRequestHandler):
    protocol_version = "HTTP/1.1"
    server_version = "standin"

    def log_message(self, fmt, *args):
        pass

    def _serve(self, method):
        split = urlsplit(self.path)
        path = unquote(split.path)
        query = parse_qs(split.query, keep_blank_values=True)
        upgrade = UPGRADES.get((self.headers.get("Host") or "").split(":")[0] + path) or UPGRADES.get(path)
        if self.headers.get("Upgrade") and upgrade:
            self.close_connection = True
            return upgrade(self, query)
        length = int(self.headers.get("Content-Length") or 0)
        body = self.rfile.read(length) if length else b""
        status = 500
        req = None
        try:
            req = Request(self, method, path, query, body)
            for m, pattern, fn, needs_session in ROUTES:
                match = pattern.match(path)
                if m == method and match:
                    if needs_session and req.account is None:
                        raise ApiError(401, "Your session has expired, please log in again.", "Session expired")
                    with state.STORE.lock:
                        for guard in GUARDS if needs_session else ():
                            guard(req)
                        result = fn(req, **match.groupdict())
                    break
            else:
                log("MISSING %s %s%s" % (method, path, ("?" + split.query) if split.query else ""))
                raise ApiError(404, "No such endpoint here: %s %s" % (method, path), "Not found")
            reply = result if isinstance(result, Reply) else Reply(200 if result is not None else 204, result)
        except ApiError as e:
            reply = Reply(e.status, e.body)
        except Exception as e:  # a fault of the stand-in: answer 500 and log it
            traceback.print_exc()
            reply = Reply(500, {"header": "Server error", "message": str(e)})
        status = reply.status
        if reply.body is None:
            data = b""
        elif isinstance(reply.body, (bytes, bytearray)):
            data = bytes(reply.body)
        else:
            data = json.dumps(reply.body).encode("utf-8")
        self.send_response(status)
        if data or status not in (204, 304):
            self.send_header("Content-Type", reply.content_type)
        for k, v in reply.headers.items():
            self.send_header(k, v)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        if method != "HEAD":
            self.wfile.write(data)
        sent = ""
        if method in ("POST", "PUT", "PATCH", "DELETE") and body and req is not None:
            sent = " " + (json.dumps(masked(req.json)) if req.json is not None else
                          "form %s files %s" % (sorted(req.form), sorted(req.files)) if req.form or req.files else "(%d bytes)" % len(body))[:300]
        log("%s %s%s%s -> %d%s" % (method, self.headers.get("Host", ""), self.path, sent, status,
                                   (" " + data[:300].decode("utf-8", "replace")) if status >= 400 and data else ""))

    def do_GET(self):
        self._serve("GET")

    def do_POST(self):
        self._serve("POST")

    def do_PUT(self):
        self._serve("PUT")

    def do_PATCH(self):
        self._serve("PATCH")

    def do_DELETE(self):
        self._serve("DELETE")

    def do_HEAD(self):
        self._serve("HEAD")


class Server(ThreadingHTTPServer):
    """TLS is set up on each connection's own thread, so one slow client doesn't hold the others."""
    daemon_threads = True
    ssl_context = None

    def finish_request(self, request, client_address):
        if self.ssl_context is None:
            return super().finish_request(request, client_address)
        try:
            request = self.ssl_context.wrap_socket(request, server_side=True)
        except (ssl.SSLError, OSError) as e:
            if "EOF" not in str(e):  # a bare connect (standin.sh checks that the port listens) says nothing
                log("TLS handshake with %s failed: %s" % (client_address[0], e))
            return
        try:
            self.RequestHandlerClass(request, client_address, self)
        finally:
            request.close()


def load_routes():
    import routes
    for info in pkgutil.iter_modules(routes.__path__):
        importlib.import_module("routes." + info.name)


def main():
    parser = argparse.ArgumentParser(description="Stand-in of the app's REST API")
    parser.add_argument("--port", type=int, default=443)
    parser.add_argument("--cert")
    parser.add_argument("--key")
    parser.add_argument("--outbox", help="file where the SMS and e-mails that the server sends are written, one JSON a line")
    args = parser.parse_args()
    state.STORE.outbox_path = args.outbox or (os.path.join(os.path.dirname(args.cert), "outbox.jsonl") if args.cert else None)
    load_routes()
    httpd = Server(("0.0.0.0", args.port), Handler)
    if args.cert:
        httpd.ssl_context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
        httpd.ssl_context.load_cert_chain(args.cert, args.key)
    log("stand-in API listening on port %d (%s), %d endpoints" % (args.port, "https" if args.cert else "http", len(ROUTES)))
    httpd.serve_forever()


# routes/* import "server" for route/ApiError/Reply: run as a script, this module is "__main__",
# so it registers itself under its own name too.
sys.modules.setdefault("server", sys.modules[__name__])

if __name__ == "__main__":
    main()
