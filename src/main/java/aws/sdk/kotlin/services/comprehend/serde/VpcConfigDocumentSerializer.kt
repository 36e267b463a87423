/*
 * Writes a VpcConfig as an object with SecurityGroupIds and Subnets array fields, in that order,
 * using the same names the matching deserializer reads. Each string becomes one array element, in
 * list order.
 */
package aws.sdk.kotlin.services.comprehend.serde

import aws.sdk.kotlin.services.comprehend.model.VpcConfig
import aws.smithy.kotlin.runtime.serde.SdkFieldDescriptor
import aws.smithy.kotlin.runtime.serde.SdkObjectDescriptor
import aws.smithy.kotlin.runtime.serde.SerialKind
import aws.smithy.kotlin.runtime.serde.Serializer
import aws.smithy.kotlin.runtime.serde.json.JsonSerialName
import aws.smithy.kotlin.runtime.serde.serializeStruct

fun serializeVpcConfigDocument(serializer: Serializer, input: VpcConfig) {
    val securityGroupIdsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("SecurityGroupIds"))
    val subnetsDescriptor = SdkFieldDescriptor(SerialKind.List, JsonSerialName("Subnets"))
    val OBJ_DESCRIPTOR = SdkObjectDescriptor.build {
        field(securityGroupIdsDescriptor)
        field(subnetsDescriptor)
    }
    serializer.serializeStruct(OBJ_DESCRIPTOR) {
        // No null check guards either field, so both arrays are always written, with no elements
        // when a list is empty.
        input.securityGroupIds.let {
            listField(securityGroupIdsDescriptor) {
                for (col0 in it) {
                    serializeString(col0)
                }
            }
        }
        input.subnets.let {
            listField(subnetsDescriptor) {
                for (col0 in it) {
                    serializeString(col0)
                }
            }
        }
    }
}
