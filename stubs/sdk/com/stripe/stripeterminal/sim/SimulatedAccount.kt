// Part of the stand-in for the Stripe Terminal Android SDK (com.stripe.stripeterminal), not the real SDK.
package com.stripe.stripeterminal.sim

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * The in-memory payment account behind the Terminal stand-in, shared with the backend stand-in
 * (same JVM). The backend issues connection tokens and creates payment intents here; the
 * Terminal stand-in validates tokens and moves intents along when it collects and confirms.
 *
 *  - [issueConnectionToken] → a new token secret; [isValidConnectionToken] says whether it was issued here
 *  - [createPaymentIntent] (amount in cents, currency, metadata such as `orderId`) → the intent's client secret
 *  - [paymentIntent] (by client secret) / [paymentIntentById] → the [Intent] with its [Intent.status]
 *  - [markCollected]: REQUIRES_PAYMENT_METHOD → REQUIRES_CONFIRMATION;
 *    [markSucceeded]: REQUIRES_CONFIRMATION → SUCCEEDED; each returns false (no change) from any other status
 *  - [reset] forgets all tokens and intents
 */
object SimulatedAccount {

    /**
     * Only these three statuses exist, so unlike a Stripe payment intent, one here can never need
     * further action, be processing, await capture or be canceled.
     */
    enum class Status { REQUIRES_PAYMENT_METHOD, REQUIRES_CONFIRMATION, SUCCEEDED }

    /** One payment intent; [status] changes only through [markCollected] and [markSucceeded]. */
    class Intent(
        val id: String,
        val clientSecret: String,
        val amount: Long,
        val currency: String,
        val metadata: Map<String, String>,
    ) {
        @Volatile var status = Status.REQUIRES_PAYMENT_METHOD
            internal set
    }

    private val tokens = ConcurrentHashMap.newKeySet<String>()
    private val intents = ConcurrentHashMap<String, Intent>()   // by client secret

    fun issueConnectionToken(): String = "sim_ct_${UUID.randomUUID()}".also { tokens.add(it) }

    fun isValidConnectionToken(secret: String): Boolean = secret in tokens

    fun createPaymentIntent(amount: Long, currency: String, metadata: Map<String, String> = emptyMap()): String {
        val id = "sim_pi_${UUID.randomUUID()}"
        val intent = Intent(id, "${id}_secret_${UUID.randomUUID()}", amount, currency, metadata)
        intents[intent.clientSecret] = intent
        return intent.clientSecret
    }

    fun paymentIntent(clientSecret: String): Intent? = intents[clientSecret]

    fun paymentIntentById(id: String): Intent? = intents.values.firstOrNull { it.id == id }

    fun markCollected(clientSecret: String): Boolean =
        move(clientSecret, Status.REQUIRES_PAYMENT_METHOD, Status.REQUIRES_CONFIRMATION)

    fun markSucceeded(clientSecret: String): Boolean =
        move(clientSecret, Status.REQUIRES_CONFIRMATION, Status.SUCCEEDED)

    fun reset() { tokens.clear(); intents.clear() }

    private fun move(clientSecret: String, from: Status, to: Status): Boolean {
        val intent = intents[clientSecret] ?: return false
        synchronized(intent) {
            if (intent.status != from) return false
            intent.status = to
            return true
        }
    }
}
