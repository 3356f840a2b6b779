/*
 * Decodes image bytes into a Bitmap on the decoder's executor. Only the most recent request is
 * remembered, so asking again for byte-equal data returns the same pending or finished AsyncResult
 * instead of decoding twice.
 */
package app.media.session;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.Arrays;

import async.AsyncResult;
import bitmap.BitmapDecoder;
import bitmap.DecodeTask;
import app.auth.ViewInflater;

public final class BitmapLoader {
    public final BitmapDecoder decoder;
    public CachedResult lastResult;

    public BitmapLoader(BitmapDecoder decoder) {
        this.decoder = decoder;
    }

    /**
     * Arrays.equals compares by content, so a fresh array holding the same bytes still hits the
     * cache, and any different input replaces the single cached entry. Entries built from a Uri
     * have null data and never match. A null input is decoded and stored with null data, so the
     * next call never matches it either.
     */
    public final AsyncResult<Bitmap> loadBitmap(final byte[] bArr) {
        CachedResult cachedResult = this.lastResult;
        if (cachedResult != null && cachedResult.data != null && Arrays.equals(cachedResult.data, bArr)) {
            AsyncResult<Bitmap> future = this.lastResult.future;
            ViewInflater.checkNotNull(future);
            return future;
        }
        BitmapDecoder decoder = this.decoder;
        DecodeTask task = new DecodeTask(decoder, bArr);
        AsyncResult submit = decoder.executor.submit(task);
        this.lastResult = new CachedResult(bArr, submit);
        return submit;
    }

    public static final class CachedResult {
        public final byte[] data;
        public final AsyncResult<Bitmap> future;
        public final Uri uri;

        public CachedResult(byte[] bArr, AsyncResult<Bitmap> future) {
            this.data = bArr;
            this.uri = null;
            this.future = future;
        }

        public CachedResult(Uri uri, AsyncResult<Bitmap> future) {
            this.data = null;
            this.uri = uri;
            this.future = future;
        }
    }
}
