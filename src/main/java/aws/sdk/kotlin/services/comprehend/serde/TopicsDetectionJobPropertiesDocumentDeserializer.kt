/*
 * Reads one JSON object into a TopicsDetectionJobProperties by declaring a descriptor for each of
 * its thirteen members, walking the object's fields and writing each recognized value into a
 * builder. Strings and the integer are read directly, and JobStatus is mapped from its string
 * through JobStatus.fromValue. The two timestamps are parsed as epoch seconds. The three nested
 * structures are handed to their own document deserializers on the same deserializer. Unknown
 * members are skipped, and members absent from the JSON stay unset on the builder.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.JobStatus
import aws.sdk.kotlin.services.comprehend.model.TopicsDetectionJobProperties
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

internal fun deserializeTopicsDetectionJobPropertiesDocument(deserializer: JsonDeserializer): TopicsDetectionJobProperties {
    val builder = TopicsDetectionJobProperties.Builder()
    val dataAccessRoleArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataAccessRoleArn"))
    val endTimeDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val inputDataConfigDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InputDataConfig"))
    val jobArnDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobArn"))
    val jobIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobId"))
    val jobNameDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("JobName"))
    val jobStatusDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("JobStatus"))
    val messageDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val numberOfTopicsDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumberOfTopics"))
    val outputDataConfigDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("OutputDataConfig"))
    val submitTimeDescriptor = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SubmitTime"))
    val volumeKmsKeyIdDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VolumeKmsKeyId"))
    val vpcConfigDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("VpcConfig"))
    // Every descriptor must be registered here before build, because findNextFieldIndex can only
    // report the index of a member whose JSON name the object descriptor knows; an unregistered
    // name falls to the skip branch.
    val descriptorBuilder = SdkObjectDescriptor.Builder()
    descriptorBuilder.field(dataAccessRoleArnDescriptor)
    descriptorBuilder.field(endTimeDescriptor)
    descriptorBuilder.field(inputDataConfigDescriptor)
    descriptorBuilder.field(jobArnDescriptor)
    descriptorBuilder.field(jobIdDescriptor)
    descriptorBuilder.field(jobNameDescriptor)
    descriptorBuilder.field(jobStatusDescriptor)
    descriptorBuilder.field(messageDescriptor)
    descriptorBuilder.field(numberOfTopicsDescriptor)
    descriptorBuilder.field(outputDataConfigDescriptor)
    descriptorBuilder.field(submitTimeDescriptor)
    descriptorBuilder.field(volumeKmsKeyIdDescriptor)
    descriptorBuilder.field(vpcConfigDescriptor)
    val objDescriptor = descriptorBuilder.build()
    with(deserializer.deserializeStruct(objDescriptor)) {
        // Loops until the object ends; a member repeated in the JSON is read again, and the later
        // value overwrites the earlier one on the builder.
        iterator@ while (true) {
            when (findNextFieldIndex()) {
                dataAccessRoleArnDescriptor.index -> builder.dataAccessRoleArn = deserializeString()
                // The timestamp arrives as a string and is parsed as seconds since the epoch, so
                // 1600000000 becomes that Instant; SubmitTime below is handled the same way.
                endTimeDescriptor.index -> builder.endTime = Instant.fromEpochSeconds(deserializeString())
                // The nested deserializer gets the same deserializer, so it continues from the
                // current position in the same JSON stream.
                inputDataConfigDescriptor.index -> builder.inputDataConfig = deserializeInputDataConfigDocument(deserializer)
                jobArnDescriptor.index -> builder.jobArn = deserializeString()
                jobIdDescriptor.index -> builder.jobId = deserializeString()
                jobNameDescriptor.index -> builder.jobName = deserializeString()
                jobStatusDescriptor.index -> builder.jobStatus = JobStatus.fromValue(deserializeString())
                messageDescriptor.index -> builder.message = deserializeString()
                numberOfTopicsDescriptor.index -> builder.numberOfTopics = deserializeInt()
                outputDataConfigDescriptor.index -> builder.outputDataConfig = deserializeOutputDataConfigDocument(deserializer)
                submitTimeDescriptor.index -> builder.submitTime = Instant.fromEpochSeconds(deserializeString())
                volumeKmsKeyIdDescriptor.index -> builder.volumeKmsKeyId = deserializeString()
                vpcConfigDescriptor.index -> builder.vpcConfig = deserializeVpcConfigDocument(deserializer)
                // A null index marks the end of the object and leaves the labelled loop; any index
                // not matched above, such as an unknown member, has its value skipped.
                null -> break@iterator
                else -> skipValue()
            }
        }
    }
    // Builds from whatever was set, with no presence check on any member.
    return builder.build()
}
