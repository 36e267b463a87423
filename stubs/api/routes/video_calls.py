"""One-to-one video calls: the API side of a call between two members that the stand-in holds
(start, look up, accept, reject, end). What the real server pushes about a call goes through the
broker (mqtt.py) on the two topics that the app's VideoCallTopic reads:
user/ID/session/direct_video_call_created (the member called) and
user/ID/session/direct_video_call_updated (both members, at every change of state).
The phone's push (Firebase) goes to the stand-in's outbox (state.STORE.send, kind "push", to the
member's id, data: the hook of the call, /direct_video_calls/ID/notification, title, message): to
the member called when the call starts, and to the other member when one ends or declines it, as
the app's messaging service hands a call's push to its ongoing-call service.

A call is kept as {"id", "sender", "recipient", "state", "created_at", "started_at", "ended_at",
"updated_at"}: state goes pending -> accepted -> ended, or pending -> rejected. Its LiveKit room is
named after the call; the token that the answer carries names the member and that room (the
LiveKit server of a call is the endpoint LIVEKIT_URL, whose stand-in is ../livekit.py: the websocket
/rtc lets the two members of an accepted call into its room, and a call's end closes the room).
"""
import base64
import hashlib
import hmac
import json

from server import UPGRADES, ApiError, Reply, route
import livekit
import mqtt
import state
from state import STORE

CALLS = {}         # id -> call
LIVEKIT_URL = "wss://livekit.app-api.example"
SECRET = b"video-calls-standin"


def account(member_id):
    acc = STORE.accounts.get(int(member_id)) if str(member_id).isdigit() else None
    if acc is None:
        raise ApiError(404, "This member is not here any more.", "Not found")
    return acc


def micro_member(acc):
    """MicroMemberSearchResult"""
    photos = state.member_photos(acc)
    return {"id": acc["id"], "display_name": acc["profile"]["display_name"] or acc["username"],
            "thumbnail_url": photos[0]["photo"]["thumbnail_large_url"] if photos else ""}


def room_token(call, member_id):
    """A LiveKit access token (JWT, HS256) that lets [member_id] join the call's room."""
    enc = lambda d: base64.urlsafe_b64encode(json.dumps(d, separators=(",", ":")).encode()).rstrip(b"=")
    body = enc({"alg": "HS256", "typ": "JWT"}) + b"." + enc({"sub": str(member_id), "iss": "standin",
                                                             "name": micro_member(account(member_id))["display_name"],
                                                             "video": {"room": "call-%d" % call["id"], "roomJoin": True}})
    return (body + b"." + base64.urlsafe_b64encode(hmac.new(SECRET, body, hashlib.sha256).digest()).rstrip(b"=")).decode()


def call_json(call, viewer):
    """DirectVideoCall, as [viewer] (one of its two members) gets it."""
    return {"id": call["id"], "state": call["state"], "sender": micro_member(account(call["sender"])),
            "recipient": micro_member(account(call["recipient"])), "sender_id": call["sender"],
            "recipient_id": call["recipient"], "created_at": state.iso(call["created_at"]),
            "started_at": state.iso(call["started_at"]), "ended_at": state.iso(call["ended_at"]),
            "updated_at": state.iso(call["updated_at"]), "live_kit_server": {"endpoint": LIVEKIT_URL},
            "token": room_token(call, viewer) if call["state"] in ("pending", "accepted") else ""}


def push(call, kind, to):
    for member in to:
        mqtt.to_member(member, "session/direct_video_call_" + kind,
                       {"type": "direct_video_call_" + kind, "data": {"direct_video_call": call_json(call, member)}})


def phone_push(call, to, text):
    """The data message that Firebase hands to the member's app."""
    STORE.send("push", str(to), text, data={"hook": "/direct_video_calls/%d/notification" % call["id"],
                                            "title": "Video call", "message": text})


def call_of(req, call_id):
    call = CALLS.get(int(call_id)) if str(call_id).isdigit() else None
    if call is None or req.account["id"] not in (call["sender"], call["recipient"]):
        raise ApiError(404, "This call is over.", "Not found")
    return call


def change(call, new_state, allowed, by):
    if call["state"] not in allowed:
        raise ApiError(422, "This call is %s." % call["state"], "Call not changed")
    call["state"] = new_state
    call["updated_at"] = state.now()
    if new_state == "accepted":
        call["started_at"] = call["updated_at"]
    if new_state in ("ended", "rejected", "missed"):
        call["ended_at"] = call["updated_at"]
        livekit.close_room("call-%d" % call["id"])
    push(call, "updated", (call["sender"], call["recipient"]))
    if new_state != "accepted":
        other = call["recipient"] if by == call["sender"] else call["sender"]
        phone_push(call, other, "%s's call is over." % micro_member(account(by))["display_name"])


# --- calls ----------------------------------------------------------------------------------------

@route("POST", "direct_video_calls")
def start_call(req):
    """VideoCallRequest {"direct_video_call": {"recipient_id"}}: a pending call, pushed to the member called."""
    me = req.account
    other = account((req.body("direct_video_call") or {}).get("recipient_id"))
    if other is me:
        raise ApiError(422, "You can't call yourself.", "Call not started")
    if me["id"] in other.get("blocked", ()) or other["id"] in me.get("blocked", ()):
        raise ApiError(403, "This member doesn't take your calls.", "Call not started")
    if any(c["state"] in ("pending", "accepted") and other["id"] in (c["sender"], c["recipient"]) for c in CALLS.values()):
        raise ApiError(409, "This member is in another call.", "Call not started")
    at = state.now()
    call = {"id": STORE.new_id(), "sender": me["id"], "recipient": other["id"], "state": "pending",
            "created_at": at, "started_at": None, "ended_at": None, "updated_at": at}
    CALLS[call["id"]] = call
    push(call, "created", (other["id"],))
    phone_push(call, other["id"], "%s is calling you." % micro_member(me)["display_name"])
    return {"direct_video_call": call_json(call, me["id"])}


@route("GET", "direct_video_calls/{call_id}")
def get_call(req, call_id):
    return {"direct_video_call": call_json(call_of(req, call_id), req.account["id"])}


@route("PUT", "direct_video_calls/{call_id}/accept")
def accept_call(req, call_id):
    call = call_of(req, call_id)
    if req.account["id"] != call["recipient"]:
        raise ApiError(403, "Only the member called can accept.", "Call not changed")
    if call["state"] == "accepted":  # accepted already (the ringing notification, then the call screen): pushed again as it is
        push(call, "updated", (call["sender"], call["recipient"]))
    else:
        change(call, "accepted", ("pending",), req.account["id"])
    return {"direct_video_call": call_json(call, req.account["id"])}


@route("PUT", "direct_video_calls/{call_id}/reject")
def reject_call(req, call_id):
    """The member called declines, or the caller cancels, a pending call."""
    change(call_of(req, call_id), "rejected", ("pending",), req.account["id"])
    return None


@route("PUT", "direct_video_calls/{call_id}/end_call")
def end_call(req, call_id):
    call = call_of(req, call_id)
    change(call, "ended" if call["state"] == "accepted" else "missed", ("pending", "accepted"), req.account["id"])
    return None


# --- the call's LiveKit room (livekit.py) ---------------------------------------------------------

def admit(claims):
    """Why the token's holder may not join its room (None: he may): the room of an accepted call, its two members only."""
    room = claims["video"]["room"]
    with state.STORE.lock:
        call = CALLS.get(int(room[5:])) if room.startswith("call-") and room[5:].isdigit() else None
        if call is None or not claims["video"].get("roomJoin") or claims["sub"] not in (str(call["sender"]), str(call["recipient"])):
            return "no such room"
        return None if call["state"] == "accepted" else "the call is %s" % call["state"]


UPGRADES["/rtc"] = lambda handler, query: livekit.serve(handler, query, SECRET, admit)


@route("GET", "rtc/validate", session=False, prefix="/")
def validate(req):
    """What the LiveKit client asks when its websocket was refused: why."""
    claims = livekit.claims_of(livekit.token_of(req, req.query), SECRET)
    refusal = "invalid token" if claims is None else admit(claims)
    return Reply(401 if claims is None else 403 if refusal else 200, (refusal or "success").encode(), "text/plain")
