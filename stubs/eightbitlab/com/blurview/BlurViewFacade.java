// Stand-in for eightbitlab.com.blurview.BlurViewFacade (BlurView library, not served): the settings
// returned by BlurView.setupWith, with the one setting the app calls.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    BlurViewFacade setBlurRadius(float radius);
}
