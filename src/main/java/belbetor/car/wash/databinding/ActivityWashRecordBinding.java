/*
 * Binds the wash-record layout, whose root is a DrawerLayout. It exposes three lists, two time
 * texts, a count text, a pull-to-refresh container and the header. bind takes the root itself as
 * container without any lookup. It then checks the remaining ids in order and throws, naming the
 * first one absent.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wakewelln.wash.R;

/**
 * Binding for R.layout.activity_wash_record, rooted at a DrawerLayout (also held as container).
 * startTimeText and endTimeText have the ids startTime and endTime, which chooseTime compares.
 */
public final class ActivityWashRecordBinding implements ViewBinding {
  /**
   * The root given to bind, cast to DrawerLayout; getRoot returns it with DrawerLayout as its
   * declared type.
   */
  @NonNull
  public final DrawerLayout rootView;

  /**
   * Never looked up by id, so it can never be the view named in the missing-view exception.
   */
  @NonNull
  public final DrawerLayout container;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final IncludeHeaderBinding header;

  @NonNull
  public final RecyclerView modelRecyclerView;

  @NonNull
  public final RecyclerView payTypeRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView washCountText;

  /**
   * Argument order matches the lookup order in bind, with container directly after rootView.
   */
  public ActivityWashRecordBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout container,
      @NonNull TextView endTimeText, @NonNull IncludeHeaderBinding header,
      @NonNull RecyclerView modelRecyclerView, @NonNull RecyclerView payTypeRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull TextView startTimeText,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView washCountText) {
    this.rootView = rootView;
    this.container = container;
    this.endTimeText = endTimeText;
    this.header = header;
    this.modelRecyclerView = modelRecyclerView;
    this.payTypeRecyclerView = payTypeRecyclerView;
    this.recyclerView = recyclerView;
    this.startTimeText = startTimeText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.washCountText = washCountText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWashRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWashRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the manual addView follows when asked and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.activity_wash_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWashRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a DrawerLayout throws ClassCastException
      // before any missing child could be reported.
      DrawerLayout container = (DrawerLayout) rootView;

      // Looked up first; if it is absent, id already holds R.id.endTime when the block breaks, and
      // no later view is searched.
      id = R.id.endTime;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      IncludeHeaderBinding binding_header = IncludeHeaderBinding.bind(header);

      id = R.id.modelRecyclerView;
      RecyclerView modelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (modelRecyclerView == null) {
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

      // If only this view is absent, the six earlier lookups pass and the message names startTime,
      // the id, not the field name.
      id = R.id.startTime;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.washCountText;
      TextView washCountText = ViewBindings.findChildViewById(rootView, id);
      if (washCountText == null) {
        break missingId;
      }

      return new ActivityWashRecordBinding((DrawerLayout) rootView, container, endTimeText,
          binding_header, modelRecyclerView, payTypeRecyclerView, recyclerView, startTimeText,
          swipeRefreshLayout, washCountText);
    }
    // Runs only after a break; id still holds whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
