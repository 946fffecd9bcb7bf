/*
 * Serializable outcome of a drawer post, optionally carrying session and report.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Defaults let missing fields decode as failure with no data.
 */
@Serializable
data class DrawerPostResult(
    val ok: Boolean = false,
    val session: DrawerSession? = null,
    val report: DrawerReport? = null,
)
