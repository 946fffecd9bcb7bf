/*
 * Internal serializable holder of an optional url, null when absent.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class PhotoResult(val url: String? = null)
