// Small replacement for the context menu library's dialog: one row per menu object.
package com.yalantis.contextmenu.lib;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.a.c;

/**
 * Shows one text row per menu object, tagged with its index; a click passes row and index to the
 * activity, which must implement c, then dismisses the dialog.
 */
public class ContextMenuDialogFragment extends DialogFragment implements View.OnClickListener {
    private MenuParams params;

    public static ContextMenuDialogFragment newInstance(MenuParams params) {
        ContextMenuDialogFragment fragment = new ContextMenuDialogFragment();
        fragment.params = params;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(0, params.topMargin, 0, 0);
        for (int i = 0; i < params.menuObjects.size(); i++) {
            MenuObject item = (MenuObject) params.menuObjects.get(i);
            TextView row = new TextView(getActivity());
            row.setText(item.title);
            row.setCompoundDrawablesWithIntrinsicBounds(item.drawableRes, 0, 0, 0);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(24, 12, 24, 12);
            row.setTag(i);
            row.setOnClickListener(this);
            list.addView(row);
        }
        return list;
    }

    @Override
    public void onClick(View row) {
        ((c) getActivity()).a(row, (Integer) row.getTag());
        dismiss();
    }
}
