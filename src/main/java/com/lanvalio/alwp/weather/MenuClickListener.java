package com.lanvalio.alwp.weather;

import android.view.View;

/**
 * Listener to react and show dialog on menu button click
 */
class MenuClickListener implements View.OnClickListener {

   MenuClickListener(MainActivity activity) {
    this.activity = activity;
}
public void onClick(View v) {

       // The dialog is shown only when no fragment with this tag exists, so repeated taps do not
       // open a second one.
       if (activity.fragmentManager.findFragmentByTag(com.yalantis.contextmenu.lib.b_2.a) == null) {
            activity.dialog.show(activity.fragmentManager, com.yalantis.contextmenu.lib.b_2.a);
        }
    }
   final MainActivity activity;

}
