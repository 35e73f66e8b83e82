/*
 * Binds include_header, a LinearLayout that holds a header_title text, an XUIAlphaImageView with
 * id iv_back and a rightBtn text. inflate builds the tree detached, adds it to a parent only on
 * request, then calls bind. bind needs all three children and throws with the name of the first
 * missing id.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final XUIAlphaImageView ivBack;

  @NonNull
  public final TextView rightBtn;

  public IncludeHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle,
      @NonNull XUIAlphaImageView ivBack, @NonNull TextView rightBtn) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.ivBack = ivBack;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the returned view as the header root even when a parent is
    // given, so bind never sees the parent.
    View root = inflater.inflate(R.layout.include_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run header_title, iv_back, rightBtn; if several are absent, the earliest in this
      // order is the one named in the exception.
      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      XUIAlphaImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rightBtn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root that is not a
      // LinearLayout fails with ClassCastException instead of the missing-view message.
      return new IncludeHeaderBinding((LinearLayout) rootView, headerTitle, ivBack, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
