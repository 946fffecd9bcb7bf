package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.StaffApi
import app.caldanex.core.staff.resetRequest

// Request the venue reset link and show the generic confirmation.
suspend fun requestVenueReset(
    slugCell: MutableState<String>,
    resetMsgCell: MutableState<String>
) {
    StaffApi.resetRequest(slugCell.value)
    // The same text appears whether or not the slug exists.
    resetMsgCell.value =
          "If this venue is set up, we've emailed your contact a reset link (check spam). " +
          "It expires in 30 minutes."
}
