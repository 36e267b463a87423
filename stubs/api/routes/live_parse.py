"""The live gateway's Parse server (video-api.gateway.LIVE_HOST/1), as the Parse Android SDK
(1.17) and the live SDK's Parse data layer (io/wondrous/sns/api/parse, data/parse) call it:
GET users/me (ParseUser.become with the live token as the session token) and POST
functions/NAME (ParseCloud.callFunction: JSON params in, {"result": ...} out, Parse objects
encoded with "__type": "Object"). Errors answer {"code", "error"} as Parse does.

Each cloud function that a job calls is a handler in FUNCTIONS (name -> fn(acc, params)); their
answers are made from routes/live.py's LIVE and the stand-in's accounts.
"""
import secrets

from server import ApiError, Reply, log, route
import state
from state import STORE
from routes.live import LIVE, NETWORK, live_account, account_for_user_id, tmg_user_id, follow_account

PARSE = "/1/"
FUNCTIONS = {}


def function(name):
    def register(fn):
        FUNCTIONS[name] = fn
        return fn
    return register


class ParseError(Exception):
    """A Parse error: code as com.parse.ParseException reads it (141 = cloud script failed,
    101 = object not found, 209 = invalid session token)."""

    def __init__(self, code, message, status=400):
        super().__init__(message)
        self.code, self.message, self.status = code, message, status


# --- Parse's encoding ----------------------------------------------------------------------------

def pdate(t):
    return {"__type": "Date", "iso": t.isoformat(timespec="milliseconds").replace("+00:00", "Z")}


def piso(t):
    return t.isoformat(timespec="milliseconds").replace("+00:00", "Z")


def pobject(class_name, object_id, created=None, updated=None, **fields):
    out = {"__type": "Object", "className": class_name, "objectId": object_id}
    if created is not None:
        out["createdAt"] = piso(created)
        out["updatedAt"] = piso(updated or created)
    out.update(fields)
    return out


def ppointer(class_name, object_id):
    return {"__type": "Pointer", "className": class_name, "objectId": object_id}


def parse_user_id(acc):
    return "p%d" % acc["id"]


def social_network():
    return pobject("SNSSocialNetwork", NETWORK, name=NETWORK)


def picture_urls(acc):
    photos = state.member_photos(acc)
    if not photos:
        return None
    p = photos[0]["photo"]
    return {"large": p["full_large_url"], "square": p["square_url"]}


def user_details(acc):
    """SNSUserDetails as ParseBackedSnsUserDetails reads it."""
    prof = acc["profile"]
    name = prof["display_name"] or acc["username"]
    fields = dict(networkUserId=str(acc["id"]), socialNetwork=social_network(),
                  user=ppointer("_User", parse_user_id(acc)), firstName=name, displayName=name,
                  lastName="")
    pic = picture_urls(acc)
    if pic:
        fields["profilePic"] = pic
    if prof.get("location"):
        fields["location"] = {"city": prof["location"]}
    return pobject("SNSUserDetails", "d%d" % acc["id"], acc["created_at"], acc["last_online"], **fields)


# --- requests ------------------------------------------------------------------------------------

def parse_account(req):
    try:
        return live_account(req)
    except ApiError:
        raise ParseError(209, "invalid session token")


def answer(fn):
    """Runs fn, answering a ParseError as Parse does."""
    try:
        return fn()
    except ParseError as e:
        return Reply(e.status, {"code": e.code, "error": e.message})


@route("GET", "users/me", session=False, prefix=PARSE)
def users_me(req):
    def me():
        acc = parse_account(req)
        token = req.headers.get("X-Parse-Session-Token")
        return {"objectId": parse_user_id(acc), "username": tmg_user_id(acc), "sessionToken": token,
                "createdAt": piso(acc["created_at"]), "updatedAt": piso(acc["last_online"])}
    return answer(me)


@route("POST", "functions/{name}", session=False, prefix=PARSE)
def call_function(req, name):
    def call():
        acc = parse_account(req)
        fn = FUNCTIONS.get(name)
        if fn is None:
            log("MISSING parse function %s %s" % (name, req.json))
            raise ParseError(141, "Invalid function: \"%s\"" % name, status=400)
        return {"result": fn(acc, req.json or {})}
    return answer(call)


# --- sns-profile -----------------------------------------------------------------------------------

@function("sns-profile:getSocialNetworks")
def get_social_networks(acc, params):
    return [social_network()]


# --- broadcasts ------------------------------------------------------------------------------------

def broadcast_for(params, key="broadcastId"):
    b = LIVE.broadcasts.get(params.get(key))
    if b is None:
        raise ParseError(101, "Object not found.")
    return b


def video_json(b):
    """SNSVideo as ParseVideoAdapter reads it."""
    streamer = STORE.accounts.get(b["streamer"])
    followers = len([1 for f, t in LIVE.follows if t == b["streamer"]])
    return pobject("SNSVideo", b["id"], b["created_at"], b["updated_at"],
                   userDetails=user_details(streamer), socialNetwork=social_network(), isActive=b["active"],
                   totalViewers=len(b["all_viewers"]), totalLikes=b["likes"], subscriberLikes=0,
                   totalDiamonds=b["diamonds"], streamDescription=b["description"], streamTags=b["tags"],
                   broadcasterLifetimeDiamonds=sum(g["diamonds"] for g in LIVE.gifts if g["to"] == b["streamer"]),
                   lifetimeFollowers=followers, totalFollowers=b["new_followers"],
                   endedReason=b.get("ended_reason"))


def viewer_json(b, acc, viewer):
    """SNSVideoViewer: [acc] watching [b], as [viewer] sees him."""
    diamonds = sum(g["diamonds"] for g in LIVE.gifts if g["from"] == acc["id"] and g["broadcast"] == b["id"])
    return pobject("SNSVideoViewer", "v%s-%d" % (b["id"], acc["id"]), b["created_at"], state.now(),
                   broadcast=ppointer("SNSVideo", b["id"]), userDetails=user_details(acc), totalDiamonds=diamonds,
                   totalLikes=0, isBlocked=False, isFollowing=(viewer["id"], acc["id"]) in LIVE.follows)


def page(items, params, key="broadcasts"):
    """A page of [items] from the "score" (an offset) on: {key: [...], "score", "more"}."""
    try:
        start = int(params.get("score") or 0)
    except ValueError:
        start = 0
    size = int(params.get("pageSize") or params.get("limit") or 20)
    shown = items[start:start + size]
    more = start + size < len(items)
    return shown, {"score": str(start + size) if more else None, "more": more}


def feed(acc, params, broadcasts):
    """The reply of a feed function (ParseVideoRepository.convertBroadcasts): the broadcasts and
    their metadata."""
    shown, paging = page(broadcasts, params)
    metadata = [{"id": b["id"], "isFollowing": (acc["id"], b["streamer"]) in LIVE.follows,
                 "source": params.get("source")} for b in shown]
    out = {"broadcasts": [video_json(b) for b in shown], "metadata": {"broadcasts": metadata, "guestBroadcasts": []}}
    out.update(paging)
    return out


def live_now():
    return [b for b in LIVE.broadcasts.values() if b["active"]]


def newest(bs):
    return sorted(bs, key=lambda b: b["created_at"], reverse=True)


def most_watched(bs):
    return sorted(bs, key=lambda b: (len(b["viewers"]), b["created_at"]), reverse=True)


def followed_by(acc, bs):
    return [b for b in bs if (acc["id"], b["streamer"]) in LIVE.follows]


def nearest(acc, bs):
    def km(b):
        d = state.distance_km(acc.get("location"), STORE.accounts[b["streamer"]].get("location"))
        return d if d is not None else float("inf")
    return sorted(bs, key=lambda b: (km(b), -b["created_at"].timestamp()))


FEEDS = {
    "sns-video:getTrendingBroadcasts": lambda acc: most_watched(live_now()),
    "sns-video:getForYouBroadcasts": lambda acc: most_watched(live_now()),
    "sns-video:getForYouMarqueeBroadcasts": lambda acc: most_watched(live_now()),
    "sns-video:getNavMarqueeBroadcasts": lambda acc: most_watched(live_now()),
    "sns-video:getBrowseBroadcasts": lambda acc: most_watched(live_now()),
    "sns-video:getNewBroadcasts": lambda acc: newest(live_now()),
    "sns-video:getBroadcastsByNearbySort": lambda acc: nearest(acc, live_now()),
    "sns-video:getBroadcastsByNearbyMarquee": lambda acc: nearest(acc, live_now()),
    "sns-video:getFollowingBroadcasts": lambda acc: newest(followed_by(acc, live_now())),
    "sns-video:getFavoriteUserBroadcasts": lambda acc: newest(followed_by(acc, live_now())),
    # the gateway picks no spotlight streams, battles or dates here
    "sns-video:getSpotlightsBroadcasts": lambda acc: [],
    "sns-video:getBattleRelatedBroadcasts": lambda acc: [],
    "sns-video:getHotDatesBroadcasts": lambda acc: [],
}
for _name, _pick in FEEDS.items():
    FUNCTIONS[_name] = (lambda pick: lambda acc, params: feed(acc, params, pick(acc)))(_pick)


@function("sns-video:getFollowingBroadcastsCount")
def following_count(acc, params):
    return len(followed_by(acc, live_now()))


@function("sns-video:getUserBroadcastPermissions")
def broadcast_permissions(acc, params):
    """ParseBroadcastPermissions: anyone may stream now (canStreamTimestamp 0)."""
    return {"canStreamTimestamp": 0, "guidelineUrl": "https://rewards.video.%s/guidelines" % state.LIVE_HOST}


@function("sns-video:createBroadcast")
def create_broadcast(acc, params):
    """Go live: a new active broadcast of [acc] (one at a time: the one before ends)."""
    for b in live_now():
        if b["streamer"] == acc["id"]:
            end(b, "new_broadcast")
    t = state.now()
    b = {"id": LIVE.new_id("b"), "streamer": acc["id"], "description": (params.get("streamDescription") or "").strip(),
         "tags": params.get("streamTags") or [], "created_at": t, "updated_at": t, "active": True,
         "viewers": set(), "all_viewers": set(), "likes": 0, "diamonds": 0, "new_followers": 0, "seconds": 0}
    LIVE.broadcasts[b["id"]] = b
    LIVE.changed.notify_all()
    return video_json(b)


def end(b, reason):
    b["active"], b["ended_reason"], b["updated_at"] = False, reason, state.now()
    b["ended_at"] = b["updated_at"]
    b["viewers"].clear()
    LIVE.changed.notify_all()


@function("sns-video:getBroadcast")
def get_broadcast(acc, params):
    return video_json(broadcast_for(params))


@function("sns-video:getBroadcastsByUser")
def broadcasts_by_user(acc, params):
    user = account_for_user_id(params.get("userId"))
    if user is None:
        return []
    bs = newest(b for b in LIVE.broadcasts.values() if b["streamer"] == user["id"]
                and (not params.get("isActive") or b["active"]))
    return [video_json(b) for b in bs[:int(params.get("limit") or 1)]]


@function("sns-video:broadcastHeartbeat")
def broadcast_heartbeat(acc, params):
    b = broadcast_for(params)
    if b["streamer"] != acc["id"] or not b["active"]:
        return False
    b["seconds"] += int(params.get("incrementSeconds") or 0)
    b["updated_at"] = state.now()
    return True


@function("sns-video:endBroadcast")
def end_broadcast(acc, params):
    b = broadcast_for(params)
    if b["streamer"] != acc["id"]:
        raise ParseError(119, "Only the streamer ends a broadcast.")
    if b["active"]:
        end(b, "ended")
    return True


@function("sns-video:deactivateBroadcast")
def deactivate_broadcast(acc, params):
    return end_broadcast(acc, params)


@function("sns-video:viewBroadcast")
def view_broadcast(acc, params):
    """A member starts watching: the viewer's object id."""
    b = broadcast_for(params)
    if not b["active"]:
        raise ParseError(141, "This broadcast has ended.")
    if acc["id"] != b["streamer"]:
        b["viewers"].add(acc["id"])
        b["all_viewers"].add(acc["id"])
        b["updated_at"] = state.now()
        LIVE.changed.notify_all()
    return "v%s-%d" % (b["id"], acc["id"])


@function("sns-video:endViewBroadcast")
def end_view_broadcast(acc, params):
    b = broadcast_for(params)
    b["viewers"].discard(acc["id"])
    LIVE.changed.notify_all()
    return True


@function("sns-video:viewerHeartbeat")
def viewer_heartbeat(acc, params):
    b = broadcast_for(params)
    return b["active"] and acc["id"] in b["viewers"]


@function("sns-video:likeBroadcast")
def like_broadcast(acc, params):
    b = broadcast_for(params)
    b["likes"] += int(params.get("numLikes") or 1)
    return True


def viewers_reply(acc, b, ids, params):
    viewers = [STORE.accounts[i] for i in ids if i in STORE.accounts]
    shown, paging = page(viewers, params)
    out = {"viewers": [viewer_json(b, v, acc) for v in shown],
           "fans": [viewer_json(b, v, acc) for v in shown if (v["id"], b["streamer"]) in LIVE.follows]}
    out.update(paging)
    return out


@function("sns-video:getCurrentViewers")
def current_viewers(acc, params):
    b = broadcast_for(params)
    return viewers_reply(acc, b, sorted(b["viewers"]), params)


@function("sns-video:getAllViewers")
def all_viewers(acc, params):
    b = broadcast_for(params)
    return viewers_reply(acc, b, sorted(b["all_viewers"]), params)


@function("sns-video:getAllViewersByDiamondSort")
def viewers_by_diamonds(acc, params):
    b = broadcast_for(params)
    given = lambda aid: sum(g["diamonds"] for g in LIVE.gifts if g["from"] == aid and g["broadcast"] == b["id"])
    return viewers_reply(acc, b, sorted(b["all_viewers"], key=given, reverse=True), params)


# --- the members who are live when the server starts (live_members.json) -------------------------

def load_members():
    import json, os
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "live_members.json")) as f:
        members = json.load(f)["members"]
    for m in members:
        acc = STORE.account_for_identity("Google", "live:" + m["key"])
        if acc is None:
            acc = STORE.create_account(provider="Google", provider_key="live:" + m["key"])
            acc["new_user"] = False
        for k in ("display_name", "age", "about_you"):
            if k in m:
                acc["profile"][k] = m[k]
        acc["profile"]["show_onboarding"] = False
        if m.get("live"):
            with STORE.lock:
                create_broadcast(acc, {"streamDescription": m["live"].get("description", "")})


load_members()


# --- the video engine's channel tokens ------------------------------------------------------------

def channel_token(b):
    return {"token": "rtc-" + secrets.token_hex(8), "expiration": int((state.now().timestamp() + 3600) * 1000)}


@function("sns-video:fetchViewerToken")
def fetch_viewer_token(acc, params):
    """A viewer's token for the broadcast's channel (ParseDataSnsToken: token, expiration ms)."""
    b = broadcast_for(params)
    if not b["active"]:
        raise ParseError(141, "This broadcast has ended.")
    return channel_token(b)


@function("sns-video:renewBroadcasterToken")
def renew_broadcaster_token(acc, params):
    b = broadcast_for(params)
    if b["streamer"] != acc["id"]:
        raise ParseError(119, "Only the streamer broadcasts on this channel.")
    return channel_token(b)


# --- a broadcast's chat (its name is the broadcast's id) ---------------------------------------------

def chat_json(name):
    return pobject("SNSChat", "c" + name, name=name, isPrivate=False)


def participant_json(name, acc):
    prof = acc["profile"]
    out = pobject("SNSChatParticipant", "cp%s-%d" % (name, acc["id"]), chat=chat_json(name), chatName=name,
                  firstName=prof["display_name"] or acc["username"], lastName="", user=ppointer("_User", parse_user_id(acc)),
                  hasSentGift=any(g["from"] == acc["id"] and g["broadcast"] == name for g in LIVE.gifts))
    pic = picture_urls(acc)
    if pic:
        out["profilePic"] = pic
    return out


def message_json(m):
    acc = STORE.accounts.get(m["from"])
    return pobject("SNSChatMessage", m["id"], m["at"], m["at"], chat=chat_json(m["chat"]), chatName=m["chat"],
                   participant=participant_json(m["chat"], acc), text=m["text"], type=m.get("type", "text"),
                   senderNetworkUserId=str(m["from"]))


@function("sns-chat:getChatByName")
def get_chat_by_name(acc, params):
    name = params.get("groupName")
    if name not in LIVE.broadcasts:
        raise ParseError(101, "Object not found.")
    return chat_json(name)


@function("sns-chat:getMessages")
def get_messages(acc, params):
    name = params.get("groupName")
    return [message_json(m) for m in LIVE.messages if m["chat"] == name][-50:]


@function("sns-chat:sendText")
def send_text(acc, params):
    name, text = params.get("groupName"), (params.get("message") or "").strip()
    b = LIVE.broadcasts.get(name)
    if b is None or not b["active"]:
        raise ParseError(141, "This broadcast has ended.")
    if not text:
        raise ParseError(141, "The message is empty.")
    t = state.now()
    m = {"id": LIVE.new_id("m"), "chat": name, "from": acc["id"], "text": text, "at": t}
    LIVE.messages.append(m)
    LIVE.changed.notify_all()
    return message_json(m)


@function("sns-chat:getParticipantsByName")
def get_participants(acc, params):
    name = params.get("groupName")
    b = LIVE.broadcasts.get(name)
    ids = sorted(b["viewers"]) if b else []
    shown, paging = page([STORE.accounts[i] for i in ids if i in STORE.accounts], params)
    out = {"participants": [participant_json(name, a) for a in shown]}
    out.update(paging)
    return out


# --- follows ----------------------------------------------------------------------------------------

def followee(params):
    acc = account_for_user_id(params.get("followee"))
    if acc is None:
        raise ParseError(101, "Object not found.")
    return acc


@function("sns-follow:follow")
def follow(acc, params):
    other = followee(params)
    if other["id"] == acc["id"]:
        raise ParseError(141, "You can't follow yourself.")
    follow_account(acc, other)
    return pobject("SNSFollow", "f%d-%d" % (acc["id"], other["id"]), state.now())


@function("sns-follow:unfollow")
def unfollow(acc, params):
    LIVE.follows.discard((acc["id"], followee(params)["id"]))
    return True


@function("sns-follow:isFollowing")
def is_following(acc, params):
    return (acc["id"], followee(params)["id"]) in LIVE.follows


def users_page(ids, params):
    users = [STORE.accounts[i] for i in ids if i in STORE.accounts]
    shown, paging = page(users, params)
    out = {"users": [user_details(u) for u in shown]}
    out.update(paging)
    return out


@function("sns-follow:getFollowingWithUserDetails")
def following_with_details(acc, params):
    return users_page(sorted(t for f, t in LIVE.follows if f == acc["id"]), params)


@function("sns-follow:getFollowersWithUserDetails")
def followers_with_details(acc, params):
    return users_page(sorted(f for f, t in LIVE.follows if t == acc["id"]), params)
