/*
 * Disposal callback that closes whatever session the holder's activeSession state holds at
 * disposal time; when that state is null, it does nothing.
 */
package compose;

import runtime.DisposableResult;

/**
 * Closes the holder's active session when disposed.
 */
public final class DisposableCache implements DisposableResult {

    public final ContentHolder la$owner;

    public DisposableCache(ContentHolder la$owner) {
        this.la$owner = la$owner;
    }

    @Override
    public final void dispose() {
        ContentHolder.Session content = (ContentHolder.Session) la$owner.activeSession.getValue();
        if (content != null) {
            content.close();
        }
    }
}
