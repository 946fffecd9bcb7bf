/*
 * Runs under Robolectric so GuestToken gets a real Application context. The only shared state the
 * tests touch is the default Locale, which usdPrintsCents sets.
 */
package app.caldanex.core

import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Rules of the shared core: the guest token sticks, cart prices add modifiers, cents print as dollars. */
@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    @Test fun guestTokenIsKept() {
        val ctx = RuntimeEnvironment.getApplication()
        // Two reads in a row must return the same token, so the first value has to be stored, not
        // generated again.
        assertEquals(GuestToken.get(ctx), GuestToken.get(ctx))
    }

    @Test fun cartLineAddsModifiersPerUnit() {
        val line = CartLine(MenuItem("b", "Beer", null, 450, "bar"), 3, null, listOf(MenuModifier("l", "Lime", 50)))
        // 450 for the item plus 50 for its one modifier gives 500 per unit. Times a quantity of 3,
        // that gives 1500 for the line.
        assertEquals(500, line.unitCents)
        assertEquals(1500, line.lineCents)
    }

    @Test fun usdPrintsCents() {
        // Fixing the locale keeps the currency format independent of the machine that runs the
        // test.
        Locale.setDefault(Locale.US)
        assertEquals("$15.05", usd(1505))
        // The core package and the staff package each have their own usd, and both are checked
        // here.
        assertEquals("$19.99", app.caldanex.core.staff.usd(1999))
    }
}
