// Stand-in for audiowave's OnSamplingListener (not served here).
package rm.com.audiowave;

public interface OnSamplingListener {
    void onComplete();
}
