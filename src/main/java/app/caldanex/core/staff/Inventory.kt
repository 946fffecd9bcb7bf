package app.caldanex.core.staff

import kotlinx.serialization.Serializable

/**
 * Inventory + recipe costing: ingredients, menu items, suppliers, recipes, reports and summary.
 */

@Serializable
data class Inventory(
    val enabled: Boolean = false,
    val ingredients: List<InvIngredient> = emptyList(),
    val items: List<InvMenuItem> = emptyList(),
    val suppliers: List<InvSupplier> = emptyList(),
    val recipes: List<InvRecipe> = emptyList(),
    val reports: InvReports = InvReports(),
    val summary: InvSummary = InvSummary(),
)
