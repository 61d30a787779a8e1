// Stand-in for CameraX's UseCase (camera-core; see lifecycle/ProcessCameraProvider): a use case knows
// the lens it is bound to, none while unbound.
package androidx.camera.core;

public abstract class UseCase {
    CameraSelector camera;

    /** Binds the use case to a lens, or unbinds it (null): called by ProcessCameraProvider. */
    public void bind(CameraSelector camera) {
        this.camera = camera;
    }
}
