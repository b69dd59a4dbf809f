// Small replacement for a dialog library's simple dialog: the content view stands above a positive button.
package ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Keeps content above a positive button hidden until setPositiveButton; setContentView replaces
 * earlier content.
 */
public class SimpleDialog extends Dialog {
    private final LinearLayout root;
    private final Button positive;

    public SimpleDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        positive = new Button(context);
        positive.setVisibility(View.GONE);
        root.addView(positive);
        super.setContentView(root);
    }

    public void setPositiveButton(int textRes, View.OnClickListener listener) {
        positive.setText(textRes);
        positive.setOnClickListener(listener);
        positive.setVisibility(View.VISIBLE);
    }

    @Override
    public void setContentView(View view) {
        if (root.getChildCount() > 1) {
            root.removeViewAt(0);
        }
        root.addView(view, 0);
    }
}
