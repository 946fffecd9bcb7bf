package app.caldanex.venue

/** The result of a completed sale. */
internal data class SaleResult(val orderId: String, val ref: String, val method: String, val totalCents: Int, val changeCents: Int)
