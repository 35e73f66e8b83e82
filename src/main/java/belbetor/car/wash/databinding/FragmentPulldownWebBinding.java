/*
 * Binds fragment_pulldown_web, whose root is itself the SmartRefreshLayout, so one view object
 * fills both rootView and refreshLayout. inflate builds the tree detached, adds it to the parent
 * only on request, and passes it to bind. bind requires a single child web view, looked up by id.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import basic.common.webview.LollipopFixedWebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wakewelln.wash.R;

public final class FragmentPulldownWebBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  public FragmentPulldownWebBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LollipopFixedWebView webView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPulldownWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pulldown_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPulldownWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with
      // ClassCastException before the web view is checked. refreshLayout and rootView end up
      // referring to the same object.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.webView;
      LollipopFixedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentPulldownWebBinding((SmartRefreshLayout) rootView, refreshLayout, webView);
    }
    // Only the webView lookup can break out of the block, so this message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
