/*
 * Binds inflate_btn, a layout that is a single TextView with no children, so the same view serves
 * as both rootView and contentView.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wakewelln.wash.R;

import java.util.Objects;

public final class InflateBtnBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView contentView;

  public InflateBtnBinding(@NonNull TextView rootView, @NonNull TextView contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inflate_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateBtnBinding bind(@NonNull View rootView) {
    // With no child ids to look up, this null check is the only validation; a null root fails here
    // with a message naming rootView.
    Objects.requireNonNull(rootView, "rootView");

    // A root that is not a TextView throws ClassCastException here, before any binding is created.
    TextView contentView = (TextView) rootView;

    return new InflateBtnBinding((TextView) rootView, contentView);
  }
}
