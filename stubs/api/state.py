"""State of the stand-in API (stubs/api/server.py), kept in memory: accounts and the sign-in
identities that lead to them, access tokens, devices, profiles and photos, members' locations,
the messages the server "sends" (SMS codes, e-mails), and the reference tables (lookups.json).

The JSON that the app reads for an account, a member and a session is made in one place each:
account_json, member_json, session_json (names as the app's Gson models read them:
FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, or their @SerializedName).
"""
import datetime
import hashlib
import json
import os
import secrets
import threading

HERE = os.path.dirname(os.path.abspath(__file__))

# Hosts that the app reads pictures from; the stand-in answers them too (routes/photos.py).
PHOTO_BASE = "https://photos.example/photos/"

# The live gateway's domain: a session's "vls.host" (VLSConfig builds auth.gateway.HOST, api.gateway.HOST ...
# from it); routes/live.py answers those hosts.
LIVE_HOST = "live.example"


def now():
    return datetime.datetime.now(datetime.timezone.utc)


def iso(t):
    return t.isoformat(timespec="seconds").replace("+00:00", "Z") if t else None


def hash_password(password, salt=None):
    salt = salt or secrets.token_hex(8)
    return salt + "$" + hashlib.sha256((salt + password).encode("utf-8")).hexdigest()


def password_matches(stored, password):
    if not stored or password is None:
        return False
    salt = stored.split("$", 1)[0]
    return secrets.compare_digest(stored, hash_password(password, salt))


class Store:
    def __init__(self):
        self.lock = threading.RLock()
        self.next_id = 1000
        self.accounts = {}        # id -> account (dict)
        self.identities = {}      # (provider, provider's word for the user) -> account id
        self.tokens = {}          # access token -> account id
        self.devices = []         # {"account", "token", "device_id", "at"}
        self.photos = {}          # id -> photo (dict); bytes kept for the photo host
        self.temp_photos = {}     # id -> uploaded temp photo
        self.activities = []      # feed activities: {"id", "actor", "created_at", "json": fn(activity, viewer) -> JSON}
        self.outbox = []          # messages the server sent: {"kind", "to", "text", ...}
        self.outbox_path = None
        self.session_listeners = []  # called with no argument when a session opens or closes (mqtt.py: the broker's logins)
        with open(os.path.join(HERE, "lookups.json")) as f:
            self.lookups = {k: v for k, v in json.load(f).items() if not k.startswith("_")}
        self.lookups_version = hashlib.sha1(json.dumps(self.lookups, sort_keys=True).encode()).hexdigest()[:10]

    def new_id(self):
        self.next_id += 1
        return self.next_id

    # --- accounts -------------------------------------------------------------------------

    def create_account(self, email=None, password=None, provider=None, provider_key=None):
        aid = self.new_id()
        acc = {
            "id": aid,
            "username": "member%d" % aid,
            "username_claimed": False,
            "email": email,
            "email_verified": False,
            "password": hash_password(password) if password else None,
            "phone_number": None,
            "phone_verified": False,
            "sms_code": None,
            "public": False,
            "email_opt_out": False,
            "new_user": True,
            "created_at": now(),
            "last_online": now(),
            "providers": [],
            "profile": {
                "display_name": None, "age": 0, "photos": [], "interests": [], "visible": True,
                "show_distance": True, "post_activity_to_fans": True, "show_onboarding": True,
                "headline": None, "about_you": None, "bio": None, "height": 0, "weight": 0,
                "ethnicity": None, "relationship": None, "identity": None, "looking_fors": [],
                "unit_of_measure": 2, "location": None, "preferred_language": None,
            },
            "location": None,     # (lat, lng) last reported by the device
            "settings": {},       # profile_settings the member changed
        }
        self.accounts[aid] = acc
        if provider:
            self.identities[(provider, provider_key)] = aid
            acc["providers"].append(provider)
        return acc

    def account_by_email(self, email):
        email = (email or "").strip().lower()
        return next((a for a in self.accounts.values() if (a["email"] or "").lower() == email and email), None)

    def account_by_username(self, username):
        username = (username or "").strip().lower()
        return next((a for a in self.accounts.values() if a["username"].lower() == username), None)

    def account_for_identity(self, provider, key):
        aid = self.identities.get((provider, key))
        return self.accounts.get(aid) if aid is not None else None

    def delete_account(self, acc):
        aid = acc["id"]
        self.accounts.pop(aid, None)
        self.identities = {k: v for k, v in self.identities.items() if v != aid}
        self.tokens = {k: v for k, v in self.tokens.items() if v != aid}
        self.devices = [d for d in self.devices if d["account"] != aid]
        self.sessions_changed()
        for pid in [p for p, ph in self.photos.items() if ph["owner"] == aid]:
            self.photos.pop(pid)

    # --- sessions -------------------------------------------------------------------------

    def open_session(self, acc):
        token = secrets.token_urlsafe(24)
        self.tokens[token] = acc["id"]
        acc["last_online"] = now()
        self.sessions_changed()
        return token

    def close_session(self, token):
        self.tokens.pop(token, None)
        self.sessions_changed()

    def sessions_changed(self):
        for listener in self.session_listeners:
            listener()

    def account_for_token(self, token):
        with self.lock:
            aid = self.tokens.get(token) if token else None
            return self.accounts.get(aid) if aid is not None else None

    def locate(self, acc, lat, lng):
        with self.lock:
            acc["location"] = (lat, lng)

    # --- photos ---------------------------------------------------------------------------

    def add_photo(self, acc, data, content_type, public, status="approved"):
        pid = self.new_id()
        own = [self.photos[p] for p in acc["profile"]["photos"] if p in self.photos]
        photo = {"id": pid, "owner": acc["id"], "data": data, "content_type": content_type or "image/jpeg",
                 "public": public, "slot": len([p for p in own if p["public"] == public]), "status": status,
                 "created_at": now()}
        self.photos[pid] = photo
        acc["profile"]["photos"].append(pid)
        return photo

    # --- outbox ---------------------------------------------------------------------------

    def send(self, kind, to, text, **extra):
        message = dict(kind=kind, to=to, text=text, at=iso(now()), **extra)
        self.outbox.append(message)
        if self.outbox_path:
            with open(self.outbox_path, "a") as f:
                f.write(json.dumps(message) + "\n")
        return message

    # --- lookups --------------------------------------------------------------------------

    def lookup(self, table, lid):
        if lid is None:
            return None
        for i, title in self.lookups.get(table, []):
            if i == lid:
                return {"id": i, "title": title}
        return None


STORE = Store()


# --- JSON as the app reads it ---------------------------------------------------------------

def photo_url(photo, variant):
    return "%s%d/%s.jpg" % (PHOTO_BASE, photo["id"], variant)


def photo_json(photo):
    """PhotoWrapper.Photo"""
    return {"id": photo["id"], "thumbnail_large_url": photo_url(photo, "thumb"), "full_large_url": photo_url(photo, "full"),
            "square_url": photo_url(photo, "square"), "v6_full_url": photo_url(photo, "full"), "slot": photo["slot"],
            "is_public": photo["public"], "is_primary": False}


def member_photos(acc, viewer=None):
    own = viewer is not None and viewer["id"] == acc["id"]
    photos = [STORE.photos[p] for p in acc["profile"]["photos"] if p in STORE.photos]
    photos = [p for p in photos if own or (p["public"] and p["status"] == "approved")]
    photos.sort(key=lambda p: (not p["public"], p["slot"]))
    out = [{"photo": photo_json(p)} for p in photos]
    if out and out[0]["photo"]["is_public"]:
        out[0]["photo"]["is_primary"] = True
    return out


def distance_km(a, b):
    import math
    if not a or not b:
        return None
    (lat1, lng1), (lat2, lng2) = a, b
    p1, p2 = math.radians(lat1), math.radians(lat2)
    dp, dl = p2 - p1, math.radians(lng2 - lng1)
    h = math.sin(dp / 2) ** 2 + math.cos(p1) * math.cos(p2) * math.sin(dl / 2) ** 2
    return round(6371.0 * 2 * math.asin(math.sqrt(h)), 2)


def member_json(acc, viewer=None):
    """FullMemberWrapper.FullMember: the member as [viewer] sees it (viewer None: as anyone sees it)."""
    prof = acc["profile"]
    photos = member_photos(acc, viewer)
    all_photos = [STORE.photos[p] for p in prof["photos"] if p in STORE.photos]
    dist = distance_km(acc.get("location"), viewer.get("location")) if viewer and viewer is not acc else None
    return {
        "id": acc["id"],
        "display_name": prof["display_name"],
        "age": prof["age"],
        "photos": photos,
        "public": len([p for p in all_photos if p["public"]]),
        "private": len([p for p in all_photos if not p["public"]]),
        "account": {"username": acc["username"], "public": acc["public"], "username_claimed": acc["username_claimed"]},
        "interests": {"hashtags": [{"hashtag": {"title": t}} for t in prof["interests"]]},
        "visible": prof["visible"],
        "show_onboarding": prof["show_onboarding"],
        "show_distance": prof["show_distance"],
        "post_activity_to_fans": prof["post_activity_to_fans"],
        "distance": dist,
        "last_online": iso(acc["last_online"]),
        "created_at": iso(acc["created_at"]),
        "headline": prof["headline"],
        "about_you": prof["about_you"],
        "bio": prof["bio"],
        "height": prof["height"],
        "weight": prof["weight"],
        "ethnicity": STORE.lookup("ethnicities", prof["ethnicity"]),
        "relationship": STORE.lookup("relationships", prof["relationship"]),
        "identity": STORE.lookup("identities", prof["identity"]),
        "looking_fors": [l for l in (STORE.lookup("looking_fors", i) for i in prof["looking_fors"]) if l],
        "unit_of_measure": STORE.lookup("unit_of_measures", prof["unit_of_measure"]),
        "location": prof["location"],
        "preferred_language": prof["preferred_language"],
        "favourite": False,
        "fan": False,
        "followers_count": 0,
        "followers": [],
        "followed_count": 0,
        "posts_count": 0,
        "verification_level": 0,
    }


def account_json(acc):
    """SessionData.Session.Account"""
    return {
        "id": acc["id"],
        "username": acc["username"],
        "email": acc["email"],
        "phone_number": acc["phone_number"],
        "premium": acc.get("premium") or {"active": False, "subscription": False},  # routes/premium.py sets it
        "email_opt_out": acc["email_opt_out"],
        "public": acc["public"],
        "new_user": acc["new_user"],
        "delete_cancelled": False,
    }


def totals_json(acc):
    """Totals"""
    return {"fans": 0, "matches": 0, "favourites": 0, "unread_messages": 0, "viewed_me": 0, "awards": 0,
            "timeline_updated_at": None, "notifications_updated_at": None}


# Features that this server has: a session's "settings.features" (SessionData.Settings.Feature).
FEATURES = []


def settings_json(acc):
    """SessionData.Session.Settings"""
    return {"delayed_delete_hours": -1, "lookup_data_version": STORE.lookups_version, "features": list(FEATURES),
            "analytics": {}}


def session_json(acc, token):
    """SessionData: {"session": Session}"""
    return {"session": {
        "access_token": token,
        "account": account_json(acc),
        "profile": member_json(acc, acc),
        "totals": totals_json(acc),
        "settings": settings_json(acc),
        "entitlements": [{"entitlement": e} for e in acc.get("entitlements", []) if e["expires_at"] > iso(now())],
        "vls": {"host": LIVE_HOST},
        # the live SDK exchanges it for its own token (auth.gateway.LIVE_HOST/oauth/token)
        "external_access_token": token,
    }}
