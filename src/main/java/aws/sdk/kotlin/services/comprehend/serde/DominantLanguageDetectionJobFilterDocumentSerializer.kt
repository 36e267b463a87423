package aws.sdk.kotlin.services.comprehend.serde
