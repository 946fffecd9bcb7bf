/*
 * Four one-line helpers that each show the given message as a short Android toast on the given
 * context. All four behave the same way and differ only in name.
 */
package app.caldanex.venue

import android.content.Context
import android.widget.Toast

/** Short toasts; each name is the one its screen's actions call. */
internal fun toast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

internal fun showToast(context: Context, message: String) = Toast.makeText(context, message, Toast.LENGTH_SHORT).show()

internal fun brandingToast(ctx: Context, message: String) = Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()

internal fun billingToast(ctx: Context, message: String) = Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
