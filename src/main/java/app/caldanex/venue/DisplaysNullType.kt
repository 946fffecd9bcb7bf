package app.caldanex.venue

/**
 * Default content type for the displays list: always null.
 */
internal object DisplaysNullType : Function1<Any?, Nothing?> {
  /**
   * Returning null for every item puts all rows under one shared content type.
   */
  override fun invoke(item: Any?): Nothing? = null
}
