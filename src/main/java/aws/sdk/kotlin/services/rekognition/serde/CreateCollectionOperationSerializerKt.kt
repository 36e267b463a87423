package aws.sdk.kotlin.services.rekognition.serde
