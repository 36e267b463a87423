/*
 * Reads one JSON object into a DatasetProperties value, taking the keys in whatever order they
 * arrive. Each known key gets a field descriptor, and the descriptors are gathered into one object
 * descriptor so the struct reader can map each key to an index. A loop then dispatches on that
 * index and sets the matching builder property. Unknown keys are skipped, absent keys leave their
 * property untouched, and the builder is built only after the end of the object is reached.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.DatasetProperties
import aws.sdk.kotlin.services.comprehend.model.DatasetStatus
import aws.sdk.kotlin.services.comprehend.model.DatasetType
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

fun deserializeDatasetPropertiesDocument(deserializer: JsonDeserializer): DatasetProperties {
    // Each branch below assigns rather than merges, so a key that appears twice in the object ends
    // with its last value.
    val builder = DatasetProperties.Builder()
    // The descriptors are created on every call. The index each branch compares against comes from
    // adding the descriptor to the object descriptor below.
    val CREATIONTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("CreationTime"))
    val DATASETARN_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatasetArn"))
    val DATASETNAME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatasetName"))
    val DATASETS3URI_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DatasetS3Uri"))
    val DATASETTYPE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DatasetType"))
    val DESCRIPTION_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Description"))
    val ENDTIME_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val MESSAGE_DESCRIPTOR = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val NUMBEROFDOCUMENTS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Long, JsonSerialName("NumberOfDocuments"))
    val STATUS_DESCRIPTOR = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val descriptor = SdkObjectDescriptor.build {
        field(CREATIONTIME_DESCRIPTOR)
        field(DATASETARN_DESCRIPTOR)
        field(DATASETNAME_DESCRIPTOR)
        field(DATASETS3URI_DESCRIPTOR)
        field(DATASETTYPE_DESCRIPTOR)
        field(DESCRIPTION_DESCRIPTOR)
        field(ENDTIME_DESCRIPTOR)
        field(MESSAGE_DESCRIPTOR)
        field(NUMBEROFDOCUMENTS_DESCRIPTOR)
        field(STATUS_DESCRIPTOR)
    }

    // findNextFieldIndex yields a known field's index, null at the end of the object, or some
    // other value for an unrecognised key.
    deserializer.deserializeStruct(descriptor) {
        loop@ while(true) {
            when (findNextFieldIndex()) {
                // The timestamp is read as text and parsed as epoch seconds, so "1.5" becomes an
                // instant one and a half seconds after the epoch. Text that does not parse fails
                // the whole read.
                CREATIONTIME_DESCRIPTOR.index -> builder.creationTime = Instant.fromEpochSeconds(deserializeString())
                DATASETARN_DESCRIPTOR.index -> builder.datasetArn = deserializeString()
                DATASETNAME_DESCRIPTOR.index -> builder.datasetName = deserializeString()
                DATASETS3URI_DESCRIPTOR.index -> builder.datasetS3Uri = deserializeString()
                // Matching is exact and case-sensitive: "TRAIN" gives Train, but "train" or any
                // new value is kept as SdkUnknown carrying the raw text instead of failing.
                DATASETTYPE_DESCRIPTOR.index -> builder.datasetType = when (val value = deserializeString()) {
                    "TEST" -> DatasetType.Test
                    "TRAIN" -> DatasetType.Train
                    else -> DatasetType.SdkUnknown(value)
                }
                DESCRIPTION_DESCRIPTOR.index -> builder.description = deserializeString()
                ENDTIME_DESCRIPTOR.index -> builder.endTime = Instant.fromEpochSeconds(deserializeString())
                MESSAGE_DESCRIPTOR.index -> builder.message = deserializeString()
                // The count is read as a Long, not as text like the timestamps.
                NUMBEROFDOCUMENTS_DESCRIPTOR.index -> builder.numberOfDocuments = deserializeLong()
                // Status uses the same exact match: "FAILED" gives Failed, and any other text
                // becomes SdkUnknown(value).
                STATUS_DESCRIPTOR.index -> builder.status = when (val value = deserializeString()) {
                    "CREATING" -> DatasetStatus.Creating
                    "COMPLETED" -> DatasetStatus.Completed
                    "FAILED" -> DatasetStatus.Failed
                    else -> DatasetStatus.SdkUnknown(value)
                }
                // The label lets this branch leave the while loop from inside the when.
                null -> break@loop
                else -> skipValue()
            }
        }
    }

    // Fields never seen in the input keep whatever the fresh builder held.
    return builder.build()
}
