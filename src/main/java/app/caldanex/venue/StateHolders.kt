/*
 * Reads and writes single state cells owned by screens elsewhere. Each helper only reads or
 * assigns `.value`. Because these are Compose MutableState cells, every write recomposes whatever
 * read that cell. Callers pass the holder itself, so every user of a cell works on the same
 * instance.
 */
package app.caldanex.venue

import androidx.compose.runtime.MutableState
import app.caldanex.core.staff.Billing

/*
 * Reads and writes of the screens' state holders, called by the actions and labels that receive
 * the holder: `setX(holder, value)` stores, `isX(holder)` / `x(holder)` reads.
 */

internal fun setAssistReply(reply: MutableState<String>, value: String) { reply.value = value }
/**
 * The sending flag is stored as given; nothing here resets it, so whoever sets it true must also
 * clear it.
 */
internal fun setAssistSending(sending: MutableState<Boolean>, value: Boolean) { sending.value = value }

internal fun setBilling(billing: MutableState<Billing>, value: Billing) { billing.value = value }
/**
 * Null is a valid value here, meaning no plan is busy.
 */
internal fun setBusyPlan(busyPlan: MutableState<String?>, value: String?) { busyPlan.value = value }
internal fun setConnectBusy(connectBusy: MutableState<Boolean>, value: Boolean) { connectBusy.value = value }
/**
 * Read at call time, so a caller can check it just before starting work and skip a second run.
 */
internal fun isConnectBusy(connectBusy: MutableState<Boolean>): Boolean = connectBusy.value
internal fun setPortalBusy(portalBusy: MutableState<Boolean>, value: Boolean) { portalBusy.value = value }
internal fun setRefreshBusy(refreshBusy: MutableState<Boolean>, value: Boolean) { refreshBusy.value = value }

internal fun setColorSaving(colorSaving: MutableState<Boolean>, value: Boolean) { colorSaving.value = value }
internal fun isColorSaving(colorSaving: MutableState<Boolean>): Boolean = colorSaving.value
internal fun isUploading(uploading: MutableState<Boolean>): Boolean = uploading.value
internal fun tentText(tent: MutableState<String>): String = tent.value
internal fun setTentText(tent: MutableState<String>, value: String) { tent.value = value }
/**
 * This name reads the cell despite lacking the "is" prefix that the other boolean readers use.
 */
internal fun tentSaving(tentSaving: MutableState<Boolean>): Boolean = tentSaving.value
internal fun setTentSaving(tentSaving: MutableState<Boolean>, value: Boolean) { tentSaving.value = value }

internal fun newPinText(newPin: MutableState<String>): String = newPin.value
internal fun setNewPinText(newPin: MutableState<String>, value: String) { newPin.value = value }
internal fun setConfirmPinText(confirmPin: MutableState<String>, value: String) { confirmPin.value = value }
internal fun pinSaving(pinSaving: MutableState<Boolean>): Boolean = pinSaving.value
internal fun setPinSaving(pinSaving: MutableState<Boolean>, value: Boolean) { pinSaving.value = value }
internal fun setPinOk(pinOk: MutableState<Boolean>, value: Boolean) { pinOk.value = value }
internal fun setPinError(pinError: MutableState<String>, value: String) { pinError.value = value }
internal fun setPinFocusNew(pinFocusNew: MutableState<Boolean>, value: Boolean) { pinFocusNew.value = value }

/**
 * Null means no menu is chosen.
 */
internal fun setMenuId(menuId: MutableState<String?>, value: String?) { menuId.value = value }
/**
 * setPickerOpen and setMenuPickerOpen take different holders; each writes only the cell passed in.
 */
internal fun setPickerOpen(pickerOpen: MutableState<Boolean>, value: Boolean) { pickerOpen.value = value }
internal fun isMenuPickerOpen(menuPickerOpen: MutableState<Boolean>): Boolean = menuPickerOpen.value
internal fun setMenuPickerOpen(menuPickerOpen: MutableState<Boolean>, value: Boolean) { menuPickerOpen.value = value }
/**
 * The selected menu id is a non-null String cell, unlike the nullable menuId above.
 */
internal fun readSelectedMenuId(selectedMenuId: MutableState<String>): String = selectedMenuId.value
internal fun writeSelectedMenuId(selectedMenuId: MutableState<String>, value: String) { selectedMenuId.value = value }
