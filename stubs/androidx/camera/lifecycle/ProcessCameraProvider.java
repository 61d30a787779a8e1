// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle). The camera is a
// device, and the phone Robolectric gives has none, so CameraX (camera-core, -camera2, -lifecycle,
// -view, -video) is left out of the build and these stand-ins take its place with the members the
// app calls: one provider per process, use cases bound to a lens until unbindAll or until their
// lifecycle owner is destroyed, as CameraX does; ImageCapture writes the sensor's frame.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    private static ProcessCameraProvider instance;
    private final List<UseCase> bound = new ArrayList<>();

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    public void unbindAll() {
        unbind(new ArrayList<>(bound));
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        List<UseCase> cases = Arrays.asList(useCases);
        for (UseCase useCase : cases) {
            useCase.bind(cameraSelector);
            bound.add(useCase);
        }
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(LifecycleOwner source) {
                unbind(cases);
            }
        });
    }

    private void unbind(List<UseCase> cases) {
        for (UseCase useCase : cases) {
            useCase.bind(null);
        }
        bound.removeAll(cases);
    }
}
