package com.lanvalio.alwp.weather;

import butterknife.ButterKnife.Finder;

/**
 * Binds MainActivity's annotated views and click methods. Each numeric ID must name the same view
 * as the matching annotation, and findRequiredView throws when a view is absent.
 */
public class MainActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvalio.alwp.weather.MainActivity target, Object source) {
    target.bgLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, 2131623988, "field 'bgLayout'");
    target.ptrLayout = (android.support.v4.widget.SwipeRefreshLayout) finder.findRequiredView(source, 2131623987, "field 'ptrLayout'");
    target.city = (android.widget.TextView) finder.findRequiredView(source, 2131623992, "field 'city'");
    target.desc = (com.lanvalio.alwp.weather.view.AutoResizeTextView) finder.findRequiredView(source, 2131623991, "field 'desc'");
    target.icon = (android.widget.ImageView) finder.findRequiredView(source, 2131623989, "field 'icon'");
    target.update = (android.widget.TextView) finder.findRequiredView(source, 2131623993, "field 'update'");
    target.temp = (android.widget.TextView) finder.findRequiredView(source, 2131623990, "field 'temp'");
    target.na = (android.widget.ImageView) finder.findRequiredView(source, 2131623994, "field 'na'");
    // The debouncing listener drops rapid repeat clicks, so preview and refresh run once per tap
    // burst.
    finder.findRequiredView(source, 2131623997, "method 'preview'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.preview();
        }
      });
    finder.findRequiredView(source, 2131623996, "method 'refresh'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.refresh();
        }
      });
  }

  /**
   * Only the fields are cleared. Click listeners stay attached to the views.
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
