/*
 * Binds one item row: bind finds the icon and text views under the given row root and keeps them
 * with the root cast to LinearLayout, so a row with another root type throws ClassCastException.
 */
package callshow.heartbeat.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import callshow.heartbeat.R;
import com.quavafen.callshow.StringDecoder;

public final class LayoutMineItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final TextView mineTv;

  private LayoutMineItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView mineIv,
      @NonNull TextView mineTv) {
    this.rootView = rootView;
    this.mineIv = mineIv;
    this.mineTv = mineTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineItemBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // A missing view leaves this block with id naming it. The lines after turn that id into a
    // resource name and throw NullPointerException, which FragmentMineBinding.bind lets pass up
    // unchanged.
    missingId: {
      id = R.id.mine_iv;
      ImageView mineIv = rootView.findViewById(id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.mine_tv;
      TextView mineTv = rootView.findViewById(id);
      if (mineTv == null) {
        break missingId;
      }

      return new LayoutMineItemBinding((LinearLayout) rootView, mineIv, mineTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
