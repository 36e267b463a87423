package sns.media.uploader.internal
