/*
 * Content type used when none is given, returning null for every request.
 */
package app.caldanex.venue

import app.caldanex.core.staff.Assist

internal val AssistanceItemsDefaultContentType: (Assist) -> Any? = { null }
