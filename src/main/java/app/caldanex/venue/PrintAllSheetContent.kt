/*
 * Builds the body of a sheet that lets the user send QR tent labels for a list of ids to one of
 * the claimed printers. Each printer gets a clickable row. A click sets printAllFor to null to
 * close the sheet, then launches sendQrLabelsToPrinter in the given CoroutineScope with the shared
 * VenueState, the ids and the Context. Row labels fall back to defaults or are hidden when printer
 * fields are null or blank.
 */
package app.caldanex.venue

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Print
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.caldanex.core.staff.AdminPrinter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PrintAllSheetContent(
    private val title: String,
    private val claimed: List<AdminPrinter>,
    private val scope: CoroutineScope,
    private val state: VenueState,
    private val ids: List<String>,
    private val ctx: Context,
    private val printAllFor: MutableState<Pair<String, List<String>>?>,
) : @Composable () -> Unit {
    @androidx.compose.runtime.Composable
    override fun invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Send the QR tent labels for “" + title + "” to a station printer.",
                color = DimC,
                fontSize = 13.sp
            )
            Spacer(Modifier.height(10.dp))
            // One row per claimed printer. With an empty list, only the instruction text and the
            // spacer appear, and nothing can be sent.
            claimed.forEach { printer ->
                Row(
                    // Closes the sheet, then sends the labels to the chosen printer in the background.
                    modifier = Modifier.fillMaxWidth().clip(androidx.compose.foundation.shape.RoundedCornerShape(8.dp)).clickable {
                        // This is cleared on the click itself, so the sheet closes whether the
                        // send later succeeds or fails.
                        printAllFor.value = null
                        // The lambda captures this row's printer, so each row sends the same ids
                        // to its own printer.
                        scope.launch {
                            sendQrLabelsToPrinter(
                                state = state,
                                ids = ids,
                                printer = printer,
                                ctx = ctx,
                            )
                        }
                    }.padding(horizontal = 4.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    androidx.compose.material3.Icon(
                        imageVector = androidx.compose.material.icons.Icons.Filled.Print,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = Amber
                    )
                    Spacer(Modifier.width(10.dp))
                    // A null or blank name shows as "Printer". For example, a name of "  "
                    // displays "Printer".
                    val name = printer.name?.takeIf { it.isNotBlank() } ?: "Printer"
                    Text(
                        text = name,
                        modifier = Modifier.weight(1f),
                        color = TextC,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The station label shows only when it is present and not blank. It is
                    // uppercased with Locale.ROOT so the result does not depend on the device
                    // locale, so "bar 2" becomes "BAR 2".
                    val station = printer.station?.takeIf { it.isNotBlank() }
                    if (station != null) {
                        Text(
                            text = station.uppercase(java.util.Locale.ROOT),
                            color = DimC,
                            fontSize = 11.sp
                        )
                    }
                }
            }
        }
    }
}
