package unnamed;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Universal-Image-Loader's SimpleImageLoadingListener under the name the first commit uses for it. */
public class ImageLoadListener extends SimpleImageLoadingListener {
}
