/*
 * Android entry activity that initialises staff auth and requests runtime permissions suited to
 * the device's API level. It then hands a VenueState, a PrinterManager and optional launch extras
 * to the Compose RootScreen.
 */
package app.caldanex.venue

import android.Manifest
import android.os.Build
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts

import app.caldanex.core.staff.StaffApi

public class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StaffApi.initAuth(this)
        // Ask for Bluetooth and notification permissions up front.
        val perms = buildList {
            // Bluetooth connect and scan need runtime requests only from Android 12, and
            // notifications from Android 13; older devices get an empty list and see no prompt.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                add(Manifest.permission.BLUETOOTH_CONNECT)
                add(Manifest.permission.BLUETOOTH_SCAN)
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        if (perms.isNotEmpty()) {
            val launcher = registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { }
            launcher.launch(perms.toTypedArray())
        }

        val state = VenueState(this)
        val printers = PrinterManager(this)
        // Optional launch extras.
        val slug = intent.getStringExtra("slug")
        val pin = intent.getStringExtra("pin")
        val deepTab = intent.getStringExtra("tab")
        val deepMore = intent.getStringExtra("more")
        // Each missing extra arrives as null.
        setContent { RootScreen(state, printers, slug, pin, deepTab, deepMore) }
    }
}
