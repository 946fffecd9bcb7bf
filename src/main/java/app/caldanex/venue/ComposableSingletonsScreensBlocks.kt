/*
 * Holds the fixed content blocks that screens plug into button, title, label, icon and list-item
 * slots, one top-level value per block, numbered in sequence. Blocks that need a receiver are
 * built with scoped<RowScope>, scoped<ColumnScope>, scoped<LazyItemScope> or scoped<BoxScope>, so
 * their content can use that scope. For example, the column and box spinners call Modifier.align.
 * Blocks without a receiver are plain @Composable () -> Unit values for dialog titles, field
 * labels and icons. Destructive labels and icons use the Bad colour, and several icon blocks
 * simply call a Screens-prefixed composable.
 */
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
 * The blocks behind `ComposableSingletons$ScreensKt`: each block is the content of one field (the
 * comment names the field, its shape and what it shows). Screens take a slot's content
 * from the object, e.g. `content = `ComposableSingletons$ScreensKt`.exportQrListButton.unchecked()`.
 */

/** Button content: an 18dp icon in the text's colour, a 6dp gap and the bold label. */
@Composable
private fun IconLabel(icon: ImageVector, text: String) {
    // The null content description lets screen readers announce only the label beside it. No tint
    // is given, so the icon takes the current content colour, and it is shrunk from the Material
    // default of 24dp to sit beside the text.
    Icon(icon, null, modifier = Modifier.size(18.dp))
    // IconLabel has no Row of its own, so the three pieces only line up side by side when it is
    // called from a RowScope slot such as a button's content.
    Spacer(Modifier.width(6.dp))
    // Bold with no colour, so it matches the text-only labels like "Save" and takes the button's
    // content colour.
    Text(text, fontWeight = FontWeight.Bold)
}

// clearButton (RowScope): "Clear" in dim text
internal val ComposableSingletonsScreensKt1 = scoped<RowScope> { ScreensClearText(this) }
// copyLinkButton (RowScope): copy icon + "Copy link"
internal val ComposableSingletonsScreensKt2 = scoped<RowScope> { ScreensCopyLinkContent(this) }
// disconnectButton (RowScope): "Disconnect" in red
internal val ComposableSingletonsScreensKt3 = scoped<RowScope> { ScreensDisconnectText(this) }
// backIcon (no receiver): back arrow
internal val ComposableSingletonsScreensKt4: @Composable () -> Unit = { ScreensBackIcon() }
// backIcon2 (no receiver): back arrow
internal val ComposableSingletonsScreensKt5: @Composable () -> Unit = { ScreensBackIconAlt() }
// drawerButton (RowScope): till icon + "Drawer" in amber
internal val ComposableSingletonsScreensKt6 = scoped<RowScope> { ScreensDrawerButtonContent(this) }
// backIcon3 (no receiver): back arrow
internal val ComposableSingletonsScreensKt7: @Composable () -> Unit = { ScreensBackIconAlt2() }
// closeIcon (no receiver): close icon
internal val ComposableSingletonsScreensKt8: @Composable () -> Unit = { ScreensCloseIcon() }
// saveButton (RowScope): "Save"
internal val ComposableSingletonsScreensKt9 = scoped<RowScope> { Text("Save", fontWeight = FontWeight.Bold) }
// cancelButton (RowScope): "Cancel"
internal val ComposableSingletonsScreensKt10 = scoped<RowScope> { Text("Cancel", fontWeight = FontWeight.Bold) }
// deleteButton (RowScope): "Delete" in red
internal val ComposableSingletonsScreensKt11 = scoped<RowScope> { Text("Delete", fontWeight = FontWeight.Bold, color = Bad) }
// addButton (RowScope): "Add"
internal val ComposableSingletonsScreensKt12 = scoped<RowScope> { Text("Add", fontWeight = FontWeight.Bold) }
// closeButton (RowScope): "Close"
internal val ComposableSingletonsScreensKt13 = scoped<RowScope> { Text("Close", fontWeight = FontWeight.Bold) }
// posItemAddIcon (no receiver): small amber add icon
internal val ComposableSingletonsScreensKt14: @Composable () -> Unit = { ScreensAddIcon() }
// retryButton (RowScope): "Retry"
internal val ComposableSingletonsScreensKt15 = scoped<RowScope> { Text("Retry", fontWeight = FontWeight.Bold) }
// refreshButton (RowScope): refresh icon + "Refresh"
internal val ComposableSingletonsScreensKt16 = scoped<RowScope> { IconLabel(Icons.Filled.Refresh, "Refresh") }
// cartLineAddIcon (no receiver): small amber add icon
internal val ComposableSingletonsScreensKt17: @Composable () -> Unit = { ScreensCartLineAddIcon() }
// signInButton (RowScope): "Sign in"
internal val ComposableSingletonsScreensKt18 = scoped<RowScope> { Text("Sign in", fontWeight = FontWeight.Bold) }
// signOutButton (RowScope): "Sign out" in red
internal val ComposableSingletonsScreensKt19 = scoped<RowScope> { Text("Sign out", fontWeight = FontWeight.Bold, color = Bad) }
// posItemLessIcon (no receiver): small amber minus icon
internal val ComposableSingletonsScreensKt20: @Composable () -> Unit = { ScreensLessIcon() }
// cartLineLessIcon (no receiver): small amber minus icon
internal val ComposableSingletonsScreensKt21: @Composable () -> Unit = { ScreensCartLineLessIcon() }
// printButton (RowScope): print icon + "Print"
internal val ComposableSingletonsScreensKt22 = scoped<RowScope> { IconLabel(Icons.Filled.Print, "Print") }
// exportButton (RowScope): "Export"
internal val ComposableSingletonsScreensKt23 = scoped<RowScope> { Text("Export", fontWeight = FontWeight.Bold) }
// copyButton (RowScope): "Copy"
internal val ComposableSingletonsScreensKt24 = scoped<RowScope> { Text("Copy", fontWeight = FontWeight.Bold) }
// restaurantMenuIcon (no receiver): menu icon
internal val ComposableSingletonsScreensKt25: @Composable () -> Unit = { ScreensRestaurantMenuIcon() }
// copyAllButton (RowScope): contentcopy icon + "Copy all"
internal val ComposableSingletonsScreensKt26 = scoped<RowScope> { IconLabel(Icons.Filled.ContentCopy, "Copy all") }
// gap14Item (LazyItemScope): 14dp gap
internal val ComposableSingletonsScreensKt27 = scoped<LazyItemScope> { Spacer(Modifier.height(14.dp)) }
// bottomGapItem (LazyItemScope): 80dp bottom gap
internal val ComposableSingletonsScreensKt28 = scoped<LazyItemScope> { Spacer(Modifier.height(80.dp)) }
// dividerItem (LazyItemScope): divider line
internal val ComposableSingletonsScreensKt29 = scoped<LazyItemScope> { HorizontalDivider(color = LineC) }
// addIcon (no receiver): add icon, amber
internal val ComposableSingletonsScreensKt30: @Composable () -> Unit = { Icon(Icons.Filled.Add, "Add", tint = Amber) }
// loadingItem (LazyItemScope): centred spinner
internal val ComposableSingletonsScreensKt31 = scoped<LazyItemScope> { Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator(color = Amber) } }
// noOpenOrdersItem (LazyItemScope): "No open orders"
internal val ComposableSingletonsScreensKt32 = scoped<LazyItemScope> { Text("No open orders", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// noHelpRequestsItem (LazyItemScope): "No help requests"
internal val ComposableSingletonsScreensKt33 = scoped<LazyItemScope> { Text("No help requests", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// noMenuItemsItem (LazyItemScope): "No menu items yet"
internal val ComposableSingletonsScreensKt34 = scoped<LazyItemScope> { Text("No menu items yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// deleteIcon (no receiver): delete icon, red
internal val ComposableSingletonsScreensKt35: @Composable () -> Unit = { Icon(Icons.Filled.Delete, "Delete", tint = Bad) }
// connectButton (RowScope): "Connect"
internal val ComposableSingletonsScreensKt36 = scoped<RowScope> { Text("Connect", fontWeight = FontWeight.Bold) }
// discoverPrintersButton (RowScope): search icon + "Discover"
internal val ComposableSingletonsScreensKt37 = scoped<RowScope> { IconLabel(Icons.Filled.Search, "Discover") }
// editIcon (no receiver): edit icon
internal val ComposableSingletonsScreensKt38: @Composable () -> Unit = { Icon(Icons.Filled.Edit, "Edit", tint = TextC) }
// pairButton (RowScope): "Pair"
internal val ComposableSingletonsScreensKt39 = scoped<RowScope> { Text("Pair", fontWeight = FontWeight.Bold) }
// unpairButton (RowScope): "Unpair"
internal val ComposableSingletonsScreensKt40 = scoped<RowScope> { Text("Unpair", fontWeight = FontWeight.Bold) }
// testButton (RowScope): "Test"
internal val ComposableSingletonsScreensKt41 = scoped<RowScope> { Text("Test", fontWeight = FontWeight.Bold) }
// refreshIcon (no receiver): refresh icon
internal val ComposableSingletonsScreensKt42: @Composable () -> Unit = { Icon(Icons.Filled.Refresh, "Refresh", tint = TextC) }
// printIcon (no receiver): print icon
internal val ComposableSingletonsScreensKt43: @Composable () -> Unit = { Icon(Icons.Filled.Print, "Print", tint = TextC) }
// claimButton (RowScope): "Claim"
internal val ComposableSingletonsScreensKt44 = scoped<RowScope> { Text("Claim", fontWeight = FontWeight.Bold) }
// editButton (RowScope): edit icon + "Edit"
internal val ComposableSingletonsScreensKt45 = scoped<RowScope> { IconLabel(Icons.Filled.Edit, "Edit") }
// qrCodeIcon (no receiver): qrcode icon
internal val ComposableSingletonsScreensKt46: @Composable () -> Unit = { Icon(Icons.Filled.QrCode, "QR code", tint = TextC) }
// shareIcon (no receiver): share icon
internal val ComposableSingletonsScreensKt47: @Composable () -> Unit = { Icon(Icons.Filled.Share, "Share", tint = TextC) }
// removeButton (RowScope): "Remove" in red
internal val ComposableSingletonsScreensKt48 = scoped<RowScope> { Text("Remove", fontWeight = FontWeight.Bold, color = Bad) }
// sendButton (RowScope): send icon + "Send"
internal val ComposableSingletonsScreensKt49 = scoped<RowScope> { IconLabel(Icons.AutoMirrored.Filled.Send, "Send") }
// checkIcon (no receiver): check icon, amber
internal val ComposableSingletonsScreensKt50: @Composable () -> Unit = { Icon(Icons.Filled.Check, "Done", tint = Amber) }
// chargeButton (RowScope): "Charge"
internal val ComposableSingletonsScreensKt51 = scoped<RowScope> { Text("Charge", fontWeight = FontWeight.Bold) }
// cashButton (RowScope): "Cash"
internal val ComposableSingletonsScreensKt52 = scoped<RowScope> { Text("Cash", fontWeight = FontWeight.Bold) }
// expandIcon (no receiver): expandmore icon, dim
internal val ComposableSingletonsScreensKt53: @Composable () -> Unit = { Icon(Icons.Filled.ExpandMore, "Expand", tint = DimC) }
// collapseIcon (no receiver): expandless icon, dim
internal val ComposableSingletonsScreensKt54: @Composable () -> Unit = { Icon(Icons.Filled.ExpandLess, "Collapse", tint = DimC) }
// searchIcon (no receiver): search icon, dim
internal val ComposableSingletonsScreensKt55: @Composable () -> Unit = { Icon(Icons.Filled.Search, "Search", tint = DimC) }
// bluetoothIcon (no receiver): bluetooth icon
internal val ComposableSingletonsScreensKt56: @Composable () -> Unit = { Icon(Icons.Filled.Bluetooth, "Bluetooth", tint = TextC) }
// cardButton (RowScope): "Card"
internal val ComposableSingletonsScreensKt57 = scoped<RowScope> { Text("Card", fontWeight = FontWeight.Bold) }
// copyIcon (no receiver): contentcopy icon
internal val ComposableSingletonsScreensKt58: @Composable () -> Unit = { Icon(Icons.Filled.ContentCopy, "Copy", tint = TextC) }
// warningIcon (no receiver): warning icon, red
internal val ComposableSingletonsScreensKt59: @Composable () -> Unit = { Icon(Icons.Filled.Warning, "Warning", tint = Bad) }
// moreIcon (no receiver): morevert icon
internal val ComposableSingletonsScreensKt60: @Composable () -> Unit = { Icon(Icons.Filled.MoreVert, "More", tint = TextC) }
// loadMoreButton (RowScope): "Load more"
internal val ComposableSingletonsScreensKt61 = scoped<RowScope> { Text("Load more", fontWeight = FontWeight.Bold) }
// loadingColumn (ColumnScope): spinner centred in the column
internal val ComposableSingletonsScreensKt62 = scoped<ColumnScope> { CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(16.dp), color = Amber) }
// chevronRightIcon (no receiver): keyboardarrowright icon, dim
internal val ComposableSingletonsScreensKt63: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = DimC) }
// deleteAreaTitle (no receiver): "Delete area?"
internal val ComposableSingletonsScreensKt64: @Composable () -> Unit = { Text("Delete area?") }
// noLocationsItem (LazyItemScope): "No locations yet…"
internal val ComposableSingletonsScreensKt65 = scoped<LazyItemScope> { Text("No locations yet. Add an area, then its spots.", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// deleteSpotTitle (no receiver): "Delete spot?"
internal val ComposableSingletonsScreensKt66: @Composable () -> Unit = { Text("Delete spot?") }
// applyButton (RowScope): "Apply"
internal val ComposableSingletonsScreensKt67 = scoped<RowScope> { Text("Apply", fontWeight = FontWeight.Bold) }
// deletePrinterTitle (no receiver): "Delete printer?"
internal val ComposableSingletonsScreensKt68: @Composable () -> Unit = { Text("Delete printer?") }
// uploadButton (RowScope): upload icon + "Upload"
internal val ComposableSingletonsScreensKt69 = scoped<RowScope> { IconLabel(Icons.Filled.Upload, "Upload") }
// confirmSaleButton (RowScope): "Confirm"
internal val ComposableSingletonsScreensKt70 = scoped<RowScope> { Text("Confirm", fontWeight = FontWeight.Bold) }
// doneButton (RowScope): "Done"
internal val ComposableSingletonsScreensKt71 = scoped<RowScope> { Text("Done", fontWeight = FontWeight.Bold) }
// printReceiptButton (RowScope): receipt icon + "Print receipt"
internal val ComposableSingletonsScreensKt72 = scoped<RowScope> { IconLabel(Icons.Filled.Receipt, "Print receipt") }
// deleteCategoryTitle (no receiver): "Delete category?"
internal val ComposableSingletonsScreensKt73: @Composable () -> Unit = { Text("Delete category?") }
// deleteItemTitle (no receiver): "Delete item?"
internal val ComposableSingletonsScreensKt74: @Composable () -> Unit = { Text("Delete item?") }
// addStockButton (RowScope): "Add stock"
internal val ComposableSingletonsScreensKt75 = scoped<RowScope> { Text("Add stock", fontWeight = FontWeight.Bold) }
// setStockButton (RowScope): "Set stock"
internal val ComposableSingletonsScreensKt76 = scoped<RowScope> { Text("Set stock", fontWeight = FontWeight.Bold) }
// archiveButton (RowScope): "Archive" in red
internal val ComposableSingletonsScreensKt77 = scoped<RowScope> { Text("Archive", fontWeight = FontWeight.Bold, color = Bad) }
// signOutTitle (no receiver): "Sign out?"
internal val ComposableSingletonsScreensKt78: @Composable () -> Unit = { Text("Sign out?") }
// cannotUndoText (no receiver): "This can't be undone." dim
internal val ComposableSingletonsScreensKt79: @Composable () -> Unit = { Text("This can't be undone.", color = DimC) }
// addAreaTitle (no receiver): "Add area"
internal val ComposableSingletonsScreensKt80: @Composable () -> Unit = { Text("Add area") }
// editAreaTitle (no receiver): "Edit area"
internal val ComposableSingletonsScreensKt81: @Composable () -> Unit = { Text("Edit area") }
// okButton (RowScope): "OK"
internal val ComposableSingletonsScreensKt82 = scoped<RowScope> { Text("OK", fontWeight = FontWeight.Bold) }
// addSpotTitle (no receiver): "Add spot"
internal val ComposableSingletonsScreensKt83: @Composable () -> Unit = { Text("Add spot") }
// addSeveralSpotsTitle (no receiver): "Add several spots"
internal val ComposableSingletonsScreensKt84: @Composable () -> Unit = { Text("Add several spots") }
// printAllQrLabelsTitle (no receiver): "Print all QR labels"
internal val ComposableSingletonsScreensKt85: @Composable () -> Unit = { Text("Print all QR labels") }
// createButton (RowScope): "Create"
internal val ComposableSingletonsScreensKt86 = scoped<RowScope> { Text("Create", fontWeight = FontWeight.Bold) }
// newMenuTitle (no receiver): "New menu"
internal val ComposableSingletonsScreensKt87: @Composable () -> Unit = { Text("New menu") }
// newCategoryTitle (no receiver): "New category"
internal val ComposableSingletonsScreensKt88: @Composable () -> Unit = { Text("New category") }
// addAreaButton (RowScope): "Add area"
internal val ComposableSingletonsScreensKt89 = scoped<RowScope> { Text("Add area", fontWeight = FontWeight.Bold) }
// editItemTitle (no receiver): "Edit item"
internal val ComposableSingletonsScreensKt90: @Composable () -> Unit = { Text("Edit item") }
// addMenuButton (RowScope): "Add menu"
internal val ComposableSingletonsScreensKt91 = scoped<RowScope> { Text("Add menu", fontWeight = FontWeight.Bold) }
// addCategoryButton (RowScope): "Add category"
internal val ComposableSingletonsScreensKt92 = scoped<RowScope> { Text("Add category", fontWeight = FontWeight.Bold) }
// addItemButton (RowScope): add icon + "Add item"
internal val ComposableSingletonsScreensKt93 = scoped<RowScope> { IconLabel(Icons.Filled.Add, "Add item") }
// seedFoodMenuButton (RowScope): "Seed food menu"
internal val ComposableSingletonsScreensKt94 = scoped<RowScope> { Text("Seed food menu", fontWeight = FontWeight.Bold) }
// addPrinterButton (RowScope): "Add printer"
internal val ComposableSingletonsScreensKt95 = scoped<RowScope> { Text("Add printer", fontWeight = FontWeight.Bold) }
// newItemTitle (no receiver): "New item"
internal val ComposableSingletonsScreensKt96: @Composable () -> Unit = { Text("New item") }
// dismissPrinterButton (RowScope): "Dismiss"
internal val ComposableSingletonsScreensKt97 = scoped<RowScope> { Text("Dismiss", fontWeight = FontWeight.Bold) }
// testPrintButton (RowScope): print icon + "Test print"
internal val ComposableSingletonsScreensKt98 = scoped<RowScope> { IconLabel(Icons.Filled.Print, "Test print") }
// forgotPinButton (RowScope): "Forgot PIN?"
internal val ComposableSingletonsScreensKt99 = scoped<RowScope> { Text("Forgot PIN?", fontWeight = FontWeight.Bold) }
// subscribeButton (RowScope): "Subscribe"
internal val ComposableSingletonsScreensKt100 = scoped<RowScope> { Text("Subscribe", fontWeight = FontWeight.Bold) }
// addPrinterTitle (no receiver): "Add printer"
internal val ComposableSingletonsScreensKt101: @Composable () -> Unit = { Text("Add printer") }
// manageBillingButton (RowScope): "Manage billing"
internal val ComposableSingletonsScreensKt102 = scoped<RowScope> { Text("Manage billing", fontWeight = FontWeight.Bold) }
// editPrinterTitle (no receiver): "Edit printer"
internal val ComposableSingletonsScreensKt103: @Composable () -> Unit = { Text("Edit printer") }
// setUpPayoutsButton (RowScope): "Set up payouts"
internal val ComposableSingletonsScreensKt104 = scoped<RowScope> { Text("Set up payouts", fontWeight = FontWeight.Bold) }
// checkPayoutsButton (RowScope): "Check payouts"
internal val ComposableSingletonsScreensKt105 = scoped<RowScope> { Text("Check payouts", fontWeight = FontWeight.Bold) }
// uploadLogoButton (RowScope): upload icon + "Upload logo"
internal val ComposableSingletonsScreensKt106 = scoped<RowScope> { IconLabel(Icons.Filled.Upload, "Upload logo") }
// removeLogoButton (RowScope): "Remove logo" in red
internal val ComposableSingletonsScreensKt107 = scoped<RowScope> { Text("Remove logo", fontWeight = FontWeight.Bold, color = Bad) }
// exportCsvButton (RowScope): download icon + "Export CSV"
internal val ComposableSingletonsScreensKt108 = scoped<RowScope> { IconLabel(Icons.Filled.Download, "Export CSV") }
// addIngredientTitle (no receiver): "Add ingredient"
internal val ComposableSingletonsScreensKt109: @Composable () -> Unit = { Text("Add ingredient") }
// exportPdfButton (RowScope): download icon + "Export PDF"
internal val ComposableSingletonsScreensKt110 = scoped<RowScope> { IconLabel(Icons.Filled.Download, "Export PDF") }
// shareButton (RowScope): share icon + "Share"
internal val ComposableSingletonsScreensKt111 = scoped<RowScope> { IconLabel(Icons.Filled.Share, "Share") }
// addStockTitle (no receiver): "Add stock"
internal val ComposableSingletonsScreensKt112: @Composable () -> Unit = { Text("Add stock") }
// addIngredientButton (RowScope): "Add ingredient"
internal val ComposableSingletonsScreensKt113 = scoped<RowScope> { Text("Add ingredient", fontWeight = FontWeight.Bold) }
// addSupplierButton (RowScope): "Add supplier"
internal val ComposableSingletonsScreensKt114 = scoped<RowScope> { Text("Add supplier", fontWeight = FontWeight.Bold) }
// setStockTitle (no receiver): "Set stock"
internal val ComposableSingletonsScreensKt115: @Composable () -> Unit = { Text("Set stock") }
// saveRecipeButton (RowScope): "Save recipe"
internal val ComposableSingletonsScreensKt116 = scoped<RowScope> { Text("Save recipe", fontWeight = FontWeight.Bold) }
// deleteRecipeButton (RowScope): "Delete recipe" in red
internal val ComposableSingletonsScreensKt117 = scoped<RowScope> { Text("Delete recipe", fontWeight = FontWeight.Bold, color = Bad) }
// replyButton (RowScope): "Reply"
internal val ComposableSingletonsScreensKt118 = scoped<RowScope> { Text("Reply", fontWeight = FontWeight.Bold) }
// changePinTitle (no receiver): "Change PIN"
internal val ComposableSingletonsScreensKt119: @Composable () -> Unit = { Text("Change PIN") }
// cashSaleTitle (no receiver): "Cash sale"
internal val ComposableSingletonsScreensKt120: @Composable () -> Unit = { Text("Cash sale") }
// startButton (RowScope): "Start"
internal val ComposableSingletonsScreensKt121 = scoped<RowScope> { Text("Start", fontWeight = FontWeight.Bold) }
// cardPaymentTitle (no receiver): "Card payment"
internal val ComposableSingletonsScreensKt122: @Composable () -> Unit = { Text("Card payment") }
// nameLabel (no receiver): "Name"
internal val ComposableSingletonsScreensKt123: @Composable () -> Unit = { Text("Name") }
// priceLabel (no receiver): "Price"
internal val ComposableSingletonsScreensKt124: @Composable () -> Unit = { Text("Price") }
// descriptionLabel (no receiver): "Description"
internal val ComposableSingletonsScreensKt125: @Composable () -> Unit = { Text("Description") }
// readyButton (RowScope): "Ready"
internal val ComposableSingletonsScreensKt126 = scoped<RowScope> { Text("Ready", fontWeight = FontWeight.Bold) }
// servedButton (RowScope): "Served"
internal val ComposableSingletonsScreensKt127 = scoped<RowScope> { Text("Served", fontWeight = FontWeight.Bold) }
// venueLabel (no receiver): "Venue"
internal val ComposableSingletonsScreensKt128: @Composable () -> Unit = { Text("Venue") }
// noStationPrintersItem (LazyItemScope): "No station printers yet"
internal val ComposableSingletonsScreensKt129 = scoped<LazyItemScope> { Text("No station printers yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// pinLabel (no receiver): "PIN"
internal val ComposableSingletonsScreensKt130: @Composable () -> Unit = { Text("PIN") }
// cancelOrderButton (RowScope): "Cancel order" in red
internal val ComposableSingletonsScreensKt131 = scoped<RowScope> { Text("Cancel order", fontWeight = FontWeight.Bold, color = Bad) }
// clearCartButton (RowScope): "Clear cart"
internal val ComposableSingletonsScreensKt132 = scoped<RowScope> { Text("Clear cart", fontWeight = FontWeight.Bold) }
// discoverReadersButton (RowScope): search icon + "Discover readers"
internal val ComposableSingletonsScreensKt133 = scoped<RowScope> { IconLabel(Icons.Filled.Search, "Discover readers") }
// loadingBox (BoxScope): spinner centred in the box
internal val ComposableSingletonsScreensKt134 = scoped<BoxScope> { CircularProgressIndicator(Modifier.align(Alignment.Center), color = Amber) }
// newPinLabel (no receiver): "New PIN"
internal val ComposableSingletonsScreensKt135: @Composable () -> Unit = { Text("New PIN") }
// simulatedReaderButton (RowScope): "Simulated reader"
internal val ComposableSingletonsScreensKt136 = scoped<RowScope> { Text("Simulated reader", fontWeight = FontWeight.Bold) }
// searchButton (RowScope): search icon + "Search"
internal val ComposableSingletonsScreensKt137 = scoped<RowScope> { IconLabel(Icons.Filled.Search, "Search") }
// confirmPinLabel (no receiver): "Confirm PIN"
internal val ComposableSingletonsScreensKt138: @Composable () -> Unit = { Text("Confirm PIN") }
// yesButton (RowScope): "Yes"
internal val ComposableSingletonsScreensKt139 = scoped<RowScope> { Text("Yes", fontWeight = FontWeight.Bold) }
// noDisplaysItem (LazyItemScope): "No displays yet"
internal val ComposableSingletonsScreensKt140 = scoped<LazyItemScope> { Text("No displays yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// searchOrdersLabel (no receiver): "Search orders"
internal val ComposableSingletonsScreensKt141: @Composable () -> Unit = { Text("Search orders") }
// quantityLabel (no receiver): "Quantity"
internal val ComposableSingletonsScreensKt142: @Composable () -> Unit = { Text("Quantity") }
// messageLabel (no receiver): "Message"
internal val ComposableSingletonsScreensKt143: @Composable () -> Unit = { Text("Message") }
// noIngredientsItem (LazyItemScope): "No ingredients yet"
internal val ComposableSingletonsScreensKt144 = scoped<LazyItemScope> { Text("No ingredients yet", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// spotLabelLabel (no receiver): "Label"
internal val ComposableSingletonsScreensKt145: @Composable () -> Unit = { Text("Label") }
// addSpotButton (RowScope): add icon + "Add spot" (LocationsQrAreaRow)
internal val ComposableSingletonsScreensKt146 = scoped<RowScope> { IconLabel(Icons.Filled.Add, "Add spot") }
// addSeveralSpotsButton (RowScope): add icon + "Add several" (LocationsQrAreaRow)
internal val ComposableSingletonsScreensKt147 = scoped<RowScope> { IconLabel(Icons.Filled.Add, "Add several") }
// printAllButton (RowScope): print icon + "Print all" (LocationsQrAreaRow)
internal val ComposableSingletonsScreensKt148 = scoped<RowScope> { IconLabel(Icons.Filled.Print, "Print all") }
// noCardReadersItem (LazyItemScope): "No card readers found"
internal val ComposableSingletonsScreensKt149 = scoped<LazyItemScope> { Text("No card readers found", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// noSalesItem (LazyItemScope): "No sales in this period"
internal val ComposableSingletonsScreensKt150 = scoped<LazyItemScope> { Text("No sales in this period", color = DimC, modifier = Modifier.padding(vertical = 24.dp)) }
// exportQrListButton (RowScope): download icon + "Export QR list (CSV)" (AreaActionsItem)
internal val ComposableSingletonsScreensKt151 = scoped<RowScope> { IconLabel(Icons.Filled.Download, "Export QR list (CSV)") }
// noButton (RowScope): "No"
internal val ComposableSingletonsScreensKt152 = scoped<RowScope> { Text("No", fontWeight = FontWeight.Bold) }
// backButton (RowScope): "Back"
internal val ComposableSingletonsScreensKt153 = scoped<RowScope> { Text("Back", fontWeight = FontWeight.Bold) }
// amountLabel (no receiver): "Amount"
internal val ComposableSingletonsScreensKt154: @Composable () -> Unit = { Text("Amount") }
// nextButton (RowScope): "Next"
internal val ComposableSingletonsScreensKt155 = scoped<RowScope> { Text("Next", fontWeight = FontWeight.Bold) }
