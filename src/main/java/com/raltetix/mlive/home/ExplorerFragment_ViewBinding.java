/*
 * Looks up each view of the explorer fragment's layout in source, stores it in the matching field
 * of target, and attaches debounced click listeners that call the fragment's handler methods. The
 * five views that get listeners are also kept in private fields, because unbind needs them to
 * detach those listeners. unbind may run only once: it clears target, and a second call throws.
 * Every lookup is required, so a layout lacking one of these ids fails here, with an error message
 * built from the description string.
 */
package com.raltetix.mlive.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class ExplorerFragment_ViewBinding<T extends ExplorerFragment> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the searchLayout view so unbind can remove its click listener; the four fields below do
   * the same for toprank_more, nearBymore, tagMore and tvNearByMore, in that order.
   */
  private View view2131363002;

  private View view2131363163;

  private View view2131362719;

  private View view2131363076;

  private View view2131363196;

  @UiThread
  public ExplorerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", TextView.class);
    // For a view that is both a field and a click source, findRequiredView returns an untyped View
    // once; castView then casts it for the field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.searchLayout, "field 'searchLayout' and method 'onSearch'");
    target.searchLayout = Utils.castView(view, R.id.searchLayout, "field 'searchLayout'", RelativeLayout.class);
    view2131363002 = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the main
    // thread re-enables it, so rapid repeated taps reach onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the type of onSearch's first parameter; the name and
        // index arguments only feed the error message if that cast fails.
        target.onSearch(Utils.castParam(p0, "doClick", 0, "onSearch", 0));
      }
    });
    target.profileOfficialMlive = Utils.findRequiredViewAsType(source, R.id.profileOfficialMlive, "field 'profileOfficialMlive'", ImageView.class);
    target.textOfficial = Utils.findRequiredViewAsType(source, R.id.textOfficial, "field 'textOfficial'", TextView.class);
    target.txt_top_rank = Utils.findRequiredViewAsType(source, R.id.txt_top_rank, "field 'txt_top_rank'", TextView.class);
    target.txt_near_by = Utils.findRequiredViewAsType(source, R.id.txt_near_by, "field 'txt_near_by'", TextView.class);
    target.txt_tag = Utils.findRequiredViewAsType(source, R.id.txt_tag, "field 'txt_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toprank_more, "field 'toprank_more' and method 'onTopRankMoreEvent'");
    target.toprank_more = Utils.castView(view, R.id.toprank_more, "field 'toprank_more'", TextView.class);
    view2131363163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopRankMoreEvent(Utils.castParam(p0, "doClick", 0, "onTopRankMoreEvent", 0));
      }
    });
    target.topRankRecycler = Utils.findRequiredViewAsType(source, R.id.topRankList, "field 'topRankRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nearBymore, "field 'nearBymore' and method 'onNearByMoreEvent'");
    target.nearBymore = Utils.castView(view, R.id.nearBymore, "field 'nearBymore'", TextView.class);
    view2131362719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearByMoreEvent(Utils.castParam(p0, "doClick", 0, "onNearByMoreEvent", 0));
      }
    });
    target.nearByRecycler = Utils.findRequiredViewAsType(source, R.id.nearByList, "field 'nearByRecycler'", RecyclerView.class);
    target.rvNearbyList = Utils.findRequiredViewAsType(source, R.id.rvNearbyList, "field 'rvNearbyList'", RecyclerView.class);
    // layoutTvEmptyNearByUser receives the RelativeLayout with id rlNearByViewListContainer, not a
    // view whose id matches the field name.
    target.layoutTvEmptyNearByUser = Utils.findRequiredViewAsType(source, R.id.rlNearByViewListContainer, "field 'layoutTvEmptyNearByUser'", RelativeLayout.class);
    target.tvEmptyNearbyUser = Utils.findRequiredViewAsType(source, R.id.tvEmptyNearbyUser, "field 'tvEmptyNearbyUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tagMore, "field 'tagMore' and method 'onTagsMoreEvent'");
    target.tagMore = Utils.castView(view, R.id.tagMore, "field 'tagMore'", TextView.class);
    view2131363076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagsMoreEvent(Utils.castParam(p0, "doClick", 0, "onTagsMoreEvent", 0));
      }
    });
    target.tagsRecycler = Utils.findRequiredViewAsType(source, R.id.tagsList, "field 'tagsRecycler'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_icon, "field 'progressBar'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    // This view has a click handler but no field, so it is never cast. onNearByMoreClicked takes
    // no argument, so castParam is not called. This is a different view from nearBymore, whose
    // clicks go to onNearByMoreEvent.
    view = Utils.findRequiredView(source, R.id.tvNearByMore, "method 'onNearByMoreClicked'");
    view2131363196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNearByMoreClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Second and later calls land here, because a successful unbind ends by setting this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each bound field stops the fragment from keeping views of a discarded layout alive;
    // fragment code that reads these fields after unbind sees null.
    target.editSearch = null;
    target.searchLayout = null;
    target.profileOfficialMlive = null;
    target.textOfficial = null;
    target.txt_top_rank = null;
    target.txt_near_by = null;
    target.txt_tag = null;
    target.toprank_more = null;
    target.topRankRecycler = null;
    target.nearBymore = null;
    target.nearByRecycler = null;
    target.rvNearbyList = null;
    target.layoutTvEmptyNearByUser = null;
    target.tvEmptyNearbyUser = null;
    target.tagMore = null;
    target.tagsRecycler = null;
    target.loadingLayout = null;
    target.progressBar = null;
    target.mainLayout = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // binding no longer calls back into target.
    view2131363002.setOnClickListener(null);
    view2131363002 = null;
    view2131363163.setOnClickListener(null);
    view2131363163 = null;
    view2131362719.setOnClickListener(null);
    view2131362719 = null;
    view2131363076.setOnClickListener(null);
    view2131363076 = null;
    view2131363196.setOnClickListener(null);
    view2131363196 = null;

    this.target = null;
  }
}
