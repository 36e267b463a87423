/*
 * Reads a dominant-language detection job's JSON object into
 * DominantLanguageDetectionJobProperties through its builder. Twelve field descriptors are
 * registered on one object descriptor. A loop then sends each key it finds to a reader for that
 * field's kind: plain strings, epoch-second timestamps, a status enum, and three nested objects.
 * The nested objects are handed to their own deserializers, which read from the same stream.
 * Unregistered keys are skipped, and the builder is built only after the object ends.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.DominantLanguageDetectionJobProperties
import aws.sdk.kotlin.services.comprehend.model.JobStatus
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeDominantLanguageDetectionJobPropertiesDocument(deserializer: JsonDeserializer): DominantLanguageDetectionJobProperties {
    val builder = DominantLanguageDetectionJobProperties.Builder()
    val DATAACCESSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataAccessRoleArn"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val INPUTDATACONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InputDataConfig"))
    val JOBARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobArn"))
    val JOBID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobId"))
    val JOBNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobName"))
    val JOBSTATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("JobStatus"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val OUTPUTDATACONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("OutputDataConfig"))
    val SUBMITTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SubmitTime"))
    val VOLUMEKMSKEYID_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VolumeKmsKeyId"))
    val VPCCONFIG_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("VpcConfig"))
    // Registering every field here is what lets findNextFieldIndex map a JSON key such as "JobId"
    // to JOBID_DESCRIPTOR.index in the when branches below.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(DATAACCESSROLEARN_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(INPUTDATACONFIG_DESCRIPTOR)
        field(JOBARN_DESCRIPTOR)
        field(JOBID_DESCRIPTOR)
        field(JOBNAME_DESCRIPTOR)
        field(JOBSTATUS_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(OUTPUTDATACONFIG_DESCRIPTOR)
        field(SUBMITTIME_DESCRIPTOR)
        field(VOLUMEKMSKEYID_DESCRIPTOR)
        field(VPCCONFIG_DESCRIPTOR)
    }
    // Each pass handles one key. If the same key appears twice, the later assignment to the
    // builder overwrites the earlier value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                DATAACCESSROLEARN_DESCRIPTOR.index -> builder.dataAccessRoleArn = deserializeString()
                // The timestamp arrives as text and is parsed as seconds since the Unix epoch. For
                // example, "1700000000.5" gives an Instant half a second past 1700000000 seconds.
                ENDTIME_DESCRIPTOR.index -> builder.endTime = Instant.fromEpochSeconds(deserializeString())
                // The nested object is read by its own deserializer from this same deserializer.
                // It consumes the whole nested value before this loop asks for the next key.
                INPUTDATACONFIG_DESCRIPTOR.index -> builder.inputDataConfig = deserializeInputDataConfigDocument(deserializer)
                JOBARN_DESCRIPTOR.index -> builder.jobArn = deserializeString()
                JOBID_DESCRIPTOR.index -> builder.jobId = deserializeString()
                JOBNAME_DESCRIPTOR.index -> builder.jobName = deserializeString()
                // Unlike the inline string-to-enum mapping used for other enums in this package,
                // the raw string goes to JobStatus.fromValue. How an unrecognised status is
                // treated is decided there.
                JOBSTATUS_DESCRIPTOR.index -> builder.jobStatus = JobStatus.fromValue(deserializeString())
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                OUTPUTDATACONFIG_DESCRIPTOR.index -> builder.outputDataConfig = deserializeOutputDataConfigDocument(deserializer)
                // SubmitTime uses the same epoch-seconds text parsing as EndTime.
                SUBMITTIME_DESCRIPTOR.index -> builder.submitTime = Instant.fromEpochSeconds(deserializeString())
                VOLUMEKMSKEYID_DESCRIPTOR.index -> builder.volumeKmsKeyId = deserializeString()
                VPCCONFIG_DESCRIPTOR.index -> builder.vpcConfig = deserializeVpcConfigDocument(deserializer)
                // A null index marks the end of the object and is the loop's only exit. Unknown
                // keys fall to skipValue, so extra fields do not stop reading.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // Any field missing from the JSON stays unset on the builder and therefore in the built
    // object.
    return builder.build()
}
