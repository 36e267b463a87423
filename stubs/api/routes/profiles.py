"""Profiles: a member's profile (by id or username) and photos, what a member does to another
(favourite/follow, report, a note; blocks are routes/settings.py's), the lists of favourites, fans
and matches, the own profile's totals, the photos' order and mode, the private photos and who may
see them, and the badge programme's progress.

What is stored, on the accounts (state.STORE): "follows" (the ids a member follows, as
routes/home.py and routes/discover.py read them), "blocked" (routes/settings.py), "notes"
({member id: text}), "reports" (REPORTS here), "viewed_by" (routes/discover.py),
"private_revoked" ({member id: when}: private-photo grants taken back; requests and answers are
chat messages, routes/chat.py's MESSAGES) and "verification" (an identity check's state, read
for the badge; nothing in this version of the app sends one).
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
    access = private_access(acc, viewer)
    out.update({
        "favourite": acc["id"] in follows(viewer),
        "fan": viewer["id"] in follows(acc),
        "followers_count": len(fans),
        "followed_count": len([i for i in follows(acc) if i in STORE.accounts]),
        "status_icon": status_icon(acc),
        "last_online": state.iso(last_online(acc)),
        "note": viewer.get("notes", {}).get(acc["id"]),
        "private_photo_access": access,
        "private_photos_accessible": access == "granted",
        "photos": out["photos"] + (private_photos(acc) if access == "granted" and acc is not viewer else []),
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


# --- what a member does to another: follow (favourite), report, a note --------------------------

def page_args(req, default=20):
    try:
        return max(1, int(req.q("page", 1))), max(1, min(100, int(req.q("per_page", default))))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")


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


# --- the badge programme ------------------------------------------------------------------------

def badge_steps(acc):
    """The steps to the community badge, each done or not from what the account has stored:
    (title, body, button text, the link the button opens, done)."""
    prof = acc["profile"]
    public = [p for p in (STORE.photos.get(i) for i in prof["photos"]) if p and p["public"]]
    return [
        ("Make it yours", "Claim a username that represents you.", "Claim username", "hrnt://settings",
         bool(acc.get("username_claimed"))),
        ("Show yourself", "Add a public photo to your profile.", "Add a photo", "hrnt://photos", bool(public)),
        ("Say hello", "Tell the community about yourself in your bio.", "Edit profile", "hrnt://edit_profile",
         bool((prof.get("about_you") or prof.get("bio") or "").strip())),
        ("Get verified", "Verify your identity with a selfie.", "Verify", "hrnt://verification", verified(acc)),
    ]


@route("GET", "hornet_points/badge_progress")
def badge_progress(req):
    """HornetBadgeProgressResponse: a card per step (done or not) and the progress, 0-100."""
    steps = badge_steps(req.account)
    cards = [{"card": {"title": t, "body": b, "button_text": None if done else bt, "button_action": None if done else link,
                       "button_bg_color": "#FB8C00", "icon": "", "icon_bg_color": "#FB8C00", "complete": done}}
             for t, b, bt, link, done in steps]
    return {"cards": cards, "progress": round(100.0 * sum(1 for s in steps if s[4]) / len(steps), 1)}


# --- private photos: who may see them -------------------------------------------------------------
# A member asks for another's private photos with a chat message (permission_request, routes/chat.py
# keeps the messages); the owner answers with another (permission_response: granted or rejected),
# and may take a grant back later (DELETE permissions/private_photo_access/...: kept on the owner
# as "private_revoked", {member id: when}). The access is the latest of these.

def private_access(owner, viewer):
    """ "granted", "pending", "rejected" or "none": [viewer]'s access to [owner]'s private photos."""
    if owner is viewer:
        return "granted"
    from routes import chat
    state_, at = "none", None
    for m in chat.MESSAGES:
        if m["type"] == "permission_request" and (m["sender"], m["recipient"]) == (viewer["id"], owner["id"]):
            state_, at = "pending", m["created_at"]
        elif m["type"] == "permission_response" and (m["sender"], m["recipient"]) == (owner["id"], viewer["id"]):
            answer = ((m.get("data") or {}).get("permission") or {}).get("state")
            if answer in ("granted", "rejected"):
                state_, at = answer, m["created_at"]
    revoked = owner.get("private_revoked", {}).get(viewer["id"])
    if revoked is not None and (at is None or revoked >= at):
        return "none"
    return state_


def private_photos(acc):
    photos = [STORE.photos[p] for p in acc["profile"]["photos"] if p in STORE.photos and not STORE.photos[p]["public"]]
    return [{"photo": state.photo_json(p)} for p in sorted(photos, key=lambda p: p["slot"])]


def photos_page(req, photos):
    page, per_page = page_args(req)
    return {"photos": photos[(page - 1) * per_page: page * per_page]}


@route("GET", "members/{member}/photos")
def member_photos(req, member):
    """PhotosList: the member's photos that [req]'s member may see (the private ones once granted)."""
    acc = member_by_ref(req, member)
    shown = state.member_photos(acc, req.account)
    if acc is not req.account and private_access(acc, req.account) == "granted":
        shown = shown + private_photos(acc)
    return photos_page(req, shown)


@route("GET", "members/{member}/private_photos")
def member_private_photos(req, member):
    """PhotosList: the member's private photos, for those he granted them."""
    acc = member_by_ref(req, member)
    if private_access(acc, req.account) != "granted":
        raise ApiError(403, "%s has not shared his private photos with you." % (acc["profile"]["display_name"] or acc["username"]),
                       "Private photos")
    out = photos_page(req, private_photos(acc))
    # the private galleries' screen reads the same path as {"private_gallery": PrivateGallery}
    out["private_gallery"] = gallery_json(acc, req.account, out["photos"])
    return out


def gallery_json(acc, viewer, photos):
    """PrivateGalleriesResponseWrapper.PrivateGalleryWrapper: the member (MicroMember) and his private photos."""
    shown = state.member_photos(acc, viewer)
    return {"profile": {"id": acc["id"], "display_name": acc["profile"]["display_name"] or acc["username"],
                        "thumbnail_url": shown[0]["photo"]["thumbnail_large_url"] if shown else "",
                        "verification_level": 1 if verified(acc) else 0},
            "private_photos": photos}


@route("GET", "private_galleries")
def private_galleries(req):
    """PrivateGalleriesResponseWrapper: the private galleries that others granted the member, the
    latest grant first."""
    from routes import chat
    me = req.account
    owners = []
    for m in reversed(chat.MESSAGES):
        if m["recipient"] == me["id"] and m["type"] == "permission_response" and m["sender"] not in owners:
            owners.append(m["sender"])
    galleries = [STORE.accounts[i] for i in owners if i in STORE.accounts and private_access(STORE.accounts[i], me) == "granted"
                 and me["id"] not in blocked(STORE.accounts[i])]
    page, per_page = page_args(req, 10)
    return {"private_galleries": [{"private_gallery": gallery_json(a, me, private_photos(a))}
                                  for a in galleries[(page - 1) * per_page: page * per_page]]}


def permission_json(owner, requestor, access):
    photos = state.member_photos(requestor, owner)
    return {"permission": {"state": access, "permission_type": "private_photo_access", "requestor_id": requestor["id"],
                           "owner_id": owner["id"], "display_name": requestor["profile"]["display_name"] or requestor["username"],
                           "thumbnail_url": photos[0]["photo"]["thumbnail_large_url"] if photos else ""}}


def requestors(owner):
    from routes import chat
    ids = {m["sender"] for m in chat.MESSAGES if m["recipient"] == owner["id"] and m["type"] == "permission_request"}
    ids |= {m["recipient"] for m in chat.MESSAGES if m["sender"] == owner["id"] and m["type"] == "permission_response"}
    return [STORE.accounts[i] for i in sorted(ids) if i in STORE.accounts and i != owner["id"]]


@route("GET", "permissions/private_photo_access")
def photo_permissions(req):
    """PhotoPermissionList / PrivateGalleryPermissionList: the members who may see the member's
    private photos (granted), the latest first."""
    me = req.account
    granted = [a for a in requestors(me) if private_access(me, a) == "granted"]
    page, per_page = page_args(req)
    return {"permissions": [permission_json(me, a, "granted") for a in reversed(granted)][(page - 1) * per_page: page * per_page]}


@route("DELETE", "permissions/private_photo_access/destroy_all")
def revoke_all(req):
    me = req.account
    for a in requestors(me):
        me.setdefault("private_revoked", {})[a["id"]] = state.now()
    return None


@route("DELETE", "permissions/private_photo_access/{member}")
def revoke(req, member):
    me = req.account
    other = other_member(req, member)
    if private_access(me, other) != "granted":
        raise ApiError(404, "This member can't see your private photos.", "Not found")
    me.setdefault("private_revoked", {})[other["id"]] = state.now()
    return None


# --- the member's own photos: order and mode (upload and removal are routes/accounts.py's) --------

def own_photo(req, ref):
    photo = STORE.photos.get(int(ref)) if str(ref).isdigit() else None
    if photo is None or photo["owner"] != req.account["id"]:
        raise ApiError(404, "No such photo.", "Not found")
    return photo


def close_slots(acc, public):
    """Numbers the member's public (or private) photos 0.. in their order."""
    photos = sorted((STORE.photos[p] for p in acc["profile"]["photos"] if p in STORE.photos and STORE.photos[p]["public"] == public),
                    key=lambda p: p["slot"])
    for i, p in enumerate(photos):
        p["slot"] = i


@route("PUT", "photos/slots")
def photo_slots(req):
    """UpdatePhotoIndexRequest {"photos": [{"id", "slot"}]}: the new order (slot 0 is the primary photo)."""
    moved = [(own_photo(req, p.get("id")), p.get("slot")) for p in req.body("photos") or []]
    for photo, slot in moved:
        if not isinstance(slot, int) or slot < 0:
            raise ApiError(422, "A slot is a number from 0.", "Photos not saved")
        photo["slot"] = slot
    for public in {p["public"] for p, _ in moved}:
        close_slots(req.account, public)
    return None


@route("PUT", "photos/{photo_id}")
def photo_mode(req, photo_id):
    """UpdatePhotoModeRequest.Wrapper {"photo": {"public": bool}}: moves the photo to the public or
    the private gallery (last there)."""
    photo = own_photo(req, photo_id)
    public = req.body("photo", "public")
    if not isinstance(public, bool):
        raise ApiError(422, "public must be true or false.", "Photo not saved")
    if public != photo["public"]:
        acc = req.account
        photo["slot"] = len([p for p in acc["profile"]["photos"] if p in STORE.photos and STORE.photos[p]["public"] == public])
        photo["public"] = public
        close_slots(acc, not public)
    return None
