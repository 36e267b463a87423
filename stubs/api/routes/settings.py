"""Settings: the block list that Settings -> Blocked list shows (blocks that a member made; unblock
one, unblock all). The privacy switches are profile and account fields that routes/accounts.py
stores (PUT profile: show_distance, visible, post_activity_to_fans; PUT account: public,
email_opt_out); the device's location comes with every request in the X-Device-Location header,
which server.py stores on the account.

What is stored: acc["blocked"], the ids of the members that the account blocked, in the order it
blocked them (routes/members.py reads the same list: a member doesn't see the one who blocked him).
"""
from server import ApiError, route
import state
from state import STORE


def blocked_of(acc):
    return acc.setdefault("blocked", [])


def block_json(acc):
    """BlockList.Block: {"block": {member_id, display_name, thumbnail_large_url}}"""
    photos = state.member_photos(acc)
    return {"block": {"member_id": acc["id"], "display_name": acc["profile"]["display_name"] or acc["username"],
                      "thumbnail_large_url": photos[0]["photo"]["thumbnail_large_url"] if photos else None}}


@route("POST", "blocks")
def block(req):
    """BlockRequest {"member_id"}: the member goes to the end of the block list."""
    member = str(req.body("member_id") or "")
    other = STORE.accounts.get(int(member)) if member.isdigit() else None
    if other is None or other is req.account:
        raise ApiError(404, "This member is not here any more.", "Not found")
    blocked = blocked_of(req.account)
    if other["id"] not in blocked:
        blocked.append(other["id"])
    return None


@route("GET", "blocks")
def blocks(req):
    """BlockList: the page (1-based, per_page members) of the members that the account blocked,
    the last blocked first; members that no longer exist are left out."""
    page = max(int(req.q("page", "1")), 1)
    per_page = max(int(req.q("per_page", "20")), 1)
    members = [STORE.accounts[i] for i in reversed(blocked_of(req.account)) if i in STORE.accounts]
    return {"blocks": [block_json(m) for m in members[(page - 1) * per_page:page * per_page]]}


@route("DELETE", "blocks/destroy_all")
def unblock_all(req):
    blocked_of(req.account).clear()
    return None


@route("DELETE", "blocks/{member}")
def unblock(req, member):
    blocked = blocked_of(req.account)
    if not member.isdigit() or int(member) not in blocked:
        raise ApiError(404, "This member is not blocked.", "Not found")
    blocked.remove(int(member))
    return None
