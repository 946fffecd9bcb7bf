/*
 * Each billing call posts through the shared billingUrl helper. The helper runs on the IO
 * dispatcher, decodes the reply as UrlResponse and returns its url. Only subscribe sends fields;
 * portal and connect send an empty object.
 */
package app.caldanex.core.staff

import app.caldanex.core.CaldaNex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// Billing links: each POST under /api/admin/{slug}/billing/ returns the URL to open.

/** Checkout URL for [plan]; [pay] picks the plan's price with the platform's card payments. */
suspend fun StaffApi.billingSubscribe(slug: String, plan: String, pay: Boolean): String =
    billingUrl(slug, "subscribe", buildJsonObject { put("plan", plan); put("pay", pay) }.toString())

/** URL of the billing portal for the venue's subscription. */
suspend fun StaffApi.billingPortal(slug: String): String = billingUrl(slug, "portal", "{}")

/** URL of the payout account onboarding. */
suspend fun StaffApi.billingConnect(slug: String): String = billingUrl(slug, "connect", "{}")

private suspend fun StaffApi.billingUrl(slug: String, action: String, body: String): String = withContext(Dispatchers.IO) {
    val url = json.decodeFromString(UrlResponse.serializer(), postTo("${CaldaNex.BASE_URL}/api/admin/$slug/billing/$action", body)).url
    // A reply without a url throws RuntimeException rather than returning null, so callers get
    // either a link string or an exception.
    url ?: throw RuntimeException("Billing error: no link")
}
