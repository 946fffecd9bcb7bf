/*
 * When the owning Compose effect is disposed, calls OrderNotifier.cancelAll with the stored
 * context.
 */
package app.caldanex.venue

import android.content.Context

import androidx.compose.runtime.DisposableEffectResult

class CancelOrderNotifications(private val ctx: Context) : DisposableEffectResult {
    override fun dispose() = OrderNotifier.cancelAll(ctx)
}
