/*
 * Connects PrivacyActivity's annotated fields to the views inside a given source view and routes
 * back icon clicks to onBack. The constructor looks up each required view by id and casts it to
 * the field's type, throwing when a view is missing. unbind reverses this: it nulls every bound
 * field, removes the click listener and clears target, so a second unbind throws
 * IllegalStateException. The fields are written directly, so this class must stay in the
 * activity's package.
 */
package com.raltetix.mlive.privacy_policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltetix.mlive.R;

public class PrivacyActivity_ViewBinding<T extends PrivacyActivity> implements Unbinder
{
  /**
   * target doubles as the bound flag: it is non-null from construction until unbind.
   */
  protected T target;

  /**
   * The back icon's view is kept so that unbind can detach its listener.
   */
  private View toolbarBackIconView;

  @UiThread
  public PrivacyActivity_ViewBinding(final T target, View source)
  {
    this.target = target;

    View view;
    // This lookup is done separately from the cast because the same view also receives the click
    // listener; the description names both the field and onBack so that a missing id reports both.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBack'");
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    toolbarBackIconView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap calls onBack once rather than
    // finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onBack();
      }
    });
    // The remaining views only need a lookup and a cast in one step; a missing id or wrong type
    // throws, and the message names the field.
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    target.privacyTitle1 = Utils.findRequiredViewAsType(source, R.id.privacy_title_1, "field 'privacyTitle1'", TextView.class);
    target.p1Title1 = Utils.findRequiredViewAsType(source, R.id.p1_title_1, "field 'p1Title1'", TextView.class);
    target.privacyTitle2 = Utils.findRequiredViewAsType(source, R.id.privacy_title_2, "field 'privacyTitle2'", TextView.class);
    target.p1Title2 = Utils.findRequiredViewAsType(source, R.id.p1_title_2, "field 'p1Title2'", TextView.class);
    target.privacyTitle3 = Utils.findRequiredViewAsType(source, R.id.privacy_title_3, "field 'privacyTitle3'", TextView.class);
    target.p1Title3 = Utils.findRequiredViewAsType(source, R.id.p1_title_3, "field 'p1Title3'", TextView.class);
    target.privacyTitle4 = Utils.findRequiredViewAsType(source, R.id.privacy_title_4, "field 'privacyTitle4'", TextView.class);
    target.p1Title4 = Utils.findRequiredViewAsType(source, R.id.p1_title_4, "field 'p1Title4'", TextView.class);
    target.privacyTitle5 = Utils.findRequiredViewAsType(source, R.id.privacy_title_5, "field 'privacyTitle5'", TextView.class);
    target.p1Title5 = Utils.findRequiredViewAsType(source, R.id.p1_title_5, "field 'p1Title5'", TextView.class);
    target.privacyTitle6 = Utils.findRequiredViewAsType(source, R.id.privacy_title_6, "field 'privacyTitle6'", TextView.class);
    target.p1Title6 = Utils.findRequiredViewAsType(source, R.id.p1_title_6, "field 'p1Title6'", TextView.class);
    target.privacyTitle7 = Utils.findRequiredViewAsType(source, R.id.privacy_title_7, "field 'privacyTitle7'", TextView.class);
    target.p1Title7 = Utils.findRequiredViewAsType(source, R.id.p1_title_7, "field 'p1Title7'", TextView.class);
    target.privacyTitle8 = Utils.findRequiredViewAsType(source, R.id.privacy_title_8, "field 'privacyTitle8'", TextView.class);
    target.p1Title8 = Utils.findRequiredViewAsType(source, R.id.p1_title_8, "field 'p1Title8'", TextView.class);
    target.privacyTitle9 = Utils.findRequiredViewAsType(source, R.id.privacy_title_9, "field 'privacyTitle9'", TextView.class);
    target.p1Title9 = Utils.findRequiredViewAsType(source, R.id.p1_title_9, "field 'p1Title9'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // A local copy lets the null check and the clearing work on the same reference.
    T target = this.target;
    // A second unbind, or an unbind after the target is cleared, fails here instead of silently
    // doing nothing.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.mainLayout = null;
    target.privacyTitle1 = null;
    target.p1Title1 = null;
    target.privacyTitle2 = null;
    target.p1Title2 = null;
    target.privacyTitle3 = null;
    target.p1Title3 = null;
    target.privacyTitle4 = null;
    target.p1Title4 = null;
    target.privacyTitle5 = null;
    target.p1Title5 = null;
    target.privacyTitle6 = null;
    target.p1Title6 = null;
    target.privacyTitle7 = null;
    target.p1Title7 = null;
    target.privacyTitle8 = null;
    target.p1Title8 = null;
    target.privacyTitle9 = null;
    target.p1Title9 = null;

    // Removing the listener drops the anonymous listener's reference to the activity, so the
    // released views no longer keep it reachable.
    toolbarBackIconView.setOnClickListener(null);
    toolbarBackIconView = null;

    this.target = null;
  }
}
