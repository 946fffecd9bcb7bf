package app.caldanex.venue

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.caldanex.core.staff.MenuCategory
import app.caldanex.core.staff.MenuItem
import app.caldanex.core.staff.MenuOverview
import kotlinx.coroutines.launch

/**
 * More → Menu: the selected menu (picker and availability), its categories with their items, the
 * item editor, the add and seed buttons, and a load or save error as a line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MenuScreen(state: VenueState, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val overview = remember { mutableStateOf<MenuOverview?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val selectedMenuId = remember { mutableStateOf("") }
    val menuPickerOpen = remember { mutableStateOf(false) }
    val showAddCategory = remember { mutableStateOf(false) }
    val showAddMenu = remember { mutableStateOf(false) }
    val busy = remember { mutableStateOf(false) }
    val editorTarget = remember { mutableStateOf<ItemEditorTarget?>(null) }
    val pendingCategoryDelete = remember { mutableStateOf<MenuCategory?>(null) }
    val reload: suspend (String) -> Unit = { id -> loadMenuOverview(loading, state, overview, selectedMenuId, error, id) }
    LaunchedEffect(state.venueSlug) { loadMenuOverview(loading, state, overview, selectedMenuId, error, null) }
    Scaffold(
        containerColor = Surface2,
        topBar = {
            TopAppBar(
                title = { Text("Menu", color = TextC) },
                navigationIcon = { IconButton(onClick = onBack) { ScreensBackIcon() } },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Surface),
            )
        },
    ) { pad ->
        val ov = overview.value
        LazyColumn(Modifier.padding(pad).padding(horizontal = 16.dp, vertical = 12.dp)) {
            error.value?.let { e -> item { MenuErrorLine(e) } }
            if (ov == null) {
                if (loading.value) item(content = `ComposableSingletons$ScreensKt`.loadingItem.unchecked())
            } else if (ov.menus.isEmpty()) {
                // Nothing to pick yet: start from the sample food menu or an empty one.
                item(content = `ComposableSingletons$ScreensKt`.noMenuItemsItem.unchecked())
                item {
                    OutlinedButton(
                        onClick = {
                            busy.value = true
                            scope.launch { seedFood(state, busy, selectedMenuId, loading, overview, error) }
                        },
                        enabled = !busy.value,
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = TextC),
                        content = `ComposableSingletons$ScreensKt`.seedFoodMenuButton.unchecked(),
                    )
                    Spacer(Modifier.height(8.dp))
                    OutlinedAddButton("Add menu") { showAddMenu.value = true }
                }
            } else {
                item { MenuPickerItem(ov, selectedMenuId, menuPickerOpen, scope, state, loading, overview, error) }
                item { MenuAvailabilityItem(ov, selectedMenuId, scope, state, error, reload) }
                for (cat in ov.categories) {
                    item(key = "category:" + cat.id) {
                        CategoryItem(cat, state, scope, selectedMenuId, loading, overview, error, pendingCategoryDelete)
                    }
                    items(
                        count = cat.items.size,
                        key = MenuManagementItemsKey({ "item:" + (it as MenuItem).id }, cat.items).unchecked(),
                        contentType = MenuManagementItemsContentType(MenuManagementDefaultContentType, cat.items),
                    ) { i ->
                        val itemScope = this
                        val row = cat.items[i]
                        val toggle = remember(row) { ItemAvailabilityToggle(row, scope, overview, state, error) }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(Modifier.weight(1f)) {
                                MenuManagementItemContent(cat.items, cat, scope, state, editorTarget, overview, error)(itemScope, i)
                            }
                            Switch(
                                checked = row.available,
                                onCheckedChange = { toggle() },
                                modifier = Modifier.semantics { contentDescription = "Available" },
                                colors = SwitchDefaults.colors(checkedTrackColor = Amber),
                            )
                        }
                    }
                    item(key = "footer:" + cat.id) { with(CategoryFooter(cat, editorTarget)) { Content() } }
                }
                item { MenuAddButtonsItem(scope, state, showAddCategory, showAddMenu, busy, selectedMenuId, loading, overview, error) }
            }
        }
    }

    if (showAddMenu.value) {
        NamePromptDialog(`ComposableSingletons$ScreensKt`.newMenuTitle.unchecked(), { showAddMenu.value = false }) { name ->
            showAddMenu.value = false
            scope.launch { createMenu(state, name, selectedMenuId, loading, overview, error) }
        }
    }
    if (showAddCategory.value) {
        NamePromptDialog(`ComposableSingletons$ScreensKt`.newCategoryTitle.unchecked(), { showAddCategory.value = false }) { name ->
            showAddCategory.value = false
            scope.launch { createCategory(state, name, selectedMenuId, loading, overview, error) }
        }
    }
    pendingCategoryDelete.value?.let { cat ->
        DeleteConfirmDialog(`ComposableSingletons$ScreensKt`.deleteCategoryTitle.unchecked(), { pendingCategoryDelete.value = null }) {
            pendingCategoryDelete.value = null
            scope.launch { deleteMenuCategory(state, cat, selectedMenuId, loading, overview, error) }
        }
    }
    editorTarget.value?.let { target ->
        ItemEditorDialog(
            state = state,
            target = target,
            onSaved = {
                editorTarget.value = null
                scope.launch { reload(selectedMenuId.value) }
            },
            onDismiss = { editorTarget.value = null },
        )
    }
}
