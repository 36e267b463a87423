"""Chat: the inbox's conversations, a conversation's messages, sending (text, stickers, photos,
locations ...), read receipts, deleting, stickers, and what the real server pushes about them over
MQTT (mqtt.py): a new message to its recipient, a read receipt to the member whose messages were
read, and the recipient's totals (unread count, inbox dots).

Messages are kept as the app sent them (Message: type, sender, recipient, client_ref, data ...)
with what the server adds (id, real_id, created_at, state). A conversation is in the member's
"requests" inbox until the member has written to the other one, then in "primary".
"""
import datetime
import json
import os
import struct
import uuid
import zlib

from server import ApiError, Reply, route
import mqtt
import state
from state import STORE

MESSAGES = []     # every message: {"id", "real_id", "type", "sender", "recipient", "client_ref", "created_at", "data", "buzz", "deleted"}
READ_AT = {}      # (reader, other) -> when the reader last read the conversation with other
CLEARED_AT = {}   # (member, other) -> when the member deleted the conversation (older messages are gone for him)
SEEN_AT = {}      # (member, inbox) -> when the member last looked at that inbox


def account(member_id):
    acc = STORE.accounts.get(int(member_id)) if str(member_id).isdigit() else None
    if acc is None:
        raise ApiError(404, "This member is not here any more.", "Not found")
    return acc


def between(me, other):
    """The messages of the conversation of [me] with [other] that [me] still has, oldest first."""
    cleared = CLEARED_AT.get((me, other))
    return [m for m in MESSAGES if {m["sender"], m["recipient"]} == {me, other} and (me != other or m["sender"] == m["recipient"])
            and (cleared is None or m["created_at"] > cleared)]


def others_of(me):
    return {m["recipient"] if m["sender"] == me else m["sender"] for m in MESSAGES if me in (m["sender"], m["recipient"])}


def inbox_of(me, other):
    return "primary" if any(m["sender"] == me and m["recipient"] == other for m in MESSAGES) else "requests"


def unread(me, other):
    read = READ_AT.get((me, other))
    return len([m for m in between(me, other) if m["sender"] == other and not m["deleted"] and (read is None or m["created_at"] > read)])


def message_json(m, viewer):
    """Message, as [viewer] (one of its two members) gets it."""
    other = m["recipient"] if m["sender"] == viewer else m["sender"]
    read = READ_AT.get((m["recipient"], m["sender"]))
    out = {"type": "deleted_message" if m["deleted"] else m["type"], "sender": m["sender"], "recipient": m["recipient"],
           "client_ref": m["client_ref"], "created_at": state.iso(m["created_at"]), "id": m["id"], "real_id": m["real_id"],
           "data": None if m["deleted"] else m["data"], "is_deletable": m["sender"] == viewer and not m["deleted"],
           "buzz": m["buzz"], "state": "read" if read is not None and read >= m["created_at"] else "delivered"}
    return out


def photo_of(acc):
    photos = state.member_photos(acc)
    return photos[0]["photo"] if photos else None


def status_icon(acc):
    last = acc.get("last_online")
    return "online" if last and state.now() - last < datetime.timedelta(minutes=15) else "offline"


def profile_json(acc):
    """ConversationHead.Profile"""
    return {"id": acc["id"], "display_name": acc["profile"]["display_name"], "age": acc["profile"]["age"],
            "account": {"username": acc["username"], "public": acc["public"], "username_claimed": acc["username_claimed"]},
            "photo": photo_of(acc), "status_icon": status_icon(acc), "last_online": state.iso(acc["last_online"]),
            "system_profile": False, "broadcast_profile": False}


def head_json(me, other_acc):
    """ConversationList.ConversationWrapper"""
    msgs = [m for m in between(me, other_acc["id"])]
    last = msgs[-1]
    return {"conversation": {"profile": profile_json(other_acc), "unread_count": unread(me, other_acc["id"]),
                             "inbox": inbox_of(me, other_acc["id"]),
                             "last_message": {"type": "deleted_message" if last["deleted"] else last["type"],
                                              "created_at": state.iso(last["created_at"]),
                                              "data": None if last["deleted"] else last["data"], "buzz": last["buzz"]}}}


def total_unread(me):
    return sum(unread(me, o) for o in others_of(me) if o in STORE.accounts)


def totals(acc):
    """Totals with the member's unread messages and inbox dots, as the app reads them (session, pushes)."""
    me = acc["id"]
    out = state.totals_json(acc)
    out["unread_messages"] = total_unread(me)
    for inbox in ("primary", "requests"):
        seen = SEEN_AT.get((me, inbox))
        out[inbox + "_inbox_dot"] = any(inbox_of(me, o) == inbox and any(
            m["sender"] == o and (seen is None or m["created_at"] > seen) for m in between(me, o))
            for o in others_of(me) if unread(me, o))
    return out


def push_totals(acc):
    mqtt.to_member(acc["id"], "session/totals", {"type": "totals", "data": {"totals": totals(acc)}})


def push_read(reader, other):
    """The read receipt that the member [other] gets when [reader] has read their conversation."""
    mqtt.to_member(other, "chat/read", {"type": "read", "data": {"profile_id": reader,
                                                                  "last_read_at": state.iso(READ_AT[(reader, other)])}})


# --- the inbox ------------------------------------------------------------------------------------

@route("GET", "messages/conversations")
def conversations(req):
    """ConversationList: {"conversations": [{"conversation": ConversationHead}], "unread_count"}, newest first."""
    me = req.account["id"]
    inbox = req.q("inbox", "all")
    try:
        page, per_page = max(1, int(req.q("page", 1))), max(1, int(req.q("per_page", 20)))
    except ValueError:
        raise ApiError(422, "page and per_page must be numbers.", "Bad request")
    heads = []
    for other in others_of(me):
        acc = STORE.accounts.get(other)
        if acc is None or not between(me, other) or other in req.account.get("blocked", ()):
            continue
        if inbox in ("primary", "requests") and inbox_of(me, other) != inbox:
            continue
        heads.append((between(me, other)[-1]["created_at"], head_json(me, acc)))
    heads.sort(key=lambda h: h[0], reverse=True)
    shown = [h for _, h in heads[(page - 1) * per_page:page * per_page]]
    return {"conversations": shown, "unread_count": total_unread(me)}


@route("PUT", "messages/conversations/seen")
def inbox_seen(req):
    inbox = req.q("inbox", "all")
    for box in (("primary", "requests") if inbox == "all" else (inbox,)):
        SEEN_AT[(req.account["id"], box)] = state.now()
    return None


@route("PUT", "messages/conversations/read")
def read_all(req):
    me = req.account["id"]
    for other in others_of(me):
        if unread(me, other):
            READ_AT[(me, other)] = state.now()
            push_read(me, other)
    push_totals(req.account)
    return None


@route("DELETE", "messages/conversations/{member}")
def delete_conversation(req, member):
    other = account(member)["id"]
    CLEARED_AT[(req.account["id"], other)] = state.now()
    push_totals(req.account)
    return None


# --- a conversation -------------------------------------------------------------------------------

@route("GET", "messages/conversations/{member}")
def conversation(req, member):
    """ConversationMessages: the member, a page of messages (newest first, before the message "before")."""
    me, acc = req.account, account(member)
    if acc is not me and me["id"] in acc.get("blocked", ()):
        raise ApiError(404, "This member is not here any more.", "Not found")
    try:
        per_page = max(1, min(100, int(req.q("per_page", 20))))
    except ValueError:
        raise ApiError(422, "per_page must be a number.", "Bad request")
    msgs = between(me["id"], acc["id"])
    before = req.q("before")
    if before:
        at = next((i for i, m in enumerate(msgs) if m["real_id"] == before), None)
        msgs = msgs[:at] if at is not None else []
    shown = msgs[-per_page:]
    photo = photo_of(acc)
    from routes import profiles
    return {
        "member": {"id": acc["id"], "status_icon": status_icon(acc), "display_name": acc["profile"]["display_name"],
                   "thumbnail_url": photo["thumbnail_large_url"] if photo else "", "favourite": acc["id"] in me.get("follows", ()),
                   "fan": me["id"] in acc.get("follows", ()), "my_private_photos_access": profiles.private_access(me, acc) == "granted",
                   "private_photo_access": profiles.private_access(acc, me),
                   "last_online": state.iso(acc["last_online"]), "last_read_at": state.iso(READ_AT.get((acc["id"], me["id"])))},
        "messages": [{"message": message_json(m, me["id"])} for m in reversed(shown)],
        "pagination": {"previous": shown[0]["real_id"] if shown and len(msgs) > len(shown) else None},
        "sending_disabled": me["id"] in acc.get("blocked", ()) or acc["id"] in me.get("blocked", ()),
        "sending_disabled_reason": None,
        "possible_spammer": False,
    }


@route("PUT", "messages/conversations/{member}/read")
def read_conversation(req, member):
    me, other = req.account["id"], account(member)["id"]
    READ_AT[(me, other)] = state.now()
    push_read(me, other)
    push_totals(req.account)
    return None


@route("POST", "messages/read_receipts")
def read_receipt(req):
    """OutgoingReadReceiptMessage: the member has read [sender]'s messages up to [real_id]."""
    me = req.account["id"]
    other = account(req.body("sender"))["id"]
    m = next((m for m in MESSAGES if m["real_id"] == req.body("real_id")), None)
    at = m["created_at"] if m is not None and m["sender"] == other and m["recipient"] == me else state.now()
    if READ_AT.get((me, other)) is None or READ_AT[(me, other)] < at:
        READ_AT[(me, other)] = at
        push_read(me, other)
        push_totals(req.account)
    return None


@route("POST", "messages")
def send_message(req):
    """MessageWrapper {"message": Message}: stored, answered with MessageResponse, pushed to the recipient."""
    body = req.body("message") or {}
    me = req.account
    kind, recipient = body.get("type"), body.get("recipient")
    if not kind:
        raise ApiError(422, "The message has no type.", "Message not sent")
    other = account(recipient)
    if me["id"] in other.get("blocked", ()) or other["id"] in me.get("blocked", ()):
        raise ApiError(403, "You can't send messages to this member.", "Message not sent")
    if kind == "chat" and not str(body.get("data") or "").strip():
        raise ApiError(422, "The message is empty.", "Message not sent")
    client_ref = body.get("client_ref") or str(uuid.uuid4())
    same = next((m for m in MESSAGES if m["client_ref"] == client_ref and m["sender"] == me["id"]), None)
    if same is not None:  # a resend of a message that already arrived
        return {"client_ref": client_ref, "real_id": same["real_id"]}
    m = {"id": STORE.new_id(), "real_id": uuid.uuid4().hex, "type": kind, "sender": me["id"], "recipient": other["id"],
         "client_ref": client_ref, "created_at": state.now(), "data": body.get("data"), "buzz": bool(body.get("buzz")),
         "deleted": False}
    m["created_at"] = max([m["created_at"]] + [x["created_at"] + datetime.timedelta(microseconds=1) for x in MESSAGES[-1:]])
    MESSAGES.append(m)
    READ_AT[(me["id"], other["id"])] = m["created_at"]  # writing to someone reads what he wrote before
    mqtt.to_member(other["id"], "chat/message_created", {"type": "message", "data": {"message": message_json(m, other["id"])}})
    push_totals(other)
    return {"client_ref": client_ref, "real_id": m["real_id"]}


@route("DELETE", "messages/{real_id}")
def delete_message(req, real_id):
    me = req.account["id"]
    m = next((m for m in MESSAGES if m["real_id"] == real_id and m["sender"] == me), None)
    if m is None:
        raise ApiError(404, "No such message.", "Not found")
    m["deleted"] = True
    mqtt.to_member(m["recipient"], "chat/message_updated", {"type": "message", "data": {"message": message_json(m, m["recipient"])}})
    return {"client_ref": m["client_ref"], "real_id": m["real_id"]}


# --- stickers -------------------------------------------------------------------------------------

with open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "chat_stickers.json")) as f:
    STICKERS = json.load(f)["stickers"]


def sticker_url(sticker):
    return "https://photos.example/stickers/%s.png" % sticker["id"]


@route("GET", "stickers")
def stickers(req):
    """[Sticker]: the catalogue; a free sticker is the member's, a paid one only once bought (never here)."""
    bought = req.account.get("stickers_bought", ())
    out = []
    for st in STICKERS:
        owned = st["credit_value"] == 0 or st["id"] in bought
        out.append({"product_id": st["id"], "product_type": "sticker", "active": True, "product_class": "sticker",
                    "product_internal_id": st["id"], "reference": st["reference"], "credit_value": st["credit_value"],
                    "purchased": owned, "meta": {"is_purchased": owned, "media_router": sticker_url(st),
                                                 "retina_url": sticker_url(st), "noretina_url": sticker_url(st)}})
    return out


def png(colour, size=64):
    """A square PNG of one colour."""
    row = b"\x00" + bytes(colour) * size
    chunk = lambda kind, data: struct.pack("!I", len(data)) + kind + data + struct.pack("!I", zlib.crc32(kind + data) & 0xFFFFFFFF)
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack("!IIBBBBB", size, size, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(row * size)) + chunk(b"IEND", b""))


@route("GET", "{name}", session=False, prefix="/stickers/")
def sticker_picture(req, name):
    st = next((s for s in STICKERS if "%s.png" % s["id"] == name), None)
    if st is None:
        raise ApiError(404, "No such sticker.", "Not found")
    return Reply(200, png(st["colour"]), content_type="image/png")
