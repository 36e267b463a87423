"""Members as others see them: one member by id or by username (FullMemberWrapper). The member
jobs (discover, profiles, favourites ...) add their lists here."""
from server import ApiError, route
from state import STORE, member_json


@route("GET", "members/{member}")
def member(req, member):
    """GET members/ID, or members/USERNAME?by=username: {"member": FullMember}."""
    if req.q("by") == "username":
        acc = STORE.account_by_username(member)
    else:
        acc = STORE.accounts.get(int(member)) if member.isdigit() else None
    if acc is None or (acc is not req.account and req.account["id"] in acc.get("blocked", ())):
        raise ApiError(404, "This member is not here any more.", "Not found")
    return {"member": member_json(acc, req.account)}
