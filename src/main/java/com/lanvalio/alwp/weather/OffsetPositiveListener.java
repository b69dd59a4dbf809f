/*
 * Adds nothing to TempUnitPositiveListener, so its OK button only dismisses the dialog.
 */
package com.lanvalio.alwp.weather;

import ui.widget.dialog.SimpleDialog;

class OffsetPositiveListener extends TempUnitPositiveListener {

    OffsetPositiveListener(SettingsActivity activity, SimpleDialog dialog) {
        super(activity, dialog);
    }
}
