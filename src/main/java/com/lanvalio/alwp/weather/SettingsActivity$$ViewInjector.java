/*
 * Binds the settings layout's views to the matching package-private fields of SettingsActivity and
 * wires the three option rows to their dialog methods. Each lookup uses findRequiredView, which
 * fails when the id is absent, so inject must run after the activity's content view is set. reset
 * nulls every bound field so the views can be released. The class name follows ButterKnife's
 * naming scheme, which ButterKnife.inject uses to find this class at runtime.
 */
package com.lanvalio.alwp.weather;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SettingsActivity$$ViewInjector {
  /**
   * Each description string names the field or method being bound, so a missing view produces an
   * error that says which binding failed.
   */
  public static void inject(final ButterKnife.Finder finder, final SettingsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adContainer, "field 'adContainer'");
    target.adContainer = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.swChangeWith, "field 'swChangeWith'");
    target.swChangeWith = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.tvTempUnit, "field 'tvTempUnit'");
    target.tvTempUnit = (TextView) view;
    // lyTempUnit is both stored and given a click listener that calls changeTempUnit; the listener
    // ignores which view was clicked.
    view = finder.findRequiredView(source, R.id.lyTempUnit, "field 'lyTempUnit' and method 'changeTempUnit'");
    target.lyTempUnit = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.changeTempUnit();
        }
      });
    // lyShowInfo gets no click handler here; SettingsActivity only manages its visibility.
    view = finder.findRequiredView(source, R.id.cbShowInfo, "field 'cbShowInfo'");
    target.cbShowInfo = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.lyShowInfo, "field 'lyShowInfo'");
    target.lyShowInfo = (RelativeLayout) view;
    // Uses the same pattern as the temperature row; a click opens the position dialog through
    // changeOffsetY.
    view = finder.findRequiredView(source, R.id.lyOffsetY, "field 'lyOffsetY' and method 'changeOffsetY'");
    target.lyOffsetY = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.changeOffsetY();
        }
      });
    view = finder.findRequiredView(source, R.id.tvOffsetY, "field 'tvOffsetY'");
    target.tvOffsetY = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitleOffset, "field 'tvTitleOffset'");
    target.tvTitleOffset = (TextView) view;
    // Uses the same pattern again; a click opens the size dialog through changeFontSize.
    view = finder.findRequiredView(source, R.id.lyFontSize, "field 'lyFontSize' and method 'changeFontSize'");
    target.lyFontSize = (RelativeLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.changeFontSize();
        }
      });
    view = finder.findRequiredView(source, R.id.tvFontSize, "field 'tvFontSize'");
    target.tvFontSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitleFontSize, "field 'tvTitleFontSize'");
    target.tvTitleFontSize = (TextView) view;
    view = finder.findRequiredView(source, R.id.swShowNotification, "field 'swShowNotification'");
    target.swShowNotification = (CheckBox) view;
  }

  /**
   * Clears exactly the fields that inject assigns, so a field added to one method must be added to
   * the other. Click listeners set on the views are left in place.
   */
  public static void reset(SettingsActivity target) {
    target.adContainer = null;
    target.swChangeWith = null;
    target.tvTempUnit = null;
    target.lyTempUnit = null;
    target.cbShowInfo = null;
    target.lyShowInfo = null;
    target.lyOffsetY = null;
    target.tvOffsetY = null;
    target.tvTitleOffset = null;
    target.lyFontSize = null;
    target.tvFontSize = null;
    target.tvTitleFontSize = null;
    target.swShowNotification = null;
  }
}
