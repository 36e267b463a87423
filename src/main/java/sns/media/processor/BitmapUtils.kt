package sns.media.processor
