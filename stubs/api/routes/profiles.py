"""Profile jobs (JOBS.md 16-25): a member's profile (by id or username) and photos, what a member
does to another (favourite/follow, report, a note; blocks are routes/settings.py's), the lists of
favourites, fans and matches, the own profile's totals and insights, the photos' order and mode,
who may see the private photos, identity verification and the badge programme.

What is stored, on the accounts (state.STORE): "follows" (the ids a member follows, as
routes/home.py and routes/discover.py read them), "blocked" (routes/settings.py), "notes"
({member id: text}), "reports" on the store, "viewed_by" (routes/discover.py), "private_access"
({member id: "granted"|"pending"|"rejected"}: who may see the member's private photos),
"verification" (the state of the identity check) and "points" (the badge programme).
"""
from server import ApiError, Reply, route
import state
from state import STORE
from routes.discover import blocked, follows, last_online, others, page_of, search_result_json, status_icon, verified


def member_by_ref(req, ref):
    """The member [ref] names (an id, or a username with ?by=username), as [req]'s member may see
    him: 404 for one that is not there, or that blocked the viewer."""
    if req.q("by") == "username":
        acc = STORE.account_by_username(ref)
    else:
        acc = STORE.accounts.get(int(ref)) if ref.isdigit() else None
    me = req.account
    if acc is None or (acc is not me and me["id"] in blocked(acc)):
        raise ApiError(404, "This member is not here any more.", "Not found")
    return acc


def full_member_json(acc, viewer):
    """FullMemberWrapper.FullMember as [viewer] sees [acc]: state.member_json and what this module stores."""
    out = state.member_json(acc, viewer)
    fans = [a for a in STORE.accounts.values() if acc["id"] in follows(a)]
    access = acc.get("private_access", {}).get(viewer["id"]) if viewer is not acc else "granted"
    out.update({
        "favourite": acc["id"] in follows(viewer),
        "fan": viewer["id"] in follows(acc),
        "followers_count": len(fans),
        "followed_count": len([i for i in follows(acc) if i in STORE.accounts]),
        "status_icon": status_icon(acc),
        "last_online": state.iso(last_online(acc)),
        "note": viewer.get("notes", {}).get(acc["id"]),
        "private_photo_access": access or "none",
        "private_photos_accessible": access == "granted",
        "verification_level": 1 if verified(acc) else 0,
        "identity_verified_at": (acc.get("verification") or {}).get("verified_at"),
    })
    return out


@route("GET", "members/{member}")
def member(req, member):
    """GET members/ID, or members/USERNAME?by=username: {"member": FullMember}."""
    return {"member": full_member_json(member_by_ref(req, member), req.account)}


# --- the own totals -----------------------------------------------------------------------------

@route("GET", "session/totals")
def totals(req):
    """Totals: the member's fans, favourites and matches (both follow each other), and how many
    looked at the profile."""
    me = req.account
    out = state.totals_json(me)
    fans = {a["id"] for a in STORE.accounts.values() if me["id"] in follows(a)}
    mine = {i for i in follows(me) if i in STORE.accounts}
    out.update({"fans": len(fans), "favourites": len(mine), "matches": len(fans & mine),
                "viewed_me": len(me.get("viewed_by", {}))})
    return out


# --- a member's posts with photos (the profile's moments and insights grids) --------------------

def page_args(req, default=20):
    try:
        return max(1, int(req.q("page", 1))), max(1, min(100, int(req.q("per_page", default))))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")


def feed_photos_of(req, acc):
    """FeedPhotoListWrapper: the photos of [acc]'s posts (routes/feed.py keeps the posts in
    STORE.activities), newest first."""
    page, per_page = page_args(req)
    posts = sorted((p for p in STORE.activities if p.get("actor") == acc["id"] and p.get("photo") in STORE.photos),
                   key=lambda p: p["id"], reverse=True)
    shown = posts[(page - 1) * per_page: page * per_page]
    out = []
    for p in shown:
        photo = state.photo_json(STORE.photos[p["photo"]])
        out.append({"feed_photo": {"id": photo["id"], "thumbnail_large_url": photo["thumbnail_large_url"],
                                   "full_large_url": photo["full_large_url"], "square_url": photo["square_url"],
                                   "activity_id": p["id"]}})
    return {"feed_photos": out}


@route("GET", "feed_photos")
def own_feed_photos(req):
    return feed_photos_of(req, req.account)


@route("GET", "members/{member}/feed_photos")
def member_feed_photos(req, member):
    return feed_photos_of(req, member_by_ref(req, member))


# --- what a member does to another: follow (favourite), report, a note --------------------------

def other_member(req, ref):
    """The member [ref] (an id) that the signed-in member acts on; not himself."""
    acc = STORE.accounts.get(int(ref)) if str(ref).isdigit() else None
    if acc is None or acc is req.account:
        raise ApiError(404, "This member is not here any more.", "Not found")
    return acc


REPORTS = []  # {"by", "member", "reason", "detail", "at"}


@route("POST", "favourites")
def follow(req):
    """AddFavouriteRequest {"favourite_id"}: FavouriteResponse {"id", "mutual"}."""
    other = other_member(req, req.body("favourite_id"))
    mine = follows(req.account)
    if other["id"] not in mine:
        mine.append(other["id"])
    return Reply(201, {"id": other["id"], "mutual": req.account["id"] in follows(other)})


@route("DELETE", "favourites/{member}")
def unfollow(req, member):
    mine = follows(req.account)
    if not member.isdigit() or int(member) not in mine:
        raise ApiError(404, "You don't follow this member.", "Not found")
    mine.remove(int(member))
    return None


@route("POST", "reports")
def report(req):
    """ReportRequest {"report": {"member_id", "report_reason_id", "detail"}}: kept for the
    moderators; the reason is one of the lookups' report reasons. The reported member is blocked
    for the one who reported him (the app closes his profile as after a block)."""
    other = other_member(req, req.body("report", "member_id"))
    reason = req.body("report", "report_reason_id")
    if STORE.lookup("report_reasons", reason) is None:
        raise ApiError(422, "Please pick a reason.", "Report not sent", errors={"report_reason_id": ["is invalid"]})
    REPORTS.append({"by": req.account["id"], "member": other["id"], "reason": reason,
                    "detail": req.body("report", "detail"), "at": state.iso(state.now())})
    if other["id"] not in blocked(req.account):
        blocked(req.account).append(other["id"])
    return Reply(201, None)


@route("POST", "member_notes")
def add_note(req):
    """MemberNoteWrapper {"note": {"member_id", "note"}}: the member's own note on another (an
    empty note removes it); the other's profile shows it to him (FullMember.note)."""
    other = other_member(req, req.body("note", "member_id"))
    text = (req.body("note", "note") or "").strip()
    notes = req.account.setdefault("notes", {})
    if text:
        notes[other["id"]] = text
    else:
        notes.pop(other["id"], None)
    return Reply(201, None)


# --- favourites, fans (followers), matches --------------------------------------------------------

def followed_by(acc, viewer):
    """The members that [acc] follows, the latest first, as [viewer] may see them."""
    seen = {a["id"] for a in others(viewer)} | {viewer["id"]}
    return [STORE.accounts[i] for i in reversed(follows(acc)) if i in STORE.accounts and i in seen]


def fans_of(acc, viewer):
    """The members who follow [acc], as [viewer] may see them."""
    return [a for a in others(viewer) + [viewer] if a is not acc and acc["id"] in follows(a)]


@route("GET", "favourites")
def own_favourites(req):
    return page_of(req, followed_by(req.account, req.account))


@route("GET", "members/{member}/favourites")
def favourites_of(req, member):
    """MemberList: whom the member follows."""
    return page_of(req, followed_by(member_by_ref(req, member), req.account))


@route("GET", "members/{member}/favourite_fans")
def favourite_fans_of(req, member):
    """MemberList: who follows the member."""
    return page_of(req, fans_of(member_by_ref(req, member), req.account))


@route("GET", "members/{member}/followers")
def followers_of(req, member):
    return page_of(req, fans_of(member_by_ref(req, member), req.account))


@route("GET", "members/{member}/matches")
def matches_of(req, member):
    """MemberList: the members that follow the member and whom he follows back."""
    acc = member_by_ref(req, member)
    fans = {a["id"] for a in fans_of(acc, req.account)}
    return page_of(req, [a for a in followed_by(acc, req.account) if a["id"] in fans])
