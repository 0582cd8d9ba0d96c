/*
 * Binds views from HomepageActivity's layout to the activity's fields and clears them again. The
 * constructor looks up each view by id in source with Utils.findRequiredViewAsType and stores it
 * on target. That call fails when the view is absent or has another type, so every id listed must
 * exist in the inflated layout. unbind sets the same fields back to null and drops target.
 * Constructing performs the binding, and unbind may run only once afterwards.
 */
package com.raltetix.mlive.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

/**
 * The type parameter lets the binding be typed for HomepageActivity or a subclass, whose fields it
 * writes directly.
 */
public class HomepageActivity_ViewBinding<T extends HomepageActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Must run on the UI thread, as it touches views.
   */
  @UiThread
  public HomepageActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string names the target field and appears in the error raised when the id is
    // missing or the view is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fabContainer = Utils.findRequiredViewAsType(source, R.id.fabContainer, "field 'fabContainer'", RelativeLayout.class);
    target.fabDailyBonus = Utils.findRequiredViewAsType(source, R.id.fabBonus, "field 'fabDailyBonus'", ImageView.class);
    target.layoutHome = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layoutHome'", LinearLayout.class);
    target.layoutExplore = Utils.findRequiredViewAsType(source, R.id.layout_explore, "field 'layoutExplore'", LinearLayout.class);
    target.layoutNuts = Utils.findRequiredViewAsType(source, R.id.layout_nuts, "field 'layoutNuts'", LinearLayout.class);
    target.layoutProfil = Utils.findRequiredViewAsType(source, R.id.layout_profil, "field 'layoutProfil'", LinearLayout.class);
    target.ivHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'ivHome'", ImageView.class);
    target.ivExplore = Utils.findRequiredViewAsType(source, R.id.iv_explore, "field 'ivExplore'", ImageView.class);
    target.ivNuts = Utils.findRequiredViewAsType(source, R.id.iv_nuts, "field 'ivNuts'", ImageView.class);
    target.ivProfil = Utils.findRequiredViewAsType(source, R.id.iv_profil, "field 'ivProfil'", ImageView.class);
    // Bound as a CheckBox, so the view with id btn_start must be a CheckBox or a subclass of it.
    target.btnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btnStart'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.txtLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'txtLive'", TextView.class);
    target.txtStage = Utils.findRequiredViewAsType(source, R.id.tv_stage, "field 'txtStage'", TextView.class);
    target.txtVlog = Utils.findRequiredViewAsType(source, R.id.tv_vlog, "field 'txtVlog'", TextView.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    target.layoutOverlay = Utils.findRequiredViewAsType(source, R.id.layout_overlay, "field 'layoutOverlay'", RelativeLayout.class);
    // The field name differs from the id, and only the id below_tab_layout is used for the lookup.
    target.rlBottomNavLayout = Utils.findRequiredViewAsType(source, R.id.below_tab_layout, "field 'rlBottomNavLayout'", RelativeLayout.class);
    target.fLayoutOverlayTutorial = Utils.findRequiredViewAsType(source, R.id.fLayoutOverlayTutorial, "field 'fLayoutOverlayTutorial'", FrameLayout.class);
    target.fLayoutTutorial1 = Utils.findRequiredViewAsType(source, R.id.fLayoutTutorial1, "field 'fLayoutTutorial1'", FrameLayout.class);
    target.fLayoutTutorial2 = Utils.findRequiredViewAsType(source, R.id.fLayoutTutorial2, "field 'fLayoutTutorial2'", FrameLayout.class);
    target.fLayoutTutorial3 = Utils.findRequiredViewAsType(source, R.id.fLayoutTutorial3, "field 'fLayoutTutorial3'", FrameLayout.class);
    target.ivTutorialNext1 = Utils.findRequiredViewAsType(source, R.id.ivTutorialNext1, "field 'ivTutorialNext1'", ImageView.class);
    target.ivTutorialNext2 = Utils.findRequiredViewAsType(source, R.id.ivTutorialNext2, "field 'ivTutorialNext2'", ImageView.class);
    target.ivTutorialNext3 = Utils.findRequiredViewAsType(source, R.id.ivTutorialNext3, "field 'ivTutorialNext3'", ImageView.class);
    // Id layout_container_fab fills containerBtnFAB, while fabContainer above comes from a
    // separate id.
    target.containerBtnFAB = Utils.findRequiredViewAsType(source, R.id.layout_container_fab, "field 'containerBtnFAB'", RelativeLayout.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", ImageView.class);
    target.btnVlog = Utils.findRequiredViewAsType(source, R.id.btn_vlog, "field 'btnVlog'", ImageView.class);
    target.layoutBgFab = Utils.findRequiredViewAsType(source, R.id.layout_bg_fab, "field 'layoutBgFab'", RelativeLayout.class);
  }

  /**
   * CallSuper requires an override of unbind to call this method so the fields still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise null the fields of an activity that
    // may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding the views after unbinding, and the list
    // mirrors the constructor one for one.
    target.viewPager = null;
    target.fabContainer = null;
    target.fabDailyBonus = null;
    target.layoutHome = null;
    target.layoutExplore = null;
    target.layoutNuts = null;
    target.layoutProfil = null;
    target.ivHome = null;
    target.ivExplore = null;
    target.ivNuts = null;
    target.ivProfil = null;
    target.btnStart = null;
    target.toolbar = null;
    target.txtLive = null;
    target.txtStage = null;
    target.txtVlog = null;
    target.ivSearch = null;
    target.ivMessage = null;
    target.layoutOverlay = null;
    target.rlBottomNavLayout = null;
    target.fLayoutOverlayTutorial = null;
    target.fLayoutTutorial1 = null;
    target.fLayoutTutorial2 = null;
    target.fLayoutTutorial3 = null;
    target.ivTutorialNext1 = null;
    target.ivTutorialNext2 = null;
    target.ivTutorialNext3 = null;
    target.containerBtnFAB = null;
    target.btnLive = null;
    target.btnVlog = null;
    target.layoutBgFab = null;

    // Clearing target last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
