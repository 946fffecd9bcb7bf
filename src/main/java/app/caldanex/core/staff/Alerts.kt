/*
 * Stores alert settings for sound, volume, reminder delay, orders and assistance as serializable
 * data.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * When decoding, any field absent from the input takes its default value.
 */
@Serializable
data class Alerts(
    val soundEnabled: Boolean = false,
    val volume: Int = 100,
    val remindAfterMin: Int = 0,
    val orders: Boolean = false,
    val assistance: Boolean = false,
)
