package app.caldanex.venue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * Unchecked cast through a type parameter. Unlike `as` on a function type, it does not check the
 * lambda's arity, which Compose's lambda wrapper always reports as 2.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.unchecked(): T = this as T

/** Scoped composable content as a plain three-argument block for `composableLambdaInstance`. */
internal fun <S> scoped(content: @Composable S.() -> Unit): (S, Composer, Int) -> Unit =
    { scope, composer, changed -> content.unchecked<(S, Composer, Int) -> Unit>()(scope, composer, changed) }

/** Runs composable [content] with a composer handed in by a `(Composer, Int)` lambda. */
internal fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    content.unchecked<(Composer, Int) -> Unit>()(composer, changed)
