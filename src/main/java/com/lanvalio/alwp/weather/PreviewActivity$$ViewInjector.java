/*
 * Binds PreviewActivity's wheel, scene label and ad container fields from a source view hierarchy.
 * It routes the set-wallpaper and change-scene buttons to setWallpaper and goToSettings. A missing
 * ID makes findRequiredView throw. reset nulls the three fields but leaves both click listeners
 * attached.
 */
package com.lanvalio.alwp.weather;

import butterknife.ButterKnife.Finder;

public class PreviewActivity$$ViewInjector {
  public static void inject(Finder finder, final com.lanvalio.alwp.weather.PreviewActivity target, Object source) {
    target.wheelView = (com.lukedeighton.wheelview.WheelView) finder.findRequiredView(source, R.id.wheel, "field 'wheelView'");
    target.tvSceneName = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_scene_name, "field 'tvSceneName'");
    target.adContainer = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.ad_container, "field 'adContainer'");
    // The two buttons are not stored. Each gets a debouncing listener that forwards a handled
    // click to the activity method.
    finder.findRequiredView(source, R.id.btn_set_weather, "method 'setWallpaper'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.setWallpaper();
        }
      });
    finder.findRequiredView(source, R.id.btn_change_scene, "method 'goToSettings'").setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.goToSettings();
        }
      });
  }

  public static void reset(com.lanvalio.alwp.weather.PreviewActivity target) {
    target.wheelView = null;
    target.tvSceneName = null;
    target.adContainer = null;
  }
}
