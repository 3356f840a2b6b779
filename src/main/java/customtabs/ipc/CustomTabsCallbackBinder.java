/*
 * Receives Custom Tabs callback transactions over Binder and turns each one into a call on the
 * holder's callback. Each call is decoded from the parcel in a fixed field order. Most are then
 * posted as runnables to the holder's handler, so the callback runs there and not on a binder
 * thread. The subclass must be a CallbackHolder, since every case casts this to reach its callback
 * and handler, and a null callback makes each event do nothing.
 */
package customtabs.ipc;

import customtabs.CallbackHolder;
import customtabs.CustomTabsCallback;
import customtabs.PostExtraCallback;
import customtabs.PostMessageEvent;
import customtabs.PostNavigationEvent;
import customtabs.PostNavigationEventWithUri;
import customtabs.PostRelationshipEvent;
import customtabs.PostSizeChangeEvent;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class CustomTabsCallbackBinder extends Binder implements IInterface {

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes in the user call range must carry the ICustomTabsCallback descriptor, and
        // enforceInterface throws SecurityException otherwise.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
        }
        // This code is the interface query, answered with the descriptor string and nothing else.
        if (code != 1598968902) {
            switch (code) {
                // Navigation event: an int, then an optional Bundle. No reply is written.
                case 2:
                    int navigationEvent = data.readInt();
                    CallbackHolder postNavigationEvent = (CallbackHolder) this;
                    // Optional values are read with a leading presence int, so a 0 gives null.
                    Bundle bundle = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    if (postNavigationEvent.callback == null) {
                        return true;
                    }
                    postNavigationEvent.handler.post(new PostNavigationEvent(postNavigationEvent, navigationEvent, bundle));
                    return true;
                case 3:
                    String message = data.readString();
                    CallbackHolder postMessageEvent = (CallbackHolder) this;
                    Bundle bundle2 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    if (postMessageEvent.callback == null) {
                        return true;
                    }
                    postMessageEvent.handler.post(new PostMessageEvent(postMessageEvent, message, bundle2));
                    return true;
                // Relationship and extra-callback events write a no-exception header to the reply,
                // unlike the navigation events.
                case 4:
                    CallbackHolder postRelationshipEvent = (CallbackHolder) this;
                    Bundle bundle3 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    if (postRelationshipEvent.callback != null) {
                        postRelationshipEvent.handler.post(new PostRelationshipEvent(postRelationshipEvent, bundle3));
                    }
                    reply.writeNoException();
                    return true;
                case 5:
                    String callbackName = data.readString();
                    CallbackHolder postExtraCallback = (CallbackHolder) this;
                    Bundle bundle4 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    if (postExtraCallback.callback != null) {
                        postExtraCallback.handler.post(new PostExtraCallback(postExtraCallback, callbackName, bundle4));
                    }
                    reply.writeNoException();
                    return true;
                case 6:
                    int navigationEvent2 = data.readInt();
                    // Fields must be read in the order written: event int, optional Uri, boolean
                    // as an int, optional Bundle.
                    Uri uri = (Uri) ParcelUtils.readParcelable(data, Uri.CREATOR);
                    boolean z = data.readInt() != 0;
                    CallbackHolder postNavigationEventWithUri = (CallbackHolder) this;
                    Bundle bundle5 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    if (postNavigationEventWithUri.callback == null) {
                        return true;
                    }
                    postNavigationEventWithUri.handler.post(new PostNavigationEventWithUri(postNavigationEventWithUri, navigationEvent2, uri, z, bundle5));
                    return true;
                // This is the only call that needs a result, so the callback runs directly on the
                // binder thread instead of the handler. The reply is a no-exception header, then 1
                // and the Bundle, or 0 when there is no result or no callback.
                case 7:
                    String callbackName2 = data.readString();
                    CallbackHolder callbackHolder = (CallbackHolder) this;
                    Bundle bundle6 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    CustomTabsCallback customTabsCallback = callbackHolder.callback;
                    Bundle results = customTabsCallback == null ? null : customTabsCallback.extraCallbackWithResult(callbackName2, bundle6);
                    reply.writeNoException();
                    if (results != null) {
                        reply.writeInt(1);
                        // Flag 1 is Parcelable's write-return-value flag.
                        results.writeToParcel(reply, 1);
                        return true;
                    }
                    reply.writeInt(0);
                    return true;
                // Size change: height, then width, then an optional Bundle.
                case 8:
                    int height = data.readInt();
                    int width = data.readInt();
                    CallbackHolder postSizeChangeEvent = (CallbackHolder) this;
                    Bundle bundle7 = (Bundle) ParcelUtils.readParcelable(data, Bundle.CREATOR);
                    if (postSizeChangeEvent.callback == null) {
                        return true;
                    }
                    postSizeChangeEvent.handler.post(new PostSizeChangeEvent(postSizeChangeEvent, height, width, bundle7));
                    return true;
                // Any other code, including 1, falls back to Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        } else {
            reply.writeString("android.support.customtabs.ICustomTabsCallback");
            return true;
        }
    }
}
