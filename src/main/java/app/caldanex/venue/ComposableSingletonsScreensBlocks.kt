package app.caldanex.venue

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Bluetooth
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Print
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Receipt
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Upload
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/*
 * The blocks behind `ComposableSingletons$ScreensKt`: block N is the content of one `lambda_M`
 * field (the comment names the field, its shape and what it shows). Screens take a slot's content
 * from the object, e.g. `content = `ComposableSingletons$ScreensKt`.`lambda_95`.unchecked()`.
 */

/** Button content: an 18dp icon in the text's colour, a 6dp gap and the bold label. */
@Composable
private fun IconLabel(icon: ImageVector, text: String) {
    Icon(icon, null, modifier = Modifier.size(18.dp))
    Spacer(Modifier.width(6.dp))
    Text(text, fontWeight = FontWeight.Bold)
}

// lambda_1 (RowScope): "Clear" in dim text
internal val ComposableSingletonsScreensKt1 = scoped<RowScope> { ScreensClearText(this) }
// lambda_10 (RowScope): copy icon + "Copy link"
internal val ComposableSingletonsScreensKt2 = scoped<RowScope> { ScreensCopyLinkContent(this) }
// lambda_100 (RowScope): "Disconnect" in red
internal val ComposableSingletonsScreensKt3 = scoped<RowScope> { ScreensDisconnectText(this) }
// lambda_101 (no receiver): back arrow
internal val ComposableSingletonsScreensKt4: @Composable () -> Unit = { ScreensBackIcon() }
// lambda_102 (no receiver): back arrow
internal val ComposableSingletonsScreensKt5: @Composable () -> Unit = { ScreensBackIconAlt() }
// lambda_103 (RowScope): till icon + "Drawer" in amber
internal val ComposableSingletonsScreensKt6 = scoped<RowScope> { ScreensDrawerButtonContent(this) }
// lambda_104 (no receiver): back arrow
internal val ComposableSingletonsScreensKt7: @Composable () -> Unit = { ScreensBackIconAlt2() }
// lambda_105 (no receiver): close icon
internal val ComposableSingletonsScreensKt8: @Composable () -> Unit = { ScreensCloseIcon() }
// lambda_106 (RowScope): "Save"
internal val ComposableSingletonsScreensKt9 = scoped<RowScope> { Text("Save", fontWeight = FontWeight.Bold) }
// lambda_107 (RowScope): "Cancel"
internal val ComposableSingletonsScreensKt10 = scoped<RowScope> { Text("Cancel", fontWeight = FontWeight.Bold) }
// lambda_108 (RowScope): "Delete" in red
internal val ComposableSingletonsScreensKt11 = scoped<RowScope> { Text("Delete", fontWeight = FontWeight.Bold, color = Bad) }
// lambda_109 (RowScope): "Add"
internal val ComposableSingletonsScreensKt12 = scoped<RowScope> { Text("Add", fontWeight = FontWeight.Bold) }
// lambda_11 (RowScope): "Close"
internal val ComposableSingletonsScreensKt13 = scoped<RowScope> { Text("Close", fontWeight = FontWeight.Bold) }
// lambda_110 (no receiver): small amber add icon
internal val ComposableSingletonsScreensKt14: @Composable () -> Unit = { ScreensAddIcon() }
// lambda_111 (RowScope): "Retry"
internal val ComposableSingletonsScreensKt15 = scoped<RowScope> { Text("Retry", fontWeight = FontWeight.Bold) }
// lambda_112 (RowScope): refresh icon + "Refresh"
internal val ComposableSingletonsScreensKt16 = scoped<RowScope> { IconLabel(Icons.Filled.Refresh, "Refresh") }
// lambda_113 (no receiver): small amber add icon
internal val ComposableSingletonsScreensKt17: @Composable () -> Unit = { ScreensAddIconAlt() }
// lambda_114 (RowScope): "Sign in"
internal val ComposableSingletonsScreensKt18 = scoped<RowScope> { Text("Sign in", fontWeight = FontWeight.Bold) }
// lambda_115 (RowScope): "Sign out" in red
internal val ComposableSingletonsScreensKt19 = scoped<RowScope> { Text("Sign out", fontWeight = FontWeight.Bold, color = Bad) }
// lambda_116 (no receiver): small amber minus icon
internal val ComposableSingletonsScreensKt20: @Composable () -> Unit = { ScreensLessIcon() }
// lambda_117 (no receiver): small amber minus icon
internal val ComposableSingletonsScreensKt21: @Composable () -> Unit = { ScreensLessIconAlt() }
// lambda_118 (RowScope): print icon + "Print"
internal val ComposableSingletonsScreensKt22 = scoped<RowScope> { IconLabel(Icons.Filled.Print, "Print") }
// lambda_119 (RowScope): "Export"
internal val ComposableSingletonsScreensKt23 = scoped<RowScope> { Text("Export", fontWeight = FontWeight.Bold) }
// lambda_12 (RowScope): "Copy"
internal val ComposableSingletonsScreensKt24 = scoped<RowScope> { Text("Copy", fontWeight = FontWeight.Bold) }
// lambda_120 (no receiver): menu icon
internal val ComposableSingletonsScreensKt25: @Composable () -> Unit = { ScreensRestaurantMenuIcon() }
// lambda_121 (RowScope): contentcopy icon + "Copy all"
internal val ComposableSingletonsScreensKt26 = scoped<RowScope> { IconLabel(Icons.Filled.ContentCopy, "Copy all") }
// lambda_122 (LazyItemScope): 14dp gap
internal val ComposableSingletonsScreensKt27 = scoped<LazyItemScope> { Spacer(Modifier.height(14.dp)) }
// lambda_123 (LazyItemScope): 80dp bottom gap
internal val ComposableSingletonsScreensKt28 = scoped<LazyItemScope> { Spacer(Modifier.height(80.dp)) }
// lambda_124 (LazyItemScope): divider line
internal val ComposableSingletonsScreensKt29 = scoped<LazyItemScope> { HorizontalDivider(color = LineC) }
// lambda_125 (no receiver): add icon, amber
internal val ComposableSingletonsScreensKt30: @Composable () -> Unit = { Icon(Icons.Filled.Add, "Add", tint = Amber) }
// lambda_126 (LazyItemScope): centred spinner
internal val ComposableSingletonsScreensKt31 = scoped<LazyItemScope> { Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = Amber) } }
// lambda_127 (LazyItemScope): "No open orders"
internal val ComposableSingletonsScreensKt32 = scoped<LazyItemScope> { Text("No open orders", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_128 (LazyItemScope): "No help requests"
internal val ComposableSingletonsScreensKt33 = scoped<LazyItemScope> { Text("No help requests", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_129 (LazyItemScope): "No menu items yet"
internal val ComposableSingletonsScreensKt34 = scoped<LazyItemScope> { Text("No menu items yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_13 (no receiver): delete icon, red
internal val ComposableSingletonsScreensKt35: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Delete", tint = Bad) }
// lambda_130 (RowScope): "Connect"
internal val ComposableSingletonsScreensKt36 = scoped<RowScope> { Text("Connect", fontWeight = FontWeight.Bold) }
// lambda_131 (RowScope): search icon + "Discover"
internal val ComposableSingletonsScreensKt37 = scoped<RowScope> { IconLabel(Icons.Filled.Search, "Discover") }
// lambda_132 (no receiver): edit icon
internal val ComposableSingletonsScreensKt38: @Composable () -> Unit = { Icon(Icons.Filled.Edit, "Edit", tint = TextC) }
// lambda_133 (RowScope): "Pair"
internal val ComposableSingletonsScreensKt39 = scoped<RowScope> { Text("Pair", fontWeight = FontWeight.Bold) }
// lambda_134 (RowScope): "Unpair"
internal val ComposableSingletonsScreensKt40 = scoped<RowScope> { Text("Unpair", fontWeight = FontWeight.Bold) }
// lambda_135 (RowScope): "Test"
internal val ComposableSingletonsScreensKt41 = scoped<RowScope> { Text("Test", fontWeight = FontWeight.Bold) }
// lambda_136 (no receiver): refresh icon
internal val ComposableSingletonsScreensKt42: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Refresh", tint = TextC) }
// lambda_137 (no receiver): print icon
internal val ComposableSingletonsScreensKt43: @Composable () -> Unit = { Icon(Icons.Filled.Print, "Print", tint = TextC) }
// lambda_138 (RowScope): "Claim"
internal val ComposableSingletonsScreensKt44 = scoped<RowScope> { Text("Claim", fontWeight = FontWeight.Bold) }
// lambda_139 (RowScope): edit icon + "Edit"
internal val ComposableSingletonsScreensKt45 = scoped<RowScope> { IconLabel(Icons.Filled.Edit, "Edit") }
// lambda_14 (no receiver): qrcode icon
internal val ComposableSingletonsScreensKt46: @Composable () -> Unit = { Icon(Icons.Filled.QrCode, "QR code", tint = TextC) }
// lambda_140 (no receiver): share icon
internal val ComposableSingletonsScreensKt47: @Composable () -> Unit = { Icon(Icons.Filled.Share, "Share", tint = TextC) }
// lambda_141 (RowScope): "Remove" in red
internal val ComposableSingletonsScreensKt48 = scoped<RowScope> { Text("Remove", fontWeight = FontWeight.Bold, color = Bad) }
// lambda_142 (RowScope): send icon + "Send"
internal val ComposableSingletonsScreensKt49 = scoped<RowScope> { IconLabel(Icons.AutoMirrored.Filled.Send, "Send") }
// lambda_143 (no receiver): check icon, amber
internal val ComposableSingletonsScreensKt50: @Composable () -> Unit = { Icon(Icons.Filled.Check, "Done", tint = Amber) }
// lambda_144 (RowScope): "Charge"
internal val ComposableSingletonsScreensKt51 = scoped<RowScope> { Text("Charge", fontWeight = FontWeight.Bold) }
// lambda_145 (RowScope): "Cash"
internal val ComposableSingletonsScreensKt52 = scoped<RowScope> { Text("Cash", fontWeight = FontWeight.Bold) }
// lambda_146 (no receiver): expandmore icon, dim
internal val ComposableSingletonsScreensKt53: @Composable () -> Unit = { Icon(Icons.Filled.ExpandMore, "Expand", tint = DimC) }
// lambda_147 (no receiver): expandless icon, dim
internal val ComposableSingletonsScreensKt54: @Composable () -> Unit = { Icon(Icons.Filled.ExpandLess, "Collapse", tint = DimC) }
// lambda_148 (no receiver): search icon, dim
internal val ComposableSingletonsScreensKt55: @Composable () -> Unit = { Icon(Icons.Filled.Search, "Search", tint = DimC) }
// lambda_149 (no receiver): bluetooth icon
internal val ComposableSingletonsScreensKt56: @Composable () -> Unit = { Icon(Icons.Filled.Bluetooth, "Bluetooth", tint = TextC) }
// lambda_15 (RowScope): "Card"
internal val ComposableSingletonsScreensKt57 = scoped<RowScope> { Text("Card", fontWeight = FontWeight.Bold) }
// lambda_150 (no receiver): contentcopy icon
internal val ComposableSingletonsScreensKt58: @Composable () -> Unit = { Icon(Icons.Filled.ContentCopy, "Copy", tint = TextC) }
// lambda_151 (no receiver): warning icon, red
internal val ComposableSingletonsScreensKt59: @Composable () -> Unit = { Icon(Icons.Filled.Warning, "Warning", tint = Bad) }
// lambda_152 (no receiver): morevert icon
internal val ComposableSingletonsScreensKt60: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, "More", tint = TextC) }
// lambda_153 (RowScope): "Load more"
internal val ComposableSingletonsScreensKt61 = scoped<RowScope> { Text("Load more", fontWeight = FontWeight.Bold) }
// lambda_154 (ColumnScope): spinner centred in the column
internal val ComposableSingletonsScreensKt62 = scoped<ColumnScope> { CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp), color = Amber) }
// lambda_155 (no receiver): keyboardarrowright icon, dim
internal val ComposableSingletonsScreensKt63: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = DimC) }
// lambda_16 (no receiver): "Delete area?"
internal val ComposableSingletonsScreensKt64: @Composable () -> Unit = { Text("Delete area?") }
// lambda_17 (LazyItemScope): "No locations yet…"
internal val ComposableSingletonsScreensKt65 = scoped<LazyItemScope> { Text("No locations yet. Add an area, then its spots.", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_18 (no receiver): "Delete spot?"
internal val ComposableSingletonsScreensKt66: @Composable () -> Unit = { Text("Delete spot?") }
// lambda_19 (RowScope): "Apply"
internal val ComposableSingletonsScreensKt67 = scoped<RowScope> { Text("Apply", fontWeight = FontWeight.Bold) }
// lambda_2 (no receiver): "Delete printer?"
internal val ComposableSingletonsScreensKt68: @Composable () -> Unit = { Text("Delete printer?") }
// lambda_20 (RowScope): upload icon + "Upload"
internal val ComposableSingletonsScreensKt69 = scoped<RowScope> { IconLabel(Icons.Filled.Upload, "Upload") }
// lambda_21 (RowScope): "Confirm"
internal val ComposableSingletonsScreensKt70 = scoped<RowScope> { Text("Confirm", fontWeight = FontWeight.Bold) }
// lambda_22 (RowScope): "Done"
internal val ComposableSingletonsScreensKt71 = scoped<RowScope> { Text("Done", fontWeight = FontWeight.Bold) }
// lambda_23 (RowScope): receipt icon + "Print receipt"
internal val ComposableSingletonsScreensKt72 = scoped<RowScope> { IconLabel(Icons.Filled.Receipt, "Print receipt") }
// lambda_24 (no receiver): "Delete category?"
internal val ComposableSingletonsScreensKt73: @Composable () -> Unit = { Text("Delete category?") }
// lambda_25 (no receiver): "Delete item?"
internal val ComposableSingletonsScreensKt74: @Composable () -> Unit = { Text("Delete item?") }
// lambda_26 (RowScope): "Add stock"
internal val ComposableSingletonsScreensKt75 = scoped<RowScope> { Text("Add stock", fontWeight = FontWeight.Bold) }
// lambda_27 (RowScope): "Set stock"
internal val ComposableSingletonsScreensKt76 = scoped<RowScope> { Text("Set stock", fontWeight = FontWeight.Bold) }
// lambda_28 (RowScope): "Archive" in red
internal val ComposableSingletonsScreensKt77 = scoped<RowScope> { Text("Archive", fontWeight = FontWeight.Bold, color = Bad) }
// lambda_29 (no receiver): "Sign out?"
internal val ComposableSingletonsScreensKt78: @Composable () -> Unit = { Text("Sign out?") }
// lambda_3 (no receiver): "This can't be undone." dim
internal val ComposableSingletonsScreensKt79: @Composable () -> Unit = { Text("This can't be undone.", color = DimC) }
// lambda_30 (no receiver): "Add area"
internal val ComposableSingletonsScreensKt80: @Composable () -> Unit = { Text("Add area") }
// lambda_31 (no receiver): "Edit area"
internal val ComposableSingletonsScreensKt81: @Composable () -> Unit = { Text("Edit area") }
// lambda_32 (RowScope): "OK"
internal val ComposableSingletonsScreensKt82 = scoped<RowScope> { Text("OK", fontWeight = FontWeight.Bold) }
// lambda_33 (no receiver): "Add spot"
internal val ComposableSingletonsScreensKt83: @Composable () -> Unit = { Text("Add spot") }
// lambda_34 (no receiver): "Add several spots"
internal val ComposableSingletonsScreensKt84: @Composable () -> Unit = { Text("Add several spots") }
// lambda_35 (no receiver): "Print all QR labels"
internal val ComposableSingletonsScreensKt85: @Composable () -> Unit = { Text("Print all QR labels") }
// lambda_36 (RowScope): "Create"
internal val ComposableSingletonsScreensKt86 = scoped<RowScope> { Text("Create", fontWeight = FontWeight.Bold) }
// lambda_37 (no receiver): "New menu"
internal val ComposableSingletonsScreensKt87: @Composable () -> Unit = { Text("New menu") }
// lambda_38 (no receiver): "New category"
internal val ComposableSingletonsScreensKt88: @Composable () -> Unit = { Text("New category") }
// lambda_39 (RowScope): "Add area"
internal val ComposableSingletonsScreensKt89 = scoped<RowScope> { Text("Add area", fontWeight = FontWeight.Bold) }
// lambda_4 (no receiver): "Edit item"
internal val ComposableSingletonsScreensKt90: @Composable () -> Unit = { Text("Edit item") }
// lambda_40 (RowScope): "Add menu"
internal val ComposableSingletonsScreensKt91 = scoped<RowScope> { Text("Add menu", fontWeight = FontWeight.Bold) }
// lambda_41 (RowScope): "Add category"
internal val ComposableSingletonsScreensKt92 = scoped<RowScope> { Text("Add category", fontWeight = FontWeight.Bold) }
// lambda_42 (RowScope): add icon + "Add item"
internal val ComposableSingletonsScreensKt93 = scoped<RowScope> { IconLabel(Icons.Filled.Add, "Add item") }
// lambda_43 (RowScope): "Seed food menu"
internal val ComposableSingletonsScreensKt94 = scoped<RowScope> { Text("Seed food menu", fontWeight = FontWeight.Bold) }
// lambda_44 (RowScope): "Add printer"
internal val ComposableSingletonsScreensKt95 = scoped<RowScope> { Text("Add printer", fontWeight = FontWeight.Bold) }
// lambda_45 (no receiver): "New item"
internal val ComposableSingletonsScreensKt96: @Composable () -> Unit = { Text("New item") }
// lambda_46 (RowScope): "Dismiss"
internal val ComposableSingletonsScreensKt97 = scoped<RowScope> { Text("Dismiss", fontWeight = FontWeight.Bold) }
// lambda_47 (RowScope): print icon + "Test print"
internal val ComposableSingletonsScreensKt98 = scoped<RowScope> { IconLabel(Icons.Filled.Print, "Test print") }
// lambda_48 (RowScope): "Forgot PIN?"
internal val ComposableSingletonsScreensKt99 = scoped<RowScope> { Text("Forgot PIN?", fontWeight = FontWeight.Bold) }
// lambda_49 (RowScope): "Subscribe"
internal val ComposableSingletonsScreensKt100 = scoped<RowScope> { Text("Subscribe", fontWeight = FontWeight.Bold) }
// lambda_5 (no receiver): "Add printer"
internal val ComposableSingletonsScreensKt101: @Composable () -> Unit = { Text("Add printer") }
// lambda_50 (RowScope): "Manage billing"
internal val ComposableSingletonsScreensKt102 = scoped<RowScope> { Text("Manage billing", fontWeight = FontWeight.Bold) }
// lambda_51 (no receiver): "Edit printer"
internal val ComposableSingletonsScreensKt103: @Composable () -> Unit = { Text("Edit printer") }
// lambda_52 (RowScope): "Set up payouts"
internal val ComposableSingletonsScreensKt104 = scoped<RowScope> { Text("Set up payouts", fontWeight = FontWeight.Bold) }
// lambda_53 (RowScope): "Check payouts"
internal val ComposableSingletonsScreensKt105 = scoped<RowScope> { Text("Check payouts", fontWeight = FontWeight.Bold) }
// lambda_54 (RowScope): upload icon + "Upload logo"
internal val ComposableSingletonsScreensKt106 = scoped<RowScope> { IconLabel(Icons.Filled.Upload, "Upload logo") }
// lambda_55 (RowScope): "Remove logo" in red
internal val ComposableSingletonsScreensKt107 = scoped<RowScope> { Text("Remove logo", fontWeight = FontWeight.Bold, color = Bad) }
// lambda_56 (RowScope): download icon + "Export CSV"
internal val ComposableSingletonsScreensKt108 = scoped<RowScope> { IconLabel(Icons.Filled.Download, "Export CSV") }
// lambda_57 (no receiver): "Add ingredient"
internal val ComposableSingletonsScreensKt109: @Composable () -> Unit = { Text("Add ingredient") }
// lambda_58 (RowScope): download icon + "Export PDF"
internal val ComposableSingletonsScreensKt110 = scoped<RowScope> { IconLabel(Icons.Filled.Download, "Export PDF") }
// lambda_59 (RowScope): share icon + "Share"
internal val ComposableSingletonsScreensKt111 = scoped<RowScope> { IconLabel(Icons.Filled.Share, "Share") }
// lambda_6 (no receiver): "Add stock"
internal val ComposableSingletonsScreensKt112: @Composable () -> Unit = { Text("Add stock") }
// lambda_60 (RowScope): "Add ingredient"
internal val ComposableSingletonsScreensKt113 = scoped<RowScope> { Text("Add ingredient", fontWeight = FontWeight.Bold) }
// lambda_61 (RowScope): "Add supplier"
internal val ComposableSingletonsScreensKt114 = scoped<RowScope> { Text("Add supplier", fontWeight = FontWeight.Bold) }
// lambda_62 (no receiver): "Set stock"
internal val ComposableSingletonsScreensKt115: @Composable () -> Unit = { Text("Set stock") }
// lambda_63 (RowScope): "Save recipe"
internal val ComposableSingletonsScreensKt116 = scoped<RowScope> { Text("Save recipe", fontWeight = FontWeight.Bold) }
// lambda_64 (RowScope): "Delete recipe" in red
internal val ComposableSingletonsScreensKt117 = scoped<RowScope> { Text("Delete recipe", fontWeight = FontWeight.Bold, color = Bad) }
// lambda_65 (RowScope): "Reply"
internal val ComposableSingletonsScreensKt118 = scoped<RowScope> { Text("Reply", fontWeight = FontWeight.Bold) }
// lambda_66 (no receiver): "Change PIN"
internal val ComposableSingletonsScreensKt119: @Composable () -> Unit = { Text("Change PIN") }
// lambda_67 (no receiver): "Cash sale"
internal val ComposableSingletonsScreensKt120: @Composable () -> Unit = { Text("Cash sale") }
// lambda_68 (RowScope): "Start"
internal val ComposableSingletonsScreensKt121 = scoped<RowScope> { Text("Start", fontWeight = FontWeight.Bold) }
// lambda_69 (no receiver): "Card payment"
internal val ComposableSingletonsScreensKt122: @Composable () -> Unit = { Text("Card payment") }
// lambda_7 (no receiver): "Name"
internal val ComposableSingletonsScreensKt123: @Composable () -> Unit = { Text("Name") }
// lambda_70 (no receiver): "Price"
internal val ComposableSingletonsScreensKt124: @Composable () -> Unit = { Text("Price") }
// lambda_71 (no receiver): "Description"
internal val ComposableSingletonsScreensKt125: @Composable () -> Unit = { Text("Description") }
// lambda_72 (RowScope): "Ready"
internal val ComposableSingletonsScreensKt126 = scoped<RowScope> { Text("Ready", fontWeight = FontWeight.Bold) }
// lambda_73 (RowScope): "Served"
internal val ComposableSingletonsScreensKt127 = scoped<RowScope> { Text("Served", fontWeight = FontWeight.Bold) }
// lambda_74 (no receiver): "Venue"
internal val ComposableSingletonsScreensKt128: @Composable () -> Unit = { Text("Venue") }
// lambda_75 (LazyItemScope): "No station printers yet"
internal val ComposableSingletonsScreensKt129 = scoped<LazyItemScope> { Text("No station printers yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_76 (no receiver): "PIN"
internal val ComposableSingletonsScreensKt130: @Composable () -> Unit = { Text("PIN") }
// lambda_77 (RowScope): "Cancel order" in red
internal val ComposableSingletonsScreensKt131 = scoped<RowScope> { Text("Cancel order", fontWeight = FontWeight.Bold, color = Bad) }
// lambda_78 (RowScope): "Clear cart"
internal val ComposableSingletonsScreensKt132 = scoped<RowScope> { Text("Clear cart", fontWeight = FontWeight.Bold) }
// lambda_79 (RowScope): search icon + "Discover readers"
internal val ComposableSingletonsScreensKt133 = scoped<RowScope> { IconLabel(Icons.Filled.Search, "Discover readers") }
// lambda_8 (BoxScope): spinner centred in the box
internal val ComposableSingletonsScreensKt134 = scoped<BoxScope> { CircularProgressIndicator(Modifier.align(Alignment.Center), color = Amber) }
// lambda_80 (no receiver): "New PIN"
internal val ComposableSingletonsScreensKt135: @Composable () -> Unit = { Text("New PIN") }
// lambda_81 (RowScope): "Simulated reader"
internal val ComposableSingletonsScreensKt136 = scoped<RowScope> { Text("Simulated reader", fontWeight = FontWeight.Bold) }
// lambda_82 (RowScope): search icon + "Search"
internal val ComposableSingletonsScreensKt137 = scoped<RowScope> { IconLabel(Icons.Filled.Search, "Search") }
// lambda_83 (no receiver): "Confirm PIN"
internal val ComposableSingletonsScreensKt138: @Composable () -> Unit = { Text("Confirm PIN") }
// lambda_84 (RowScope): "Yes"
internal val ComposableSingletonsScreensKt139 = scoped<RowScope> { Text("Yes", fontWeight = FontWeight.Bold) }
// lambda_85 (LazyItemScope): "No displays yet"
internal val ComposableSingletonsScreensKt140 = scoped<LazyItemScope> { Text("No displays yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_86 (no receiver): "Search orders"
internal val ComposableSingletonsScreensKt141: @Composable () -> Unit = { Text("Search orders") }
// lambda_87 (no receiver): "Quantity"
internal val ComposableSingletonsScreensKt142: @Composable () -> Unit = { Text("Quantity") }
// lambda_88 (no receiver): "Message"
internal val ComposableSingletonsScreensKt143: @Composable () -> Unit = { Text("Message") }
// lambda_89 (LazyItemScope): "No ingredients yet"
internal val ComposableSingletonsScreensKt144 = scoped<LazyItemScope> { Text("No ingredients yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_9 (no receiver): "Label"
internal val ComposableSingletonsScreensKt145: @Composable () -> Unit = { Text("Label") }
// lambda_90 (RowScope): add icon + "Add spot" (LocationsQrAreaRow)
internal val ComposableSingletonsScreensKt146 = scoped<RowScope> { IconLabel(Icons.Filled.Add, "Add spot") }
// lambda_91 (RowScope): add icon + "Add several" (LocationsQrAreaRow)
internal val ComposableSingletonsScreensKt147 = scoped<RowScope> { IconLabel(Icons.Filled.Add, "Add several") }
// lambda_92 (RowScope): print icon + "Print all" (LocationsQrAreaRow)
internal val ComposableSingletonsScreensKt148 = scoped<RowScope> { IconLabel(Icons.Filled.Print, "Print all") }
// lambda_93 (LazyItemScope): "No card readers found"
internal val ComposableSingletonsScreensKt149 = scoped<LazyItemScope> { Text("No card readers found", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_94 (LazyItemScope): "No sales in this period"
internal val ComposableSingletonsScreensKt150 = scoped<LazyItemScope> { Text("No sales in this period", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// lambda_95 (RowScope): download icon + "Export QR list (CSV)" (AreaActionsItem)
internal val ComposableSingletonsScreensKt151 = scoped<RowScope> { IconLabel(Icons.Filled.Download, "Export QR list (CSV)") }
// lambda_96 (RowScope): "No"
internal val ComposableSingletonsScreensKt152 = scoped<RowScope> { Text("No", fontWeight = FontWeight.Bold) }
// lambda_97 (RowScope): "Back"
internal val ComposableSingletonsScreensKt153 = scoped<RowScope> { Text("Back", fontWeight = FontWeight.Bold) }
// lambda_98 (no receiver): "Amount"
internal val ComposableSingletonsScreensKt154: @Composable () -> Unit = { Text("Amount") }
// lambda_99 (RowScope): "Next"
internal val ComposableSingletonsScreensKt155 = scoped<RowScope> { Text("Next", fontWeight = FontWeight.Bold) }
