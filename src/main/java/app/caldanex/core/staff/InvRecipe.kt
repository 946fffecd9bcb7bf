/*
 * Serializable recipe row linking an item id to an ingredient id with a quantity.
 */
package app.caldanex.core.staff

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Item and ingredient ids are read from snake_case keys.
 */
@Serializable
data class InvRecipe(
    val id: String = "",
    @SerialName("item_id") val itemId: String = "",
    @SerialName("ingredient_id") val ingredientId: String = "",
    val qty: Double = 0.0,
)
