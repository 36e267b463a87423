"""Discover: the member lists of the grid (near, recent, recommendations, viewed me, explore a
place, search by username or hashtag), the grid's filters, hashtag suggestions, saved searches and
travel mode.

The members are the accounts that the stand-in holds: those who signed in, and those of the data
file discover_members.json (loaded here as accounts, with a location and photos each). A list is
computed at each request from what is stored: the viewer's location (the X-Device-Location header
that the app sends, kept by server.Request), the members' locations, the filters the viewer saved
(PUT filters), blocks (routes/profiles.py) and the views the app reported (POST members/viewed_me).
"""
import datetime
import json
import os
import struct
import zlib

from server import ApiError, Reply, route
import state
from state import STORE

HERE = os.path.dirname(os.path.abspath(__file__))
ONLINE_MINUTES = 10      # seen this recently: "online"
ACTIVE_HOURS = 24        # seen this recently: "active"
NEW_DAYS = 7             # joined this recently: a new member (members/recent)


# --- the members of the data file ---------------------------------------------------------------

def png(rgb, size=64):
    """A plain square picture of one colour (PNG), the photo of a member of the data file."""
    row = b"\x00" + bytes(rgb) * size
    raw = zlib.compress(row * size)

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", raw) + chunk(b"IEND", b""))


def load_members():
    with open(os.path.join(HERE, "discover_members.json")) as f:
        members = json.load(f)["members"]
    for m in members:
        if STORE.account_by_username(m["username"]):
            continue
        acc = STORE.create_account(provider="standin", provider_key=m["username"])
        acc.update(username=m["username"], username_claimed=True, new_user=False, public=True,
                   created_at=state.now() - datetime.timedelta(days=m["joined_days_ago"]),
                   last_online=state.now() - datetime.timedelta(hours=m.get("seen_hours_ago", 0)),
                   location=(m["lat"], m["lng"]), connected=m["online"])
        prof = acc["profile"]
        for key in ("display_name", "age", "headline", "about_you", "identity", "ethnicity", "relationship",
                    "looking_fors", "height", "weight", "interests"):
            prof[key] = m.get(key)
        prof["show_onboarding"] = False
        if m.get("public_photo", True):
            STORE.add_photo(acc, png(m["color"]), "image/png", True)
        for i in range(m.get("private_photos", 0)):
            STORE.add_photo(acc, png([255 - c for c in m["color"]]), "image/png", False)


with STORE.lock:
    load_members()


# --- members as the grids show them -------------------------------------------------------------

def last_online(acc):
    """A member of the data file that is connected is online now; others when they last made a request."""
    return state.now() if acc.get("connected") else acc["last_online"]


def status_icon(acc):
    age = state.now() - last_online(acc)
    if age <= datetime.timedelta(minutes=ONLINE_MINUTES):
        return "online"
    if age <= datetime.timedelta(hours=ACTIVE_HOURS):
        return "active"
    return "offline"


def is_new(acc):
    return state.now() - acc["created_at"] <= datetime.timedelta(days=NEW_DAYS)


def follows(acc):
    """The ids of the members that [acc] follows (favourites); routes/profiles.py adds to it."""
    return acc.setdefault("follows", [])


def blocked(acc):
    """The ids of the members that [acc] blocked; routes/profiles.py adds to it."""
    return acc.setdefault("blocked", [])


def verified(acc):
    return (acc.get("verification") or {}).get("status") == "verified"


def search_result_json(acc, viewer, near=None):
    """MemberList.MemberSearchResult: the member as [viewer] sees it in a grid; the distance from
    [near] (default: where the viewer is)."""
    photos = state.member_photos(acc, viewer)
    primary = photos[0]["photo"] if photos and photos[0]["photo"]["is_public"] else None
    here = near or viewer.get("location")
    dist = state.distance_km(acc.get("location"), here) if acc is not viewer else None
    return {
        "id": acc["id"],
        "display_name": acc["profile"]["display_name"],
        "age": acc["profile"]["age"],
        "thumbnail_large_url": primary and primary["thumbnail_large_url"],
        "profile_photo_large_url": primary and primary["full_large_url"],
        "status_icon": status_icon(acc),
        "distance": dist if acc["profile"].get("show_distance", True) else None,
        "account": {"username": acc["username"], "public": acc["public"], "username_claimed": acc["username_claimed"]},
        "last_online": state.iso(last_online(acc)),
        "favourite": acc["id"] in follows(viewer),
        "fan": viewer["id"] in follows(acc),
        "is_new": is_new(acc),
        "verification_level": 1 if verified(acc) else 0,
        "identity_verified_at": (acc.get("verification") or {}).get("verified_at"),
    }


def others(viewer):
    """Every member that [viewer] may see: not the viewer, none the viewer blocked or that blocked
    the viewer, none that hides from the grids."""
    return [a for a in STORE.accounts.values()
            if a is not viewer and a["id"] not in blocked(viewer) and viewer["id"] not in blocked(a)
            and a["profile"].get("visible", True)]


# --- filters (the grid's search criteria) -------------------------------------------------------

LOOKUP_FILTERS = {"identity": "identity", "ethnicity": "ethnicity", "relationship": "relationship"}


def general_filters(acc):
    return {f["key"]: f.get("data") for f in acc.get("filters", []) if f.get("category", "general") == "general"}


def in_range(value, data):
    if not isinstance(data, dict):
        return True
    low, high = data.get("min") or 0, data.get("max") or 0
    return (not low or (value or 0) >= low) and (not high or (value or 0) <= high)


def passes(acc, filters):
    prof = acc["profile"]
    for key, data in filters.items():
        if key in ("age", "height", "weight") and not in_range(prof.get(key), data):
            return False
        if key == "only_online" and data is True and status_icon(acc) != "online":
            return False
        if key in LOOKUP_FILTERS and data and prof.get(LOOKUP_FILTERS[key]) not in data:
            return False
        if key == "looking_fors" and data and not set(prof.get("looking_fors") or []) & set(data):
            return False
    return True


def filtered(viewer, members):
    filters = general_filters(viewer)
    return [a for a in members if passes(a, filters)]


# --- paging -------------------------------------------------------------------------------------

def page_of(req, members, near=None):
    """MemberList: one page (?page=1.., ?per_page) of [members], in their order."""
    try:
        page = max(1, int(req.q("page", 1)))
        per_page = max(1, min(200, int(req.q("per_page", 24))))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")
    shown = members[(page - 1) * per_page: page * per_page]
    return {"members": [{"member": search_result_json(a, req.account, near)} for a in shown]}


def by_distance(members, point):
    """Nearest first; members whose place is unknown last (most recently online first)."""
    placed = sorted((a for a in members if a.get("location")), key=lambda a: state.distance_km(a["location"], point))
    rest = sorted((a for a in members if not a.get("location")), key=last_online, reverse=True)
    return placed + rest


def viewer_point(acc):
    """Where the viewer looks from: the place of an active travel mode, else where the device is."""
    travel = acc.get("travel")
    if travel and travel.get("active"):
        return (travel["lat"], travel["lng"])
    return acc.get("location")


# --- member lists -------------------------------------------------------------------------------

@route("GET", "members/near")
def near(req):
    """Members nearest the viewer first (without a known place: the most recently online first)."""
    me = req.account
    members = filtered(me, others(me))
    point = viewer_point(me)
    if point is None:
        return page_of(req, sorted(members, key=last_online, reverse=True))
    return page_of(req, by_distance(members, point), near=point)


@route("GET", "members/explore")
def explore(req):
    """Members nearest a place that the viewer explores on the map."""
    try:
        point = (float(req.q("lat")), float(req.q("lng")))
    except (TypeError, ValueError):
        raise ApiError(422, "lat and lng are needed.", "Bad request")
    me = req.account
    members = [a for a in filtered(me, others(me)) if a.get("location")]
    return page_of(req, by_distance(members, point), near=point)


@route("GET", "members/recent")
def recent(req):
    """New members (joined in the last week), newest first."""
    me = req.account
    members = [a for a in filtered(me, others(me)) if is_new(a)]
    return page_of(req, sorted(members, key=lambda a: a["created_at"], reverse=True))


@route("GET", "members/recommendations")
def recommendations(req):
    """Members who share the most interests (hashtags) with the viewer, then the nearest."""
    me = req.account
    mine = set(me["profile"].get("interests") or [])
    point = viewer_point(me)
    members = [a for a in filtered(me, others(me)) if mine & set(a["profile"].get("interests") or [])]
    members = by_distance(members, point) if point else members
    members.sort(key=lambda a: -len(mine & set(a["profile"].get("interests") or [])))
    return page_of(req, members)


def is_premium(acc):
    """A premium member: one whose membership runs (routes/premium.py records the store's purchases)."""
    until = acc.get("premium_until")
    return until is not None and until > state.now()


def viewers(me):
    """The members who looked at [me]'s profile, latest first."""
    views = me.get("viewed_by", {})
    return sorted((a for a in others(me) if a["id"] in views), key=lambda a: views[a["id"]], reverse=True)


def locked_unless_premium(me, page):
    """Who they are is for premium members only: for others the members come without their ids
    (MemberSearchResult.isLocked: the app shows the cell greyed and opens the premium screen)."""
    if not is_premium(me):
        for w in page["members"]:
            w["member"].update(id=None, display_name=None, account=None)
    return page


@route("GET", "members/viewed_me")
def viewed_me(req):
    """The members who looked at the viewer's profile, latest first (locked unless premium)."""
    return locked_unless_premium(req.account, page_of(req, viewers(req.account)))


@route("POST", "members/viewed_me")
def report_views(req):
    """ViewedMeRequest {"viewed": [member ids]}: the profiles the viewer looked at."""
    me = req.account
    for mid in req.body("viewed") or []:
        other = STORE.accounts.get(int(mid)) if str(mid).isdigit() else None
        if other is not None and other is not me:
            other.setdefault("viewed_by", {})[me["id"]] = state.iso(state.now())
    return None


@route("GET", "members/search")
def search(req):
    """By username (?username=: those whose username or name contains it) or by hashtags
    (?hashtags=: those with every one of them among their interests), nearest first."""
    me = req.account
    members = filtered(me, others(me))
    if req.q("username") is not None:
        q = req.q("username").strip().lstrip("@").lower()
        if not q:
            raise ApiError(422, "Please enter a username.", "Bad request")
        members = [a for a in members if q in a["username"].lower() or q in (a["profile"]["display_name"] or "").lower()]
    elif req.q("hashtags") is not None:
        tags = {t.strip().lstrip("#").lower() for t in req.q("hashtags").replace(",", " ").split() if t.strip("# ")}
        if not tags:
            raise ApiError(422, "Please enter a hashtag.", "Bad request")
        members = [a for a in members if tags <= {t.lower() for t in a["profile"].get("interests") or []}]
    else:
        raise ApiError(422, "Search by username or by hashtags.", "Bad request")
    point = viewer_point(me)
    return page_of(req, by_distance(members, point) if point else members, near=point)


# --- filters ------------------------------------------------------------------------------------

def filter_json(f):
    return {"key": f.get("key"), "category": f.get("category") or "general", "data": f.get("data")}


@route("PUT", "filters")
def set_filters(req):
    """FilterList {"filters": [{"filter": {key, category, data}}]}: all the member's filters."""
    wrappers = req.body("filters")
    if not isinstance(wrappers, list):
        raise ApiError(422, "filters must be a list.", "Filters not saved")
    req.account["filters"] = [filter_json(w.get("filter") or {}) for w in wrappers if (w.get("filter") or {}).get("key")]
    return None


@route("PUT", "filters/{category}")
def set_filter(req, category):
    """FilterWrapper {"filter": {key, category, data}}: one filter, replacing the one of its key."""
    f = filter_json(req.body("filter") or {})
    if not f["key"]:
        raise ApiError(422, "The filter has no key.", "Filter not saved")
    f["category"] = category
    acc = req.account
    acc["filters"] = [x for x in acc.get("filters", []) if (x["key"], x["category"]) != (f["key"], category)] + [f]
    return None


@route("DELETE", "filters/{category}")
def clear_filters(req, category):
    acc = req.account
    acc["filters"] = [x for x in acc.get("filters", []) if x["category"] != category]
    return None


# --- hashtags -----------------------------------------------------------------------------------

def all_hashtags():
    """Every interest of every member, with how many members have it."""
    counts = {}
    for a in STORE.accounts.values():
        for t in a["profile"].get("interests") or []:
            counts[t.lower()] = counts.get(t.lower(), 0) + 1
    return counts


def hashtags_json(tags):
    """HashtagsListWrapper: the titles as the search shows and picks them ("#tag")."""
    return {"hashtags": [{"hashtag": {"title": "#" + t}} for t in tags]}


@route("GET", "hashtags/suggestions")
def hashtag_suggestions(req):
    q = (req.q("q") or "").strip().lstrip("#").lower()
    counts = all_hashtags()
    return hashtags_json(sorted((t for t in counts if t.startswith(q)), key=lambda t: (-counts[t], t))[:20])


@route("GET", "hashtags/popular")
def popular_hashtags(req):
    counts = all_hashtags()
    return hashtags_json(sorted(counts, key=lambda t: (-counts[t], t))[:20])


# --- the guys search's cards --------------------------------------------------------------------

CARD_SIZE = 10


@route("GET", "discover")
def discover_cards(req):
    """DiscoverResponse: the guys search's member cards (new guys, who checked you out,
    recommendations), each with its list's first members and the link that opens the whole list."""
    me = req.account
    point = viewer_point(me)
    mine = set(me["profile"].get("interests") or [])
    new = sorted((a for a in filtered(me, others(me)) if is_new(a)), key=lambda a: a["created_at"], reverse=True)
    liked = [a for a in filtered(me, others(me)) if mine & set(a["profile"].get("interests") or [])]
    cards = [("New guys", "hrnt://discover/new_guys", new, False),
             ("Who checked you out", "hrnt://discover/who_checked_you_out", viewers(me), True),
             ("Recommended for you", "hrnt://discover/recommendations", by_distance(liked, point) if point else liked, False)]
    out = []
    for title, action, members, locked in cards:
        page = {"members": [{"member": search_result_json(a, me, point)} for a in members[:CARD_SIZE]]}
        if locked:
            locked_unless_premium(me, page)
        out.append({"card": {"type": "members", "title": title, "action": action, "members": page["members"]}})
    return {"cards": out}
