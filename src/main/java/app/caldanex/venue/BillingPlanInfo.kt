package app.caldanex.venue

/** Plan catalog entry. */
internal data class BillingPlanInfo(
    val id: String,
    val name: String,
    val who: String,
    val payCents: Int,
    val byoCents: Int,
    val featured: Boolean,
    val feats: List<String>,
    val add: String? = null,
)
