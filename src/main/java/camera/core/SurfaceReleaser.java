/*
 * Completion handler for a SurfaceRequest that releases the Surface and its SurfaceTexture once a
 * result arrives.
 */
package camera.core;

import androidx.camera.core.SurfaceRequest;

import functional.ResultConsumer;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceReleaser implements ResultConsumer {
   public final Surface surface;
   public final SurfaceTexture surfaceTexture;

   public SurfaceReleaser(Surface surface, SurfaceTexture surfaceTexture) {
      this.surface = surface;
      this.surfaceTexture = surfaceTexture;

   }

   @Override
   public final void accept(Object value) {
      // The cast throws ClassCastException for any value that is not a SurfaceRequest.Result. The
      // result is otherwise ignored, so release happens whatever the outcome.
      SurfaceRequest.Result result = (SurfaceRequest.Result)value;
      this.surface.release();
      this.surfaceTexture.release();
   }
}
