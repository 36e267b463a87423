/*
 * Reads an endpoint's JSON object into EndpointProperties through its builder. Twelve descriptors
 * are registered on one object descriptor, and a loop dispatches each key found to a reader for
 * its kind. Strings are copied as read, inference-unit counts are read as Int, the two timestamps
 * are parsed from epoch-second text, and the status string is mapped inline to EndpointStatus.
 * Unregistered keys are skipped, and the builder is built after the object ends.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.EndpointProperties
import aws.sdk.kotlin.services.comprehend.model.EndpointStatus
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeEndpointPropertiesDocument(deserializer: JsonDeserializer): EndpointProperties {
    val builder = EndpointProperties.Builder()
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val CURRENTINFERENCEUNITS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("CurrentInferenceUnits"))
    val DATAACCESSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataAccessRoleArn"))
    val DESIREDDATAACCESSROLEARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DesiredDataAccessRoleArn"))
    val DESIREDINFERENCEUNITS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("DesiredInferenceUnits"))
    val DESIREDMODELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DesiredModelArn"))
    val ENDPOINTARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EndpointArn"))
    val FLYWHEELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FlywheelArn"))
    val LASTMODIFIEDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("LastModifiedTime"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val MODELARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ModelArn"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    // The when branches below match on each descriptor's index within this object descriptor. A
    // descriptor must be registered here for its JSON key to be recognised.
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(CREATIONTIME_DESCRIPTOR)
        field(CURRENTINFERENCEUNITS_DESCRIPTOR)
        field(DATAACCESSROLEARN_DESCRIPTOR)
        field(DESIREDDATAACCESSROLEARN_DESCRIPTOR)
        field(DESIREDINFERENCEUNITS_DESCRIPTOR)
        field(DESIREDMODELARN_DESCRIPTOR)
        field(ENDPOINTARN_DESCRIPTOR)
        field(FLYWHEELARN_DESCRIPTOR)
        field(LASTMODIFIEDTIME_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(MODELARN_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }
    // Each iteration reads one key and assigns one builder property. A key repeated in the JSON
    // overwrites its earlier value.
    deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
        loop@while (true) {
            when (findNextFieldIndex()) {
                // The creation time arrives as text holding seconds since the Unix epoch. For
                // example, "1700000000" becomes the Instant 1700000000 seconds after the epoch.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                // Current and desired inference units are separate fields. Either may be present
                // without the other, and a missing one stays unset.
                CURRENTINFERENCEUNITS_DESCRIPTOR.index -> builder.currentInferenceUnits = deserializeInt()
                DATAACCESSROLEARN_DESCRIPTOR.index -> builder.dataAccessRoleArn = deserializeString()
                DESIREDDATAACCESSROLEARN_DESCRIPTOR.index -> builder.desiredDataAccessRoleArn = deserializeString()
                DESIREDINFERENCEUNITS_DESCRIPTOR.index -> builder.desiredInferenceUnits = deserializeInt()
                DESIREDMODELARN_DESCRIPTOR.index -> builder.desiredModelArn = deserializeString()
                ENDPOINTARN_DESCRIPTOR.index -> builder.endpointArn = deserializeString()
                FLYWHEELARN_DESCRIPTOR.index -> builder.flywheelArn = deserializeString()
                // LastModifiedTime is parsed the same way as CreationTime, from epoch-seconds
                // text.
                LASTMODIFIEDTIME_DESCRIPTOR.index -> builder.lastModifiedTime = Instant.fromEpochSeconds(deserializeString())
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                MODELARN_DESCRIPTOR.index -> builder.modelArn = deserializeString()
                // Status text is matched case-sensitively. For example, "IN_SERVICE" gives
                // EndpointStatus.InService, while an unlisted value such as "STOPPED" gives
                // EndpointStatus.SdkUnknown("STOPPED"), keeping the raw string instead of failing.
                STATUS_DESCRIPTOR.index -> builder.status = when (val value = deserializeString()) {
                    "CREATING" -> EndpointStatus.Creating
                    "IN_SERVICE" -> EndpointStatus.InService
                    "DELETING" -> EndpointStatus.Deleting
                    "FAILED" -> EndpointStatus.Failed
                    "UPDATING" -> EndpointStatus.Updating
                    else -> EndpointStatus.SdkUnknown(value)
                }
                // A null index means the object is finished and ends the loop. Any other unmatched
                // index is skipped with skipValue.
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    // The builder is built only after the whole object has been read, so fields may appear in any
    // order in the JSON.
    return builder.build()
}
