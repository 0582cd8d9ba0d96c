// Stand-in for BannerSlider's Banner (not served here).
package ss.com.bannerslider.banners;

public abstract class Banner {
}
