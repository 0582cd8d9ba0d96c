/*
 * Looks up the views of the terms-of-use screen under a given root view and stores them in the
 * matching fields of a TermsOfUseActivity, and makes a click on the toolbar back icon call onBack.
 * The constructor does all lookups and the listener setup, and keeps the target and the back icon
 * view as the only state; unbind reverses both by nulling every field it set and detaching the
 * listener. The intended order is one construction followed by exactly one unbind, since a second
 * unbind finds the target already cleared and throws.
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

/**
 * The bound type is generic so a subclass of TermsOfUseActivity can reuse this binding; because it
 * writes the activity's fields directly from the same package, those fields must not be private.
 */
public class TermsOfUseActivity_ViewBinding<T extends TermsOfUseActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards; unbind uses this null as its
   * marker that bindings were already cleared.
   */
  protected T target;

  /**
   * Holds the back icon view only so that unbind can remove the click listener set in the
   * constructor; it is null again once unbind has run.
   */
  private View view2131363146;

  /**
   * Must run on the main thread because it reads the view hierarchy and sets a click listener.
   */
  @UiThread
  public TermsOfUseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Uses the untyped lookup here because the same view is needed both as a field and as a click
    // target; the description names the field and the method so that a missing id, which makes the
    // lookup throw an IllegalStateException, is reported with both uses.
    view = Utils.findRequiredView(source, R.id.toolbarBackIcon, "field 'toolbarBackIcon' and method 'onBack'");
    // castView checks that the found view really is an ImageView and fails with the field
    // description if it is not.
    target.toolbarBackIcon = Utils.castView(view, R.id.toolbarBackIcon, "field 'toolbarBackIcon'", ImageView.class);
    // Kept in this object so unbind can reach the view even after the activity's own field has
    // been nulled.
    view2131363146 = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap does not call
    // onBack twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target captured at construction; after unbind the listener is detached, so
        // this cannot run against a cleared binding.
        target.onBack();
      }
    });
    // Every remaining lookup is required and typed: a missing id or a view of another class throws
    // at once, which leaves any fields assigned above already set on the target while this binding
    // is never returned, so nothing will later unbind them.
    target.toolbarMiddleText = Utils.findRequiredViewAsType(source, R.id.toolbarMiddleText, "field 'toolbarMiddleText'", TextView.class);
    target.toolbarNextIcon = Utils.findRequiredViewAsType(source, R.id.toolbarNextIcon, "field 'toolbarNextIcon'", ImageView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
    // The lookup order only decides which missing or wrongly typed view is reported first; each
    // field is paired with the id of the same name and nothing else depends on the order.
    target.termsOfServiceTitle1 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_1, "field 'termsOfServiceTitle1'", TextView.class);
    target.p1_1_1 = Utils.findRequiredViewAsType(source, R.id.p1_1_1, "field 'p1_1_1'", TextView.class);
    target.p2_1_1 = Utils.findRequiredViewAsType(source, R.id.p2_1_1, "field 'p2_1_1'", TextView.class);
    target.p3_1_1 = Utils.findRequiredViewAsType(source, R.id.p3_1_1, "field 'p3_1_1'", TextView.class);
    target.p4_1_1 = Utils.findRequiredViewAsType(source, R.id.p4_1_1, "field 'p4_1_1'", TextView.class);
    target.p5_1_1 = Utils.findRequiredViewAsType(source, R.id.p5_1_1, "field 'p5_1_1'", TextView.class);
    target.p1_1_2 = Utils.findRequiredViewAsType(source, R.id.p1_1_2, "field 'p1_1_2'", TextView.class);
    target.termsOfServiceTitle2 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_2, "field 'termsOfServiceTitle2'", TextView.class);
    target.p1_2_1 = Utils.findRequiredViewAsType(source, R.id.p1_2_1, "field 'p1_2_1'", TextView.class);
    target.p1_2_2 = Utils.findRequiredViewAsType(source, R.id.p1_2_2, "field 'p1_2_2'", TextView.class);
    target.p1_2_3 = Utils.findRequiredViewAsType(source, R.id.p1_2_3, "field 'p1_2_3'", TextView.class);
    target.p1_2_4 = Utils.findRequiredViewAsType(source, R.id.p1_2_4, "field 'p1_2_4'", TextView.class);
    target.termsOfServiceTitle3 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_3, "field 'termsOfServiceTitle3'", TextView.class);
    target.p1_3_1 = Utils.findRequiredViewAsType(source, R.id.p1_3_1, "field 'p1_3_1'", TextView.class);
    target.p1_3_2 = Utils.findRequiredViewAsType(source, R.id.p1_3_2, "field 'p1_3_2'", TextView.class);
    target.p1_3_3 = Utils.findRequiredViewAsType(source, R.id.p1_3_3, "field 'p1_3_3'", TextView.class);
    target.p1_3_3_1 = Utils.findRequiredViewAsType(source, R.id.p1_3_3_1, "field 'p1_3_3_1'", TextView.class);
    target.p1_3_3_2 = Utils.findRequiredViewAsType(source, R.id.p1_3_3_2, "field 'p1_3_3_2'", TextView.class);
    target.p1_3_3_3 = Utils.findRequiredViewAsType(source, R.id.p1_3_3_3, "field 'p1_3_3_3'", TextView.class);
    target.p1_3_4 = Utils.findRequiredViewAsType(source, R.id.p1_3_4, "field 'p1_3_4'", TextView.class);
    target.p1_3_5 = Utils.findRequiredViewAsType(source, R.id.p1_3_5, "field 'p1_3_5'", TextView.class);
    target.termsOfServiceTitle4 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_4, "field 'termsOfServiceTitle4'", TextView.class);
    target.p1_4_1 = Utils.findRequiredViewAsType(source, R.id.p1_4_1, "field 'p1_4_1'", TextView.class);
    target.p1_4_2 = Utils.findRequiredViewAsType(source, R.id.p1_4_2, "field 'p1_4_2'", TextView.class);
    target.p1_4_3 = Utils.findRequiredViewAsType(source, R.id.p1_4_3, "field 'p1_4_3'", TextView.class);
    target.p1_4_4 = Utils.findRequiredViewAsType(source, R.id.p1_4_4, "field 'p1_4_4'", TextView.class);
    target.p1_4_5 = Utils.findRequiredViewAsType(source, R.id.p1_4_5, "field 'p1_4_5'", TextView.class);
    target.p1_4_5_1 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_1, "field 'p1_4_5_1'", TextView.class);
    target.p1_4_5_2 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_2, "field 'p1_4_5_2'", TextView.class);
    target.p1_4_5_3 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_3, "field 'p1_4_5_3'", TextView.class);
    target.p1_4_5_4 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_4, "field 'p1_4_5_4'", TextView.class);
    target.p1_4_5_5 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_5, "field 'p1_4_5_5'", TextView.class);
    target.p1_4_5_6 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_6, "field 'p1_4_5_6'", TextView.class);
    target.p1_4_5_7 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_7, "field 'p1_4_5_7'", TextView.class);
    target.p1_4_5_8 = Utils.findRequiredViewAsType(source, R.id.p1_4_5_8, "field 'p1_4_5_8'", TextView.class);
    target.p1_4_6 = Utils.findRequiredViewAsType(source, R.id.p1_4_6, "field 'p1_4_6'", TextView.class);
    target.p1_4_7 = Utils.findRequiredViewAsType(source, R.id.p1_4_7, "field 'p1_4_7'", TextView.class);
    target.p1_4_8 = Utils.findRequiredViewAsType(source, R.id.p1_4_8, "field 'p1_4_8'", TextView.class);
    target.termsOfServiceTitle5 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_5, "field 'termsOfServiceTitle5'", TextView.class);
    target.p1_5_1 = Utils.findRequiredViewAsType(source, R.id.p1_5_1, "field 'p1_5_1'", TextView.class);
    target.p2_5_1 = Utils.findRequiredViewAsType(source, R.id.p2_5_1, "field 'p2_5_1'", TextView.class);
    target.p1_5_2 = Utils.findRequiredViewAsType(source, R.id.p1_5_2, "field 'p1_5_2'", TextView.class);
    target.p1_5_3 = Utils.findRequiredViewAsType(source, R.id.p1_5_3, "field 'p1_5_3'", TextView.class);
    target.termsOfServiceTitle6 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_6, "field 'termsOfServiceTitle6'", TextView.class);
    target.p1_6_1 = Utils.findRequiredViewAsType(source, R.id.p1_6_1, "field 'p1_6_1'", TextView.class);
    target.p1_6_1_1 = Utils.findRequiredViewAsType(source, R.id.p1_6_1_1, "field 'p1_6_1_1'", TextView.class);
    target.p1_6_1_2 = Utils.findRequiredViewAsType(source, R.id.p1_6_1_2, "field 'p1_6_1_2'", TextView.class);
    target.p1_6_1_3 = Utils.findRequiredViewAsType(source, R.id.p1_6_1_3, "field 'p1_6_1_3'", TextView.class);
    target.p1_6_1_4 = Utils.findRequiredViewAsType(source, R.id.p1_6_1_4, "field 'p1_6_1_4'", TextView.class);
    target.p1_6_1_5 = Utils.findRequiredViewAsType(source, R.id.p1_6_1_5, "field 'p1_6_1_5'", TextView.class);
    target.p1_6_2 = Utils.findRequiredViewAsType(source, R.id.p1_6_2, "field 'p1_6_2'", TextView.class);
    target.p1_6_3 = Utils.findRequiredViewAsType(source, R.id.p1_6_3, "field 'p1_6_3'", TextView.class);
    target.p1_6_4 = Utils.findRequiredViewAsType(source, R.id.p1_6_4, "field 'p1_6_4'", TextView.class);
    target.p1_6_5 = Utils.findRequiredViewAsType(source, R.id.p1_6_5, "field 'p1_6_5'", TextView.class);
    target.termsOfServiceTitle7 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_7, "field 'termsOfServiceTitle7'", TextView.class);
    target.p1_7_1 = Utils.findRequiredViewAsType(source, R.id.p1_7_1, "field 'p1_7_1'", TextView.class);
    target.p1_7_2 = Utils.findRequiredViewAsType(source, R.id.p1_7_2, "field 'p1_7_2'", TextView.class);
    target.p1_7_3 = Utils.findRequiredViewAsType(source, R.id.p1_7_3, "field 'p1_7_3'", TextView.class);
    target.p1_7_4 = Utils.findRequiredViewAsType(source, R.id.p1_7_4, "field 'p1_7_4'", TextView.class);
    target.p1_7_5 = Utils.findRequiredViewAsType(source, R.id.p1_7_5, "field 'p1_7_5'", TextView.class);
    target.p1_7_5_1 = Utils.findRequiredViewAsType(source, R.id.p1_7_5_1, "field 'p1_7_5_1'", TextView.class);
    target.p1_7_5_2 = Utils.findRequiredViewAsType(source, R.id.p1_7_5_2, "field 'p1_7_5_2'", TextView.class);
    target.termsOfServiceTitle8 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_8, "field 'termsOfServiceTitle8'", TextView.class);
    target.p1_8 = Utils.findRequiredViewAsType(source, R.id.p1_8, "field 'p1_8'", TextView.class);
    target.termsOfServiceTitle9 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_9, "field 'termsOfServiceTitle9'", TextView.class);
    target.p1_9_1 = Utils.findRequiredViewAsType(source, R.id.p1_9_1, "field 'p1_9_1'", TextView.class);
    target.p1_9_2 = Utils.findRequiredViewAsType(source, R.id.p1_9_2, "field 'p1_9_2'", TextView.class);
    target.termsOfServiceTitle10 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_10, "field 'termsOfServiceTitle10'", TextView.class);
    target.p1_10_1 = Utils.findRequiredViewAsType(source, R.id.p1_10_1, "field 'p1_10_1'", TextView.class);
    target.p1_10_2 = Utils.findRequiredViewAsType(source, R.id.p1_10_2, "field 'p1_10_2'", TextView.class);
    target.termsOfServiceTitle11 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_11, "field 'termsOfServiceTitle11'", TextView.class);
    target.p1_11_1 = Utils.findRequiredViewAsType(source, R.id.p1_11_1, "field 'p1_11_1'", TextView.class);
    target.p1_11_2 = Utils.findRequiredViewAsType(source, R.id.p1_11_2, "field 'p1_11_2'", TextView.class);
    target.termsOfServiceTitle12 = Utils.findRequiredViewAsType(source, R.id.terms_of_service_title_12, "field 'termsOfServiceTitle12'", TextView.class);
    target.p1_12_1 = Utils.findRequiredViewAsType(source, R.id.p1_12_1, "field 'p1_12_1'", TextView.class);
    target.p1_12_2 = Utils.findRequiredViewAsType(source, R.id.p1_12_2, "field 'p1_12_2'", TextView.class);
    target.p1_12_3 = Utils.findRequiredViewAsType(source, R.id.p1_12_3, "field 'p1_12_3'", TextView.class);
    // Any view field added to the activity needs a line here and a matching null assignment in
    // unbind, or it will stay unbound or keep its reference after unbind.
    target.p1_12_4 = Utils.findRequiredViewAsType(source, R.id.p1_12_4, "field 'p1_12_4'", TextView.class);
  }

  /**
   * Subclasses that override this must call this implementation, otherwise the fields and listener
   * set up by the constructor are never released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field once into a local so the guard and every assignment below act on the same
    // reference.
    T target = this.target;
    // A second call finds the target already cleared and fails fast rather than quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views so they can be garbage
    // collected; any later read of these fields by the activity sees null.
    target.toolbarBackIcon = null;
    target.toolbarMiddleText = null;
    target.toolbarNextIcon = null;
    target.mainLayout = null;
    target.termsOfServiceTitle1 = null;
    target.p1_1_1 = null;
    target.p2_1_1 = null;
    target.p3_1_1 = null;
    target.p4_1_1 = null;
    target.p5_1_1 = null;
    target.p1_1_2 = null;
    target.termsOfServiceTitle2 = null;
    target.p1_2_1 = null;
    target.p1_2_2 = null;
    target.p1_2_3 = null;
    target.p1_2_4 = null;
    target.termsOfServiceTitle3 = null;
    target.p1_3_1 = null;
    target.p1_3_2 = null;
    target.p1_3_3 = null;
    target.p1_3_3_1 = null;
    target.p1_3_3_2 = null;
    target.p1_3_3_3 = null;
    target.p1_3_4 = null;
    target.p1_3_5 = null;
    target.termsOfServiceTitle4 = null;
    target.p1_4_1 = null;
    target.p1_4_2 = null;
    target.p1_4_3 = null;
    target.p1_4_4 = null;
    target.p1_4_5 = null;
    target.p1_4_5_1 = null;
    target.p1_4_5_2 = null;
    target.p1_4_5_3 = null;
    target.p1_4_5_4 = null;
    target.p1_4_5_5 = null;
    target.p1_4_5_6 = null;
    target.p1_4_5_7 = null;
    target.p1_4_5_8 = null;
    target.p1_4_6 = null;
    target.p1_4_7 = null;
    target.p1_4_8 = null;
    target.termsOfServiceTitle5 = null;
    target.p1_5_1 = null;
    target.p2_5_1 = null;
    target.p1_5_2 = null;
    target.p1_5_3 = null;
    target.termsOfServiceTitle6 = null;
    target.p1_6_1 = null;
    target.p1_6_1_1 = null;
    target.p1_6_1_2 = null;
    target.p1_6_1_3 = null;
    target.p1_6_1_4 = null;
    target.p1_6_1_5 = null;
    target.p1_6_2 = null;
    target.p1_6_3 = null;
    target.p1_6_4 = null;
    target.p1_6_5 = null;
    target.termsOfServiceTitle7 = null;
    target.p1_7_1 = null;
    target.p1_7_2 = null;
    target.p1_7_3 = null;
    target.p1_7_4 = null;
    target.p1_7_5 = null;
    target.p1_7_5_1 = null;
    target.p1_7_5_2 = null;
    target.termsOfServiceTitle8 = null;
    target.p1_8 = null;
    target.termsOfServiceTitle9 = null;
    target.p1_9_1 = null;
    target.p1_9_2 = null;
    target.termsOfServiceTitle10 = null;
    target.p1_10_1 = null;
    target.p1_10_2 = null;
    target.termsOfServiceTitle11 = null;
    target.p1_11_1 = null;
    target.p1_11_2 = null;
    target.termsOfServiceTitle12 = null;
    target.p1_12_1 = null;
    target.p1_12_2 = null;
    target.p1_12_3 = null;
    target.p1_12_4 = null;

    // Removing the listener cuts the reference from the view to the anonymous listener and through
    // it to the target, and stops a late click from reaching onBack.
    view2131363146.setOnClickListener(null);
    // Drops this object's own reference to the back icon so it holds no views after unbind.
    view2131363146 = null;

    // Cleared last so that the guard above throws on any further call.
    this.target = null;
  }
}
