package camera.core;

import capture.PayManager;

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
      PayManager.PaymentResult result = (PayManager.PaymentResult)value;
      this.surface.release();
      this.surfaceTexture.release();
   }
}
