/*
 * Holds typed references to the staff-create layout's views so callers don't repeat findViewById.
 * Both inflate overloads build the view tree and pass it to bind. bind looks up the eight child
 * ids in a fixed order and wraps the included header in an IncludeHeaderBinding. It calls the
 * constructor only when every lookup succeeds; the first id not found ends the lookup with a
 * NullPointerException naming it.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.activity_staff_create: account fields, the edit-mode buttons and the
 * permission list.
 */
public final class ActivityStaffCreateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView deleteButton;

  /**
   * Holds the included header's own binding, built from the view found under R.id.header, not the
   * raw view.
   */
  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final EditText nickNameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView passwordResetButton;

  @NonNull
  public final LinearLayout passwordWrapper;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText userNameInput;

  /**
   * Stores the references as given without checks; bind is the path that ensures each one was
   * found before calling this.
   */
  public ActivityStaffCreateBinding(@NonNull LinearLayout rootView, @NonNull TextView deleteButton,
      @NonNull IncludeHeaderBinding header, @NonNull EditText nickNameInput,
      @NonNull EditText passwordInput, @NonNull TextView passwordResetButton,
      @NonNull LinearLayout passwordWrapper, @NonNull RecyclerView recyclerView,
      @NonNull EditText userNameInput) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.header = header;
    this.nickNameInput = nickNameInput;
    this.passwordInput = passwordInput;
    this.passwordResetButton = passwordResetButton;
    this.passwordWrapper = passwordWrapper;
    this.recyclerView = recyclerView;
    this.userNameInput = userNameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStaffCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStaffCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so parent only lends layout parameters and the attach
    // is the addView just below; with attachToParent true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_staff_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStaffCreateBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each step sets id before its lookup and breaks out on null, so id still names the failed
    // view when the exception code runs. Example: if deleteButton, header and nickNameInput are
    // found but passwordInput is not, id is R.id.passwordInput at the break and the later lookups
    // never run.
    missingId: {
      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.nickNameInput;
      EditText nickNameInput = ViewBindings.findChildViewById(rootView, id);
      if (nickNameInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordResetButton;
      TextView passwordResetButton = ViewBindings.findChildViewById(rootView, id);
      if (passwordResetButton == null) {
        break missingId;
      }

      id = R.id.passwordWrapper;
      LinearLayout passwordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordWrapper == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.userNameInput;
      EditText userNameInput = ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here
      // even when every child was found.
      return new ActivityStaffCreateBinding((LinearLayout) rootView, deleteButton, binding_header,
          nickNameInput, passwordInput, passwordResetButton, passwordWrapper, recyclerView,
          userNameInput);
    }
    // getResourceName turns the int back into its package:type/entry name, so the message in the
    // example above ends in id/passwordInput.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
