/*
 * Binds the views of the fragment_mine layout to typed fields. inflate builds the layout and hands
 * its root to bind, which finds each child by id and wraps the two item rows in
 * LayoutMineItemBinding. The private constructor only stores what bind found, so every field is
 * non-null once a binding exists.
 */
package callshow.heartbeat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import callshow.heartbeat.R;
import com.quavafen.callshow.StringDecoder;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given view to ConstraintLayout, so a
   * root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout mineAdContainer;

  /**
   * An included item row, bound by LayoutMineItemBinding.bind to reach its own icon and text
   * views.
   */
  @NonNull
  public final LayoutMineItemBinding mineLayoutCollect;

  @NonNull
  public final TextView mineLayoutFix;

  @NonNull
  public final LayoutMineItemBinding mineLayoutSetting;

  @NonNull
  public final LinearLayout mineLayoutTop;

  @NonNull
  public final TextView mineTvAppName;

  @NonNull
  public final TextView mineTvVersion;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout mineAdContainer, @NonNull LayoutMineItemBinding mineLayoutCollect,
      @NonNull TextView mineLayoutFix, @NonNull LayoutMineItemBinding mineLayoutSetting,
      @NonNull LinearLayout mineLayoutTop, @NonNull TextView mineTvAppName,
      @NonNull TextView mineTvVersion) {
    this.rootView = rootView;
    this.mineAdContainer = mineAdContainer;
    this.mineLayoutCollect = mineLayoutCollect;
    this.mineLayoutFix = mineLayoutFix;
    this.mineLayoutSetting = mineLayoutSetting;
    this.mineLayoutTop = mineLayoutTop;
    this.mineTvAppName = mineTvAppName;
    this.mineTvVersion = mineTvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent still supply layout params. The root is
    // added by hand only when asked, and asking with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Look up each child view; on a miss, report the id that was not found.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id just tried, so the
    // code after it names exactly that view. Only when all seven lookups succeed is the binding
    // returned.
    missingId: {
      id = R.id.mine_ad_container;
      FrameLayout mineAdContainer = rootView.findViewById(id);
      if (mineAdContainer == null) {
        break missingId;
      }

      id = R.id.mine_layout_collect;
      View mineLayoutCollect = rootView.findViewById(id);
      if (mineLayoutCollect == null) {
        break missingId;
      }
      // A view missing inside the row makes LayoutMineItemBinding.bind throw with its own child's
      // id, not this one.
      LayoutMineItemBinding binding_mineLayoutCollect = LayoutMineItemBinding.bind(mineLayoutCollect);

      id = R.id.mine_layout_fix;
      TextView mineLayoutFix = rootView.findViewById(id);
      if (mineLayoutFix == null) {
        break missingId;
      }

      id = R.id.mine_layout_setting;
      View mineLayoutSetting = rootView.findViewById(id);
      if (mineLayoutSetting == null) {
        break missingId;
      }
      LayoutMineItemBinding binding_mineLayoutSetting = LayoutMineItemBinding.bind(mineLayoutSetting);

      id = R.id.mine_layout_top;
      LinearLayout mineLayoutTop = rootView.findViewById(id);
      if (mineLayoutTop == null) {
        break missingId;
      }

      id = R.id.mine_tv_app_name;
      TextView mineTvAppName = rootView.findViewById(id);
      if (mineTvAppName == null) {
        break missingId;
      }

      id = R.id.mine_tv_version;
      TextView mineTvVersion = rootView.findViewById(id);
      if (mineTvVersion == null) {
        break missingId;
      }

      return new FragmentMineBinding((ConstraintLayout) rootView, mineAdContainer,
          binding_mineLayoutCollect, mineLayoutFix, binding_mineLayoutSetting, mineLayoutTop,
          mineTvAppName, mineTvVersion);
    }
    // The numeric id becomes its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("").concat(missingId));
  }
}
