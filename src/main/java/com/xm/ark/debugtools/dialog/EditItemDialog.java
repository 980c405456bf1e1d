/*
 * Builds a centred dialog with no title bar that holds one text field plus a close control and a
 * save control, inflated from dialog_edit_item. The constructor does all setup: window sizing,
 * view lookup, a height cap for the field, default labels, and click listener classes that receive
 * this dialog. The caller's title is applied last, and setListener attaches a TextSaveListener
 * afterwards.
 */
package com.xm.ark.debugtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.R;

public class EditItemDialog extends Dialog {
    private TextView titleView;
    private ImageView closeView;
    private TextView saveView;
    private View contentView;
    /**
     * Package-private, as is listener, so code in this package can reach the entered text
     * directly.
     */
    EditText editText;
    TextSaveListener listener;

    public interface TextSaveListener {
        void onSave(String str);
    }

    public EditItemDialog(Context context, String title) {
        super(context, R.style.NormalDialogStyle);
        // 1 is Window.FEATURE_NO_TITLE, and the framework requires it to be requested before
        // setContentView.
        requestWindowFeature(1);
        this.contentView = View.inflate(context, R.layout.dialog_edit_item, null);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        // -2 is WRAP_CONTENT for both sizes and 17 is Gravity.CENTER, so the dialog is only as
        // large as its layout and sits mid-screen.
        attributes.width = -2;
        attributes.height = -2;
        attributes.gravity = 17;
        window.setAttributes(attributes);
        setContentView(this.contentView, attributes);
        this.titleView = (TextView) this.contentView.findViewById(R.id.tv_title);
        this.closeView = (ImageView) this.contentView.findViewById(R.id.iv_close);
        this.editText = (EditText) this.contentView.findViewById(R.id.et_content);
        this.saveView = (TextView) this.contentView.findViewById(R.id.tv_save);
        // The service name is decoded at run time, and a null result skips the height cap below.
        WindowManager wm = (WindowManager) getContext().getSystemService(StringDecoder.decode(""));
        if (wm != null) {
            Point outSize = new Point();
            wm.getDefaultDisplay().getRealSize(outSize);
            // Caps the field at half the real display width in pixels: a display 1080 wide gives a
            // 540 px maximum height.
            this.editText.setMaxHeight(outSize.x / 2);
        }
        this.titleView.setText(StringDecoder.decode(""));
        this.editText.setHint(StringDecoder.decode(""));
        this.saveView.setText(StringDecoder.decode(""));
        this.closeView.setOnClickListener(new EditItemDialogCloseClickListener(this));
        this.saveView.setOnClickListener(new EditItemDialogSaveClickListener(this));
        // This runs after the default label above, so the caller's title replaces it.
        this.titleView.setText(title);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setListener(TextSaveListener listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
