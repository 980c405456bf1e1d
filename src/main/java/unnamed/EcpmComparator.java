package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/** Orders ad loaders by ecpm, highest first. */
public class EcpmComparator implements Comparator<AdLoader> {
    @Override
    public int compare(AdLoader a, AdLoader b) {
        return Double.compare(b.getEcpm(), a.getEcpm());
    }
}
