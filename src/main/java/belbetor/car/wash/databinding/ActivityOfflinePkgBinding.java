/*
 * Binds a screen made of a header, an EasyIndicator tab bar from the XUI library and an androidx
 * ViewPager. bind resolves them in that order, wraps the header in its own binding, and throws a
 * NullPointerException naming the first missing id. The indicator and pager are only stored side
 * by side. Nothing here links them, so any pairing is left to the caller.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

/**
 * Binding for R.layout.activity_offline_pkg: a header, the tab indicator and its pager.
 */
public final class ActivityOfflinePkgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeHeaderBinding header;

  /**
   * Found by id and stored as is; no tabs or pager are set on it here.
   */
  @NonNull
  public final EasyIndicator indicator;

  /**
   * Stored without an adapter; bind only checks that the view exists.
   */
  @NonNull
  public final ViewPager viewPager;

  public ActivityOfflinePkgBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeHeaderBinding header, @NonNull EasyIndicator indicator,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.header = header;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflinePkgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflinePkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only on request, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_offline_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflinePkgBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.indicator;
      EasyIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three ids were found; the root is then cast to LinearLayout.
      return new ActivityOfflinePkgBinding((LinearLayout) rootView, binding_header, indicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
