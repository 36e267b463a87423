"""Feed: moments (text and photo posts) and shares of posts, which go into STORE.activities and so
into the timeline (routes/home.py), one post with its comments, reactions and awards, user videos,
campaigns and dynamic feeds.

What is stored: each post is an activity {"id", "actor", "created_at", "json"} (STORE.activities;
"json" makes the Activities.Activity that the app reads), with its text, photo, comments, the
members who reacted, the awards given, reports and shares. Likes, comments and awards come signed
with the device signature (s, n, t; KeyUtil.Special): the stand-in can't check it (the keys live in
the app's native library, which is not here) and only requires that it is there.
"""
import datetime
import json
import os

from server import ApiError, Reply, route
import state
from state import STORE, iso, now

# the members' video stories are on in every session (UserVideoInteractor.isUserVideoEnabled)
for feature in ("user_video_viewing", "user_video_creation"):
    if feature not in state.FEATURES:
        state.FEATURES.append(feature)

HERE = os.path.dirname(os.path.abspath(__file__))

# The award types (a reference table, as the server keeps it: feed_awards.json).
with open(os.path.join(HERE, "feed_awards.json")) as f:
    AWARD_TYPES = json.load(f)["award_types"]


def name_of(acc):
    return acc["profile"]["display_name"] or acc["username"]


def thumbnail_of(acc):
    photos = state.member_photos(acc)
    return photos[0]["photo"]["thumbnail_large_url"] if photos else None


def member_result(acc):
    """MemberList.MemberSearchResult: the member as a list shows him."""
    return {"id": acc["id"], "display_name": acc["profile"]["display_name"], "age": acc["profile"]["age"],
            "thumbnail_large_url": thumbnail_of(acc), "profile_photo_large_url": thumbnail_of(acc),
            "account": {"username": acc["username"], "public": acc["public"], "username_claimed": acc["username_claimed"]},
            "last_online": iso(acc["last_online"]), "verification_level": 0}


def link(acc):
    """The member's name as a link to his profile (the markdown the feed's titles use)."""
    return "[%s](/members/%d)" % (name_of(acc), acc["id"])


def micro_member(acc):
    """MicroMemberSearchResult"""
    return {"id": acc["id"], "display_name": acc["profile"]["display_name"], "thumbnail_url": thumbnail_of(acc) or "",
            "verification_level": 0}


def signed(req):
    if not (req.body("s") and req.body("n") and req.body("t")):
        raise ApiError(403, "The request is not signed.", "Not allowed")


def account(aid):
    return STORE.accounts.get(aid)


# --- posts ---------------------------------------------------------------------------------------

def post_by_id(pid):
    pid = str(pid)
    post = next((a for a in STORE.activities if str(a["id"]) == pid), None)
    if post is None or account(post["actor"]) is None:
        raise ApiError(404, "This post is not here any more.", "Not found")
    return post


def comment_json(c, viewer):
    acc = account(c["author"])
    return {"id": c["id"], "body": c["body"], "profile": micro_member(acc), "account": {"username": acc["username"]},
            "created_at": iso(c["created_at"]), "updated_at": iso(c["updated_at"]),
            "owned_by_me": viewer is not None and viewer["id"] == c["author"],
            "reactions": {"total": len(c["likes"]), "reacted_to_by_me": viewer is not None and viewer["id"] in c["likes"]}}


def post_json(post, viewer=None):
    """Activities.Activity, as [viewer] sees it."""
    actor = account(post["actor"])
    own = viewer is not None and viewer["id"] == actor["id"]
    comments = [c for c in post["comments"] if not c.get("deleted")]
    shared = next((a for a in STORE.activities if a["id"] == post.get("shared") and account(a["actor"])), None)
    photo = STORE.photos.get(post["photo"]) if post.get("photo") else None
    if shared is not None:
        title = "%s shared a moment of %s" % (link(actor), link(account(shared["actor"])))
    else:
        title = "%s posted a moment" % link(actor)
    body = post["text"]
    if shared is not None:
        body = "\n".join(t for t in (post["text"], shared["text"]) if t)
        photo = photo or (STORE.photos.get(shared["photo"]) if shared.get("photo") else None)
    return {
        "id": str(post["id"]),
        "title": title,
        "body": body,
        "action": "/activities/%d" % post["id"],
        "owned_by_me": own,
        "created_at": iso(post["created_at"]),
        "thumbnail": {"url": thumbnail_of(actor)} if thumbnail_of(actor) else None,
        "comments": {"total": len(comments), "last_comment": comment_json(comments[-1], viewer) if comments else None},
        "photos": [{"photo": state.photo_json(photo)}] if photo else [],
        "profile": member_result(actor),
        "activity_type": "moment_share" if shared is not None else "new_moment",
        "accepts_comments": True,
        "accepts_reactions": True,
        "accepts_ignores": not own,
        "accepts_reports": not own,
        "accepts_shares": True,
        "accepts_awards": not own,
        "accepts_boosts": own,
        "reactions": {"total": len(post["likes"]), "reacted_to_by_me": viewer is not None and viewer["id"] in post["likes"]},
        "awards": {"total": sum(a["count"] for a in post["awards"].values())},
        "mutable": False,
        "muted": False,
    }


def add_post(actor, text=None, photo=None, shared=None):
    post = {"id": STORE.new_id(), "actor": actor["id"], "created_at": now(), "text": text, "photo": photo,
            "shared": shared, "comments": [], "likes": [], "awards": {}, "reports": [], "json": post_json}
    STORE.activities.append(post)
    return post


def feed_photo(req, acc):
    """The photo of a moment (feed_photo[photo]; photo[photo] when it comes alone), kept on the photo host
    beside the profile photos."""
    part = req.files.get("feed_photo[photo]") or req.files.get("photo[photo]")
    if part is None:
        return None
    filename, content_type, data = part
    if not data:
        raise ApiError(422, "The photo is empty.", "Photo not saved")
    pid = STORE.new_id()
    STORE.photos[pid] = {"id": pid, "owner": acc["id"], "data": data, "content_type": content_type or "image/jpeg",
                         "public": True, "slot": 0, "status": "approved", "created_at": now(), "feed": True}
    return pid


@route("POST", "moments")
def post_moment(req):
    """A moment: text[body] and/or feed_photo[photo] (multipart). FeedMomentUploadResult:
    {"feed_photo": {id, state}?, "activity": Activity}."""
    text = (req.form.get("text[body]") or "").strip() or None
    photo = feed_photo(req, req.account)
    if text is None and photo is None:
        raise ApiError(422, "A moment needs a text or a photo.", "Moment not posted")
    post = add_post(req.account, text=text, photo=photo)
    answer = {"activity": post_json(post, req.account)}
    if photo is not None:
        answer["feed_photo"] = {"id": photo, "state": "approved"}
    return Reply(201, answer)


@route("POST", "feed_photos")
def post_feed_photo(req):
    """FeedPhotoUploadResult: {"feed_photo": {id, state}}; the photo is a moment of its own."""
    photo = feed_photo(req, req.account)
    if photo is None:
        raise ApiError(422, "No photo came with the request.", "Photo not saved")
    add_post(req.account, photo=photo)
    return Reply(201, {"feed_photo": {"id": photo, "state": "approved"}})


@route("GET", "activities/{aid}")
def get_post(req, aid):
    return {"activity": post_json(post_by_id(aid), req.account)}


@route("DELETE", "activities/{aid}")
def delete_post(req, aid):
    post = post_by_id(aid)
    if post["actor"] != req.account["id"]:
        raise ApiError(403, "Only its author can delete a post.", "Not allowed")
    STORE.activities.remove(post)
    return None


@route("POST", "activities/{aid}/report")
def report_post(req, aid):
    post = post_by_id(aid)
    post["reports"].append({"by": req.account["id"], "report": req.json, "at": iso(now())})
    return None


@route("POST", "activities/{aid}/share")
def share_post(req, aid):
    """ActivityShare: {"activity_share": {"caption"}}: a post of the member's own that shows the other."""
    shared = post_by_id(aid)
    caption = (req.body("activity_share", "caption") or "").strip() or None
    add_post(req.account, text=caption, shared=shared["id"])
    return Reply(201, None)


@route("PUT", "activities/{aid}/reaction")
def react_to_post(req, aid):
    """ContentLikeWrapper: {"reaction": {"like"}, s, n, t}"""
    signed(req)
    post = post_by_id(aid)
    me = req.account["id"]
    if req.body("reaction", "like"):
        if me not in post["likes"]:
            post["likes"].append(me)
            post.setdefault("liked_at", {})[me] = now()
    elif me in post["likes"]:
        post["likes"].remove(me)
    return None


@route("GET", "activities/{aid}/reactions")
def post_reactions(req, aid):
    """MemberList: the members who reacted to the post, the last first."""
    post = post_by_id(aid)
    members = [account(m) for m in reversed(post["likes"]) if account(m)]
    return {"members": [{"member": member_result(m)} for m in members]}


# --- comments ------------------------------------------------------------------------------------

def comments_page(items, viewer, per_page, before=None, after=None):
    """FeedActivityCommentsWrapper: oldest first; "before"/"after" are comment ids."""
    if before and before.isdigit():
        items = [c for c in items if c["id"] < int(before)]
        shown = items[-per_page:]
        more = len(items) > per_page
        return {"comments": [{"comment": comment_json(c, viewer)} for c in shown],
                "pagination": {"previous": str(shown[0]["id"]) if shown and more else None, "next": None}}
    if after and after.isdigit():
        items = [c for c in items if c["id"] > int(after)]
    shown = items[:per_page]
    more = len(items) > per_page
    return {"comments": [{"comment": comment_json(c, viewer)} for c in shown],
            "pagination": {"previous": None, "next": str(shown[-1]["id"]) if shown and more else None}}


def per_page(req, default=20):
    try:
        return max(1, min(100, int(req.q("per_page", default))))
    except ValueError:
        raise ApiError(422, "per_page must be a number.", "Bad request")


def comment_by_id(post, cid):
    c = next((c for c in post["comments"] if str(c["id"]) == str(cid) and not c.get("deleted")), None)
    if c is None:
        raise ApiError(404, "This comment is not here any more.", "Not found")
    return c


@route("GET", "activities/{aid}/comments")
def post_comments(req, aid):
    post = post_by_id(aid)
    items = [c for c in post["comments"] if not c.get("deleted")]
    return comments_page(items, req.account, per_page(req), before=req.q("before"), after=req.q("after"))


@route("POST", "activities/{aid}/comments")
def add_comment(req, aid):
    """CommentWrapper: {"comment": {"body"}, s, n, t} -> {"comment": Comment}"""
    signed(req)
    post = post_by_id(aid)
    body = (req.body("comment", "body") or "").strip()
    if not body:
        raise ApiError(422, "A comment needs a text.", "Comment not posted")
    c = {"id": STORE.new_id(), "author": req.account["id"], "body": body, "created_at": now(), "updated_at": now(),
         "likes": []}
    c["updated_at"] = c["created_at"]
    post["comments"].append(c)
    return Reply(201, {"comment": comment_json(c, req.account)})


@route("PUT", "activities/{aid}/comments/{cid}")
def edit_comment(req, aid, cid):
    signed(req)
    c = comment_by_id(post_by_id(aid), cid)
    if c["author"] != req.account["id"]:
        raise ApiError(403, "Only its author can change a comment.", "Not allowed")
    c["body"] = (req.body("comment", "body") or "").strip() or c["body"]
    c["updated_at"] = now()
    return {"comment": comment_json(c, req.account)}


@route("PUT", "activities/{aid}/comments/{cid}/like")
def like_comment(req, aid, cid):
    signed(req)
    c = comment_by_id(post_by_id(aid), cid)
    me = req.account["id"]
    if req.body("reaction", "like"):
        if me not in c["likes"]:
            c["likes"].append(me)
    elif me in c["likes"]:
        c["likes"].remove(me)
    return None


@route("POST", "activities/{aid}/comments/{cid}/report")
def report_comment(req, aid, cid):
    c = comment_by_id(post_by_id(aid), cid)
    c.setdefault("reports", []).append({"by": req.account["id"], "report": req.json})
    return None


@route("DELETE", "activities/{aid}/comments/{cid}")
def delete_comment(req, aid, cid):
    """The comment's author, or the post's, may delete it."""
    post = post_by_id(aid)
    c = comment_by_id(post, cid)
    if req.account["id"] not in (c["author"], post["actor"]):
        raise ApiError(403, "This comment is not yours to delete.", "Not allowed")
    c["deleted"] = True
    return None


# --- awards --------------------------------------------------------------------------------------

@route("GET", "awards/types")
def award_types(req):
    """GetAwardsTypesResponse: {"award_types": [{"award_type": AwardType}]}"""
    return {"award_types": [{"award_type": t} for t in AWARD_TYPES]}


def awards_json(awards):
    """GetAwardsResponse: {"awards": [{"award": {award_type_id, count}}]}"""
    return {"awards": [{"award": {"award_type_id": tid, "count": a["count"]}} for tid, a in sorted(awards.items())]}


def give_award(req, awards, owner):
    """GiveAwardRequest: {"award": {"award_type_id"}, s, n, t}"""
    signed(req)
    tid = req.body("award", "award_type_id")
    if not any(t["id"] == tid for t in AWARD_TYPES):
        raise ApiError(422, "No such award.", "Award not given")
    if owner == req.account["id"]:
        raise ApiError(422, "You can't give yourself an award.", "Award not given")
    a = awards.setdefault(tid, {"count": 0, "by": []})
    a["count"] += 1
    a["by"].append(req.account["id"])
    a["at"] = now()
    return Reply(201, None)


@route("GET", "activities/{aid}/awards")
def post_awards(req, aid):
    return awards_json(post_by_id(aid)["awards"])


@route("POST", "activities/{aid}/awards")
def award_post(req, aid):
    post = post_by_id(aid)
    return give_award(req, post["awards"], post["actor"])


# --- a member's moment photos (profile and feed grids) ------------------------------------------

def feed_photos_of(req, acc):
    """FeedPhotoListWrapper {"feed_photos": [{"feed_photo": FeedPhoto}]}: the photos of the member's moments, newest first."""
    posts = sorted((p for p in STORE.activities if p["actor"] == acc["id"] and p.get("photo") in STORE.photos),
                   key=lambda p: p["id"], reverse=True)
    try:
        page, size = max(1, int(req.q("page", 1))), max(1, min(100, int(req.q("per_page", 20))))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")
    shown = posts[(page - 1) * size: page * size]
    out = []
    for p in shown:
        ph = state.photo_json(STORE.photos[p["photo"]])
        out.append({"feed_photo": {"id": p["photo"], "thumbnail_large_url": ph["thumbnail_large_url"], "full_large_url": ph["full_large_url"],
                                   "square_url": ph["square_url"], "activity_id": p["id"]}})
    return {"feed_photos": out}


@route("GET", "feed_photos")
def my_feed_photos(req):
    return feed_photos_of(req, req.account)


@route("GET", "members/{mid}/feed_photos")
def member_feed_photos(req, mid):
    acc = STORE.accounts.get(int(mid)) if mid.isdigit() else None
    if acc is None:
        raise ApiError(404, "This member is not here any more.", "Not found")
    return feed_photos_of(req, acc)


# --- user videos ---------------------------------------------------------------------------------
# A video is registered (POST user_videos) after its file went to the storage bucket (the S3 host,
# bucket.example); it is kept here: {"id", "owner", "url", "caption", "audience", "allow_comments",
# "created_at", "likes", "views", "reports", "comments", "awards"}.

VIDEOS = {}


def video_json(v, viewer):
    """UserVideo"""
    owner = account(v["owner"])
    comments = [c for c in v["comments"] if not c.get("deleted")]
    return {"id": v["id"], "status": "ready", "playback_url": v["url"].replace("s3://", "https://"),
            "thumbnail_url": thumbnail_of(owner) or "", "created_at": iso(v["created_at"]),
            "user_video_reactions": {"total": len(v["likes"]), "reacted_to_by_me": viewer["id"] in v["likes"]},
            "user_video_comments": {"total": len(comments)}, "profile": micro_member(owner),
            "awards_count": sum(a["count"] for a in v["awards"].values()), "private_audience": v["audience"] != "public",
            "caption": v["caption"], "allow_comments": v["allow_comments"]}


def visible_videos(owner, viewer):
    return sorted((v for v in VIDEOS.values() if v["owner"] == owner["id"] and account(v["owner"])
                   and (v["audience"] == "public" or owner is viewer or viewer["id"] in owner.get("follows", ()))),
                  key=lambda v: v["id"])


def entry_json(owner, viewer):
    """UserVideoFeedEntry: one member's videos (the entry's id is the member's id)."""
    videos = visible_videos(owner, viewer)
    # a member's video story lasts a day from his newest video (the app shows others' entries until then)
    expires = iso(max(v["created_at"] for v in videos) + datetime.timedelta(days=1)) if videos else None
    return {"id": owner["id"], "poster": micro_member(owner), "user_videos": [{"user_video": video_json(v, viewer)} for v in videos],
            "thumbnail_url": thumbnail_of(owner), "owned_by_me": owner is viewer, "expires_at": expires,
            "has_private": any(v["audience"] != "public" for v in videos)}


def video_by_id(vid):
    v = VIDEOS.get(int(vid)) if str(vid).isdigit() else None
    if v is None or account(v["owner"]) is None:
        raise ApiError(404, "This video is not here any more.", "Not found")
    return v


@route("GET", "user_video_feed_entries")
def video_feed_entries(req):
    """UserVideoFeedEntriesWrapper: the members with videos the viewer may see (own first, then
    those he follows, then the others), paged by the token of the last entry shown."""
    me = req.account
    owners = [account(o) for o in {v["owner"] for v in VIDEOS.values()} if account(o)]
    owners = [o for o in owners if visible_videos(o, me)]
    owners.sort(key=lambda o: (o is not me, o["id"] not in me.get("follows", ()), -max(v["id"] for v in visible_videos(o, me))))
    token = req.q("token")
    if token:
        at = next((i for i, o in enumerate(owners) if str(o["id"]) == token), None)
        owners = owners[at + 1:] if at is not None else []
    size = per_page(req, 10)
    shown = owners[:size]
    return {"user_video_feed_entries": [{"user_video_feed_entry": entry_json(o, me)} for o in shown],
            "pagination": {"previous": None, "next": str(shown[-1]["id"]) if shown and len(owners) > size else None}}


@route("GET", "user_video_feed_entries/{eid}")
def video_feed_entry(req, eid):
    owner = account(int(eid)) if eid.isdigit() else None
    if owner is None:
        raise ApiError(404, "This member has no videos here.", "Not found")
    return {"user_video_feed_entry": entry_json(owner, req.account)}


@route("GET", "user_videos")
def my_videos(req):
    """UserVideosWrapper: the viewer's own videos, newest first."""
    mine = list(reversed(visible_videos(req.account, req.account)))
    try:
        page, size = max(1, int(req.q("page", 1))), max(1, min(100, int(req.q("per_page", 20))))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")
    return {"user_videos": [{"user_video": video_json(v, req.account)} for v in mine[(page - 1) * size: page * size]]}


@route("POST", "user_videos")
def register_video(req):
    """UserVideoUpload {"upload_url", "caption", "audience", "allow_comments", ...}: the file must be in the bucket."""
    url = req.body("upload_url") or req.body("user_video", "upload_url") or ""
    key = url.split("/public/", 1)[-1]
    if key not in BUCKET:
        raise ApiError(422, "No uploaded file at %s." % url, "Video not saved")
    body = req.json.get("user_video", req.json) if isinstance(req.json, dict) else {}
    v = {"id": STORE.new_id(), "owner": req.account["id"], "url": "https://bucket.example/public/" + key,
         "caption": body.get("caption"), "audience": body.get("audience") or "public",
         "allow_comments": body.get("allow_comments", True), "created_at": now(), "likes": [], "views": [],
         "reports": [], "comments": [], "awards": {}}
    VIDEOS[v["id"]] = v
    return Reply(201, {"user_video": video_json(v, req.account)})


@route("GET", "user_videos/{vid}")
def get_video(req, vid):
    return {"user_video": video_json(video_by_id(vid), req.account)}


@route("DELETE", "user_videos/{vid}")
def delete_video(req, vid):
    v = video_by_id(vid)
    if v["owner"] != req.account["id"]:
        raise ApiError(403, "Only its author can delete a video.", "Not allowed")
    VIDEOS.pop(v["id"])
    return None


@route("PUT", "user_videos/{vid}/like")
def like_video(req, vid):
    signed(req)
    v = video_by_id(vid)
    me = req.account["id"]
    if req.body("reaction", "like"):
        if me not in v["likes"]:
            v["likes"].append(me)
    elif me in v["likes"]:
        v["likes"].remove(me)
    return None


@route("POST", "user_videos/{vid}/views")
def video_viewed(req, vid):
    v = video_by_id(vid)
    v["views"].append({"by": req.account["id"], "at": iso(now())})
    return None


@route("POST", "user_videos/{vid}/report")
def report_video(req, vid):
    video_by_id(vid)["reports"].append({"by": req.account["id"], "report": req.json})
    return None


@route("GET", "user_videos/{vid}/comments")
def video_comments(req, vid):
    v = video_by_id(vid)
    page = comments_page([c for c in v["comments"] if not c.get("deleted")], req.account, per_page(req),
                         before=req.q("before"), after=req.q("after"))
    page["user_video_comments"] = [{"user_video_comment": c["comment"]} for c in page.pop("comments")]
    return page


@route("POST", "user_videos/{vid}/comments")
def add_video_comment(req, vid):
    signed(req)
    v = video_by_id(vid)
    body = (req.body("user_video_comment", "body") or req.body("comment", "body") or "").strip()
    if not body or not v["allow_comments"]:
        raise ApiError(422, "This comment can't be posted.", "Comment not posted")
    c = {"id": STORE.new_id(), "author": req.account["id"], "body": body, "created_at": now(), "likes": []}
    c["updated_at"] = c["created_at"]
    v["comments"].append(c)
    return Reply(201, {"user_video_comment": comment_json(c, req.account)})


@route("DELETE", "user_videos/{vid}/comments/{cid}")
def delete_video_comment(req, vid, cid):
    v = video_by_id(vid)
    c = next((c for c in v["comments"] if str(c["id"]) == cid and not c.get("deleted")), None)
    if c is None or req.account["id"] not in (c["author"], v["owner"]):
        raise ApiError(404, "This comment is not here any more.", "Not found")
    c["deleted"] = True
    return None


@route("GET", "user_videos/{vid}/awards")
def video_awards(req, vid):
    return awards_json(video_by_id(vid)["awards"])


@route("POST", "user_videos/{vid}/awards")
def award_video(req, vid):
    v = video_by_id(vid)
    return give_award(req, v["awards"], v["owner"])


# The storage bucket of the videos (AwsKernel: s3://bucket.example/public/KEY), as the app's S3
# client reaches it: PUT the file, GET it back.
BUCKET = {}


@route("PUT", "{owner}/{name}", session=False, prefix="/public/")
def bucket_put(req, owner, name):
    if not req.raw:
        raise ApiError(400, "Empty upload.", "Bad request")
    BUCKET["%s/%s" % (owner, name)] = (req.raw, req.headers.get("Content-Type") or "video/mp4")
    return Reply(200, b"", content_type="text/plain")


@route("GET", "{owner}/{name}", session=False, prefix="/public/")
def bucket_get(req, owner, name):
    f = BUCKET.get("%s/%s" % (owner, name))
    if f is None:
        raise ApiError(404, "No such key.", "Not found")
    return Reply(200, f[0], content_type=f[1])


# --- campaigns and dynamic feeds ----------------------------------------------------------------
# The server's campaigns are an editors' data file (feed_campaigns.json); confirmations and the
# ad-hoc postbacks that the app sends are kept.

with open(os.path.join(HERE, "feed_campaigns.json")) as f:
    CAMPAIGNS = json.load(f)
CONFIRMED = []   # (account id, campaign key)
POSTBACKS = []


@route("GET", "campaigns/{cid}")
def campaign(req, cid):
    """CampaignWrapper {"adhoc_campaign": AdhocCampaign}"""
    c = next((c for c in CAMPAIGNS["campaigns"] if str(c["id"]) == cid), None)
    if c is None:
        raise ApiError(404, "This campaign is over.", "Not found")
    return {"adhoc_campaign": c}


@route("POST", "feeds/campaigns/{key}/confirm")
def confirm_campaign(req, key):
    CONFIRMED.append((req.account["id"], key))
    return None


@route("POST", "adhoc_campaign_postbacks")
def campaign_postback(req):
    POSTBACKS.append({"by": req.account["id"], "body": req.json, "at": iso(now())})
    return None


@route("GET", "feeds/dynamic/{kind}")
def dynamic_feed(req, kind):
    """Activities.Wrapper with a title: "moments" (the newest moments of every member, for
    discovering members), "popular" (the most liked and commented ones), "hashtag:WORD"."""
    items = [a for a in STORE.activities if "comments" in a and account(a["actor"])]
    if kind == "popular":
        items.sort(key=lambda a: (len(a["likes"]) + len(a["comments"]), a["id"]), reverse=True)
        title = "Popular moments"
    elif kind.startswith("hashtag:"):
        word = "#" + kind.split(":", 1)[1].lower()
        items = [a for a in items if word in (a["text"] or "").lower().split()]
        items.sort(key=lambda a: a["id"], reverse=True)
        title = word
    elif kind == "moments":
        items.sort(key=lambda a: a["id"], reverse=True)
        title = "Latest moments"
    else:
        raise ApiError(404, "No such feed.", "Not found")
    try:
        page = max(1, int(req.q("page") or 1))
    except ValueError:
        page = 1
    size = per_page(req, 10)
    shown = items[(page - 1) * size: page * size]
    return {"title": title, "activities": [{"activity": post_json(a, req.account)} for a in shown],
            "pagination": {"previous": None, "next": str(page + 1) if len(items) > page * size else None}}
