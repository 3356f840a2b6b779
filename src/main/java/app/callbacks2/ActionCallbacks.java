/*
 * Forwards text-field state callbacks to a PlayerCore: markInitialized sets its initialized flag,
 * and requestRetry sends empty message 2 through its handler.
 */
package app.callbacks2;

public final class ActionCallbacks implements TextFieldStateHolder.Callback {
    public final PlayerCore owner;

    public ActionCallbacks(PlayerCore owner) {
        this.owner = owner;
    }

    @Override // app.callbacks2.TextFieldStateHolder.Callback
    public final void markInitialized() {
        this.owner.initialized = true;
    }

    @Override // app.callbacks2.TextFieldStateHolder.Callback
    public final void requestRetry() {
        this.owner.handler.sendEmptyMessage(2);
    }
}
