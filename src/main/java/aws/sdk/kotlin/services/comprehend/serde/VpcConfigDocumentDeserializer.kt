/*
 * Reads a VpcConfig from a Deserializer by matching each incoming field against two list
 * descriptors, SecurityGroupIds and Subnets, and collecting their string elements into a
 * VpcConfig.Builder. Fields it does not recognise are skipped, and lists missing from the input
 * end up empty rather than null.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.VpcConfig
import aws.smithy.kotlin.runtime.serde.Deserializer
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.deserializeList
import aws.smithy.kotlin.runtime.serde.deserializeStruct
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName

fun deserializeVpcConfigDocument(deserializer: Deserializer): VpcConfig {
        val builder = VpcConfig.Builder()
        val securityGroupIdsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityGroupIds"))
        val subnetsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Subnets"))
        // The struct descriptor registers both field descriptors so that findNextFieldIndex can
        // report their index when a matching field name is read.
        val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
            field(securityGroupIdsDescriptor)
            field(subnetsDescriptor)
        }
        deserializer.deserializeStruct(OBJ_DESCRIPTOR) {
            // Each pass handles one field. The loop ends only when findNextFieldIndex returns
            // null, and any unrecognised index is passed over with skipValue.
            while (true) {
                when (findNextFieldIndex()) {
                    securityGroupIdsDescriptor.index -> {
                        val col0 = mutableListOf<String>()
                        deserializer.deserializeList(securityGroupIdsDescriptor) {
                        while (hasNextElement()) {
                            // A null element is consumed with deserializeNull and then dropped, so
                            // ["a", null, "b"] yields the two-element list ["a", "b"].
                            val el0 = if (nextHasValue()) {
                                    deserializeString()
                                } else {
                                    deserializeNull()
                                    null
                                }
                            if (el0 != null) { col0.add(el0) }
                        }
                    }
                        // If the field appears twice, the later list replaces the earlier one
                        // instead of being merged with it.
                        builder.securityGroupIds = col0
                    }
                    subnetsDescriptor.index -> {
                        val col1 = mutableListOf<String>()
                        deserializer.deserializeList(subnetsDescriptor) {
                        while (hasNextElement()) {
                            val el0 = if (nextHasValue()) {
                                    deserializeString()
                                } else {
                                    deserializeNull()
                                    null
                                }
                            if (el0 != null) { col1.add(el0) }
                        }
                    }
                        builder.subnets = col1
                    }
                    null -> break
                    else -> skipValue()
                }
            }
        }

        // Defaulting here means a document with neither field still builds a VpcConfig whose two
        // lists are empty.
        if (builder.securityGroupIds == null) { builder.securityGroupIds = emptyList() }
        if (builder.subnets == null) { builder.subnets = emptyList() }
        return builder.build()
    }
