/*
 * Top-level colour constants that every venue screen reads directly, so changing a value here
 * recolours every screen that uses it.
 */
package app.caldanex.venue

import androidx.compose.ui.graphics.Color

/** Colours of the app's dark theme: light text on dark surfaces, amber as the accent. */
internal val Amber = Color(0xFFFFB020)

/** Text and icons on an Amber button. */
internal val AmberInk = Color(0xFF1F1400)
internal val Bad = Color(0xFFFF5C5C)
internal val BrandC = Color(0xFFFF8A3D)
internal val DimC = Color(0xFF9AA0A8)
internal val LineC = Color(0xFF2E333A)
internal val Surface = Color(0xFF16191D)
internal val Surface2 = Color(0xFF22262C)
internal val TextC = Color(0xFFECEEF1)
