/*
 * Turns one JSON object describing an entity recognizer into an EntityRecognizerProperties value,
 * reading its members with the Smithy JSON deserializer. A single function runs a field-index loop
 * over the top-level object. Most nested objects are decoded by inline run blocks that repeat the
 * same loop with their own builder and descriptors. Augmented manifest items, entity-type items
 * and the VPC settings go to separate document deserializers. Every loop reads from the one shared
 * deserializer, so each member value must be fully consumed or skipped before the next field
 * lookup. Missing members stay null, except a few strings and lists that get empty defaults.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.AugmentedManifestsListItem
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerAnnotations
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerDataFormat
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerDocuments
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerEntityList
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerEvaluationMetrics
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerInputDataConfig
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerMetadata
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerMetadataEntityTypesListItem
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerOutputDataConfig
import aws.sdk.kotlin.services.comprehend.model.EntityRecognizerProperties
import aws.sdk.kotlin.services.comprehend.model.EntityTypesEvaluationMetrics
import aws.sdk.kotlin.services.comprehend.model.EntityTypesListItem
import aws.sdk.kotlin.services.comprehend.model.InputFormat
import aws.sdk.kotlin.services.comprehend.model.LanguageCode
import aws.sdk.kotlin.services.comprehend.model.ModelStatus
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.time.Instant

/**
 * Reads the object at the deserializer's current position and returns the built properties. The
 * caller must have placed the stream at the start of that object.
 */
fun deserializeEntityRecognizerPropertiesDocument(deserializer: JsonDeserializer): EntityRecognizerProperties {
    // Collects each member as it is read. Members absent from the JSON are never touched and stay
    // unset on the builder.
    val builder = EntityRecognizerProperties.Builder()
    // Each descriptor pairs a JSON member name with its serial kind. Only the names declared in
    // this group are matched at the top level. Any other top-level member falls to the else branch
    // and is skipped.
    val fileDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("DataAccessRoleArn"))
    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("EndTime"))
    val fileDescriptor3 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("EntityRecognizerArn"))
    val fileDescriptor4 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FlywheelArn"))
    val fileDescriptor5 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("InputDataConfig"))
    val fileDescriptor6 = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("LanguageCode"))
    val fileDescriptor7 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Message"))
    val fileDescriptor8 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ModelKmsKeyId"))
    val fileDescriptor9 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("OutputDataConfig"))
    val fileDescriptor10 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("RecognizerMetadata"))
    val fileDescriptor11 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("SourceModelArn"))
    val fileDescriptor12 = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Status"))
    val fileDescriptor13 = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("SubmitTime"))
    val fileDescriptor14 = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("TrainingEndTime"))
    val fileDescriptor15 = SdkFieldDescriptor(SerialKind.Timestamp, JsonSerialName("TrainingStartTime"))
    val fileDescriptor16 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VersionName"))
    val fileDescriptor17 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("VolumeKmsKeyId"))
    val fileDescriptor18 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("VpcConfig"))
    // All eighteen descriptors are registered in one object descriptor before reading starts. The
    // index each one carries is what the when branches compare against, so a descriptor left out
    // of this build would never match its member.
    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2); field(fileDescriptor3); field(fileDescriptor4); field(fileDescriptor5); field(fileDescriptor6); field(fileDescriptor7); field(fileDescriptor8); field(fileDescriptor9); field(fileDescriptor10); field(fileDescriptor11); field(fileDescriptor12); field(fileDescriptor13); field(fileDescriptor14); field(fileDescriptor15); field(fileDescriptor16); field(fileDescriptor17); field(fileDescriptor18) }) {
        // The loop ends only when findNextFieldIndex returns null. Each branch must read exactly
        // one value, so that the next lookup starts at the following member name.
        while (true) {
            when (findNextFieldIndex()) {
                fileDescriptor.index -> builder.dataAccessRoleArn = deserializeString()
                // Timestamps are read as strings and converted with Instant.fromEpochSeconds.
                // SubmitTime, TrainingStartTime and TrainingEndTime below take the same path.
                fileDescriptor2.index -> builder.endTime = Instant.fromEpochSeconds(deserializeString())
                fileDescriptor3.index -> builder.entityRecognizerArn = deserializeString()
                fileDescriptor4.index -> builder.flywheelArn = deserializeString()
                // The input configuration is decoded inline. The run block declares its own
                // builder and descriptors, which shadow the outer ones until the block returns.
                // Its result is then stored on the outer builder, so renaming either builder must
                // keep that split intact.
                fileDescriptor5.index -> builder.inputDataConfig = run {
                    val builder = EntityRecognizerInputDataConfig.Builder()
                    val fileDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Annotations"))
                    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("AugmentedManifests"))
                    val fileDescriptor3 = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("DataFormat"))
                    val fileDescriptor4 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Documents"))
                    val fileDescriptor5 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EntityList"))
                    val fileDescriptor6 = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EntityTypes"))
                    // This inner deserializeStruct uses the same deserializer as the top level. It
                    // therefore consumes the whole InputDataConfig object before control returns
                    // to the outer loop.
                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2); field(fileDescriptor3); field(fileDescriptor4); field(fileDescriptor5); field(fileDescriptor6) }) {
                        while (true) {
                            when (findNextFieldIndex()) {
                                // Annotations holds two location strings. Any JSON member other
                                // than S3Uri and TestS3Uri is skipped.
                                fileDescriptor.index -> builder.annotations = run {
                                    val builder = EntityRecognizerAnnotations.Builder()
                                    val fileDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3Uri"))
                                    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TestS3Uri"))
                                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2) }) {
                                        while (true) {
                                            when (findNextFieldIndex()) {
                                                fileDescriptor.index -> builder.s3Uri = deserializeString()
                                                fileDescriptor2.index -> builder.testS3Uri = deserializeString()
                                                null -> break
                                                else -> skipValue()
                                            }
                                        }
                                    }
                                    // A missing S3Uri becomes an empty string rather than null, so
                                    // the built annotations always carry a non-null S3Uri.
                                    // TestS3Uri gets no such default and may stay null.
                                    if (builder.s3Uri == null) builder.s3Uri = ""
                                    builder.build()
                                }
                                // Each non-null item is decoded by the separate augmented-manifest
                                // item deserializer. JSON null elements are consumed with
                                // deserializeNull and dropped. For example, an array of three
                                // entries whose middle one is null yields a list of two items, and
                                // an empty array yields an empty list.
                                fileDescriptor2.index -> builder.augmentedManifests = deserializer.deserializeList(fileDescriptor2) {
                                    val col = mutableListOf<AugmentedManifestsListItem>()
                                    while (hasNextElement()) {
                                        val el0 = if (nextHasValue()) {
                                        deserializeAugmentedManifestsListItemDocument(deserializer) } else {
                                            deserializeNull()
                                            null
                                        }
                                        if (el0 != null) {
                                            col.add(el0)
                                        }
                                    }
                                    col
                                }
                                // The two known format strings map to their enum cases. Any other
                                // text, for example "XML", becomes SdkUnknown("XML") instead of
                                // failing, so the raw value is kept.
                                fileDescriptor3.index -> builder.dataFormat = when (val u0 = deserializeString()) {
                                    "AUGMENTED_MANIFEST" -> EntityRecognizerDataFormat.AugmentedManifest
                                    "COMPREHEND_CSV" -> EntityRecognizerDataFormat.ComprehendCsv
                                    else -> EntityRecognizerDataFormat.SdkUnknown(u0)
                                }
                                // Documents uses the same inline pattern. Its InputFormat is
                                // converted with InputFormat.fromValue, while the two locations
                                // are read as plain strings.
                                fileDescriptor4.index -> builder.documents = run {
                                    val builder = EntityRecognizerDocuments.Builder()
                                    val fileDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("InputFormat"))
                                    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3Uri"))
                                    val fileDescriptor3 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("TestS3Uri"))
                                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2); field(fileDescriptor3) }) {
                                        while (true) {
                                            when (findNextFieldIndex()) {
                                                fileDescriptor.index -> builder.inputFormat = InputFormat.fromValue(deserializeString())
                                                fileDescriptor2.index -> builder.s3Uri = deserializeString()
                                                fileDescriptor3.index -> builder.testS3Uri = deserializeString()
                                                null -> break
                                                else -> skipValue()
                                            }
                                        }
                                    }
                                    // As with annotations, an absent S3Uri is replaced by an empty
                                    // string after the object has been read. TestS3Uri and
                                    // InputFormat stay null if they are absent.
                                    if (builder.s3Uri == null) builder.s3Uri = ""
                                    builder.build()
                                }
                                // EntityList carries only S3Uri, and any other member inside it is
                                // skipped.
                                fileDescriptor5.index -> builder.entityList = run {
                                    val builder = EntityRecognizerEntityList.Builder()
                                    val fileDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("S3Uri"))
                                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor) }) {
                                        while (true) {
                                            when (findNextFieldIndex()) {
                                                fileDescriptor.index -> builder.s3Uri = deserializeString()
                                                null -> break
                                                else -> skipValue()
                                            }
                                        }
                                    }
                                    // Gives a missing S3Uri the same empty-string default as
                                    // annotations and documents.
                                    if (builder.s3Uri == null) builder.s3Uri = ""
                                    builder.build()
                                }
                                // Entity types are decoded one element at a time by the separate
                                // entity-types item deserializer. Null elements are read and
                                // discarded, as in the manifest list.
                                fileDescriptor6.index -> builder.entityTypes = deserializer.deserializeList(fileDescriptor6) {
                                    val col = mutableListOf<EntityTypesListItem>()
                                    while (hasNextElement()) {
                                        val el0 = if (nextHasValue()) {
                                        deserializeEntityTypesListItemDocument(deserializer) } else {
                                            deserializeNull()
                                            null
                                        }
                                        if (el0 != null) {
                                            col.add(el0)
                                        }
                                    }
                                    col
                                }
                                null -> break
                                else -> skipValue()
                            }
                        }
                    }
                    // This default is applied only after the whole InputDataConfig object has been
                    // read. An absent EntityTypes member therefore yields an empty list, while a
                    // present one, even an empty array, keeps what was decoded.
                    if (builder.entityTypes == null) builder.entityTypes = emptyList()
                    builder.build()
                }
                // LanguageCode, and Status further down, are converted through fromValue on their
                // enum types rather than through an inline when like the one used for the data
                // format.
                fileDescriptor6.index -> builder.languageCode = LanguageCode.fromValue(deserializeString())
                fileDescriptor7.index -> builder.message = deserializeString()
                fileDescriptor8.index -> builder.modelKmsKeyId = deserializeString()
                // The output configuration has one known member, the flywheel statistics prefix.
                fileDescriptor9.index -> builder.outputDataConfig = run {
                    val builder = EntityRecognizerOutputDataConfig.Builder()
                    val fileDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("FlywheelStatsS3Prefix"))
                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor) }) {
                        while (true) {
                            when (findNextFieldIndex()) {
                                fileDescriptor.index -> builder.flywheelStatsS3Prefix = deserializeString()
                                null -> break
                                else -> skipValue()
                            }
                        }
                    }
                    // No default is applied here, so the prefix stays null when the JSON omits it.
                    builder.build()
                }
                // Recognizer metadata nests three levels deep. It holds a list of per-type
                // entries, each with its own metrics object, plus overall metrics and two document
                // counts.
                fileDescriptor10.index -> builder.recognizerMetadata = run {
                    val builder = EntityRecognizerMetadata.Builder()
                    val fileDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EntityTypes"))
                    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EvaluationMetrics"))
                    val fileDescriptor3 = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumberOfTestDocuments"))
                    val fileDescriptor4 = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumberOfTrainedDocuments"))
                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2); field(fileDescriptor3); field(fileDescriptor4) }) {
                        while (true) {
                            when (findNextFieldIndex()) {
                                // The descriptor passed to deserializeList is the EntityTypes list
                                // descriptor declared first in this metadata block. It is not the
                                // top-level DataAccessRoleArn descriptor that shares its name
                                // outside.
                                fileDescriptor.index -> builder.entityTypes = deserializer.deserializeList(fileDescriptor) {
                                    val col = mutableListOf<EntityRecognizerMetadataEntityTypesListItem>()
                                    while (hasNextElement()) {
                                        val el0 = if (nextHasValue()) {
                                        // Each list element is decoded inline with a fresh
                                        // builder, so state from one element never carries into
                                        // the next. The descriptors declared here shadow the
                                        // metadata ones while the element is being read.
                                        run {
                    val builder = EntityRecognizerMetadataEntityTypesListItem.Builder()
                    val fileDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("EvaluationMetrics"))
                    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("NumberOfTrainMentions"))
                    val fileDescriptor3 = SdkFieldDescriptor(SerialKind.String, JsonSerialName("Type"))
                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2); field(fileDescriptor3) }) {
                        while (true) {
                            when (findNextFieldIndex()) {
                                // Per-type metrics hold three doubles read with deserializeDouble.
                                // No range is checked here, so whatever numbers the JSON holds are
                                // stored as they are.
                                fileDescriptor.index -> builder.evaluationMetrics = run {
                                    val builder = EntityTypesEvaluationMetrics.Builder()
                                    val fileDescriptor = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("F1Score"))
                                    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Precision"))
                                    val fileDescriptor3 = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Recall"))
                                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2); field(fileDescriptor3) }) {
                                        while (true) {
                                            when (findNextFieldIndex()) {
                                                fileDescriptor.index -> builder.f1Score = deserializeDouble()
                                                fileDescriptor2.index -> builder.precision = deserializeDouble()
                                                fileDescriptor3.index -> builder.recall = deserializeDouble()
                                                null -> break
                                                else -> skipValue()
                                            }
                                        }
                                    }
                                    builder.build()
                                }
                                // The mention count is read with deserializeInt and stored as
                                // given. An absent count stays null rather than zero.
                                fileDescriptor2.index -> builder.numberOfTrainMentions = deserializeInt()
                                fileDescriptor3.index -> builder.type = deserializeString()
                                null -> break
                                else -> skipValue()
                            }
                        }
                    }
                    builder.build()
                }
                         } else {
                                            // A null element has its JSON null token consumed so
                                            // the list reader stays aligned. It is then dropped by
                                            // the check below.
                                            deserializeNull()
                                            null
                                        }
                                        if (el0 != null) {
                                            col.add(el0)
                                        }
                                    }
                                    col
                                }
                                // Overall metrics use the same three members as the per-type
                                // metrics but build an EntityRecognizerEvaluationMetrics value
                                // instead.
                                fileDescriptor2.index -> builder.evaluationMetrics = run {
                                    val builder = EntityRecognizerEvaluationMetrics.Builder()
                                    val fileDescriptor = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("F1Score"))
                                    val fileDescriptor2 = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Precision"))
                                    val fileDescriptor3 = SdkFieldDescriptor(SerialKind.Double, JsonSerialName("Recall"))
                                    deserializer.deserializeStruct(SdkObjectDescriptor.build { field(fileDescriptor); field(fileDescriptor2); field(fileDescriptor3) }) {
                                        while (true) {
                                            when (findNextFieldIndex()) {
                                                fileDescriptor.index -> builder.f1Score = deserializeDouble()
                                                fileDescriptor2.index -> builder.precision = deserializeDouble()
                                                fileDescriptor3.index -> builder.recall = deserializeDouble()
                                                null -> break
                                                else -> skipValue()
                                            }
                                        }
                                    }
                                    builder.build()
                                }
                                // Both document counts are integers read directly. Nothing here
                                // relates them to each other or to the length of the entity-type
                                // list.
                                fileDescriptor3.index -> builder.numberOfTestDocuments = deserializeInt()
                                fileDescriptor4.index -> builder.numberOfTrainedDocuments = deserializeInt()
                                null -> break
                                else -> skipValue()
                            }
                        }
                    }
                    // Unlike the input configuration, no defaults are filled in for metadata, so
                    // an absent EntityTypes list stays null here.
                    builder.build()
                }
                fileDescriptor11.index -> builder.sourceModelArn = deserializeString()
                // Status strings go through ModelStatus.fromValue.
                fileDescriptor12.index -> builder.status = ModelStatus.fromValue(deserializeString())
                // Submit and training times are parsed the same way as EndTime, each on its own,
                // and are not checked against one another.
                fileDescriptor13.index -> builder.submitTime = Instant.fromEpochSeconds(deserializeString())
                fileDescriptor14.index -> builder.trainingEndTime = Instant.fromEpochSeconds(deserializeString())
                fileDescriptor15.index -> builder.trainingStartTime = Instant.fromEpochSeconds(deserializeString())
                fileDescriptor16.index -> builder.versionName = deserializeString()
                fileDescriptor17.index -> builder.volumeKmsKeyId = deserializeString()
                // VPC settings are handed to the separate VPC configuration deserializer, which
                // reads from the same stream.
                fileDescriptor18.index -> builder.vpcConfig = deserializeVpcConfigDocument(deserializer)
                // A null from findNextFieldIndex marks the end of the top-level object. Members
                // that match no descriptor fall to skipValue, so unrecognized data does not stop
                // decoding.
                null -> break
                else -> skipValue()
            }
        }
    }

    // Builds from whatever members were read. Top-level members that were missing remain null,
    // since no defaults are applied at this level.
    return builder.build()
}
