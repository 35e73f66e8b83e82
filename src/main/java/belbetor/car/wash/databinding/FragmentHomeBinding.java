/*
 * Binds the home fragment's layout: twenty-two views under one-letter ids plus the LinearLayout
 * root. Both inflate overloads build the tree detached and pass it to bind. bind looks every id
 * up, capitals first and then lowercase in alphabetical order, and builds the binding only when
 * all are found. Otherwise it throws, naming the first id absent. The fields are public and final,
 * so callers read them directly and they never change after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.superluo.textbannerlibrary.TextBannerView;
import com.wakewelln.wash.R;

/**
 * Binding for R.layout.fragment_home. The one-letter names are the layout's ids; b and B are
 * different views.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout; returned by getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView B;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView d;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final TextView i;

  /**
   * Typed as TextBannerView from the imported text-banner library, the only view type here from
   * outside android and androidx.
   */
  @NonNull
  public final TextBannerView l;

  @NonNull
  public final LinearLayout m;

  @NonNull
  public final LinearLayout n;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final RecyclerView p;

  @NonNull
  public final SwipeRefreshLayout q;

  @NonNull
  public final LinearLayout r;

  @NonNull
  public final TextView s;

  @NonNull
  public final TextView t;

  @NonNull
  public final TextView u;

  @NonNull
  public final TextView v;

  @NonNull
  public final TextView w;

  @NonNull
  public final TextView x;

  @NonNull
  public final TextView y;

  @NonNull
  public final TextView z;

  /**
   * Parameters follow the lookup order in bind: A, B, b, then the rest alphabetically. Most share
   * the type TextView or LinearLayout, so swapping two of the same type compiles but crosses the
   * fields.
   */
  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView A,
      @NonNull TextView B, @NonNull ImageView b, @NonNull TextView d, @NonNull LinearLayout g,
      @NonNull LinearLayout h, @NonNull TextView i, @NonNull TextBannerView l,
      @NonNull LinearLayout m, @NonNull LinearLayout n, @NonNull LinearLayout o,
      @NonNull RecyclerView p, @NonNull SwipeRefreshLayout q, @NonNull LinearLayout r,
      @NonNull TextView s, @NonNull TextView t, @NonNull TextView u, @NonNull TextView v,
      @NonNull TextView w, @NonNull TextView x, @NonNull TextView y, @NonNull TextView z) {
    this.rootView = rootView;
    this.A = A;
    this.B = B;
    this.b = b;
    this.d = d;
    this.g = g;
    this.h = h;
    this.i = i;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; when attachToParent is true, the addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // Each of the twenty-two lookups sets id, searches rootView's descendants and leaves the block
    // at once on null, so only the first absent view is reported. Example: if every view from A to
    // o is present but p is not, eleven lookups succeed, id is R.id.p at the break, and q through
    // z are never searched.
    missingId: {
      id = R.id.A;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      // Resource ids are case-sensitive, so this lookup and the one for b are separate, and a view
      // under one id does not satisfy the other.
      id = R.id.B;
      TextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      TextView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.g;
      LinearLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.h;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.i;
      TextView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.l;
      // The generic lookup casts to TextBannerView here, so a view of another class under R.id.l
      // throws ClassCastException instead of breaking out.
      TextBannerView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.m;
      LinearLayout m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.n;
      LinearLayout n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.o;
      LinearLayout o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.p;
      RecyclerView p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.q;
      SwipeRefreshLayout q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      id = R.id.r;
      LinearLayout r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.s;
      TextView s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.t;
      TextView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      id = R.id.u;
      TextView u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.v;
      TextView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.w;
      TextView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.x;
      TextView x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      id = R.id.y;
      TextView y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.z;
      TextView z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. The root cast throws ClassCastException if the
      // layout's top view is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, A, B, b, d, g, h, i, l, m, n, o, p, q,
          r, s, t, u, v, w, x, y, z);
    }
    // Reached only through a break, when id holds the first id whose lookup returned null; in the
    // case above that is R.id.p and the message ends in id/p.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
