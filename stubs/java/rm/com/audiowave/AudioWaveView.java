// Stand-in for audiowave's AudioWaveView (not served here): samples the raw bytes into bars off the main thread and draws them.
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AudioWaveView extends View {
    /**
     * A fixed 64 white bars: this stub reads no XML attributes and has no playback progress or
     * seeking, unlike the library's AudioWaveView.
     */
    private static final int BARS = 64;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] bars = new float[0];

    public AudioWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setRawData(final byte[] data, final OnSamplingListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final float[] sampled = new float[BARS];
                int chunk = Math.max(1, data.length / BARS);
                for (int i = 0; i < BARS && i * chunk < data.length; i++) {
                    int peak = 0;
                    for (int j = i * chunk; j < Math.min(data.length, (i + 1) * chunk); j++) {
                        peak = Math.max(peak, Math.abs(data[j]));
                    }
                    sampled[i] = peak / 128f;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        bars = sampled;
                        invalidate();
                        listener.onComplete();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = (float) getWidth() / BARS;
        float mid = getHeight() / 2f;
        for (int i = 0; i < bars.length; i++) {
            float h = Math.max(1f, bars[i] * mid);
            canvas.drawRect(i * slot + slot / 4, mid - h, i * slot + slot * 3 / 4, mid + h, paint);
        }
    }
}
