"""The live gateway's realtime channel: Parse LiveQuery at wss://video-live.gateway.LIVE_HOST/
(VLSConfig.parseRealtimeUrl), as the live SDK's client speaks it (stubs/com/parse/livequery:
io/wondrous/sns/api/parse/rx/RxLiveQuery, one socket per broadcast). JSON text messages:

  connect {applicationId, sessionToken (the live token)}      -> connected {clientId}
  subscribe {requestId, query {className, where}}             -> subscribed {clientId, requestId}
  unsubscribe {requestId}                                     -> unsubscribed
  then, for each subscription, create / enter / update / leave / delete {requestId, object}
  and error {code, error, reconnect[, requestId]} when a request is wrong.

The objects are those that live.py and live_parse.py store, in the JSON of their Parse functions
(CLASSES: what each class holds now, as the member sees it). A subscription remembers the objects
that matched when it was made; whenever the gateway's state changes (LIVE.changed), or at least once
a second, each subscription is compared with what matches now: a new object is a create (or an
enter when it existed and did not match), a changed one an update, one that went a delete (or a
leave when it still exists). The SDK's subscriptions: per broadcast, its chat's messages, gift
messages and participants (where chatName), the broadcast itself and the diamonds that its gifts
earn (where objectId = the broadcast's id), the member's own viewer object; the other classes that
it subscribes (likes, favorites, top fans, viewer tokens, guests, bouncers) get no events: the
gateway here stores none of them.
"""
import itertools
import json
import threading

from server import UPGRADES, log
import state
from state import STORE
from wsocket import accept
from routes.live import LIVE, account_for_live_token, tmg_user_id
from routes.live_parse import chat_json, message_json, participant_json, pobject, video_json, viewer_json

HOST = "video-live.gateway." + state.LIVE_HOST
CLIENT_IDS = itertools.count(1)


# --- what each class holds ----------------------------------------------------------------------

def gift_message_json(g):
    """SNSGiftMessage (ParseGiftMessageAdapter): a gift given in a broadcast, as its chat shows it;
    its text is the gift's product id."""
    return pobject("SNSGiftMessage", "gm" + g["id"], g["at"], g["at"], chat=chat_json(g["broadcast"]),
                   chatName=g["broadcast"], participant=participant_json(g["broadcast"], STORE.accounts[g["from"]]),
                   text=g["product"], type="gift", senderNetworkUserId=str(g["from"]), destinationUserId=str(g["to"]),
                   metadata={"orderId": g["id"]})


def diamonds():
    """SNSDiamond (ParseDiamondAdapter): the diamonds that a gift in a broadcast earned its streamer,
    one for each gift, under the broadcast's id (the SDK takes each create: the broadcast's and the
    streamer's lifetime totals then)."""
    out, total, lifetime = [], {}, {}
    for g in LIVE.gifts:
        total[g["broadcast"]] = total.get(g["broadcast"], 0) + g["diamonds"]
        lifetime[g["to"]] = lifetime.get(g["to"], 0) + g["diamonds"]
        if g["to"] in STORE.accounts:
            out.append(dict(pobject("SNSDiamond", g["broadcast"], g["at"], g["at"], totalDiamonds=total[g["broadcast"]],
                                    broadcasterLifetimeDiamonds=lifetime[g["to"]],
                                    recipientNetworkUserId=tmg_user_id(STORE.accounts[g["to"]])), key="d" + g["id"]))
    return out


def watching(b):
    return [STORE.accounts[a] for a in sorted(b["viewers"]) if a in STORE.accounts]


def viewer_objects(me):
    who = me or {"id": None}
    return [viewer_json(b, v, who) for b in LIVE.broadcasts.values() for v in watching(b)]


CLASSES = {
    "SNSChatMessage": lambda me: [message_json(m) for m in LIVE.messages],
    "SNSGiftMessage": lambda me: [gift_message_json(g) for g in LIVE.gifts if g["from"] in STORE.accounts],
    "SNSChatParticipant": lambda me: [participant_json(b["id"], v) for b in LIVE.broadcasts.values() for v in watching(b)],
    "SNSVideo": lambda me: [video_json(b) for b in LIVE.broadcasts.values()],
    "SNSVideoViewer": viewer_objects,
    "SNSDiamond": lambda me: diamonds(),
}


def matches(obj, where):
    """Whether [obj] (its JSON) meets a query's constraints: equal values, pointers by objectId,
    $in, $nin, $ne, $exists."""
    for key, want in (where or {}).items():
        have = obj.get(key)
        if isinstance(have, dict) and "objectId" in have:
            have = have["objectId"]
        if isinstance(want, dict) and want.get("__type") in ("Pointer", "Object"):
            want = want.get("objectId")
        if isinstance(want, dict) and any(k.startswith("$") for k in want):
            for op, arg in want.items():
                if op == "$in" and have not in arg or op == "$nin" and have in arg or op == "$ne" and have == arg \
                        or op == "$exists" and (key in obj) != bool(arg):
                    return False
                if op not in ("$in", "$nin", "$ne", "$exists"):
                    return False
        elif have != want:
            return False
    return True


def without_time(obj):
    return {k: v for k, v in obj.items() if k != "updatedAt"}


# --- one client's socket ------------------------------------------------------------------------

class Subscription:
    def __init__(self, request_id, class_name, where, me):
        self.request_id, self.class_name, self.where = request_id, class_name, where
        self.table = CLASSES.get(class_name)
        self.all, self.matching = self.look(me)

    def look(self, me):
        """The keys of the class's objects (an object's "key", else its id), and the matching objects by key."""
        objects = [(o.pop("key", None) or o["objectId"], o) for o in (self.table(me) if self.table else [])]
        return {k for k, o in objects}, {k: o for k, o in objects if matches(o, self.where)}

    def changes(self, me):
        """The events since the last look: (op, object)."""
        everything, now = self.look(me)
        events = []
        for key, obj in now.items():
            before = self.matching.get(key)
            if before is None:
                events.append(("enter" if key in self.all else "create", obj))
            elif without_time(before) != without_time(obj):
                events.append(("update", obj))
        for key, obj in self.matching.items():
            if key not in now:
                events.append(("leave" if key in everything else "delete", obj))
        self.all, self.matching = everything, now
        return events


class Client:
    def __init__(self, socket):
        self.socket = socket
        self.id = next(CLIENT_IDS)
        self.account = None
        self.connected = False
        self.subscriptions = {}   # requestId -> Subscription (under STORE.lock)

    def send(self, **message):
        self.socket.send(json.dumps(message).encode("utf-8"), 1)

    def error(self, code, text, reconnect=False, request_id=None):
        extra = {"requestId": request_id} if request_id is not None else {}
        self.send(op="error", clientId=self.id, code=code, error=text, reconnect=reconnect, **extra)

    def who(self):
        return "client %d (%s)" % (self.id, "member %d" % self.account["id"] if self.account else "no member")

    def on_message(self, data):
        try:
            message = json.loads(data.decode("utf-8"))
        except ValueError:
            return self.error(1, "Invalid JSON", True)
        op, request_id = message.get("op"), message.get("requestId")
        if op == "connect":
            token = message.get("sessionToken")
            account = account_for_live_token(token) if token else None
            if token and account is None:
                return self.error(209, "Invalid session token", False)
            self.account, self.connected = account, True
            log("livequery: %s connected" % self.who())
            self.send(op="connected", clientId=self.id)
        elif not self.connected:
            self.error(4, "Can not find this client, make sure you connect to server before subscribing", True, request_id)
        elif op == "subscribe":
            query = message.get("query") or {}
            class_name, where = query.get("className"), query.get("where") or {}
            if not class_name or not isinstance(request_id, int):
                return self.error(1, "A subscription needs a requestId and a query's className", False, request_id)
            with STORE.lock:
                self.subscriptions[request_id] = sub = Subscription(request_id, class_name, where, self.account)
            log("livequery: %s subscribed %s %s%s" % (self.who(), class_name, json.dumps(where),
                                                    "" if sub.table else " (the gateway keeps no such class)"))
            self.send(op="subscribed", clientId=self.id, requestId=request_id)
        elif op == "unsubscribe":
            with STORE.lock:
                sub = self.subscriptions.pop(request_id, None)
            if sub is None:
                return self.error(2, "Cannot find subscription with requestId %s" % request_id, False, request_id)
            self.send(op="unsubscribed", clientId=self.id, requestId=request_id)
        else:
            self.error(3, "Unknown op %s" % op, False, request_id)

    def push(self):
        """Sends the subscriptions' events while the socket is open, as the gateway's state changes."""
        while not self.socket.closed:
            with LIVE.changed:
                LIVE.changed.wait(1.0)
                events = [(sub.request_id, op, obj) for sub in list(self.subscriptions.values())
                          for op, obj in sub.changes(self.account)]
            for request_id, op, obj in events:
                log("livequery: %s <- %s %s %s" % (self.who(), op, obj.get("className"), obj.get("objectId")))
                self.send(op=op, clientId=self.id, requestId=request_id, object=obj)


def serve(handler, query):
    socket = accept(handler)
    if socket is None:
        return
    client = Client(socket)
    pusher = threading.Thread(target=client.push, name="livequery-%d" % client.id, daemon=True)
    pusher.start()
    try:
        while True:
            data = socket.receive()
            if data is None:
                break
            client.on_message(data)
    finally:
        socket.close()
        log("livequery: %s gone" % client.who())


UPGRADES[HOST + "/"] = serve
