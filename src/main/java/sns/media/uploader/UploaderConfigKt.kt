package sns.media.uploader
