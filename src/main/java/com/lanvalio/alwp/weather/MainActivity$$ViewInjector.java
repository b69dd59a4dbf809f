/*
 * The views come from the source object that the Finder searches, which is not necessarily the
 * activity itself. reset clears the same eight fields, so afterwards the activity holds no
 * references to those views.
 */
package com.lanvalio.alwp.weather;

import butterknife.ButterKnife.Finder;

/**
 * Binds MainActivity's annotated views and click methods. Each ID must name the same view
 * as the matching annotation, and findRequiredView throws when a view is absent.
 */
public class MainActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvalio.alwp.weather.MainActivity target, Object source) {
    // The string argument only labels the field in the error raised when the view is missing. It
    // does not affect the lookup.
    target.bgLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.bg_layout, "field 'bgLayout'");
    target.ptrLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, R.id.ptr_layout, "field 'ptrLayout'");
    target.city = (android.widget.TextView) finder.findRequiredView(source, R.id.city, "field 'city'");
    target.desc = (com.lanvalio.alwp.weather.view.AutoResizeTextView) finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.icon = (android.widget.ImageView) finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.update = (android.widget.TextView) finder.findRequiredView(source, R.id.update, "field 'update'");
    target.temp = (android.widget.TextView) finder.findRequiredView(source, R.id.temp, "field 'temp'");
    target.na = (android.widget.ImageView) finder.findRequiredView(source, R.id.na, "field 'na'");
    // The preview and refresh buttons are never stored in fields. Each gets a debouncing listener
    // that ignores a rapid repeat click and forwards a handled click to the activity method.
    finder.findRequiredView(source, R.id.btn_preview, "method 'preview'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.preview();
        }
      });
    finder.findRequiredView(source, R.id.btn_refresh, "method 'refresh'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.refresh();
        }
      });
  }

  /**
   * Only the fields are nulled. The click listeners set in inject stay attached to their buttons.
   */
  public static void reset(com.lanvalio.alwp.weather.MainActivity target) {
    target.bgLayout = null;
    target.ptrLayout = null;
    target.city = null;
    target.desc = null;
    target.icon = null;
    target.update = null;
    target.temp = null;
    target.na = null;
  }
}
