/*
 * Bundles menu references, a chosen menu, and related venue configuration into one serializable
 * value.
 */
package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization decodes a payload missing any key to
 * empty lists or nulls.
 */
@Serializable
data class MenuOverview(
    val menus: List<MenuRef> = emptyList(),
    val selectedMenuId: String? = null,
    val menuId: String? = null,
    val categories: List<MenuCategory> = emptyList(),
    val locations: List<AdminLocation> = emptyList(),
    val qrTargets: List<AdminQrTarget> = emptyList(),
    val printers: List<AdminPrinter> = emptyList(),
    val venue: AdminVenueInfo? = null,
    val displays: List<StaffDisplay> = emptyList(),
)
