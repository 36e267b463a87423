"""Stand-in of the live-video gateway: the hosts that VLSConfig builds from a session's "vls.host"
(state.LIVE_HOST):

  auth.gateway.HOST        POST /oauth/token: the app's session token (the session's
                           external_access_token) is exchanged for a live token;
  api.gateway.HOST         the TMG REST API (config, gifts and balances, stream history, ...);
  video-api.gateway.HOST/1 Parse: users/me, classes and cloud functions ("sns-video:...",
                           "sns-follow:...", ...), routes/live_parse.py;
  video-live.gateway.HOST  Parse LiveQuery (websocket), tmg-stream.gateway.HOST (websocket).

The live members are the stand-in's accounts (state.STORE.accounts): a live user is the account
"hornet:user:ID" (network "hornet"), its Parse user and user details are made from the account's
profile. What the jobs store (broadcasts that a go-live started, their viewers, follows, gifts and
balances, stream history) is kept here, in LIVE, in memory; the balances are the members' honey
(routes/honey.py).
"""
import json
import secrets
import threading

from server import ApiError, Reply, log, route
import state
from state import STORE

NETWORK = "hornet"
# the live feature is on in every session (FeatureToggle.isVideoLiveStreamingEnabled)
if "live_video" not in state.FEATURES:
    state.FEATURES.append("live_video")


class Live:
    def __init__(self):
        self.tokens = {}          # live token -> account id
        self.broadcasts = {}      # id -> broadcast (dict), see go_live
        self.follows = set()      # (follower account id, followed account id)
        # (a member's credits are his honey: routes/honey.py's ledger, see balance)
        self.gifts = []           # gifts sent: {"id", "product", "from", "to", "broadcast", "price", "diamonds", "at"}
        self.messages = []        # chat messages of the broadcasts: {"id", "chat" (broadcast id), "from", "text", "at"}
        self.next_id = 0
        self.changed = threading.Condition(STORE.lock)  # websockets wait on it

    def new_id(self, prefix):
        self.next_id += 1
        return "%s%d%s" % (prefix, self.next_id, secrets.token_hex(3))


LIVE = Live()


def account_for_live_token(token):
    with STORE.lock:
        aid = LIVE.tokens.get(token)
        return STORE.accounts.get(aid) if aid is not None else None


def live_account(req):
    """The account whose live token the request carries (Authorization: Bearer, or Parse's
    X-Parse-Session-Token), else 401 as the gateway answers."""
    auth = req.headers.get("Authorization") or ""
    token = auth.split(" ", 1)[1].strip() if auth.startswith("Bearer ") else None
    token = token or req.headers.get("X-Parse-Session-Token")
    acc = account_for_live_token(token) if token else None
    if acc is None:
        raise ApiError(401, "invalid token", "Unauthorized", error="invalid_token")
    return acc


def tmg_user_id(acc):
    return "%s:user:%d" % (NETWORK, acc["id"])


def account_for_user_id(user_id):
    """An account from a TMG user id ("hornet:user:ID"), a network user id ("ID") or a Parse
    user id ("pID")."""
    if user_id is None:
        return None
    uid = str(user_id)
    if ":user:" in uid:
        uid = uid.split(":user:", 1)[1]
    if uid.startswith("p"):
        uid = uid[1:]
    return STORE.accounts.get(int(uid)) if uid.isdigit() else None


# --- auth.gateway: the token exchange --------------------------------------------------------------

@route("POST", "oauth/token", session=False, prefix="/")
def oauth_token(req):
    """OAuthInterceptor: form subject_token (the app's session), grant_type token-exchange;
    answers OAuthResponse {access_token, sub, expires_in, scope}."""
    subject = req.form.get("subject_token")
    acc = STORE.account_for_token(subject) if subject else None
    if acc is None:
        return Reply(400, {"error": "invalid_grant", "error_description": "The session is not valid."})
    token = secrets.token_urlsafe(24)
    LIVE.tokens[token] = acc["id"]
    return {"access_token": token, "token_type": "bearer", "sub": tmg_user_id(acc), "expires_in": "86400",
            "scope": "sns"}


# --- api.gateway: the TMG REST API -----------------------------------------------------------------

@route("GET", "config", session=False, prefix="/")
def config(req):
    """TmgConfigApi.getConfigAsJson: the live SDK's remote config (a JSON object read key by key,
    each with its default in the code): what this gateway offers (live_config.json)."""
    live_account(req)
    import os
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "live_config.json")) as f:
        return {k: v for k, v in json.load(f).items() if not k.startswith("_")}


@route("GET", "inventory/{user_id}", session=False, prefix="/")
def inventory(req, user_id):
    """TmgInventoryApi.getUserInventory: the member's items (VIP keys and the like) of the asked
    skus; no job here gives any."""
    live_account(req)
    return {"items": []}


def photo_list(acc):
    return [{"id": str(p["photo"]["id"]), "square": p["photo"]["square_url"], "large": p["photo"]["full_large_url"]}
            for p in state.member_photos(acc)]


def active_broadcast(acc):
    """The broadcast that [acc] streams now, or None."""
    return next((b for b in LIVE.broadcasts.values() if b["streamer"] == acc["id"] and b["active"]), None)


def last_broadcast(acc):
    mine = [b for b in LIVE.broadcasts.values() if b["streamer"] == acc["id"]]
    return max(mine, key=lambda b: b["created_at"]) if mine else None


def followers_of(acc):
    return [f for f, t in LIVE.follows if t == acc["id"]]


def profile_json(acc, viewer):
    """ProfileResponse (TmgProfileApi.getProfile): the member as the live SDK shows him."""
    prof = acc["profile"]
    out = {"userId": tmg_user_id(acc), "network": NETWORK, "firstName": prof["display_name"] or acc["username"],
           "displayName": prof["display_name"] or acc["username"], "profileImages": photo_list(acc),
           "counters": {"lifeTimeDiamonds": sum(g["diamonds"] for g in LIVE.gifts if g["to"] == acc["id"]),
                        "weekDiamonds": 0, "totalFollowers": len(followers_of(acc))},
           "relations": {"following": (viewer["id"], acc["id"]) in LIVE.follows, "blocked": False},
           "lastSeen": int(acc["last_online"].timestamp() * 1000)}
    if prof["age"]:
        out["age"] = prof["age"]
    if prof.get("about_you"):
        out["about"] = prof["about_you"]
    b = last_broadcast(acc)
    if b is not None:
        out["broadcast"] = {"id": b["id"], "viewers": len(b["viewers"]), "mostRecentBroadcast": {
            "id": b["id"], "isActive": b["active"], "updatedAt": int(b["updated_at"].timestamp() * 1000)}}
    return out


@route("GET", "profile/users/{user_id}", session=False, prefix="/")
def profile(req, user_id):
    me = live_account(req)
    acc = me if user_id == "me" else account_for_user_id(user_id)
    if acc is None:
        raise ApiError(404, "No such user.", "Not found")
    return profile_json(acc, me)


@route("GET", "battles/battles/tags", session=False, prefix="/")
def battle_tags(req):
    """TmgBattlesApi.getTags: the tags of battles; no battles here."""
    live_account(req)
    return {"tags": []}


@route("GET", "announcements", session=False, prefix="/")
def announcements(req):
    """TmgAnnouncementApi.getAnnouncements: the gateway's announcements (contests, shows); none here."""
    live_account(req)
    return {"items": [], "nextCursor": None}


@route("GET", "subscriptions", session=False, prefix="/")
def subscriptions(req):
    """TmgSubsriptionsApi.subscriptions: the streamers the member subscribes to (paid); none here."""
    live_account(req)
    return {"items": [], "cursor": None, "nextCursor": None}


@route("GET", "subscriptions/streamers/subscribers", session=False, prefix="/")
def subscribers(req):
    """TmgSubscriptionsApi.getSubscribers: the member's own paying subscribers; none here."""
    live_account(req)
    return {"items": [], "total": 0, "cursor": None, "nextCursor": None, "limit": int(req.q("limit", 0) or 0)}


@route("GET", "incentivized-videos/rewardconfig", session=False, prefix="/")
def reward_config(req):
    """TmgRewardApi.configV2: the rewarded-video config (a JSON object read key by key with the
    code's defaults); this gateway offers no rewarded videos."""
    live_account(req)
    return {}


@route("GET", "profile/users/{user_id}/relations", session=False, prefix="/")
def relations(req, user_id):
    """TmgProfileApi.getRelations: whether the member follows (or blocked) the user."""
    me = live_account(req)
    acc = account_for_user_id(user_id)
    if acc is None:
        raise ApiError(404, "No such user.", "Not found")
    return {"following": (me["id"], acc["id"]) in LIVE.follows, "blocked": acc["id"] in me.get("blocked", ())}


@route("PATCH", "profile/users/{user_id}/relations", session=False, prefix="/")
def set_relations(req, user_id):
    """TmgProfileApi.setFollowing (the stream header's follow button): {"following": bool, "source",
    "sourceItemId"} follows or unfollows the user; a follow during his broadcast counts as its new fan."""
    me = live_account(req)
    acc = account_for_user_id(user_id)
    if acc is None or acc["id"] == me["id"]:
        raise ApiError(404, "No such user.", "Not found")
    body = req.json or {}
    if "following" in body:
        if body["following"]:
            follow_account(me, acc)
        else:
            LIVE.follows.discard((me["id"], acc["id"]))
    return None


def follow_account(me, acc):
    if (me["id"], acc["id"]) not in LIVE.follows:
        LIVE.follows.add((me["id"], acc["id"]))
        b = active_broadcast(acc)
        if b is not None:
            b["new_followers"] += 1
            b.setdefault("new_fans", []).append(me["id"])


CURRENCY = "CRD"


def balance(acc):
    """The member's credits: the app's honey (VLSEconomyManager names the live currency honey and
    recharges it with the honey paywall), from his honey ledger (routes/honey.py)."""
    from routes import honey
    return honey.ledger(acc)["balance"]


@route("GET", "economy/me/balance/{currency}", session=False, prefix="/")
def economy_balance(req, currency):
    """TmgEconomyApi.getBalance: the member's credits (recharged with purchases, spent on gifts)."""
    me = live_account(req)
    return {"currency": currency, "balance": balance(me) if currency == CURRENCY else 0}


@route("GET", "contests/users/{user_id}", session=False, prefix="/")
def user_contests(req, user_id):
    """TmgContestApi.getUserContests: the contests the user takes part in; the gateway runs none."""
    live_account(req)
    return {"items": []}


@route("PUT", "onboarding/{name}", session=False, prefix="/")
def onboarding_shown(req, name):
    """TmgOnboardingApi.onboardingShown: the member has seen the named onboarding."""
    me = live_account(req)
    me.setdefault("live_onboarding", set()).add(name)
    return None


@route("GET", "video-metadata/broadcast/{broadcast_id}", session=False, prefix="/")
def broadcast_metadata(req, broadcast_id):
    """TmgInternalMetadataApi.getBroadcastMetadata: whose broadcast it is and the features it runs
    (battles, polls, guests ...: none here)."""
    live_account(req)
    b = LIVE.broadcasts.get(broadcast_id)
    if b is None:
        raise ApiError(404, "No such broadcast.", "Not found")
    return {"broadcast": {"result": {"objectId": b["id"], "userDetails": {
        "networkUserId": str(b["streamer"]), "socialNetwork": {"socialNetworkName": NETWORK}}}}, "features": []}


@route("GET", "levels/definitions", session=False, prefix="/")
def level_definitions(req):
    """TmgLevelsApi.getLevelCatalog: the streamer and viewer levels; the gateway defines none."""
    live_account(req)
    return {"streamer": {"groups": [], "levels": []}, "viewer": {"groups": [], "levels": []}}


@route("GET", "levels/user/{user_id}", session=False, prefix="/")
def user_level(req, user_id):
    """TmgLevelsApi.getUserLevel (the gift menu's level progress): the member's streamer and viewer
    levels; the gateway defines no levels, so he has neither."""
    me = live_account(req)
    if (me if user_id == "me" else account_for_user_id(user_id)) is None:
        raise ApiError(404, "No such user.", "Not found")
    return {"streamer": None, "viewer": None}


# --- gifts --------------------------------------------------------------------------------------------

def gift_catalog():
    import os
    with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "live_gifts.json")) as f:
        return json.load(f)["gifts"]


def gift_json(g):
    """LiveGift as the gift menus read it."""
    return {"productId": g["sku"], "productSku": g["sku"], "name": g["name"], "active": True, "purchasable": True,
            "purchase": {"price": g["price"], "currency": CURRENCY}, "exchange": {"price": g["diamonds"], "currency": "DMD"},
            "charges": [], "freeOffer": False, "categories": g["categories"], "details": {"visible": True},
            "requirements": {}}


@route("GET", "live/gifts/catalog", session=False, prefix="/")
def gifts_catalog(req):
    live_account(req)
    items = [gift_json(g) for g in gift_catalog()]
    return {"total": len(items), "items": items, "nextCursor": None}


@route("GET", "live/gifts/catalog/{sku}", session=False, prefix="/")
def gift_item(req, sku):
    live_account(req)
    g = next((g for g in gift_catalog() if g["sku"] == sku), None)
    if g is None:
        return Reply(404, {"reason": "product_not_found"})
    return gift_json(g)


@route("PUT", "live/orders/live-gifts/{order_id}", session=False, prefix="/")
def send_live_gift(req, order_id):
    """TmgLiveApi.sendGift: the member gives a gift to the streamer of a broadcast: its price comes
    off his credits (402 when they don't reach), the streamer earns its diamonds."""
    me = live_account(req)
    body = req.json or {}
    g = next((g for g in gift_catalog() if g["sku"] == body.get("productId")), None)
    if g is None:
        return Reply(404, {"reason": "product_not_found"})
    b = LIVE.broadcasts.get(body.get("broadcast"))
    to = account_for_user_id(body.get("recipient"))
    if b is None or not b["active"] or to is None or to["id"] != b["streamer"]:
        return Reply(400, {"reason": "product_inactive", "type": "invalid_gift"})
    done = next((x for x in LIVE.gifts if x["id"] == order_id), None)
    if done is None:
        if balance(me) < g["price"]:
            return Reply(402, {"error": "insufficient_balance"})
        from routes import honey
        honey.add_transaction(me, -g["price"], "Live gift to %s: %s" % (to["profile"]["display_name"] or to["username"], g["name"]))
        done = {"id": order_id, "product": g["sku"], "from": me["id"], "to": to["id"], "broadcast": b["id"],
                "price": g["price"], "diamonds": g["diamonds"], "at": state.now()}
        LIVE.gifts.append(done)
        b["diamonds"] += g["diamonds"]
        LIVE.changed.notify_all()
    return {"balances": [{"currency": CURRENCY, "balance": balance(me)}], "reference": done["id"], "orderId": order_id,
            "status": "completed"}


# --- what the broadcast screen asks for besides ----------------------------------------------------

@route("GET", "next-guest/{broadcast_id}/{viewer_id}/status", session=False, prefix="/")
def next_guest_status(req, broadcast_id, viewer_id):
    """TmgNextGuestApi.gameStatus: no next-guest game runs on any broadcast here."""
    live_account(req)
    return {"gamePreferences": None, "participantInfo": None, "incompatibleAction": "none", "queueCount": 0}


def leaderboard_user(acc):
    return {"userId": tmg_user_id(acc), "network": NETWORK, "firstName": acc["profile"]["display_name"] or acc["username"],
            "images": photo_list(acc)}


@route("GET", "leaderboards/personal/{user_id}/{currency}", session=False, prefix="/")
def personal_leaderboard(req, user_id, currency):
    """TmgLeaderboardsApi.getAllTimeLeaderboard: the streamer's top gifters (diamonds they gave him)."""
    live_account(req)
    streamer = account_for_user_id(user_id)
    totals = {}
    for g in LIVE.gifts:
        if streamer is not None and g["to"] == streamer["id"]:
            totals[g["from"]] = totals.get(g["from"], 0) + g["diamonds"]
    ranked = sorted(totals.items(), key=lambda kv: -kv[1])[:int(req.q("size", 10) or 10)]
    return {"limit": len(ranked), "nextCursor": None,
            "items": [{"score": s, "user": leaderboard_user(STORE.accounts[a]), "pillType": None, "position": i + 1}
                      for i, (a, s) in enumerate(ranked) if a in STORE.accounts]}


# --- stream history (the streamer's past broadcasts) ----------------------------------------------

def history_page(items, req):
    try:
        start = int(req.q("cursor") or 0)
    except ValueError:
        start = 0
    limit = int(req.q("limit", 20) or 20)
    shown = items[start:start + limit]
    return shown, {"nextCursor": str(start + limit) if start + limit < len(items) else None}


def history_user(acc, **extra):
    out = {"id": tmg_user_id(acc), "firstName": acc["profile"]["display_name"] or acc["username"], "images": photo_list(acc)}
    out.update(extra)
    return out


def given_in(b, aid):
    return sum(g["diamonds"] for g in LIVE.gifts if g["broadcast"] == b["id"] and g["from"] == aid)


@route("GET", "broadcast-history/history", session=False, prefix="/")
def stream_history(req):
    """TmgStreamHistoryApi.getStreamHistory: the member's ended broadcasts, newest first."""
    me = live_account(req)
    mine = sorted((b for b in LIVE.broadcasts.values() if b["streamer"] == me["id"] and not b["active"]),
                  key=lambda b: b["created_at"], reverse=True)
    shown, meta = history_page(mine, req)
    out = []
    for b in shown:
        gifters = sorted({g["from"] for g in LIVE.gifts if g["broadcast"] == b["id"]}, key=lambda a: -given_in(b, a))
        out.append({"broadcastId": b["id"], "startDate": int(b["created_at"].timestamp()),
                    "endDate": int(b.get("ended_at", b["updated_at"]).timestamp()), "diamondsCount": b["diamonds"],
                    "viewersCount": len(b["all_viewers"]), "newFans": b["new_followers"],
                    "streamDescription": b["description"] or None,
                    "topGifters": [{"id": tmg_user_id(STORE.accounts[a]), "images": photo_list(STORE.accounts[a])}
                                   for a in gifters[:3] if a in STORE.accounts]})
    return {"broadcasts": out, "metadata": meta}


def own_broadcast(req, broadcast_id):
    me = live_account(req)
    b = LIVE.broadcasts.get(broadcast_id)
    if b is None or b["streamer"] != me["id"]:
        raise ApiError(404, "No such broadcast.", "Not found")
    return b


@route("GET", "broadcast-history/history/{broadcast_id}/viewers", session=False, prefix="/")
def stream_history_viewers(req, broadcast_id):
    b = own_broadcast(req, broadcast_id)
    shown, meta = history_page([STORE.accounts[a] for a in sorted(b["all_viewers"]) if a in STORE.accounts], req)
    return {"metadata": meta, "users": [history_user(a) for a in shown]}


@route("GET", "broadcast-history/history/{broadcast_id}/top-gifters", session=False, prefix="/")
def stream_history_top_gifters(req, broadcast_id):
    b = own_broadcast(req, broadcast_id)
    gifters = sorted({g["from"] for g in LIVE.gifts if g["broadcast"] == b["id"]}, key=lambda a: -given_in(b, a))
    shown, meta = history_page([STORE.accounts[a] for a in gifters if a in STORE.accounts], req)
    return {"metadata": meta, "users": [history_user(a, diamondsInStream=given_in(b, a["id"])) for a in shown]}


@route("GET", "broadcast-history/history/{broadcast_id}/new-fans", session=False, prefix="/")
def stream_history_new_fans(req, broadcast_id):
    b = own_broadcast(req, broadcast_id)
    shown, meta = history_page([STORE.accounts[a] for a in b.get("new_fans", []) if a in STORE.accounts], req)
    return {"metadata": meta, "users": [history_user(a) for a in shown]}


# --- the app's own API: what the live screens report ------------------------------------------------

@route("POST", "user_events")
def user_event(req):
    """HornetApiService.postVlsUserEvent (?event_type=loaded_vls when the live feed opens): kept on
    the account."""
    req.account.setdefault("user_events", []).append({"type": req.q("event_type"), "at": state.now()})
    return Reply(201, {})
