/*
 * Shows the PIN form as remembered state, checks the two fields against each other locally, and
 * hands saving to SetPinAction. Before launching, the button sets pinSaving and clears pinError.
 * SetPinAction receives newPin, confirmPin, pinSaving, pinOk, pinFocusNew and pinError, so
 * everything after the request uses those holders. Sign out calls state.logout() directly.
 */
package app.caldanex.venue

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/** More → Account: change the venue PIN (typed twice) through `SetPinAction`, and sign out. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AccountScreen(state: VenueState, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val newPin = remember { mutableStateOf("") }
    val confirmPin = remember { mutableStateOf("") }
    // While true, this disables the Change PIN button, which blocks a second save during one in
    // flight.
    val pinSaving = remember { mutableStateOf(false) }
    val pinOk = remember { mutableStateOf(false) }
    // A one-shot flag: setting it true pulls focus back to the new-PIN field.
    val pinFocusNew = remember { mutableStateOf(false) }
    val pinError = remember { mutableStateOf("") }
    val focusNew = remember { FocusRequester() }
    // After a change the new-PIN field takes focus again, ready for the next one.
    LaunchedEffect(pinFocusNew.value) {
        // Setting the flag back to false restarts the effect with a false key, which does nothing,
        // so a later true fires again.
        if (pinFocusNew.value) { focusNew.requestFocus(); pinFocusNew.value = false }
    }
    // A mismatch counts only once confirm has text. For example, new 1234 and confirm 12 is a
    // mismatch, while an empty confirm is not, so no error shows before typing starts.
    val mismatch = confirmPin.value.isNotEmpty() && confirmPin.value != newPin.value
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Account", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        Column(Modifier.padding(pad).padding(16.dp).verticalScroll(rememberScrollState())) {
            Text("${state.venueName} · ${state.venueSlug}", color = DimC, fontSize = 13.sp)
            Spacer(Modifier.height(12.dp))
            // NumberPassword asks for a digit keyboard. The field value is still a plain String.
            val pinOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
            // Every edit to either field clears pinOk, so "PIN updated" disappears as soon as the
            // user types again.
            OutlinedTextField(
                newPin.value, { newPin.value = it; pinOk.value = false }, Modifier.fillMaxWidth().focusRequester(focusNew),
                label = `ComposableSingletons$ScreensKt`.newPinLabel.unchecked(), singleLine = true,
                visualTransformation = PasswordVisualTransformation(), keyboardOptions = pinOptions,
            )
            OutlinedTextField(
                confirmPin.value, { confirmPin.value = it; pinOk.value = false }, Modifier.fillMaxWidth(),
                label = `ComposableSingletons$ScreensKt`.confirmPinLabel.unchecked(), singleLine = true, isError = mismatch,
                visualTransformation = PasswordVisualTransformation(), keyboardOptions = pinOptions,
            )
            if (mismatch) Text("PINs don't match", color = Bad, fontSize = 13.sp)
            // pinError is cleared on each press, so an earlier failure doesn't stay next to a new
            // attempt.
            if (pinError.value.isNotEmpty()) Text(pinError.value, color = Bad, fontSize = 13.sp)
            if (pinOk.value) Text("PIN updated", color = Amber, fontSize = 13.sp)
            Spacer(Modifier.height(12.dp))
            // Enabled only when not saving and both fields hold the same non-empty value, for
            // example 1234 and 1234.
            Button(
                onClick = {
                    pinSaving.value = true; pinError.value = ""
                    val setPin = SetPinAction(state, newPin, pinSaving, pinOk, confirmPin, pinFocusNew, context, pinError)
                    scope.launch { with(setPin) { invoke() } }
                },
                modifier = Modifier.fillMaxWidth(),
                enabled = !pinSaving.value && newPin.value.isNotEmpty() && newPin.value == confirmPin.value,
                colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
            ) { ChangePinLabel(pinSaving)(this) }
            Spacer(Modifier.height(24.dp))
            // Sign out sits below the PIN form and doesn't depend on any PIN state.
            OutlinedButton(onClick = { state.logout() }, modifier = Modifier.fillMaxWidth(), content = `ComposableSingletons$ScreensKt`.signOutButton.unchecked())
        }
    }
}
