"""Accounts: sessions (sign-in, restore, log out), account create, change and delete, password
reset, SMS and e-mail verification, lookups, push devices, and what onboarding writes (profile
fields, photos).

Sign-in: provider "Hornet" (e-mail) is signed with the device signature (s, n, t; KeyUtil.Special);
the stand-in can't check it (the keys live in the app's native library, which is not here) and
only requires that it is there. "Google" and "Facebook" carry the provider's token as the session's
secret: the stand-in takes that token as the provider's word for who signed in (the same token is
the same provider account; a new one makes a new account, new_user true). A Google id token
that has the form of one (a JWT) is read as Google's servers vouch for it: its "sub" is the
Google account and its "email" the account's address.
"""
import base64
import fnmatch
import json
import random
import re

from server import API_PREFIX, GUARDS, ApiError, Reply, route
import state
from state import STORE, session_json, member_json

SOCIAL = ("Google", "Facebook")
EMAIL = re.compile(r"^[^@\s]+@[^@\s]+\.[^@\s]+$")
USERNAME = re.compile(r"^[A-Za-z0-9_.]{3,30}$")
PHONE = re.compile(r"^\+?[0-9]{8,15}$")


def wrong_credentials():
    # NewEmailLoginFragment reads 404 as "wrong e-mail or password"
    return ApiError(404, "The e-mail address or password is not correct.", "Log in failed")


def password_confirmed(acc, password):
    """An account that has a password needs it to confirm a change; one made through Google or
    Facebook has none to confirm."""
    if acc["password"] is None:
        return True
    return state.password_matches(acc["password"], password)


# --- session ------------------------------------------------------------------------------------

def token_claims(token):
    """The claims of a JWT-shaped id token (header.payload.signature), or None."""
    parts = (token or "").split(".")
    if len(parts) != 3:
        return None
    try:
        payload = parts[1] + "=" * (-len(parts[1]) % 4)
        claims = json.loads(base64.urlsafe_b64decode(payload.encode()).decode("utf-8"))
    except (ValueError, UnicodeDecodeError):
        return None
    return claims if isinstance(claims, dict) else None


def provider_identity(provider, token):
    """(the provider's account, its e-mail address or None), as the provider vouches for [token]."""
    claims = token_claims(token) if provider == "Google" else None
    if claims and claims.get("sub"):
        return "sub:%s" % claims["sub"], claims.get("email")
    return token, None


@route("POST", "session", session=False)
def create_session(req):
    s = req.body("session") or {}
    provider, key, secret = s.get("provider"), s.get("id"), s.get("secret")
    if provider == "Hornet":
        if not (req.body("s") and req.body("n") and req.body("t")):
            raise ApiError(403, "The request is not signed.", "Log in failed")
        acc = STORE.account_by_email(key)
        if acc is None or not state.password_matches(acc["password"], secret):
            raise wrong_credentials()
    elif provider in SOCIAL:
        if not secret:
            raise ApiError(422, "The sign-in service gave no token.", "Log in failed")
        identity, email = provider_identity(provider, secret)
        acc = STORE.account_for_identity(provider, identity)
        if acc is None:
            acc = STORE.create_account(provider=provider, provider_key=identity)
            if email and STORE.account_by_email(email) is None:
                acc["email"] = email
    else:
        raise ApiError(422, "Unknown sign-in provider: %s" % provider, "Log in failed")
    token = STORE.open_session(acc)
    answer = session_json(acc, token)
    acc["new_user"] = False  # only the session that made the account says so
    return Reply(201, answer)


@route("GET", "session")
def get_session(req):
    return session_json(req.account, req.token)


@route("DELETE", "session")
def end_session(req):
    STORE.close_session(req.token)
    return None


# --- account ------------------------------------------------------------------------------------

@route("POST", "account", session=False)
def create_account(req):
    email = (req.body("account", "email") or "").strip()
    password = req.body("account", "password") or ""
    if not (req.body("s") and req.body("n") and req.body("t")):
        raise ApiError(403, "The request is not signed.", "Sign up failed")
    if not EMAIL.match(email):
        raise ApiError(431, "Please enter a valid e-mail address.", "Account not saved")
    if len(password) < 6:
        raise ApiError(431, "The password needs at least 6 characters.", "Account not saved")
    if password != req.body("account", "password_confirmation", default=password):
        raise ApiError(431, "The passwords don't match.", "Account not saved")
    if STORE.account_by_email(email):
        # NewEmaiSignUpPresenter reads 422 as "this e-mail is taken"
        raise ApiError(422, "This e-mail address is already taken.", "Account not saved", errors={"email": ["has already been taken"]})
    acc = STORE.create_account(email=email, password=password, provider="Hornet", provider_key=email.lower())
    STORE.send("email", email, "Welcome! Please confirm your e-mail address.", account=acc["id"])
    return Reply(201, {"account": state.account_json(acc)})


@route("PUT", "account")
def update_account(req):
    acc = req.account
    change = req.body("account") or {}
    confirmation = change.get("existing_password_confirmation")
    if "username" in change:
        username = (change["username"] or "").strip()
        if not USERNAME.match(username):
            raise ApiError(422, "Usernames have 3 to 30 letters, digits, dots or underscores.", "Username not saved",
                           errors={"username": ["is invalid"]})
        other = STORE.account_by_username(username)
        if other is not None and other is not acc:
            raise ApiError(422, "This username is already taken.", "Username not saved", errors={"username": ["has already been taken"]})
        acc["username"], acc["username_claimed"] = username, True
    if "email" in change:
        email = (change["email"] or "").strip()
        if not password_confirmed(acc, confirmation):
            raise ApiError(403, "The password is not correct.", "E-mail not saved")
        if not EMAIL.match(email):
            raise ApiError(422, "Please enter a valid e-mail address.", "E-mail not saved", errors={"email": ["is invalid"]})
        other = STORE.account_by_email(email)
        if other is not None and other is not acc:
            raise ApiError(422, "This e-mail address is already taken.", "E-mail not saved", errors={"email": ["has already been taken"]})
        if email.lower() != (acc["email"] or "").lower():
            acc["email"], acc["email_verified"] = email, False
            STORE.send("email", email, "Please confirm your new e-mail address.", account=acc["id"])
    if "password" in change:
        if not password_confirmed(acc, confirmation):
            raise ApiError(403, "The current password is not correct.", "Password not saved")
        if len(change["password"] or "") < 6:
            raise ApiError(422, "The password needs at least 6 characters.", "Password not saved", errors={"password": ["is too short"]})
        acc["password"] = state.hash_password(change["password"])
    if "phone_number" in change:
        phone = re.sub(r"[\s()-]", "", change["phone_number"] or "")
        if not PHONE.match(phone):
            raise ApiError(422, errors={"phone_number": ["is not a valid phone number"]})
        acc["phone_number"], acc["phone_verified"] = phone, False
        send_sms_code(acc)
    if "public" in change:
        acc["public"] = bool(change["public"])
    if "email_opt_out" in change:
        acc["email_opt_out"] = bool(change["email_opt_out"])
    return {"account": state.account_json(acc)}


@route("DELETE", "account")
def delete_account(req):
    acc = req.account
    if not password_confirmed(acc, req.body("account", "existing_password_confirmation")):
        raise ApiError(403, "The password is not correct.", "Account not deleted")
    STORE.delete_account(acc)
    return None


@route("POST", "account/password_reset", session=False)
def password_reset(req):
    email = (req.q("email") or req.body("email") or "").strip()
    if not EMAIL.match(email):
        raise ApiError(422, "Please enter a valid e-mail address.", "Password not reset")
    acc = STORE.account_by_email(email)
    # The answer is the same whether or not an account has this address.
    if acc is not None:
        acc["reset_code"] = "%06d" % random.randint(0, 999999)
        STORE.send("email", email, "Reset your password with code %s." % acc["reset_code"], account=acc["id"], code=acc["reset_code"])
    return None


# --- verification -------------------------------------------------------------------------------

# Members whose address matches one of these must verify a phone number: until they have, the server
# answers their calls with 446 (the app's SMS verification dialog), but for those that signing in and
# the verification need.
SMS_VERIFICATION_ADDRESSES = ("sms.*@mail.example",)
SMS_VERIFICATION_FREE = ("session", "account", "account/sms_verification/resend", "account/sms_verification/verify", "filters",
                         "entitlements/products")


def sms_verification_needed(req):
    acc = req.account
    if (not acc["phone_verified"] and req.path[len(API_PREFIX):].strip("/") not in SMS_VERIFICATION_FREE
            and any(fnmatch.fnmatch((acc["email"] or "").lower(), a) for a in SMS_VERIFICATION_ADDRESSES)):
        raise ApiError(446, "Please verify your phone number first.", "Phone not verified")


GUARDS.append(sms_verification_needed)


def send_sms_code(acc):
    acc["sms_code"] = "%06d" % random.randint(0, 999999)
    STORE.send("sms", acc["phone_number"], "Your verification code is %s" % acc["sms_code"], account=acc["id"], code=acc["sms_code"])


@route("POST", "account/sms_verification/resend")
def sms_resend(req):
    acc = req.account
    if not acc["phone_number"]:
        raise ApiError(422, "Please enter your phone number first.", "No phone number")
    send_sms_code(acc)
    return None


@route("POST", "account/sms_verification/verify")
def sms_verify(req):
    acc = req.account
    code = (req.body("verification-code") or "").strip()
    if not acc["sms_code"] or code != acc["sms_code"]:
        raise ApiError(422, "The code is not correct.", "Not verified")
    acc["phone_verified"], acc["sms_code"] = True, None
    return None


@route("POST", "account/email_verification/resend")
def email_verification_resend(req):
    acc = req.account
    if not acc["email"]:
        raise ApiError(422, "There is no e-mail address on this account.", "Not sent")
    if acc["email_verified"]:
        raise ApiError(422, "This e-mail address is already confirmed.", "Not sent")
    STORE.send("email", acc["email"], "Please confirm your e-mail address.", account=acc["id"])
    return None


# --- lookups, devices ---------------------------------------------------------------------------

LOOKUP_KEYS = {"looking_fors": "looking_for", "relationships": "relationship", "ethnicities": "ethnicity",
               "hiv_statuses": "hiv_status", "unit_of_measures": "unit_of_measure", "report_reasons": "report_reason",
               "identities": "identity", "pronouns": "pronoun", "travelling_when": "when_are_you_travelling"}


@route("GET", "lookups", session=False)
def lookups(req):
    return {table: [{LOOKUP_KEYS[table]: {"id": i, "title": t}} for i, t in rows] for table, rows in STORE.lookups.items()}


@route("POST", "devices")
def register_device(req):
    token = req.body("device", "device_token")
    if not token:
        raise ApiError(422, errors={"device_token": ["can't be blank"]})
    STORE.devices = [d for d in STORE.devices if d["token"] != token]
    STORE.devices.append({"account": req.account["id"], "token": token, "device_id": req.device_id, "at": state.iso(state.now())})
    return Reply(201, None)


# --- profile (onboarding writes name, age, interests ...) ---------------------------------------

LOOKUP_FIELDS = {"ethnicity": "ethnicities", "relationship": "relationships", "identity": "identities",
                 "unit_of_measure": "unit_of_measures"}
PLAIN_FIELDS = ("display_name", "headline", "about_you", "bio", "location", "preferred_language", "visible",
                "show_distance", "post_activity_to_fans", "show_onboarding", "height", "weight")


def lookup_id(value):
    if isinstance(value, dict):
        return value.get("id")
    return value


@route("PUT", "profile")
def update_profile(req):
    acc = req.account
    prof = acc["profile"]
    change = req.body("profile") or {}
    if "age" in change:
        age = change["age"]
        if not isinstance(age, int) or age < 18 or age > 199:
            raise ApiError(422, "Please enter your age (18 or older).", "Profile not saved", errors={"age": ["is invalid"]})
        prof["age"] = age
    if "display_name" in change:
        name = (change["display_name"] or "").strip()
        if len(name) > 40:
            raise ApiError(422, "Names have at most 40 characters.", "Profile not saved", errors={"display_name": ["is too long"]})
    for key in PLAIN_FIELDS:
        if key in change:
            prof[key] = change[key]
    for key, table in LOOKUP_FIELDS.items():
        if key in change:
            prof[key] = lookup_id(change[key])
    if "looking_fors" in change:
        prof["looking_fors"] = [lookup_id(v) for v in change["looking_fors"] or []]
    if "interests" in change:
        tags = change["interests"]
        if isinstance(tags, dict):
            tags = [h.get("hashtag", {}).get("title") for h in tags.get("hashtags", [])]
        prof["interests"] = [str(t).lstrip("#") for t in tags or [] if t]
    if prof["display_name"] and prof["age"] and any(STORE.photos.get(p, {}).get("public") for p in prof["photos"]):
        prof["show_onboarding"] = False
    return session_json(acc, req.token)


# --- photos -------------------------------------------------------------------------------------

def uploaded_file(req):
    name = next((k for k in req.files if k.endswith("[photo]")), None)
    if name is None:
        raise ApiError(422, "No photo came with the request.", "Photo not saved", errors={"photo": ["can't be blank"]})
    filename, content_type, data = req.files[name]
    if not data:
        raise ApiError(422, "The photo is empty.", "Photo not saved", errors={"photo": ["can't be blank"]})
    return data, content_type


@route("POST", "photos")
def upload_profile_photo(req):
    """ProfilePhotoUploadResult: {"photo": {id, status, public, slot, photo: {cropped_retina: {url} ...}}}"""
    data, content_type = uploaded_file(req)
    public = req.form.get("photo[public]", "true") == "true"
    photo = STORE.add_photo(req.account, data, content_type, public)
    url = lambda variant: {"url": state.photo_url(photo, variant)}
    return Reply(201, {"photo": {"id": photo["id"], "status": photo["status"], "public": public, "slot": photo["slot"],
                                 "photo": {"cropped_retina": url("full"), "thumbnail_retina": url("thumb"),
                                           "square_retina": url("square"), "v6_cropped_retina": url("full")}}})


@route("POST", "photos/temp")
def upload_temp_photo(req):
    data, content_type = uploaded_file(req)
    pid = STORE.new_id()
    STORE.temp_photos[pid] = {"id": pid, "owner": req.account["id"], "data": data, "content_type": content_type}
    url = "%stemp/%d.jpg" % (state.PHOTO_BASE, pid)
    return Reply(201, {"temp_photo": {"id": pid, "photo": {"url": url, "thumbnail_retina": {"url": url}, "thumbnail_noretina": {"url": url}}}})


@route("DELETE", "photos/{photo_id}")
def remove_photo(req, photo_id):
    acc = req.account
    photo = STORE.photos.get(int(photo_id)) if photo_id.isdigit() else None
    if photo is None or photo["owner"] != acc["id"]:
        raise ApiError(404, "No such photo.", "Not found")
    STORE.photos.pop(photo["id"])
    acc["profile"]["photos"].remove(photo["id"])
    return None


@route("GET", "{photo_id}/{variant}", session=False, prefix="/photos/")
def photo_file(req, photo_id, variant):
    """The picture itself, on the photo host (photos.example/photos/ID/VARIANT.jpg)."""
    pid = photo_id
    photo = STORE.photos.get(int(pid)) if pid.isdigit() else None
    if photo is None and photo_id == "temp":
        photo = STORE.temp_photos.get(int(variant.split(".")[0])) if variant.split(".")[0].isdigit() else None
    if photo is None:
        raise ApiError(404, "No such photo.", "Not found")
    return Reply(200, photo["data"], content_type=photo["content_type"])
