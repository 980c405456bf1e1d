package unnamed;

/** Universal-Image-Loader's SimpleImageLoadingListener, passed where an ImageLoadListener is taken. */
public class SimpleImageLoadListener extends ImageLoadListener {
}
