/*
 * Binds LiveEndedActivity's annotated view fields to the widgets under the given root and sends
 * clicks on the back icon to onBackEvent, as a ButterKnife Unbinder. Every lookup is required, so
 * a missing id or wrong view type throws while binding; unbind reverses all of it and can succeed
 * only once.
 */
package com.raltetix.mlive.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LiveEndedActivity_ViewBinding<T extends LiveEndedActivity> implements Unbinder {
  /**
   * Null once unbound; unbind checks this to reject a second call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the back icon's listener, which holds a reference to target.
   */
  private View toolbarBackIconClick;

  @UiThread
  public LiveEndedActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view2;
    // Found untyped first because the same view fills the toolbarBackIcon field and hosts the
    // click listener.
    view2 = Utils.findRequiredView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBackEvent'");
    target.toolbarBackIcon = Utils.castView(view2, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconClick = view2;
    // The debouncing listener drops extra clicks until the main thread processes the re-enable it
    // posts, so a quick double tap calls onBackEvent once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the ImageView parameter onBackEvent declares; the
        // names and indices only appear in the error if that cast fails.
        target.onBackEvent(Utils.castParam(p0, "doClick", 0, "onBackEvent", 0));
      }
    });
    target.toolbarText = Utils.findRequiredViewAsType(view, R.id.toolbar_text, "field 'toolbarText'", TextView.class);
    target.toolbarNickname = Utils.findRequiredViewAsType(view, R.id.toolbar_nickname, "field 'toolbarNickname'", TextView.class);
    target.toolbarImage = Utils.findRequiredViewAsType(view, R.id.toolbar_image, "field 'toolbarImage'", CircleImageView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.liveEnded = Utils.findRequiredViewAsType(view, R.id.live_ended, "field 'liveEnded'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(view, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
    target.totalViewer = Utils.findRequiredViewAsType(view, R.id.total_viewer, "field 'totalViewer'", TextView.class);
    target.biography = Utils.findRequiredViewAsType(view, R.id.tv_bio, "field 'biography'", TextView.class);
    target.btnFollow = Utils.findRequiredViewAsType(view, R.id.btn_follow, "field 'btnFollow'", LinearLayout.class);
    target.plusIcon = Utils.findRequiredViewAsType(view, R.id.plus_icon, "field 'plusIcon'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(view, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.tv_total_view = Utils.findRequiredViewAsType(view, R.id.tv_total_view, "field 'tv_total_view'", TextView.class);
    target.mainLayout = Utils.findRequiredViewAsType(view, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of reaching the already-nulled toolbarBackIconClick.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarText = null;
    target.toolbarNickname = null;
    target.toolbarImage = null;
    target.loadingLayout = null;
    target.liveEnded = null;
    target.circleImageView = null;
    target.totalViewer = null;
    target.biography = null;
    target.btnFollow = null;
    target.plusIcon = null;
    target.tvFollow = null;
    target.progressBar = null;
    target.tv_total_view = null;
    target.mainLayout = null;

    // Removing the listener drops the captured target reference from the view before the binding
    // lets go of it.
    toolbarBackIconClick.setOnClickListener(null);
    toolbarBackIconClick = null;

    this.target = null;
  }
}
