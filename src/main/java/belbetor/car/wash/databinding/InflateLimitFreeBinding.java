/*
 * Holds typed references to the root LinearLayout of the inflate_limit_free layout and twelve
 * TextView descendants found by id. inflate creates the tree, attaches it only on request, and
 * delegates to bind. bind looks up each TextView in a fixed order and calls the constructor only
 * once all twelve exist; a missing one ends in a NullPointerException naming its id. The fields
 * are final, so one binding belongs to one inflated tree.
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

public final class InflateLimitFreeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView allInfoView;

  @NonNull
  public final TextView countInfoView;

  @NonNull
  public final TextView expireInfoView;

  @NonNull
  public final TextView getRecordView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView progressView;

  @NonNull
  public final TextView showView;

  @NonNull
  public final TextView statusInfoView;

  @NonNull
  public final TextView stopView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView useRecordView;

  /**
   * Stores references without checking them, so passing null here goes unnoticed until a field is
   * used; bind is the route that guarantees every view exists.
   */
  public InflateLimitFreeBinding(@NonNull LinearLayout rootView, @NonNull TextView allInfoView,
      @NonNull TextView countInfoView, @NonNull TextView expireInfoView,
      @NonNull TextView getRecordView, @NonNull TextView priceView, @NonNull TextView progressView,
      @NonNull TextView showView, @NonNull TextView statusInfoView, @NonNull TextView stopView,
      @NonNull TextView timeView, @NonNull TextView titleView, @NonNull TextView useRecordView) {
    this.rootView = rootView;
    this.allInfoView = allInfoView;
    this.countInfoView = countInfoView;
    this.expireInfoView = expireInfoView;
    this.getRecordView = getRecordView;
    this.priceView = priceView;
    this.progressView = progressView;
    this.showView = showView;
    this.statusInfoView = statusInfoView;
    this.stopView = stopView;
    this.timeView = timeView;
    this.titleView = titleView;
    this.useRecordView = useRecordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InflateLimitFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InflateLimitFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the return value the layout root, not the parent;
    // this matters because bind casts that root to LinearLayout.
    View root = inflater.inflate(R.layout.inflate_limit_free, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InflateLimitFreeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    // Reaching the return requires all twelve lookups to succeed. Any break skips it and falls
    // through to the exception, so no binding is ever built with a missing view.
    missingId: {
      id = R.id.allInfo;
      TextView allInfoView = ViewBindings.findChildViewById(rootView, id);
      if (allInfoView == null) {
        break missingId;
      }

      id = R.id.countInfo;
      TextView countInfoView = ViewBindings.findChildViewById(rootView, id);
      if (countInfoView == null) {
        break missingId;
      }

      id = R.id.expireInfo;
      TextView expireInfoView = ViewBindings.findChildViewById(rootView, id);
      if (expireInfoView == null) {
        break missingId;
      }

      // The ids get_record and use_record are snake case but their fields are camelCase, so search
      // the layout by the R.id name, not the field name.
      id = R.id.get_record;
      TextView getRecordView = ViewBindings.findChildViewById(rootView, id);
      if (getRecordView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.show;
      TextView showView = ViewBindings.findChildViewById(rootView, id);
      if (showView == null) {
        break missingId;
      }

      id = R.id.statusInfo;
      TextView statusInfoView = ViewBindings.findChildViewById(rootView, id);
      if (statusInfoView == null) {
        break missingId;
      }

      id = R.id.stop;
      TextView stopView = ViewBindings.findChildViewById(rootView, id);
      if (stopView == null) {
        break missingId;
      }

      // R.id.time is one constant shared by every layout that declares a time id, and the lookup
      // resolves it only inside this rootView's tree.
      id = R.id.time;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.use_record;
      TextView useRecordView = ViewBindings.findChildViewById(rootView, id);
      if (useRecordView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a LinearLayout.
      return new InflateLimitFreeBinding((LinearLayout) rootView, allInfoView, countInfoView,
          expireInfoView, getRecordView, priceView, progressView, showView, statusInfoView,
          stopView, timeView, titleView, useRecordView);
    }
    // Example: if the first eight views are found but stop is not, id holds R.id.stop and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
