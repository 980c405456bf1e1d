/*
 * Bundles the settings that one image load needs: URI, cache key, target size, scale types,
 * downloader, an extra object, a flag and decoding options. It reads the values from
 * DisplayImageOptions once, in the constructor. The decoding options are copied field by field
 * into a new object, so later writes to the source Options object's fields do not reach this
 * request. Getters return the stored values, and the Options copy is returned itself, not copied
 * again.
 */
package unnamed;

import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class ImageRequestInfo {

    private final String uri;
    private final String memoryCacheKey;
    private final ImageScaleType scaleType;
    private final com.nostra13.universalimageloader.core.assist.ImageSize imageAware;
    private final ViewScaleType viewScaleType;
    private final Object extra;
    private final boolean syncLoading;
    private final ImageDownloader downloader;
    private final BitmapFactory.Options decodeOptions;

    /**
     * options and its decoding options must be non-null, since both are dereferenced during
     * construction.
     */
    public ImageRequestInfo(String uri,
                            String memoryCacheKey,
                            String memoryCacheKey2,
                            com.nostra13.universalimageloader.core.assist.ImageSize imageAware,
                            ViewScaleType viewScaleType,
                            ImageDownloader downloader,
                            com.nostra13.universalimageloader.core.DisplayImageOptions options) {
        this.uri = uri;
        this.memoryCacheKey = memoryCacheKey;
        this.imageAware = imageAware;
        this.scaleType = options.getImageScaleType();
        this.viewScaleType = viewScaleType;
        this.downloader = downloader;
        this.extra = options.getExtraForDownloader();
        // isSyncLoading reports the options' consider-EXIF flag taken here.
        this.syncLoading = options.isConsiderExifParams();
        // Writing to this separate Options object, for example setting inSampleSize, leaves the
        // source options unchanged.
        this.decodeOptions = new BitmapFactory.Options();
        // Only the fields listed below are copied; any other field keeps the BitmapFactory.Options
        // default.
        BitmapFactory.Options optionsOrg = options.getDecodingOptions();
        decodeOptions.inDensity = optionsOrg.inDensity;
        decodeOptions.inDither = optionsOrg.inDither;
        decodeOptions.inInputShareable = optionsOrg.inInputShareable;
        decodeOptions.inJustDecodeBounds = optionsOrg.inJustDecodeBounds;
        decodeOptions.inPreferredConfig = optionsOrg.inPreferredConfig;
        decodeOptions.inPurgeable = optionsOrg.inPurgeable;
        decodeOptions.inSampleSize = optionsOrg.inSampleSize;
        decodeOptions.inScaled = optionsOrg.inScaled;
        decodeOptions.inScreenDensity = optionsOrg.inScreenDensity;
        decodeOptions.inTargetDensity = optionsOrg.inTargetDensity;
        // inTempStorage and inBitmap are references, so the copy shares the same buffer and bitmap
        // with the source options.
        decodeOptions.inTempStorage = optionsOrg.inTempStorage;
        decodeOptions.inPreferQualityOverSpeed = optionsOrg.inPreferQualityOverSpeed;
        decodeOptions.inBitmap = optionsOrg.inBitmap;
        decodeOptions.inMutable = optionsOrg.inMutable;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public Object getExtra() {
        return extra;
    }

    public com.nostra13.universalimageloader.core.assist.ImageSize getImageAware() {
        return imageAware;
    }

    public String getUri() {
        return uri;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    public ImageScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Hands out the internal copy itself, so a caller that sets fields on it changes this
     * request's decoding settings.
     */
    public BitmapFactory.Options getDecodeOptions() {
        return decodeOptions;
    }

    public String getMemoryCacheKey() {
        return memoryCacheKey;
    }

    public boolean isSyncLoading() {
        return syncLoading;
    }
}
