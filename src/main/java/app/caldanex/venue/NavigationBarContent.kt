/*
 * Draws the bottom navigation bar, writing the chosen tab index into the caller's shared state and
 * showing the attention level through AttentionIcon. Indexes stay fixed at 0 to 3 whichever items
 * are shown.
 */
package app.caldanex.venue

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.Help
import androidx.compose.material.icons.outlined.MenuBook
import androidx.compose.material.icons.outlined.NotificationsActive
import androidx.compose.material.icons.outlined.NotificationsNone
import androidx.compose.material.icons.outlined.ShoppingCart
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

/** Bottom navigation: live orders, point of sale (only while ordering is on), help and More.
 *  Picking any tab also clears the lock bypass. */
@Composable
internal fun NavigationBarContent(
    state: VenueState,
    tab: MutableState<Int>,
    bypassLock: MutableState<Boolean>,
    attention: Int,
) {
    // One color set is shared by every item, so selected tabs use Amber and unselected ones DimC
    // throughout.
    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = Amber,
        selectedTextColor = Amber,
        indicatorColor = Surface2,
        unselectedIconColor = DimC,
        unselectedTextColor = DimC,
    )
    NavigationBar(containerColor = Surface) {
        // Selection comes from tab.value, so the bar highlights whatever index the caller stores.
        // The label is empty, so only the icon and its content description show.
        NavigationBarItem(tab.value == 0, {
            tab.value = 0; bypassLock.value = false
        }, icon = { Icon(Icons.Outlined.MenuBook, stringResource(R.string.nav_open)) }, label = { }, colors = colors)
        // When ordering is off, this item is skipped but index 1 stays reserved, so the other tabs
        // remain 0, 2 and 3. If tab.value is still 1, no item appears selected.
        if (state.ordering) NavigationBarItem(tab.value == 1, {
            tab.value = 1; bypassLock.value = false
        }, icon = { Icon(Icons.Outlined.ShoppingCart, stringResource(R.string.nav_order)) }, label = { }, colors = colors)
        NavigationBarItem(tab.value == 2, {
            tab.value = 2; bypassLock.value = false
        }, icon = { Icon(Icons.Outlined.Help, stringResource(R.string.nav_help)) }, label = { }, colors = colors)
        NavigationBarItem(tab.value == 3, {
            tab.value = 3; bypassLock.value = false
        }, icon = { AttentionIcon(attention) }, label = { }, colors = colors)
    }
}

/** Icon of the attention tab; levels 2 and 1 add a badge. */
@Composable
private fun AttentionIcon(level: Int) {
    // Levels other than 1 and 2, such as 0 or 3, fall through to the plain icon with no badge.
    when (level) {
        2 -> BadgedBox(badge = { Badge { Text("!") } }) {
            Icon(
                Icons.Outlined.Campaign, stringResource(R.string.nav_attention)
            )
        }

        1 -> BadgedBox(badge = { Badge() }) {
            Icon(
                Icons.Outlined.NotificationsActive, stringResource(R.string.nav_attention)
            )
        }

        else -> Icon(Icons.Outlined.NotificationsNone, stringResource(R.string.nav_attention))
    }
}
