package app.focus

/**
 * Focus-change callback that does nothing, for when no reaction is wanted.
 */
object NoOpUnitLambda: (FocusChangeScope) -> Unit {
  override fun invoke(p1: FocusChangeScope) {

  }
}
