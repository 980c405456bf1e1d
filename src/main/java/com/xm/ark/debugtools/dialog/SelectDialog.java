/*
 * Shows a centred dialog with no title bar that lists the given ExpandItem entries in a vertical
 * RecyclerView through a ChangeItemAdapter, with a close control and a save control. The
 * constructor inflates dialog_select, sizes the window to wrap its content and binds the views. It
 * then sets the save label and wires both controls to click listener classes that receive this
 * dialog, and it sets the caller's title last. An ItemSelectListener is attached later through
 * setListener, and pressing back cancels the dialog and then asks the adapter to reset its
 * selection.
 */
package com.xm.ark.debugtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.debugtools.R;
import com.xm.ark.debugtools.adapter.ChangeItemAdapter;
import com.xm.ark.debugtools.model.subitem.ExpandItem;

import java.util.List;

public class SelectDialog extends Dialog {
    private TextView titleView;
    private ImageView closeView;
    private TextView saveView;
    private RecyclerView recyclerView;
    private Context context;
    ItemSelectListener listener;
    private View contentView;
    /**
     * The caller's list is handed straight to the adapter, so this field and the adapter refer to
     * the same list object.
     */
    List<ExpandItem> items;
    ChangeItemAdapter adapter;

    public interface ItemSelectListener {
        void onItemSelected(ExpandItem expandItem);
    }

    public SelectDialog(Context context, String title, List<ExpandItem> items) {
        super(context, R.style.NormalDialogStyle);
        this.items = items;
        this.context = context;
        // The no-title feature (1) has to be requested before setContentView below.
        requestWindowFeature(1);
        this.contentView = View.inflate(context, R.layout.dialog_select, null);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams attributes = window.getAttributes();
        // The width and height are WRAP_CONTENT and gravity 17 is Gravity.CENTER, which keeps the
        // dialog content-sized and centred.
        attributes.width = -2;
        attributes.height = -2;
        attributes.gravity = 17;
        window.setAttributes(attributes);
        setContentView(this.contentView, attributes);
        this.titleView = (TextView) this.contentView.findViewById(R.id.tv_title);
        this.closeView = (ImageView) this.contentView.findViewById(R.id.iv_close);
        this.saveView = (TextView) this.contentView.findViewById(R.id.tv_save);
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.rlv_content);
        this.saveView.setText(StringDecoder.decode(""));
        // Without a layout manager the RecyclerView lays out no rows; a LinearLayoutManager stacks
        // them vertically.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.adapter = new ChangeItemAdapter(this.items);
        this.recyclerView.setAdapter(this.adapter);
        this.closeView.setOnClickListener(new SelectDialogCloseClickListener(this));
        this.saveView.setOnClickListener(new SelectDialogSaveClickListener(this));
        this.titleView.setText(title);
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after the superclass has cancelled the dialog, so the selection is reset on
        // every back press that reaches here.
        if (this.adapter != null) {
            this.adapter.resetSelection();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
