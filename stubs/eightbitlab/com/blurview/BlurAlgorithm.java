// Stand-in for eightbitlab.com.blurview.BlurAlgorithm (BlurView library, not served): the type of
// the algorithm given to BlurView.setupWith.
package eightbitlab.com.blurview;

public interface BlurAlgorithm {
}
