/*
 * Binds the wash-model timing layout: four ImageView and TextView pairs, a LinearLayout named
 * fineWashWrapper, and the header. bind fetches the views in order, image before text for each
 * pair, and builds the header binding last, right before the constructor. The first missing id
 * aborts with a NullPointerException naming it. Both inflate overloads end in bind, so every
 * instance they return has all ten views.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.activity_wash_model_timing: four time texts, each with its clear icon as the
 * next child of the same parent.
 */
public final class ActivityWashModelTimingBinding implements ViewBinding {
  /**
   * The object passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView fastCloseImage;

  @NonNull
  public final TextView fastCloseText;

  @NonNull
  public final ImageView fastOpenImage;

  @NonNull
  public final TextView fastOpenText;

  @NonNull
  public final ImageView fineCloseImage;

  @NonNull
  public final TextView fineCloseText;

  @NonNull
  public final ImageView fineOpenImage;

  @NonNull
  public final TextView fineOpenText;

  @NonNull
  public final LinearLayout fineWashWrapper;

  /**
   * Holds the header's binding rather than its view. Since the header is looked up last, any
   * missing timing view is reported before a missing header.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  /**
   * Takes images and texts interleaved by pair, image first. Swapping two ImageView or two
   * TextView arguments compiles but crosses the fields.
   */
  public ActivityWashModelTimingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fastCloseImage, @NonNull TextView fastCloseText,
      @NonNull ImageView fastOpenImage, @NonNull TextView fastOpenText,
      @NonNull ImageView fineCloseImage, @NonNull TextView fineCloseText,
      @NonNull ImageView fineOpenImage, @NonNull TextView fineOpenText,
      @NonNull LinearLayout fineWashWrapper, @NonNull IncludeHeaderBinding header) {
    this.rootView = rootView;
    this.fastCloseImage = fastCloseImage;
    this.fastCloseText = fastCloseText;
    this.fastOpenImage = fastOpenImage;
    this.fastOpenText = fastOpenText;
    this.fineCloseImage = fineCloseImage;
    this.fineCloseText = fineCloseText;
    this.fineOpenImage = fineOpenImage;
    this.fineOpenText = fineOpenText;
    this.fineWashWrapper = fineWashWrapper;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWashModelTimingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWashModelTimingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_wash_model_timing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWashModelTimingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // The labeled block lets a null result jump straight to the exception code with id unchanged.
    // Example: with fastCloseImage and fastCloseText present and fastOpenImage absent, the break
    // happens at the third lookup and id is R.id.fastOpenImage.
    missingId: {
      id = R.id.fastCloseImage;
      ImageView fastCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (fastCloseImage == null) {
        break missingId;
      }

      id = R.id.fastCloseText;
      TextView fastCloseText = ViewBindings.findChildViewById(rootView, id);
      if (fastCloseText == null) {
        break missingId;
      }

      id = R.id.fastOpenImage;
      ImageView fastOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (fastOpenImage == null) {
        break missingId;
      }

      id = R.id.fastOpenText;
      TextView fastOpenText = ViewBindings.findChildViewById(rootView, id);
      if (fastOpenText == null) {
        break missingId;
      }

      id = R.id.fineCloseImage;
      ImageView fineCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (fineCloseImage == null) {
        break missingId;
      }

      id = R.id.fineCloseText;
      TextView fineCloseText = ViewBindings.findChildViewById(rootView, id);
      if (fineCloseText == null) {
        break missingId;
      }

      id = R.id.fineOpenImage;
      ImageView fineOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (fineOpenImage == null) {
        break missingId;
      }

      id = R.id.fineOpenText;
      TextView fineOpenText = ViewBindings.findChildViewById(rootView, id);
      if (fineOpenText == null) {
        break missingId;
      }

      id = R.id.fineWashWrapper;
      LinearLayout fineWashWrapper = ViewBindings.findChildViewById(rootView, id);
      if (fineWashWrapper == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Built only after the header view is known to exist, so this method never hands null to
      // IncludeHeaderBinding.bind.
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      return new ActivityWashModelTimingBinding((LinearLayout) rootView, fastCloseImage,
          fastCloseText, fastOpenImage, fastOpenText, fineCloseImage, fineCloseText, fineOpenImage,
          fineOpenText, fineWashWrapper, binding_header);
    }
    // Reached only through a break; the name includes package and type, e.g. ending in
    // id/fastOpenImage for the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
