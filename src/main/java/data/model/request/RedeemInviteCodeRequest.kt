/*
 * Request body serialized through kotlinx.serialization rather than Gson, with its single property
 * written under the key "code".
 */
package data.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dev.shorten.data.model.request.RedeemInviteCodeRequest")
data class RedeemInviteCodeRequest(
    val code: String
)
