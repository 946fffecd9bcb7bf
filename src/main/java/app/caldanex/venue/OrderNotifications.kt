package app.caldanex.venue

/** Channel for overdue-order notifications. */
private const val CHANNEL_ID = "overdue_orders"

/**
 * Intent extra keys for a reminder's title, body and notification id.
 */
private const val EXTRA_TITLE = "title"

private const val EXTRA_BODY = "body"

private const val EXTRA_NOTIF_ID = "notifId"

/** Intent action for an order reminder. */
private const val ACTION_REMIND = "app.caldanex.venue.ORDER_REMINDER"
