"""Discover: the editorial stories (list, one by id or slug, views, shares, reactions) and the
places and events (lists, one by id, reactions). The content is what the server publishes
(stories_content.json, the editors' data file); what the members do with it is kept here, in memory:
views, shares (a share is a post of the member's, routes/feed.py), reactions, followers. Pictures of
the content are made here (/content/NAME.png on the photo host), a plain coloured square each.
Reactions come signed with the device signature (s, n, t; KeyUtil.Special), like the feed's.
"""
import json
import os
import struct
import zlib

from server import ApiError, Reply, route
import state
from state import STORE, iso, now

from routes import feed

HERE = os.path.dirname(os.path.abspath(__file__))
with open(os.path.join(HERE, "stories_content.json")) as f:
    CONTENT = json.load(f)

CONTENT_BASE = "https://photos.example/content/"
STATS = {}  # ("stories"|"places"|"events", id) -> {"views": [], "likes": [], "shares": []}


def stats(kind, cid):
    return STATS.setdefault((kind, str(cid)), {"views": [], "likes": [], "shares": []})


def reactions_json(kind, cid, viewer):
    s = stats(kind, cid)
    return {"total": len(s["likes"]), "reacted_to_by_me": viewer["id"] in s["likes"]}


def picture(name):
    return {"url": CONTENT_BASE + name + ".png"}


# --- stories -------------------------------------------------------------------------------------

def story_json(s, viewer):
    """Story"""
    st = stats("stories", s["id"])
    return {"id": s["id"], "title": s["title"], "header_image": picture("story-%d" % s["id"])["url"],
            "url": "https://app.example/stories/%s" % s["slug"], "external": False, "slug": s["slug"],
            "reactions": reactions_json("stories", s["id"], viewer), "created_at": s["created_at"],
            "author": s["author"], "author_username": s["author_username"], "author_role": s["author_role"],
            "author_thumbnail": picture("author-%s" % s["author_username"])["url"],
            "photos": [{"photo": picture("story-%d" % s["id"])}], "portrait_photos": [{"photo": picture("story-%d-portrait" % s["id"])}],
            "followers_count": len(st["likes"]),
            "hashtags": [{"name": "#" + h, "url": "/discover?hashtag=" + h} for h in s["hashtags"]],
            "body": s["body"], "views": len(st["views"])}


def story_by(key, value):
    s = next((s for s in CONTENT["stories"] if str(s[key]) == str(value)), None)
    if s is None:
        raise ApiError(404, "This story is not here any more.", "Not found")
    return s


def paged(req, items):
    try:
        page = max(1, int(req.q("page", 1)))
        per_page = max(1, min(100, int(req.q("per_page", 20))))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")
    return items[(page - 1) * per_page: page * per_page]


@route("GET", "stories")
def stories(req):
    """Stories.Wrapper {"articles": [Story]}: the stories of the flavour (latest: all), newest first."""
    flavour = req.q("media_flavour", "latest")
    items = [s for s in CONTENT["stories"] if flavour in s["media_flavour"] or flavour == "latest"]
    items.sort(key=lambda s: s["created_at"], reverse=True)
    return {"articles": [story_json(s, req.account) for s in paged(req, items)]}


@route("GET", "stories/{sid}")
def story(req, sid):
    return {"article": story_json(story_by("id", sid), req.account)}


@route("GET", "stories/slug/{slug}")
def story_by_slug(req, slug):
    return {"article": story_json(story_by("slug", slug), req.account)}


@route("POST", "stories/{sid}/views")
def story_viewed(req, sid):
    stats("stories", story_by("id", sid)["id"])["views"].append({"by": req.account["id"], "at": iso(now())})
    return None


@route("POST", "stories/{sid}/share")
def share_story(req, sid):
    """StoryShare {"story_share": {"caption"}}? : the story goes into the member's feed as his post."""
    s = story_by("id", sid)
    caption = None
    if isinstance(req.json, dict):
        for v in req.json.values():
            if isinstance(v, dict) and v.get("caption"):
                caption = v["caption"].strip() or None
    post = feed.add_post(req.account, text="\n".join(t for t in (caption, "%s: %s" % (s["title"], s["body"])) if t))
    stats("stories", s["id"])["shares"].append(post["id"])
    return Reply(201, None)


def react(req, kind, cid):
    feed.signed(req)
    likes = stats(kind, cid)["likes"]
    me = req.account["id"]
    if req.body("reaction", "like"):
        if me not in likes:
            likes.append(me)
    elif me in likes:
        likes.remove(me)
    return None


@route("PUT", "stories/{sid}/reaction")
def react_to_story(req, sid):
    return react(req, "stories", story_by("id", sid)["id"])


# --- places and events ---------------------------------------------------------------------------

def place_by(pid):
    p = next((p for p in CONTENT["places"] if p["id"] == pid), None)
    if p is None:
        raise ApiError(404, "This place is not here any more.", "Not found")
    return p


def event_by(eid):
    e = next((e for e in CONTENT["events"] if e["id"] == eid), None)
    if e is None:
        raise ApiError(404, "This event is not here any more.", "Not found")
    return e


def place_json(p, viewer):
    """Place"""
    here = viewer.get("location")
    return {"id": p["id"], "title": p["title"], "description": p["description"], "category_title": p["category_title"],
            "photo": picture(p["id"]), "photos": [{"photo": picture(p["id"])}, {"photo": picture(p["id"] + "-2")}],
            "location": {"lat": p["lat"], "lon": p["lon"], "address": p["address"],
                         "distance": state.distance_km((p["lat"], p["lon"]), here) if here else None},
            "reactions": reactions_json("places", p["id"], viewer), "phone": p["phone"],
            "links": {"app": "/places/%s" % p["id"], "web": "https://app.example/places/%s" % p["id"], "url": p["website"],
                      "facebook": None, "twitter": None, "instagram": None},
            "rating_stars": p["rating"]}


def event_json(e, viewer):
    """Event"""
    p = place_by(e["place"])
    return {"id": e["id"], "title": e["title"], "description": e["description"], "category_title": e["category_title"],
            "phone": p["phone"], "links": {"app": "/events/%s" % e["id"], "web": "https://app.example/events/%s" % e["id"],
                                            "url": p["website"], "facebook": None, "twitter": None, "instagram": None},
            "reactions": reactions_json("events", e["id"], viewer), "start_date": e["start_date"], "end_date": e["end_date"],
            "photo": picture(e["id"]), "photos": [{"photo": picture(e["id"])}], "place": place_json(p, viewer),
            "rating_stars": e["rating"]}


def by_distance(items, viewer, where):
    here = viewer.get("location")
    if not here:
        return items
    return sorted(items, key=lambda i: state.distance_km(where(i), here) or 0)


@route("GET", "places")
def places(req):
    """PlacesWrapper {"places": [{"place": Place}]}, the nearest first."""
    items = by_distance(list(CONTENT["places"]), req.account, lambda p: (p["lat"], p["lon"]))
    return {"places": [{"place": place_json(p, req.account)} for p in paged(req, items)]}


@route("GET", "places/{pid}")
def place(req, pid):
    return {"place": place_json(place_by(pid), req.account)}


@route("PUT", "places/{pid}/reaction")
def react_to_place(req, pid):
    return react(req, "places", place_by(pid)["id"])


@route("GET", "events")
def events(req):
    """EventsWrapper {"events": [{"event": Event}]}: those still to come, the soonest first."""
    items = [e for e in CONTENT["events"] if e["end_date"] >= iso(now())]
    items.sort(key=lambda e: e["start_date"])
    return {"events": [{"event": event_json(e, req.account)} for e in paged(req, items)]}


@route("GET", "events/{eid}")
def event(req, eid):
    return {"event": event_json(event_by(eid), req.account)}


@route("PUT", "events/{eid}/reaction")
def react_to_event(req, eid):
    return react(req, "events", event_by(eid)["id"])


# --- the content's pictures ----------------------------------------------------------------------

def png(name, size=64):
    """A square PNG in a colour of its own for each name."""
    h = zlib.crc32(name.encode())
    rgb = bytes(((h >> 16) & 0xff, (h >> 8) & 0xff, h & 0xff))
    raw = b"".join(b"\x00" + rgb * size for _ in range(size))

    def chunk(kind, data):
        return struct.pack(">I", len(data)) + kind + data + struct.pack(">I", zlib.crc32(kind + data) & 0xffffffff)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", size, size, 8, 2, 0, 0, 0)) +
            chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


@route("GET", "content/{name}", session=False, prefix="/")
def content_picture(req, name):
    return Reply(200, png(name.rsplit(".", 1)[0]), content_type="image/png")


def followers(req, kind, cid):
    """MemberList: the members who like the story, place or event (its followers), the last first."""
    {"stories": lambda: story_by("id", cid), "places": lambda: place_by(cid), "events": lambda: event_by(cid)}[kind]()
    members = [STORE.accounts[m] for m in reversed(stats(kind, cid)["likes"]) if m in STORE.accounts]
    return {"members": [{"member": feed.member_result(m)} for m in paged(req, members)]}


@route("GET", "stories/{cid}/members")
def story_followers(req, cid):
    return followers(req, "stories", cid)


@route("GET", "places/{cid}/members")
def place_followers(req, cid):
    return followers(req, "places", cid)


@route("GET", "events/{cid}/members")
def event_followers(req, cid):
    return followers(req, "events", cid)
