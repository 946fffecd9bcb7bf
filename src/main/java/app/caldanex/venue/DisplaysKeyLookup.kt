package app.caldanex.venue

class DisplaysKeyLookup(
  private val key: Function1<Any?, Any?>,
  private val items: kotlin.collections.List<Any?>
) : Function1<Int, Any?> {
  override fun invoke(index: Int): Any? {
    // index must be a valid index into items; an out-of-range index throws IndexOutOfBoundsException.
    return key(items[index])
  }
}
