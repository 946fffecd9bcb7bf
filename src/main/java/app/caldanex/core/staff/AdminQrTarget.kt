/*
 * Describes one admin QR target record read from or written as serialized data.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required when decoding; location_id and created_at keys map to camelCase fields.
 */
@Serializable
data class AdminQrTarget(
    val id: String,
    val label: String = "",
    val kind: String = "",
    @SerialName("location_id") val locationId: String? = null,
    @SerialName("created_at") val createdAt: String = "",
)
