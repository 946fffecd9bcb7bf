/*
 * Renders the content of the logo button inside a row. While an upload is in progress it shows a
 * 14dp amber spinner and a gap, then a bold label.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.AdminVenueInfo

@Composable
fun RowScope.BrandingLogoLabel(venue: AdminVenueInfo, uploading: MutableState<Boolean>) {
    if (isUploading(uploading)) {
        CircularProgressIndicator(
            modifier = Modifier.size(14.dp),
            color = Amber,
            strokeWidth = 2.dp,
        )
        Spacer(Modifier.width(6.dp))
    }
    // A null, empty or whitespace-only logoUrl counts as no logo, so the label reads Upload logo;
    // any other value gives Change logo.
    Text(if (venue.logoUrl.isNullOrBlank()) "Upload logo" else "Change logo", fontWeight = FontWeight.Bold)
}
