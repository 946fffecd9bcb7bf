package app.caldanex.venue

/** Channel for overdue-order notifications. */
internal const val CHANNEL_ID = "overdue_orders"

/**
 * Intent extra keys for a reminder's title, body and notification id.
 */
internal const val EXTRA_TITLE = "title"

internal const val EXTRA_BODY = "body"

internal const val EXTRA_NOTIF_ID = "notifId"

/** Intent action for an order reminder. */
internal const val ACTION_REMIND = "app.caldanex.venue.ORDER_REMINDER"
