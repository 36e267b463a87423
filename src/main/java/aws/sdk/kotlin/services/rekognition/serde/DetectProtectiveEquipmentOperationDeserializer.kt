/*
 * Turns the JSON body of a successful DetectProtectiveEquipment HTTP response into a
 * DetectProtectiveEquipmentResponse, and hands any non-success status to the error function, which
 * throws. Parsing goes top-down through nested helpers: the persons list goes to each person, then
 * to that person's body parts, then to each part's equipment detections, then to the
 * CoversBodyPart struct, while the summary is read as three integer lists. Each level registers
 * fresh field descriptors in an object descriptor and loops on findNextFieldIndex, filling a model
 * builder. It skips unknown fields, drops JSON null list elements and keeps unrecognized enum
 * strings as SdkUnknown values.
 */
package aws.sdk.kotlin.services.rekognition.serde

import aws.sdk.kotlin.services.rekognition.model.BodyPart
import aws.sdk.kotlin.services.rekognition.model.CoversBodyPart
import aws.sdk.kotlin.services.rekognition.model.DetectProtectiveEquipmentResponse
import aws.sdk.kotlin.services.rekognition.model.EquipmentDetection
import aws.sdk.kotlin.services.rekognition.model.ProtectiveEquipmentBodyPart
import aws.sdk.kotlin.services.rekognition.model.ProtectiveEquipmentPerson
import aws.sdk.kotlin.services.rekognition.model.ProtectiveEquipmentSummary
import aws.sdk.kotlin.services.rekognition.model.ProtectiveEquipmentType
import aws.smithy.kotlin.runtime.http.HttpCall
import aws.smithy.kotlin.runtime.http.isSuccess
import aws.smithy.kotlin.runtime.http.operation.HttpDeserializer
import aws.smithy.kotlin.runtime.operation.ExecutionContext
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonDeserializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

/**
 * The whole body reaches deserialize as a byte array already read from the call, so no streaming
 * state is held between calls.
 */
internal class DetectProtectiveEquipmentOperationDeserializer : HttpDeserializer.NonStreaming<DetectProtectiveEquipmentResponse> {
    override fun deserialize(context: ExecutionContext, call: HttpCall, payload: ByteArray?): DetectProtectiveEquipmentResponse {
        val response = call.response
        // The status check runs before any JSON parsing because error bodies have a different
        // shape; the error function's return type is Nothing, so this branch throws rather than
        // returning a response.
        if (!response.status.isSuccess()) return deserializeDetectProtectiveEquipmentOperationError(context, call, payload)

        val builder = DetectProtectiveEquipmentResponse.Builder()
        // A null payload is not an error here: the builder is built with every field left unset.
        if (payload != null) {
            val deserializer = JsonDeserializer(payload)
            // The when branches below compare against these descriptors' index values, so each
            // descriptor must also be registered in the object descriptor passed to
            // deserializeStruct.
            val personsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Persons"))
            val protectiveEquipmentModelVersionDescriptor = SdkFieldDescriptor(SerialKind.String, JsonSerialName("ProtectiveEquipmentModelVersion"))
            val summaryDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("Summary"))
            deserializer.deserializeStruct(SdkObjectDescriptor.build {
                field(personsDescriptor)
                field(protectiveEquipmentModelVersionDescriptor)
                field(summaryDescriptor)
            }) {
                // Fields are handled in whatever order the JSON object lists them, and a field
                // name that appears twice overwrites the earlier builder value.
                loop@ while (true) {
                    when (findNextFieldIndex()) {
                        personsDescriptor.index -> builder.persons = deserializeListOfProtectiveEquipmentPersons(deserializer, personsDescriptor)
                        protectiveEquipmentModelVersionDescriptor.index -> builder.protectiveEquipmentModelVersion = deserializeString()
                        summaryDescriptor.index -> builder.summary = deserializeProtectiveEquipmentSummary(deserializer)
                        // findNextFieldIndex returns null once the object has no more fields,
                        // which is the only exit from this loop; names not registered above fall
                        // to skipValue, so extra fields don't stop the parse.
                        null -> break@loop
                        else -> skipValue()
                    }
                }
            }
        }

        // Fields that were absent from the JSON stay at the builder's defaults.
        return builder.build()
    }
}

/**
 * Reads the Persons array element by element; an empty array gives an empty list, and JSON nulls
 * are left out, so [p1, null, p2] yields two persons.
 */
private fun deserializeListOfProtectiveEquipmentPersons(deserializer: JsonDeserializer, descriptor: SdkFieldDescriptor): List<ProtectiveEquipmentPerson> =
    deserializer.deserializeList(descriptor) {
        val list = ArrayList<ProtectiveEquipmentPerson>()
        while (hasNextElement()) {
            if (nextHasValue()) {
                list.add(deserializeProtectiveEquipmentPerson(deserializer))
            } else {
                // The null token has to be consumed explicitly so the cursor moves past it before
                // hasNextElement checks again.
                deserializeNull()
            }
        }
        list
    }

/**
 * Parses one person object; it reads the nested BodyParts array inline with the same null-dropping
 * rule, and hands the bounding box to deserializeBoundingBoxDocument.
 */
private fun deserializeProtectiveEquipmentPerson(deserializer: JsonDeserializer): ProtectiveEquipmentPerson {
    val builder = ProtectiveEquipmentPerson.Builder()
    val bodyPartsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("BodyParts"))
    val boundingBoxDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("BoundingBox"))
    val confidenceDescriptor = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Confidence"))
    val idDescriptor = SdkFieldDescriptor(SerialKind.Integer, JsonSerialName("Id"))
    deserializer.deserializeStruct(SdkObjectDescriptor.build {
        field(bodyPartsDescriptor)
        field(boundingBoxDescriptor)
        field(confidenceDescriptor)
        field(idDescriptor)
    }) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                // Each non-null element is an object handed to
                // deserializeProtectiveEquipmentBodyPart, which advances the same shared
                // deserializer.
                bodyPartsDescriptor.index -> builder.bodyParts = deserializer.deserializeList(bodyPartsDescriptor) {
                    val list = ArrayList<ProtectiveEquipmentBodyPart>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            list.add(deserializeProtectiveEquipmentBodyPart(deserializer))
                        } else {
                            deserializeNull()
                        }
                    }
                    list
                }
                boundingBoxDescriptor.index -> builder.boundingBox = deserializeBoundingBoxDocument(deserializer)
                confidenceDescriptor.index -> builder.confidence = deserializeFloat()
                idDescriptor.index -> builder.id = deserializeInt()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Parses one body part: a confidence float, an inline EquipmentDetections array and the Name enum.
 */
private fun deserializeProtectiveEquipmentBodyPart(deserializer: JsonDeserializer): ProtectiveEquipmentBodyPart {
    val builder = ProtectiveEquipmentBodyPart.Builder()
    val confidenceDescriptor = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Confidence"))
    val equipmentDetectionsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("EquipmentDetections"))
    val nameDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Name"))
    deserializer.deserializeStruct(SdkObjectDescriptor.build {
        field(confidenceDescriptor)
        field(equipmentDetectionsDescriptor)
        field(nameDescriptor)
    }) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                confidenceDescriptor.index -> builder.confidence = deserializeFloat()
                equipmentDetectionsDescriptor.index -> builder.equipmentDetections = deserializer.deserializeList(equipmentDetectionsDescriptor) {
                    val list = ArrayList<EquipmentDetection>()
                    while (hasNextElement()) {
                        if (nextHasValue()) {
                            list.add(deserializeEquipmentDetection(deserializer))
                        } else {
                            deserializeNull()
                        }
                    }
                    list
                }
                // Matching is exact and case-sensitive: "HEAD" becomes BodyPart.Head, while "head"
                // or "LEFT_FOOT" become BodyPart.SdkUnknown holding that string, so a new service
                // value never fails the parse.
                nameDescriptor.index -> builder.name = when (val value = deserializeString()) {
                    "FACE" -> BodyPart.Face
                    "HEAD" -> BodyPart.Head
                    "LEFT_HAND" -> BodyPart.LeftHand
                    "RIGHT_HAND" -> BodyPart.RightHand
                    else -> BodyPart.SdkUnknown(value)
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Parses one equipment detection, combining a bounding box, a confidence, a nested CoversBodyPart
 * struct and the Type enum.
 */
private fun deserializeEquipmentDetection(deserializer: JsonDeserializer): EquipmentDetection {
    val builder = EquipmentDetection.Builder()
    val boundingBoxDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("BoundingBox"))
    val confidenceDescriptor = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Confidence"))
    val coversBodyPartDescriptor = SdkFieldDescriptor(SerialKind.Struct, JsonSerialName("CoversBodyPart"))
    val typeDescriptor = SdkFieldDescriptor(SerialKind.Enum, JsonSerialName("Type"))
    deserializer.deserializeStruct(SdkObjectDescriptor.build {
        field(boundingBoxDescriptor)
        field(confidenceDescriptor)
        field(coversBodyPartDescriptor)
        field(typeDescriptor)
    }) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                boundingBoxDescriptor.index -> builder.boundingBox = deserializeBoundingBoxDocument(deserializer)
                confidenceDescriptor.index -> builder.confidence = deserializeFloat()
                coversBodyPartDescriptor.index -> builder.coversBodyPart = deserializeCoversBodyPart(deserializer)
                // As with body part names, only these three exact strings map to named types; any
                // other string, such as "FOOT_COVER", is kept as
                // ProtectiveEquipmentType.SdkUnknown("FOOT_COVER").
                typeDescriptor.index -> builder.type = when (val value = deserializeString()) {
                    "FACE_COVER" -> ProtectiveEquipmentType.FaceCover
                    "HAND_COVER" -> ProtectiveEquipmentType.HandCover
                    "HEAD_COVER" -> ProtectiveEquipmentType.HeadCover
                    else -> ProtectiveEquipmentType.SdkUnknown(value)
                }
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Parses the innermost struct, a confidence float paired with a boolean Value; a missing key
 * leaves that builder field unset.
 */
private fun deserializeCoversBodyPart(deserializer: JsonDeserializer): CoversBodyPart {
    val builder = CoversBodyPart.Builder()
    val confidenceDescriptor = SdkFieldDescriptor(SerialKind.Float, JsonSerialName("Confidence"))
    val valueDescriptor = SdkFieldDescriptor(SerialKind.Boolean, JsonSerialName("Value"))
    deserializer.deserializeStruct(SdkObjectDescriptor.build {
        field(confidenceDescriptor)
        field(valueDescriptor)
    }) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                confidenceDescriptor.index -> builder.confidence = deserializeFloat()
                valueDescriptor.index -> builder.value = deserializeBoolean()
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Each of the three summary lists is read by the same integer-list helper with its own descriptor,
 * so an absent key leaves that list unset rather than empty.
 */
private fun deserializeProtectiveEquipmentSummary(deserializer: JsonDeserializer): ProtectiveEquipmentSummary {
    val builder = ProtectiveEquipmentSummary.Builder()
    val personsIndeterminateDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PersonsIndeterminate"))
    val personsWithRequiredEquipmentDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PersonsWithRequiredEquipment"))
    val personsWithoutRequiredEquipmentDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("PersonsWithoutRequiredEquipment"))
    deserializer.deserializeStruct(SdkObjectDescriptor.build {
        field(personsIndeterminateDescriptor)
        field(personsWithRequiredEquipmentDescriptor)
        field(personsWithoutRequiredEquipmentDescriptor)
    }) {
        loop@ while (true) {
            when (findNextFieldIndex()) {
                personsIndeterminateDescriptor.index -> builder.personsIndeterminate = deserializeListOfPersonIds(deserializer, personsIndeterminateDescriptor)
                personsWithRequiredEquipmentDescriptor.index -> builder.personsWithRequiredEquipment = deserializeListOfPersonIds(deserializer, personsWithRequiredEquipmentDescriptor)
                personsWithoutRequiredEquipmentDescriptor.index -> builder.personsWithoutRequiredEquipment = deserializeListOfPersonIds(deserializer, personsWithoutRequiredEquipmentDescriptor)
                null -> break@loop
                else -> skipValue()
            }
        }
    }
    return builder.build()
}

/**
 * Reads an array of integers and drops JSON nulls, so [1, null, 3] becomes [1, 3].
 */
private fun deserializeListOfPersonIds(deserializer: JsonDeserializer, descriptor: SdkFieldDescriptor): List<Int> =
    deserializer.deserializeList(descriptor) {
        val list = ArrayList<Int>()
        while (hasNextElement()) {
            if (nextHasValue()) {
                list.add(deserializeInt())
            } else {
                deserializeNull()
            }
        }
        list
    }
