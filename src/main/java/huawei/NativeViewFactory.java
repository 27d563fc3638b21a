/*
 * Inflates one of five layouts for the given parent without attaching it, then fills the title, up
 * to three images and the call-to-action button from the ad. Any part view the layout lacks is
 * skipped, so one routine serves every kind. The caller adds the returned view to its container.
 */
package huawei;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.chot.app.game.R;
import com.huawei.hms.ads.Image;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeView;

import java.util.List;

/**
 * Builds the view for each kind of native ad. Each layout holds only the parts its kind shows:
 * the factory fills those it finds and registers them with the ad's NativeView, so a click on
 * the ad reaches the ad's listener.
 */
public class NativeViewFactory {
    /**
     * Image slots in order; the ad's images fill them index by index.
     */
    private static final int[] IMAGE_IDS = {R.id.ad_image, R.id.ad_image2, R.id.ad_image3};

    public static View createImageOnlyAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(R.layout.native_image_only, nativeAd, parentView);
    }

    public static View createMediumAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(R.layout.native_medium, nativeAd, parentView);
    }

    public static View createAppDownloadButtonAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(R.layout.native_app_download, nativeAd, parentView);
    }

    public static View createSmallImageAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(R.layout.native_small_image, nativeAd, parentView);
    }

    public static View createThreeImagesAdView(NativeAd nativeAd, ViewGroup parentView) {
        return createAdView(R.layout.native_three_images, nativeAd, parentView);
    }

    private static View createAdView(int layoutId, NativeAd nativeAd, ViewGroup parentView) {
        // The cast requires each layout's root to be a NativeView. Passing false leaves attaching
        // to the caller while still taking layout params from the parent.
        NativeView nativeView = (NativeView) LayoutInflater.from(parentView.getContext())
                .inflate(layoutId, parentView, false);
        TextView title = nativeView.findViewById(R.id.ad_title);
        if (title != null) {
            title.setText(nativeAd.getTitle());
            nativeView.setTitleView(title);
        }
        List<Image> images = nativeAd.getImages();
        // The loop stops at whichever runs out first: an ad with five images fills three slots,
        // and one with a single image fills only the first. Only slot 0 is registered as the ad's
        // image view.
        for (int i = 0; i < IMAGE_IDS.length && i < images.size(); i++) {
            ImageView imageView = nativeView.findViewById(IMAGE_IDS[i]);
            if (imageView != null) {
                imageView.setImageDrawable(images.get(i).getDrawable());
                if (i == 0) {
                    nativeView.setImageView(imageView);
                }
            }
        }
        Button callToAction = nativeView.findViewById(R.id.ad_call_to_action);
        if (callToAction != null) {
            callToAction.setText(nativeAd.getCallToAction());
            nativeView.setCallToActionView(callToAction);
        }
        nativeView.setNativeAd(nativeAd);
        return nativeView;
    }
}
