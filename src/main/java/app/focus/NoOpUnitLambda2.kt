package app.focus

/**
 * A second focus-change callback that ignores its scope and does nothing.
 */
object NoOpUnitLambda2: (FocusChangeScope) -> Unit {
  override fun invoke(p1: FocusChangeScope) {

  }
}
