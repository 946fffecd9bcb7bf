/*
 * Singleton composable drawing the restaurant-menu icon with no description and no tint, so it
 * takes the surrounding content color.
 */
package app.caldanex.venue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RestaurantMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ScreensRestaurantMenuIcon : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Icon(Icons.Filled.RestaurantMenu, null)
    }
}
