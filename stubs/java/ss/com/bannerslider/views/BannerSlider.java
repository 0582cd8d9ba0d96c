// Stand-in for BannerSlider (not served here): one ImageView (Glide) showing the banners in turn, no indicators.
package ss.com.bannerslider.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;
import ss.com.bannerslider.events.OnBannerClickListener;

public class BannerSlider extends FrameLayout {
    private final ImageView imageView;
    private List<Banner> banners = new ArrayList<>();
    private int interval = 5000, position;
    private OnBannerClickListener onBannerClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((position + 1) % banners.size());
            postDelayed(this, interval);
        }
    };

    public BannerSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBannerClickListener != null && !banners.isEmpty()) onBannerClickListener.onClick(position);
            }
        });
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Empty in this stub, which draws no indicators, while the library's BannerSlider shows them.
     */
    public void setMustAnimateIndicators(boolean mustAnimateIndicators) {
    }

    public void setDefaultIndicator(int defaultIndicator) {
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
        removeCallbacks(next);
        if (banners.isEmpty()) return;
        show(0);
        if (banners.size() > 1) postDelayed(next, interval);
    }

    public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
        this.onBannerClickListener = onBannerClickListener;
    }

    private void show(int position) {
        this.position = position;
        // Each banner is read as a RemoteBanner and loaded by URL through Glide; unlike the
        // library, there is no swiping, only the timed change.
        Glide.with(getContext()).load(((RemoteBanner) banners.get(position)).getUrl()).into(imageView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(next);
        if (banners.size() > 1) postDelayed(next, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
