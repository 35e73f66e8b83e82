/*
 * Keeps typed references to a live-play layout: a SurfaceView for video, horizontal and vertical
 * PtzControlAngleView widgets, a full-screen animation button, two text views for decode and
 * stream type, and their enclosing layouts. inflate creates the layout and calls bind. bind checks
 * each required child in turn and fails with an exception naming the first missing id. The root is
 * exposed twice, as rootView for getRoot and as rootLayout, and both fields point to the same
 * LinearLayout.
 */
package belbetor.car.wash.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import basic.common.widget.PtzControlAngleView;

import com.wakewelln.wash.R;

public final class ActivityEzrealPlayAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PtzControlAngleView horizontalAngle;

  @NonNull
  public final ImageButton realplayFullAnimBtn;

  /**
   * This field is the same object as rootView, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout realplayPlayLayout;

  @NonNull
  public final SurfaceView realplaySurfaceView;

  @NonNull
  public final TextView tvDecodeType;

  @NonNull
  public final TextView tvStreamType;

  @NonNull
  public final PtzControlAngleView verticalAngle;

  @NonNull
  public final LinearLayout vgPlayInfo;

  @NonNull
  public final RelativeLayout vgPlayWindow;

  public ActivityEzrealPlayAllBinding(@NonNull LinearLayout rootView,
      @NonNull PtzControlAngleView horizontalAngle, @NonNull ImageButton realplayFullAnimBtn,
      @NonNull LinearLayout rootLayout, @NonNull RelativeLayout realplayPlayLayout,
      @NonNull SurfaceView realplaySurfaceView, @NonNull TextView tvDecodeType,
      @NonNull TextView tvStreamType, @NonNull PtzControlAngleView verticalAngle,
      @NonNull LinearLayout vgPlayInfo, @NonNull RelativeLayout vgPlayWindow) {
    this.rootView = rootView;
    this.horizontalAngle = horizontalAngle;
    this.realplayFullAnimBtn = realplayFullAnimBtn;
    this.rootLayout = rootLayout;
    this.realplayPlayLayout = realplayPlayLayout;
    this.realplaySurfaceView = realplaySurfaceView;
    this.tvDecodeType = tvDecodeType;
    this.tvStreamType = tvStreamType;
    this.verticalAngle = verticalAngle;
    this.vgPlayInfo = vgPlayInfo;
    this.vgPlayWindow = vgPlayWindow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEzrealPlayAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEzrealPlayAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only if requested. This keeps root as
    // the layout's own top view. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ezreal_play_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEzrealPlayAllBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each lookup. A null result breaks to the lines after the block, where
    // id identifies the view that was missing. If realplay_sv is absent, for example, the message
    // names that id even though horizontal_angle and realplay_full_anim_btn were already found.
    missingId: {
      id = R.id.horizontal_angle;
      PtzControlAngleView horizontalAngle = ViewBindings.findChildViewById(rootView, id);
      if (horizontalAngle == null) {
        break missingId;
      }

      id = R.id.realplay_full_anim_btn;
      ImageButton realplayFullAnimBtn = ViewBindings.findChildViewById(rootView, id);
      if (realplayFullAnimBtn == null) {
        break missingId;
      }

      // This step does no lookup and no id update, because the root is the view itself. It cannot
      // break out of the block, but a root that is not a LinearLayout throws ClassCastException
      // here, before the remaining lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.realplay_play_rl;
      RelativeLayout realplayPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (realplayPlayLayout == null) {
        break missingId;
      }

      id = R.id.realplay_sv;
      SurfaceView realplaySurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (realplaySurfaceView == null) {
        break missingId;
      }

      id = R.id.tv_decode_type;
      TextView tvDecodeType = ViewBindings.findChildViewById(rootView, id);
      if (tvDecodeType == null) {
        break missingId;
      }

      id = R.id.tv_stream_type;
      TextView tvStreamType = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamType == null) {
        break missingId;
      }

      id = R.id.vertical_angle;
      PtzControlAngleView verticalAngle = ViewBindings.findChildViewById(rootView, id);
      if (verticalAngle == null) {
        break missingId;
      }

      id = R.id.vg_play_info;
      LinearLayout vgPlayInfo = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayInfo == null) {
        break missingId;
      }

      id = R.id.vg_play_window;
      RelativeLayout vgPlayWindow = ViewBindings.findChildViewById(rootView, id);
      if (vgPlayWindow == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object here: one comes from a fresh cast and the
      // other from the earlier one.
      return new ActivityEzrealPlayAllBinding((LinearLayout) rootView, horizontalAngle,
          realplayFullAnimBtn, rootLayout, realplayPlayLayout, realplaySurfaceView, tvDecodeType,
          tvStreamType, verticalAngle, vgPlayInfo, vgPlayWindow);
    }
    // Reached only after a break. The numeric id is converted into its package:type/entry resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
