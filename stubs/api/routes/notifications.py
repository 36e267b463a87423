"""Notifications: the in-app notifications (feeds/notifications: what other members did to the
account: followed it, looked at its profile, commented on, liked, shared or awarded one of its
posts), the Live tab's (feeds/live_notifications: members it follows who are live), and a
notification's mute and delete, and clearing the list. Notification and push preferences are the
member's filters (category "notifications": PUT filters, routes/discover.py) and the device's own
settings; the newsletter opt-in is the account's email_opt_out (PUT account, routes/accounts.py).

Nothing is kept as a notification: the list is computed from what the other modules stored
(acc["follows"] and acc["followed_at"], acc["viewed_by"] (routes/discover.py, profiles.py), the posts
of routes/feed.py, the broadcasts of routes/live_parse.py). What is kept, on the account:
"notifications_muted" and "notifications_deleted" (notification ids) and "notifications_cleared_at".
Each notification is an Activities.Activity, as the app reads it.
"""
import datetime

from server import ApiError, route
import state
from state import STORE, iso, now

from routes import feed


def when(value, default):
    if isinstance(value, datetime.datetime):
        return value
    if isinstance(value, str):
        try:
            return datetime.datetime.fromisoformat(value.replace("Z", "+00:00"))
        except ValueError:
            pass
    return default


def note(nid, actor, at, title, action, body=None, photo=None):
    return {"id": nid, "actor": actor, "at": at, "title": title, "action": action, "body": body, "photo": photo}


def notes_for(me):
    """Everything that other members did to [me], newest first."""
    out = []
    for other in STORE.accounts.values():
        if other is me:
            continue
        if me["id"] in other.get("follows", ()):
            at = when(other.get("followed_at", {}).get(me["id"]), other["created_at"])
            out.append(note("follow-%d" % other["id"], other, at, "%s started following you" % feed.link(other),
                            "/members/%d" % other["id"]))
    for vid, at in me.get("viewed_by", {}).items():
        other = STORE.accounts.get(vid)
        if other is not None:
            out.append(note("view-%d" % vid, other, when(at, now()), "%s checked you out" % feed.link(other),
                            "/members/%d" % vid))
    for post in STORE.activities:
        if post["actor"] != me["id"] or "comments" not in post:
            continue
        action = "/activities/%d" % post["id"]
        for c in post["comments"]:
            other = STORE.accounts.get(c["author"])
            if other is not None and other is not me and not c.get("deleted"):
                out.append(note("comment-%d" % c["id"], other, c["created_at"], "%s commented on your moment" % feed.link(other),
                                action, body=c["body"]))
        for mid, at in post.get("liked_at", {}).items():
            other = STORE.accounts.get(mid)
            if other is not None and other is not me and mid in post["likes"]:
                out.append(note("like-%d-%d" % (post["id"], mid), other, at, "%s liked your moment" % feed.link(other), action))
        for tid, award in post["awards"].items():
            for mid in set(award["by"]):
                other = STORE.accounts.get(mid)
                if other is not None:
                    out.append(note("award-%d-%s-%d" % (post["id"], tid, mid), other, award.get("at", post["created_at"]),
                                    "%s gave your moment an award" % feed.link(other), action))
    for share in STORE.activities:
        shared = next((p for p in STORE.activities if p["id"] == share.get("shared")), None)
        other = STORE.accounts.get(share["actor"])
        if shared is not None and shared["actor"] == me["id"] and other is not None and other is not me:
            out.append(note("share-%d" % share["id"], other, share["created_at"], "%s shared your moment" % feed.link(other),
                            "/activities/%d" % share["id"]))
    cleared = me.get("notifications_cleared_at")
    deleted = set(me.get("notifications_deleted", ()))
    out = [n for n in out if n["id"] not in deleted and (cleared is None or n["at"] > cleared)]
    out.sort(key=lambda n: n["at"], reverse=True)
    return out


def live_notes_for(me):
    """The members [me] follows (in the live SDK or the app) who are live now."""
    try:
        from routes.live import LIVE
    except ImportError:
        return []
    followed = set(me.get("follows", ())) | {b for a, b in LIVE.follows if a == me["id"]}
    out = []
    for b in LIVE.broadcasts.values():
        other = STORE.accounts.get(b["streamer"])
        if b.get("active") and other is not None and b["streamer"] in followed:
            out.append(note("live-%s" % b["id"], other, b["created_at"], "%s is live now" % feed.link(other),
                            "/members/%d" % other["id"], body=b.get("description") or None))
    out.sort(key=lambda n: n["at"], reverse=True)
    return out


def note_json(n, me):
    """Activities.Activity"""
    actor = n["actor"]
    thumb = feed.thumbnail_of(actor)
    return {"id": n["id"], "title": n["title"], "body": n["body"], "action": n["action"], "owned_by_me": False,
            "created_at": iso(n["at"]), "thumbnail": {"url": thumb} if thumb else None, "profile": feed.member_result(actor),
            "activity_type": "notification", "accepts_ignores": True, "accepts_reports": False,
            "mutable": True, "muted": n["id"] in me.get("notifications_muted", ())}


def notes_page(req, notes):
    """Activities.Wrapper; the token ("after") is the id of the last notification shown."""
    try:
        per_page = max(1, min(100, int(req.q("per_page", 20))))
    except ValueError:
        raise ApiError(422, "per_page must be a number.", "Bad request")
    after = req.q("after")
    if after:
        at = next((i for i, n in enumerate(notes) if n["id"] == after), None)
        notes = notes[at + 1:] if at is not None else []
    shown = notes[:per_page]
    return {"activities": [{"activity": note_json(n, req.account)} for n in shown],
            "pagination": {"previous": None, "next": shown[-1]["id"] if shown and len(notes) > per_page else None}}


@route("GET", "feeds/notifications")
def notifications(req):
    return notes_page(req, notes_for(req.account))


@route("GET", "feeds/live_notifications")
def live_notifications(req):
    return notes_page(req, live_notes_for(req.account))


def known(me, nid):
    if not any(n["id"] == nid for n in notes_for(me) + live_notes_for(me)):
        raise ApiError(404, "This notification is not here any more.", "Not found")


@route("DELETE", "feeds/notifications/{nid}")
def delete_notification(req, nid):
    known(req.account, nid)
    req.account.setdefault("notifications_deleted", []).append(nid)
    return None


@route("PUT", "feeds/notifications/{nid}")
def mute_notification(req, nid):
    """{"muted": true|false}"""
    me = req.account
    known(me, nid)
    muted = me.setdefault("notifications_muted", [])
    if req.body("muted") and nid not in muted:
        muted.append(nid)
    elif not req.body("muted") and nid in muted:
        muted.remove(nid)
    return None


@route("DELETE", "feeds/notifications")
def clear_notifications(req):
    req.account["notifications_cleared_at"] = now()
    return None
