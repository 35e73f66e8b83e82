/*
 * Binds the plate entry screen: a LinearLayout wrapper, two TextViews, an EditText, a radio group
 * with two buttons, and the header. inflate passes the root to bind, which resolves the eight ids
 * in a fixed order. It stops at the first one absent with a NullPointerException naming it. The
 * two RadioButtons and rgModel are each found by their own id, so bind does not check that the
 * buttons sit inside the group.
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

/**
 * Binding for R.layout.activity_numberplate_input: the keyboard-driven plate field, the typed field
 * shown instead of it, and the wash model choice.
 */
public final class ActivityNumberplateInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout autoInputWrap;

  /**
   * Each option has its own field, so it can be read or checked directly without going through
   * rgModel.
   */
  @NonNull
  public final RadioButton fast;

  @NonNull
  public final RadioButton fine;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final TextView inputView;

  /**
   * findChildViewById returns the found view cast to this declared type, so a view under
   * R.id.inputWrap that is not an EditText throws ClassCastException in bind.
   */
  @NonNull
  public final EditText inputWrap;

  @NonNull
  public final RadioGroup rgModel;

  @NonNull
  public final TextView tvNew;

  public ActivityNumberplateInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout autoInputWrap, @NonNull RadioButton fast, @NonNull RadioButton fine,
      @NonNull IncludeHeaderBinding header, @NonNull TextView inputView,
      @NonNull EditText inputWrap, @NonNull RadioGroup rgModel, @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.autoInputWrap = autoInputWrap;
    this.fast = fast;
    this.fine = fine;
    this.header = header;
    this.inputView = inputView;
    this.inputWrap = inputWrap;
    this.rgModel = rgModel;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNumberplateInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNumberplateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done manually below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_numberplate_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNumberplateInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Lookups run autoInputWrap, fast, fine, header, inputView, inputWrap, rgModel, tvNew; if both
    // fine and tvNew are missing, only fine is reported.
    missingId: {
      id = R.id.autoInputWrap;
      LinearLayout autoInputWrap = ViewBindings.findChildViewById(rootView, id);
      if (autoInputWrap == null) {
        break missingId;
      }

      id = R.id.fast;
      RadioButton fast = ViewBindings.findChildViewById(rootView, id);
      if (fast == null) {
        break missingId;
      }

      id = R.id.fine;
      RadioButton fine = ViewBindings.findChildViewById(rootView, id);
      if (fine == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.inputView;
      TextView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.inputWrap;
      EditText inputWrap = ViewBindings.findChildViewById(rootView, id);
      if (inputWrap == null) {
        break missingId;
      }

      id = R.id.rgModel;
      RadioGroup rgModel = ViewBindings.findChildViewById(rootView, id);
      if (rgModel == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root cast can still fail if the root is
      // not a LinearLayout.
      return new ActivityNumberplateInputBinding((LinearLayout) rootView, autoInputWrap, fast, fine,
          binding_header, inputView, inputWrap, rgModel, tvNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
