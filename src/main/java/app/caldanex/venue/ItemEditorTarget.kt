package app.caldanex.venue

import app.caldanex.core.staff.MenuItem

/** Item-editor dialog target: creating into a category, or editing one item. */
internal data class ItemEditorTarget(val categoryId: String, val item: MenuItem?)
