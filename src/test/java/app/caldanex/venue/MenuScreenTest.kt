/*
 * Drives More → Menu in the running app and checks each edit against the backend's venue menus,
 * categories and items. Each test starts and resets the backend, usually seeds a food menu, then
 * launches straight onto the Menu screen. Helpers look items up by name under the Backend lock,
 * pick the last node with a given text for dialogs stacked over the list, and wait for text to
 * vanish. UI waits come before every backend read, so a read follows the request that caused it.
 */
package app.caldanex.venue

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/** More → Menu through MainActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuScreenTest {
    @get:Rule val rule = MainThreadComposeRule()

    @Before fun backend() { Backend.start(); Backend.reset() }

    private fun openMenu() = launch("slug" to Backend.slug, "pin" to Backend.pin, "tab" to "more", "more" to "menu")
    /**
     * Returns null when no item has that name, which lets tests prove a failed save created
     * nothing.
     */
    private fun item(name: String) = synchronized(Backend) { Backend.venue.items.firstOrNull { it.name == name } }
    /**
     * The last matching node is the one in the most recently opened editor, when the same label
     * also appears behind it.
     */
    private fun last(text: String) = rule.onAllNodesWithText(text).let { it[it.fetchSemanticsNodes().size - 1] }
    private fun waitGone(text: String) = rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    @Test fun pickerSwitchesMenuAndAddMenuSelectsIt() {
        // Food is seeded first, so it is the menu selected on launch, as STARTERS shows.
        Backend.seedMenu("food"); Backend.seedMenu("bar")
        openMenu().use {
            rule.waitForText("STARTERS")
            // Clicking the selected menu's name opens the picker; Bar then switches to the bar
            // menu's categories.
            rule.onNodeWithText("Food").performClick()
            rule.onNodeWithText("Bar").performClick()
            rule.waitForText("COCKTAILS")
            rule.onNodeWithText("Add menu").performClick()
            rule.onNodeWithText("Name").performTextInput("Brunch")
            rule.onNodeWithText("Create").performClick()
            // COCKTAILS disappearing proves the new, empty Brunch menu became the selected one.
            waitGone("COCKTAILS")
            rule.onNodeWithText("Brunch").assertExists()
            // Menus keep creation order on the backend.
            assertEquals(listOf("Food", "Bar", "Brunch"), synchronized(Backend) { Backend.venue.menus.map { it.name } })
        }
    }

    @Test fun addCategoryUnderSelectedMenuAndDeleteAsksFirst() {
        val food = Backend.seedMenu("food")
        openMenu().use {
            rule.waitForText("STARTERS")
            rule.onNodeWithText("Add category").performClick()
            rule.onNodeWithText("Name").performTextInput("Desserts")
            rule.onNodeWithText("Create").performClick()
            rule.waitForText("DESSERTS")
            // The new category's menuId equals the id seedMenu returned for food, so it was
            // created under the selected menu.
            assertEquals(food, synchronized(Backend) { Backend.venue.categories.single { it.name == "Desserts" }.menuId })
            // Starters and Mains come first, so the third Delete category button, index 2, belongs
            // to Desserts.
            rule.onAllNodes(hasContentDescription("Delete category"))[2].performClick()
            rule.waitForText("Delete category?")
            // While the dialog asks, the category still exists.
            assertTrue(synchronized(Backend) { Backend.venue.categories.any { it.name == "Desserts" } })
            rule.onNodeWithText("Delete").performClick()
            waitGone("DESSERTS")
            // Only the two seeded categories are left.
            assertEquals(listOf("Starters", "Mains"), synchronized(Backend) { Backend.venue.categories.map { it.name } })
        }
    }

    @Test fun itemIsAddedEditedToggledAndDeletedAndABadPriceSavesNothing() {
        Backend.seedMenu("food")
        openMenu().use {
            rule.waitForText("STARTERS")
            // Index 0 is the Add item button of the first category, Starters.
            rule.onAllNodesWithText("Add item")[0].performClick()
            rule.onNodeWithText("Name").performTextInput("Soup")
            rule.onNodeWithText("Description").performTextInput("Hot")
            // "six" is not a number, so Save shows the price hint and nothing reaches the backend.
            rule.onNodeWithText("Price ($)").performTextInput("six")
            rule.onNodeWithText("Station").performTextReplacement("bar")
            rule.onNodeWithText("Contains alcohol").performClick()
            rule.onNodeWithText("Save").performClick()
            rule.waitForText("Enter a price like 4.50")
            assertNull(item("Soup"))
            rule.onNodeWithText("Price ($)").performTextReplacement("6.50")
            rule.onNodeWithText("Save").performClick()
            waitGone("Price ($)")   // the dialog's fields hold the name too
            rule.waitForText("Soup")
            item("Soup")!!.run {
                // "6.50" is saved as 650 cents; the item is available without being toggled, and
                // the alcohol box set containsAlcohol.
                assertEquals(listOf(650, "Hot", "bar", true, true), listOf(priceCents, description, station, containsAlcohol, available))
            }
            rule.onNodeWithText("Soup").performClick()
            rule.onNodeWithText("Name").performTextReplacement("Soup of the day")
            rule.onNodeWithText("Save").performClick()
            waitGone("Price ($)")
            rule.waitForText("Soup of the day")
            // The first Available toggle belongs to the Loaded fries row, as the backend wait
            // below confirms.
            rule.onAllNodes(hasContentDescription("Available"))[0].performClick()
            rule.waitUntil(10_000) { item("Loaded fries")?.available == false }
            // The toggle's reload lands before the next change.
            rule.waitUntil(10_000) {
                rule.onAllNodes(hasContentDescription("Available"))[0].fetchSemanticsNode().config[SemanticsProperties.ToggleableState] == ToggleableState.Off
            }
            // Opening the item's editor again exposes its Delete button.
            rule.onNodeWithText("Soup of the day").performClick()
            rule.onNodeWithText("Delete").performClick()
            waitGone("Soup of the day")
            assertNull(item("Soup of the day"))
        }
    }

    @Test fun pickedPhotoIsUploadedAndSavedWithTheItem() {
        Backend.seedMenu("food")
        openMenu().use { scenario ->
            rule.waitForText("Nachos")
            rule.onNodeWithText("Nachos").performClick()
            rule.onNodeWithText("Add photo").performClick()
            // The content URI is registered on the shadow resolver with three bytes, so the app
            // can read the picked file.
            val uri = Uri.parse("content://photos/nachos.png")
            scenario.onActivity { a ->
                shadowOf(a.contentResolver).registerInputStream(uri, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
                // Answers the activity started by Add photo with RESULT_OK and the URI, as a
                // picker would.
                shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            }
            rule.waitForText("Change photo")
            // Save is disabled while the upload runs; waiting until it is enabled means the upload
            // finished before saving.
            rule.waitUntil(10_000) { SemanticsProperties.Disabled !in rule.onNodeWithText("Save").fetchSemanticsNode().config }
            rule.onNodeWithText("Save").performClick()
            rule.waitUntil(10_000) { item("Nachos")?.photoUrl != null }
            val url = item("Nachos")!!.photoUrl!!
            // The saved URL ends with one of the upload keys, tying it to the bytes the backend
            // received.
            assertTrue(url, synchronized(Backend) { Backend.venue.uploads.keys.any { url.endsWith(it) } })
        }
    }

    @Test fun menuCategoryAndItemAvailabilityAreSavedAndShownAfterReload() {
        Backend.seedMenu("food")
        openMenu().use {
            rule.waitForText("STARTERS")
            // The menu's editor, then the Starters category's.
            listOf({ Backend.venue.menus[0].windows }, { Backend.venue.categories[0].windows }).forEachIndexed { editor, saved ->
                rule.onAllNodesWithText("Scheduled")[editor].performClick()
                rule.onAllNodesWithText("+ Add window")[editor].performClick()
                // Weekdays chooses days 1 to 5, as the final asserts check.
                rule.onAllNodesWithText("Weekdays")[editor].performClick()
                rule.onAllNodesWithText("Save availability")[editor].performClick()
                rule.waitUntil(10_000) { synchronized(Backend) { saved() } != null }
            }
            rule.onNodeWithText("Nachos").performClick()
            // last picks the item editor's controls, which open on top of the menu and category
            // editors.
            last("Scheduled").performClick()
            last("+ Add window").performClick()
            last("Save availability").performClick()
            rule.waitUntil(10_000) { item("Nachos")?.windows != null }
            // Leaving and re-entering Menu reloads from the backend, so the screen checks below
            // read saved state.
            rule.onNodeWithContentDescription("Back").performClick()
            rule.onNodeWithText("Menu").performClick()
            rule.waitForText("STARTERS")
            rule.onNodeWithText("Nachos").performClick()
            // Three 09:00 values: one window each on the menu, the category and the item.
            assertEquals(3, rule.onAllNodesWithText("09:00").fetchSemanticsNodes().size)
        }
        // These run after the scenario closed, straight on the backend.
        synchronized(Backend) {
            assertEquals(listOf(1, 2, 3, 4, 5), Backend.venue.menus[0].windows!!.single().days)
            assertEquals(listOf(1, 2, 3, 4, 5), Backend.venue.categories[0].windows!!.single().days)
            assertEquals("09:00", item("Nachos")!!.windows!!.single().start)
        }
    }

    /**
     * No menu is seeded here, so the empty state with both seed buttons shows.
     */
    @Test fun seedFoodAndSeedBarCreateAndSelectTheirMenu() = openMenu().use {
        rule.waitForText("No menu items yet")
        rule.onNodeWithText("Seed food menu").performClick()
        rule.waitForText("STARTERS")
        rule.onNodeWithText("🍸  Seed bar menu").performClick()
        rule.waitForText("COCKTAILS")
        // The Bar chip shows that the seeded bar menu became the selected one.
        rule.onNodeWithText("Bar").assertExists()
        assertEquals(listOf("Food", "Bar"), synchronized(Backend) { Backend.venue.menus.map { it.name } })
    }
}
