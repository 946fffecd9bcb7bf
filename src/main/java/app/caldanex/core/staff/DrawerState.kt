package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/** Cash drawer state; `session` and `report` are optional. */
@Serializable
data class DrawerState(
    val enabled: Boolean = false,
    val session: DrawerSession? = null,
    val report: DrawerReport? = null,
)
