"""Stand-in of the live gateway's media API (the live SDK's background media upload,
sns/media/uploader): what the upload workers call on api.gateway.HOST (state.LIVE_HOST), and the
storage that the file is put to.

  POST  /media/upload              TmgMediaApi.getMediaUploadInfo: one upload slot a file (a PUT URL
                                   of this stand-in's storage, an upload id), or MEDIA_ALREADY_EXISTS
                                   when the member already uploaded a file with the same md5;
  PUT   /media-files/{media_id}    TmgMediaUploadApiImpl.uploadFile: the file's bytes, kept here;
  PATCH /media/upload/{upload_id}  TmgMediaApi.completeMediaUpload: the upload is done once its file
                                   arrived; answers the media id and the URL the file is served at;
  GET   /media-files/{media_id}    the stored file;
  PUT   /profile/users/me          TmgProfileApi.updateProfile (ProfileUpdateWorker puts the uploaded
                                   media on the profile): the images are kept as the member's live
                                   profile images.

The live token is the one that routes/live.py handed out (live_account). State in MEDIA, in memory.
"""
import hashlib

from server import ApiError, Reply, route
import state
from routes.live import live_account


class Media:
    def __init__(self):
        self.items = {}       # media id -> {"owner", "file_name", "size", "md5", "type", "provider", "target", "data"}
        self.uploads = {}     # upload id -> media id
        self.profile_images = {}  # account id -> image URLs that the member's profile update set
        self.next_id = 0

    def new_id(self, prefix):
        self.next_id += 1
        return "%s%d" % (prefix, self.next_id)


MEDIA = Media()


def file_url(media_id):
    return "https://api.gateway.%s/media-files/%s" % (state.LIVE_HOST, media_id)


@route("POST", "media/upload", session=False, prefix="/")
def upload_info(req):
    acc = live_account(req)
    out = []
    for item in req.body("items", default=[]) or []:
        same = next((mid for mid, m in MEDIA.items.items()
                     if m["owner"] == acc["id"] and m["md5"] == item.get("md5") and m["data"] is not None), None)
        if same is not None:
            out.append({"resultType": "MEDIA_ALREADY_EXISTS", "mediaId": same})
            continue
        media_id, upload_id = MEDIA.new_id("m"), MEDIA.new_id("up")
        MEDIA.items[media_id] = {"owner": acc["id"], "file_name": item.get("fileName"), "size": item.get("fileSize"),
                                 "md5": item.get("md5"), "type": item.get("type"), "provider": item.get("provider"),
                                 "target": None, "data": None}
        MEDIA.uploads[upload_id] = media_id
        out.append({"resultType": "SINGLE_UPLOAD", "mediaId": media_id,
                    "result": {"urls": [file_url(media_id)], "uploadId": upload_id}})
    return {"items": out}


@route("PUT", "media-files/{media_id}", session=False, prefix="/")
def put_file(req, media_id):
    item = MEDIA.items.get(media_id)
    if item is None:
        raise ApiError(404, "No such upload.", "Not found")
    item["data"] = req.raw
    return Reply(200, b"", headers={"ETag": '"%s"' % hashlib.md5(req.raw).hexdigest()})


@route("GET", "media-files/{media_id}", session=False, prefix="/")
def get_file(req, media_id):
    item = MEDIA.items.get(media_id)
    if item is None or item["data"] is None:
        raise ApiError(404, "No such file.", "Not found")
    return Reply(200, item["data"], content_type="image/jpeg" if item["type"] == "image" else "application/octet-stream")


@route("PATCH", "media/upload/{upload_id}", session=False, prefix="/")
def complete_upload(req, upload_id):
    acc = live_account(req)
    media_id = MEDIA.uploads.get(upload_id)
    item = MEDIA.items.get(media_id) if media_id else None
    if item is None or item["owner"] != acc["id"]:
        raise ApiError(404, "No such upload.", "Not found")
    if item["data"] is None:
        raise ApiError(409, "The file has not arrived.", "Upload incomplete")
    item["target"] = req.body("target")
    return {"mediaId": media_id, "url": file_url(media_id)}


@route("PUT", "profile/users/me", session=False, prefix="/")
def put_profile(req):
    """TmgProfileApi.updateProfile (TmgPutProfileRequest): the member's live profile as the app
    holds it; what this stand-in keeps of it is its images (the uploaded media's URLs)."""
    acc = live_account(req)
    images = req.body("images")
    if images is not None:
        MEDIA.profile_images[acc["id"]] = list(images)
    return None
