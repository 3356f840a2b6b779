/*
 * Abstract base that combines static guard helpers with an index navigator and decoder entry
 * points. The navigator methods build next, previous and non-terminal lookups on the abstract
 * nextIndex and previousIndex, and treat -1 as no index. decode and decodeFrame check the input
 * buffer's layout before handing it to the matching abstract method. The lifecycle methods such as
 * onStart, onPause and finish are empty, so subclasses override only what they need.
 */
package app.webview2;

import app.ads.AdError2;

import androidx.media3.common.util.Assertions;

import app.bridge.DecodeResult;


import app.decoder.DecoderInputBuffer;

import app.frames.FrameInput;
import app.frames.FrameResult;

import app.navigation.IndexNavigator;

import app.network.NetworkRequest;

import app.rxcore.DisposableHandle;
import app.rxerrors.DuplicateSubscriptionException;
import app.rxinternal.DisposedState;
import hooks.ErrorHooks;

import app.state.StateHolder;

import app.work2.HashCombiner;

import android.graphics.Typeface;
import android.view.View;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseDecoder implements IndexNavigator {

    public static StateHolder.Entry sharedEntry;

    public BaseDecoder() {
    }

    public void onStart() {
    }

    public static void checkPositive(int value, String name) {
        // Zero is rejected too. For value 0 and name "count", the message reads "count > 0
        // required but it was 0".
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
    }

    public static void requireNonNull(Object o, String message) {
        if (o == null) {
            throw new NullPointerException(message);
        }
    }

    public BaseDecoder(int marker) {
    }

    /**
     * Stores {@code next} in the reference if it is still empty. Otherwise disposes {@code next}
     * and, unless the reference was already disposed, reports a repeated subscription.
     */
    public static boolean subscribeOnce(AtomicReference atomicReference, DisposableHandle next, Class currentSubscriberClass) {
        requireNonNull(next, "next is null");
        // The swap is retried only while the reference reads null again, which covers it being
        // emptied between a failed swap and the read. Any non-null value ends the loop.
        do {
            if (atomicReference.compareAndSet(null, next)) {
                return true;
            }
        } while (atomicReference.get() == null);

        // The rejected handle is disposed so it never stays active without being stored.
        next.dispose();
        // A DISPOSED marker means the target was already torn down, so the rejection is expected
        // and not reported.
        if (atomicReference.get() != DisposedState.DISPOSED) {
            String name;
            // The error goes to the hooks rather than being thrown, so the caller still gets
            // false.
            ErrorHooks.onError(new DuplicateSubscriptionException(HashCombiner.concat("It is not allowed to subscribe with a(n) ", name = currentSubscriberClass.getName(),
                    " multiple times. Please create a fresh instance of ", name,
                    " and subscribe that to the target source instead.")));
        }

        return false;
    }

    /**
     * Applies a new opacity to a color.
     */
    public static int withAlpha(int color, int alpha) {
        // Shift binds tighter than the masks, so this is (color & 0x00FFFFFF) | (alpha << 24).
        // Color 0x80FF0000 with alpha 0xFF gives 0xFFFF0000, and only the low eight bits of alpha
        // survive the shift.
        return color & 0x00FFFFFF | alpha << 24;
    }

    /**
     * Checks if a class is instantiable.
     */
    public static void checkInstantiable(Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        // Interfaces also carry the abstract modifier, so this test must come first for the
        // interface message to be reported.
        if (Modifier.isInterface(modifiers)) {
            throw new UnsupportedOperationException("Interface can't be instantiated! Interface name: " + clazz.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            throw new UnsupportedOperationException("Abstract class can't be instantiated! Class name: " + clazz.getName());
        }
    }

    /** Rethrows errors that must never be swallowed. */
    public static void rethrowFatal(Throwable throwable) {
        // Any other throwable returns normally for the caller to handle.
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError)throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath)throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError)throwable;
        }
    }

    public void reset() {
    }

    public abstract void applyTypeface(Typeface typeface, boolean flag);

    public abstract void attachView(View view);

    public abstract Object newInstance(Class clazz) throws IllegalAccessException, InvocationTargetException;

    public abstract void writeBytes(byte[] data, int offset, int length);

    public abstract int nextIndex(int index);

    @Override
    public int nextNonTerminalIndex(int code) {
        // A hit is returned only if it has a successor of its own. With nextIndex(3) = 4 and
        // nextIndex(4) = -1, nextNonTerminalIndex(3) gives -1.
        code = this.nextIndex(code);
        if (code == -1) {
            return -1;
        }
        if (this.nextIndex(code) == -1) {
            return -1;
        }
        return code;
    }

    @Override
    public int previous(int code) {
        return this.previousIndex(code);
    }

    public abstract int previousIndex(int index);

    @Override
    public int next(int code) {
        return this.nextIndex(code);
    }

    @Override
    public int previousNonTerminalIndex(int code) {
        // Mirrors nextNonTerminalIndex backwards, so an index with no predecessor of its own is
        // never returned.
        code = this.previousIndex(code);
        if (code == -1) {
            return -1;
        }
        if (this.previousIndex(code) == -1) {
            return -1;
        }
        return code;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onClear() {
    }

    public void onDestroy() {
    }

    public abstract void release();

    public abstract void cancel();

    public DecodeResult decode(DecoderInputBuffer input) {
        ByteBuffer buffer = input.data;
        // The buffer must be at position 0 and backed by an accessible array at offset 0, so
        // subclasses can index the backing array directly. Otherwise checkArgument throws
        // IllegalArgumentException.
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return this.decodeBuffer(input, buffer);
    }

    public abstract DecodeResult decodeBuffer(DecoderInputBuffer input, ByteBuffer buffer);

    public FrameResult decodeFrame(FrameInput frame) {
        ByteBuffer buffer = frame.data;
        Assertions.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        // The buffer check runs before the flag test, so a bad buffer throws even on a frame
        // carrying the Integer.MIN_VALUE flag. Such a frame returns null without being decoded.
        return frame.hasFlag(Integer.MIN_VALUE) ? null : this.decodeFrameBuffer(frame, buffer);
    }

    public abstract FrameResult decodeFrameBuffer(FrameInput frame, ByteBuffer buffer);

    public abstract com.android.volley.toolbox.f_2 createRequest(NetworkRequest request, Map headers) throws IOException;

    public abstract void setListener(AdError2 listener);

    public abstract void setPosition(final int pos);

    public void finish() {

    }
}
