// Stand-in for CameraX's Preview use case (camera-core; see lifecycle/ProcessCameraProvider): the
// surface it shows on is kept; the stand-in camera streams no frames to it.
package androidx.camera.core;

public final class Preview extends UseCase {
    SurfaceProvider surfaceProvider;

    /** Where the preview is shown (PreviewView.getSurfaceProvider()). */
    public interface SurfaceProvider {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
