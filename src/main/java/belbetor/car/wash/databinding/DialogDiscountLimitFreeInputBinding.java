/*
 * Holds the required views of the dialog_discount_limit_free_input layout: a RadioGroup, two
 * RadioButton views, five EditText inputs, three TextView children and the LinearLayout root.
 * inflate builds the tree and passes the root to bind, which resolves eleven ids in a fixed order
 * before calling the constructor. A returned instance therefore has every field set and none null.
 * A missing id stops the lookups at that view and throws a NullPointerException carrying its
 * resource name.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class DialogDiscountLimitFreeInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RadioButton fastModel;

  @NonNull
  public final RadioButton fineModel;

  @NonNull
  public final RadioGroup modelRadio;

  @NonNull
  public final TextView sureBtn;

  /**
   * allInput, countInput, expireInput, priceInput and titleInput are bound from tvAll, tvCount,
   * tvExpire, tvPrice and tvTitle, so the field names do not match their layout ids.
   */
  @NonNull
  public final EditText allInput;

  @NonNull
  public final EditText countInput;

  @NonNull
  public final TextView deadlineView;

  @NonNull
  public final EditText expireInput;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final EditText titleInput;

  public DialogDiscountLimitFreeInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancelBtn, @NonNull RadioButton fastModel, @NonNull RadioButton fineModel,
      @NonNull RadioGroup modelRadio, @NonNull TextView sureBtn, @NonNull EditText allInput,
      @NonNull EditText countInput, @NonNull TextView deadlineView, @NonNull EditText expireInput,
      @NonNull EditText priceInput, @NonNull EditText titleInput) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.fastModel = fastModel;
    this.fineModel = fineModel;
    this.modelRadio = modelRadio;
    this.sureBtn = sureBtn;
    this.allInput = allInput;
    this.countInput = countInput;
    this.deadlineView = deadlineView;
    this.expireInput = expireInput;
    this.priceInput = priceInput;
    this.titleInput = titleInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDiscountLimitFreeInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDiscountLimitFreeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and a non-null parent only lends it layout parameters.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_discount_limit_free_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDiscountLimitFreeInputBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.fastModel;
      RadioButton fastModel = ViewBindings.findChildViewById(rootView, id);
      if (fastModel == null) {
        break missingId;
      }

      id = R.id.fineModel;
      RadioButton fineModel = ViewBindings.findChildViewById(rootView, id);
      if (fineModel == null) {
        break missingId;
      }

      id = R.id.modelRadio;
      // A view under modelRadio that is not a RadioGroup throws ClassCastException from the
      // generic lookup rather than the missing-view error.
      RadioGroup modelRadio = ViewBindings.findChildViewById(rootView, id);
      if (modelRadio == null) {
        break missingId;
      }

      id = R.id.sure_btn;
      TextView sureBtn = ViewBindings.findChildViewById(rootView, id);
      if (sureBtn == null) {
        break missingId;
      }

      id = R.id.tvAll;
      EditText allInput = ViewBindings.findChildViewById(rootView, id);
      if (allInput == null) {
        break missingId;
      }

      id = R.id.tvCount;
      EditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.tvDeadline;
      // Any view type extending TextView, including an EditText, passes this lookup, since the
      // generic cast only needs the TextView type.
      TextView deadlineView = ViewBindings.findChildViewById(rootView, id);
      if (deadlineView == null) {
        break missingId;
      }

      id = R.id.tvExpire;
      EditText expireInput = ViewBindings.findChildViewById(rootView, id);
      if (expireInput == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      EditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new DialogDiscountLimitFreeInputBinding((LinearLayout) rootView, cancelBtn, fastModel,
          fineModel, modelRadio, sureBtn, allInput, countInput, deadlineView, expireInput,
          priceInput, titleInput);
    }
    // Example: if tvExpire is missing, eight lookups pass and id is left at R.id.tvExpire, so
    // priceInput and titleInput are never checked and the message names tvExpire.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
