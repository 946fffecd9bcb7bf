package app.caldanex.core

/**
 * Compile-time constants are inlined at use sites, so changing one requires recompiling callers.
 */
object CaldaNex {
    /** HTTPS origin of the backend API. */
    const val BASE_URL = "https://orders.example"
    /** Venue slug used by the demo. */
    const val DEMO_VENUE_SLUG = "strikes"
    const val GOOGLE_PAY_MERCHANT = "Sample Merchant"
    /** QR target id used by the demo. */
    const val DEMO_QR_TARGET_ID = "8e599d03-2b6f-4464-8b5e-2980a8c278ec"
}
