/*
 * Keeps typed references to the income list screen. Its root is a DrawerLayout holding the main
 * list with pull-to-refresh, count and income totals, a header, and filter controls: start and end
 * time texts, minimum and maximum money fields, and lists for pay type and source. inflate builds
 * the layout and passes the root to bind. bind resolves every required child under that root in a
 * fixed order. If any is missing it throws an exception naming the first one, so every field of a
 * returned binding is set. The drawer itself is exposed both as rootView and as rootDrawer.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

public final class ActivityIncomeListBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  /**
   * This field refers to the same DrawerLayout as rootView. bind takes it from the root itself,
   * not from a child lookup.
   */
  @NonNull
  public final DrawerLayout rootDrawer;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final RecyclerView fromRecyclerView;

  @NonNull
  public final LinearLayout fromWrap;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final EditText maxMoney;

  @NonNull
  public final EditText minMoney;

  @NonNull
  public final RecyclerView payTypeRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvIncome;

  public ActivityIncomeListBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout rootDrawer, @NonNull TextView endTime,
      @NonNull RecyclerView fromRecyclerView, @NonNull LinearLayout fromWrap,
      @NonNull IncludeHeaderBinding header, @NonNull EditText maxMoney, @NonNull EditText minMoney,
      @NonNull RecyclerView payTypeRecyclerView, @NonNull RecyclerView recyclerView,
      @NonNull TextView startTime, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView tvCount, @NonNull TextView tvIncome) {
    this.rootView = rootView;
    this.rootDrawer = rootDrawer;
    this.endTime = endTime;
    this.fromRecyclerView = fromRecyclerView;
    this.fromWrap = fromWrap;
    this.header = header;
    this.maxMoney = maxMoney;
    this.minMoney = minMoney;
    this.payTypeRecyclerView = payTypeRecyclerView;
    this.recyclerView = recyclerView;
    this.startTime = startTime;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCount = tvCount;
    this.tvIncome = tvIncome;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that root stays the DrawerLayout itself. It is
    // then added to parent only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_income_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast first, before id is ever assigned. A root of the wrong type throws
      // ClassCastException here rather than the missing-view exception. This step has no break, so
      // the later message code never reads an unassigned id.
      DrawerLayout rootDrawer = (DrawerLayout) rootView;

      // From here on, each lookup stores its id first. When a lookup returns null it breaks out
      // with id naming that view; for example, a layout without minMoney reports R.id.minMoney,
      // and payTypeRecyclerView and everything after it is never searched.
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.fromRecyclerView;
      RecyclerView fromRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fromRecyclerView == null) {
        break missingId;
      }

      id = R.id.fromWrap;
      LinearLayout fromWrap = ViewBindings.findChildViewById(rootView, id);
      if (fromWrap == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding only after its null check has passed.
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.maxMoney;
      EditText maxMoney = ViewBindings.findChildViewById(rootView, id);
      if (maxMoney == null) {
        break missingId;
      }

      id = R.id.minMoney;
      EditText minMoney = ViewBindings.findChildViewById(rootView, id);
      if (minMoney == null) {
        break missingId;
      }

      id = R.id.payTypeRecyclerView;
      RecyclerView payTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvIncome;
      TextView tvIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvIncome == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootDrawer end up as the same object.
      return new ActivityIncomeListBinding((DrawerLayout) rootView, rootDrawer, endTime,
          fromRecyclerView, fromWrap, binding_header, maxMoney, minMoney, payTypeRecyclerView,
          recyclerView, startTime, swipeRefreshLayout, tvCount, tvIncome);
    }
    // getResourceName converts the saved id into its package:type/entry name for the exception
    // text. This line is reached only through one of the breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
