package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** Error body `{error}`. */
@Serializable
internal data class ErrBody(val error: String? = null)
