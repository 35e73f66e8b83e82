/*
 * Binds fragment_vip_pkg, a ScrollView-rooted form, to nine typed child views. inflate creates the
 * tree detached from any parent, attaches it only when asked, and hands it to bind. bind resolves
 * the children in a fixed order, stops at the first id it cannot find and throws with that id's
 * resource name. The ScrollView cast is applied only once every child is present, and an instance
 * holds only the view references passed to its constructor.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class FragmentVipPkgBinding implements ViewBinding {
  /**
   * Same object that bind receives, cast to ScrollView; getRoot returns it as the single view to
   * place in a container.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LinearLayout dayWrap;

  @NonNull
  public final RadioButton fastModel;

  @NonNull
  public final RadioButton fineModel;

  /**
   * Found by its own id; fastModel and fineModel are looked up on their own, so the binding does
   * not check that they sit inside this group.
   */
  @NonNull
  public final RadioGroup modelRadio;

  @NonNull
  public final TextView submit;

  @NonNull
  public final RecyclerView timeRecyclerView;

  @NonNull
  public final EditText tvDay;

  @NonNull
  public final EditText tvPassword;

  @NonNull
  public final EditText tvRemark;

  public FragmentVipPkgBinding(@NonNull ScrollView rootView, @NonNull LinearLayout dayWrap,
      @NonNull RadioButton fastModel, @NonNull RadioButton fineModel,
      @NonNull RadioGroup modelRadio, @NonNull TextView submit,
      @NonNull RecyclerView timeRecyclerView, @NonNull EditText tvDay,
      @NonNull EditText tvPassword, @NonNull EditText tvRemark) {
    this.rootView = rootView;
    this.dayWrap = dayWrap;
    this.fastModel = fastModel;
    this.fineModel = fineModel;
    this.modelRadio = modelRadio;
    this.submit = submit;
    this.timeRecyclerView = timeRecyclerView;
    this.tvDay = tvDay;
    this.tvPassword = tvPassword;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipPkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipPkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent's layout params apply to the
    // root without adding it, so bind receives the ScrollView and not the parent.
    View root = inflater.inflate(R.layout.fragment_vip_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipPkgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup writes its id first, so after a break id holds the first missing view in the
    // order dayWrap through tvRemark. For example, if both submit and tvDay are absent, submit is
    // the one reported.
    missingId: {
      id = R.id.dayWrap;
      LinearLayout dayWrap = ViewBindings.findChildViewById(rootView, id);
      if (dayWrap == null) {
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
      RadioGroup modelRadio = ViewBindings.findChildViewById(rootView, id);
      if (modelRadio == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.timeRecyclerView;
      RecyclerView timeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tvDay;
      EditText tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      EditText tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      EditText tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      // All nine lookups succeeded; casting the root here rather than first means an absent child
      // is reported ahead of a root that is not a ScrollView.
      return new FragmentVipPkgBinding((ScrollView) rootView, dayWrap, fastModel, fineModel,
          modelRadio, submit, timeRecyclerView, tvDay, tvPassword, tvRemark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
