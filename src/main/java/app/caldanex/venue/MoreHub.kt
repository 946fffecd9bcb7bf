package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Contactless
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Inventory2
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material.icons.outlined.Print
import androidx.compose.material.icons.outlined.QrCode2
import androidx.compose.material.icons.outlined.RestaurantMenu
import androidx.compose.material.icons.outlined.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The More hub's entries, in hub order; each key names the screen `MoreEntryScreen` opens. */
internal val moreEntries = listOf(
    MoreEntry("menu", "Menu", "Items, categories and availability", Icons.Outlined.RestaurantMenu),
    MoreEntry("locations", "Locations & QR", "Areas, tables and their QR codes", Icons.Outlined.QrCode2),
    MoreEntry("printers", "Printers", "Station printers and this device's printer", Icons.Outlined.Print),
    MoreEntry("displays", "Displays", "Kitchen and bar screens", Icons.Outlined.Tv),
    MoreEntry("history", "History", "Past orders and CSV export", Icons.Outlined.History),
    MoreEntry("reports", "Reports & insights", "Sales, stations and trends", Icons.Outlined.BarChart),
    MoreEntry("inventory", "Inventory", "Stock, ingredients and suppliers", Icons.Outlined.Inventory2),
    MoreEntry("billing", "Billing", "Plan, payouts and invoices", Icons.Outlined.CreditCard),
    MoreEntry("branding", "Branding", "Colour, logo and tent cards", Icons.Outlined.Palette),
    MoreEntry("readers", "Card readers", "Connect a card reader", Icons.Outlined.Contactless),
    MoreEntry("account", "Account", "Change PIN, sign out", Icons.Outlined.AccountCircle),
)

/** Tab 3: the list of More entries; a tapped entry hands its key to [onOpen]. */
@Composable
internal fun MoreHub(onOpen: (String) -> Unit) {
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        items(
            moreEntries.size,
            key = MoreHubItemsKey({ (it as MoreEntry).key }, moreEntries).unchecked(),
            contentType = MoreHubItemsContentType(MoreHubDefaultContentType, moreEntries),
        ) { i -> MoreHubItemContent(moreEntries, onOpen)(this, i) }
    }
}

/** One hub row: icon, title over subtitle, and a chevron; the whole row is the click target. */
@Composable
internal fun HubRow(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 4.dp).clip(RoundedCornerShape(12.dp)).background(Surface)
            .clickable(onClick = onClick).padding(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, null, tint = Amber)
        Spacer(Modifier.width(14.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = TextC, fontWeight = FontWeight.Bold)
            Text(subtitle, color = DimC, fontSize = 13.sp)
        }
        `ComposableSingletons$ScreensKt`.chevronRightIcon.unchecked<@Composable () -> Unit>()()
    }
}

/** The screen of the More entry [key], each with a back arrow calling [onBack]. */
@Composable
internal fun MoreEntryScreen(key: String, state: VenueState, printers: PrinterManager, onBack: () -> Unit) {
    when (key) {
        "menu" -> MenuScreen(state, onBack)
        "locations" -> LocationsScreen(state, onBack)
        "printers" -> PrintersScreen(state, printers, onBack)
        "displays" -> DisplaysScreen(state, onBack)
        "history" -> HistoryScreen(state, printers, onBack)
        "reports" -> ReportsScreen(state, onBack)
        "inventory" -> InventoryScreen(state, onBack)
        "billing" -> BillingScreen(state, onBack)
        "branding" -> BrandingScreen(state, onBack)
        "readers" -> ReadersScreen(state, onBack)
        "account" -> AccountScreen(state, onBack)
    }
}
