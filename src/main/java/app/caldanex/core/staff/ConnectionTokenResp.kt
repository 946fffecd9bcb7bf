/*
 * Carries one serialized secret string, using its default value when the field is absent.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class ConnectionTokenResp(val secret: String = "")
