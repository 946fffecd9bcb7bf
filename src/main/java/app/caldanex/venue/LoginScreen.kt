package app.caldanex.venue

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

/** Sign-in form: venue slug and PIN through `loginSubmit`; "Forgot PIN?" asks for a reset link. */
@Composable
internal fun LoginScreen(
    state: VenueState,
    slug: MutableState<String>,
    pin: MutableState<String>,
    error: MutableState<String>,
    busy: MutableState<Boolean>,
) {
    val scope = rememberCoroutineScope()
    val resetMsg = remember { mutableStateOf("") }
    Column(
        Modifier.fillMaxSize().background(Surface2).padding(24.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Text("Staff sign in", color = TextC, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(16.dp))
        OutlinedTextField(slug.value, { slug.value = it }, Modifier.fillMaxWidth(), label = `ComposableSingletons$ScreensKt`.venueLabel.unchecked(), singleLine = true)
        OutlinedTextField(
            pin.value, { pin.value = it }, Modifier.fillMaxWidth(), label = `ComposableSingletons$ScreensKt`.pinLabel.unchecked(), singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        if (error.value.isNotEmpty()) Text(error.value, color = Bad, fontSize = 13.sp, modifier = Modifier.padding(top = 8.dp))
        Spacer(Modifier.height(16.dp))
        Button(
            onClick = { busy.value = true; error.value = ""; scope.launch { loginSubmit(slug, pin, state, error, busy) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            colors = ButtonDefaults.buttonColors(containerColor = Amber, contentColor = AmberInk),
            content = `ComposableSingletons$ScreensKt`.signInButton.unchecked(),
        )
        TextButton(onClick = { scope.launch { requestVenueReset(slug, resetMsg) } }, content = `ComposableSingletons$ScreensKt`.forgotPinButton.unchecked())
        if (resetMsg.value.isNotEmpty()) Text(resetMsg.value, color = DimC, fontSize = 13.sp)
    }
}
