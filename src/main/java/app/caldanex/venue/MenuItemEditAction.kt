package app.caldanex.venue

/** Opens the item editor on a category's item: the menu list's name for [OpenItemEditor]. */
internal typealias MenuItemEditAction = OpenItemEditor
