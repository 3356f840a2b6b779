/*
 * Inserts the supplied items into the player mode at the controller's index, after translating
 * that index through the stub's adjustIndex for the controller.
 */
package app.media.session;

import java.util.List;

public final class ItemsLoader implements SessionStub.ItemsTask {
    public final SessionStub stub;
    public final int index;

    public ItemsLoader(SessionStub stub, int i) {
        this.stub = stub;
        this.index = i;
    }

    @Override
    public final void run(InteractionMode interactionMode, Session.ControllerInfo controllerInfo, List list) {
        interactionMode.addItems(this.stub.adjustIndex(controllerInfo, interactionMode, this.index), list);
    }
}
