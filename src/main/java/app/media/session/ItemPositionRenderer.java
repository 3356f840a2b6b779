/*
 * Replaces the playlist slot at a controller-given index with the supplied items. The index is
 * first translated through the stub's adjustIndex for the calling controller.
 */
package app.media.session;

import java.util.List;

import androidx.media3.common.MediaItem;

public final class ItemPositionRenderer implements SessionStub.ItemsTask {
    public final SessionStub stub;
    public final int index;

    public ItemPositionRenderer(SessionStub stub, int i) {
        this.stub = stub;
        this.index = i;
    }

    @Override
    public final void run(InteractionMode interactionMode, Session.ControllerInfo controllerInfo, List list) {
        SessionStub stub = this.stub;
        // A single item uses replaceItem. Otherwise the whole list replaces the span between the
        // adjusted index and the adjusted index plus one; for example, index 3 with two items
        // replaces adjustIndex(3) to adjustIndex(4).
        if (list.size() == 1) {
            int i = this.index;
            int adjusted = stub.adjustIndex(controllerInfo, interactionMode, i);
            interactionMode.replaceItem((MediaItem) list.get(0), adjusted);
        } else {
            int i2 = this.index;
            interactionMode.replaceItems(stub.adjustIndex(controllerInfo, interactionMode, i2), stub.adjustIndex(controllerInfo, interactionMode, i2 + 1), list);
        }
    }
}
