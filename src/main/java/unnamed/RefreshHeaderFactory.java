/*
 * Supplies the default SmartRefreshLayout header. Each createRefreshHeader call builds a new
 * CallShowRefreshHeader for the given context and ignores the layout. The shared INSTANCE is what
 * gets registered as the creator.
 */
package unnamed;

import android.content.Context;

import com.quavafen.callmodule.ui.view.CallShowRefreshHeader;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Default pull-to-refresh header of every refresh layout: the app's call-show header. */
public final class RefreshHeaderFactory implements DefaultRefreshHeaderCreator {
    public static final RefreshHeaderFactory INSTANCE = new RefreshHeaderFactory();

    private RefreshHeaderFactory() {
    }

    @Override
    public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        return new CallShowRefreshHeader(context);
    }
}
