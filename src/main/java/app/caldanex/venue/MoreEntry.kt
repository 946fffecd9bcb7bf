package app.caldanex.venue

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * More-menu entry: key identifies it; other fields are display text.
 */
internal data class MoreEntry(
    val key: String, val title: String, val subtitle: String, val icon: ImageVector,
)
