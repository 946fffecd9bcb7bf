/*
 * Serializable holder for an optional URL that defaults to null; internal visibility keeps it
 * within this module.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

@Serializable
internal data class UrlResponse(val url: String? = null)
