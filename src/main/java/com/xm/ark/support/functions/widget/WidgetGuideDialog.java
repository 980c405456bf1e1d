/*
 * Shows a guide dialog that invites the user to add the app widget. show() fills the content from
 * an optional Builder and keeps the caller's callback as the dismiss listener. onCreateView
 * inflates the layout, and onViewCreated copies the DialogBean values onto the views and wires the
 * two buttons. onDismiss then stores the checkbox choice through WidgetSpUtil before forwarding to
 * the callback. The checkBox field is filled in onViewCreated and read in onDismiss, so the view
 * must exist before the dialog is dismissed; blank text and a zero image leave the layout's own
 * values in place.
 */
package com.xm.ark.support.functions.widget;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.support.R;

public class WidgetGuideDialog extends BaseDialog {
    /**
     * Holds the callback passed to show(); when it is null, nothing outside the dialog is told
     * about the dismissal.
     */
    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Set by show() before the dialog is displayed; onViewCreated reads it without a null check.
     */
    private DialogBean dialogBean;
    /**
     * Assigned in onViewCreated; onDismiss reads its checked state.
     */
    private CheckBox checkBox;

    /**
     * Null or empty text leaves whatever the layout already shows, so a Builder only needs to set
     * the parts it changes. It also serves the checkbox label, since CheckBox is a TextView.
     */
    private void setTextIfNotEmpty(String text, TextView view) {
        if (!TextUtils.isEmpty(text)) {
            view.setText(text);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * A null builder gives an all-default DialogBean with no image and no text overrides. The
     * callback is stored in a DialogInterface.OnDismissListener field, so CheckCallback must be
     * one, and onDismiss calls it. The fragment tag is the class's simple name.
     */
    public static void show(FragmentManager manager, Builder builder, WidgetApi.CheckCallback callback) {
        WidgetGuideDialog dialog = new WidgetGuideDialog();
        dialog.dialogBean = builder == null ? new DialogBean() : builder.build();
        dialog.dismissListener = callback;
        dialog.show(manager, WidgetGuideDialog.class.getSimpleName());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        setCornerBkgEnable();
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_widget_guide, group, false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return view;
    }

    @Override
    public void onDismiss(DialogInterface di) {
        // The base dismissal runs first; the checkbox state and the callback are handled after it.
        super.onDismiss(di);
        String tag = NewAppWidget.TAG;
        Logger.logMessage(tag, StringDecoder.decode(""));
        // The box is read at the moment of dismissal, whatever closed the dialog; the close icon
        // and the main button both end up here.
        if (checkBox.isChecked()) {
            Logger.logMessage(tag, StringDecoder.decode(""));
            WidgetSpUtil.getInstance(getContext()).setNeverShowAgain();
        }
        DialogInterface.OnDismissListener listener = dismissListener;
        if (listener != null) {
            // The callback receives the same DialogInterface that the framework passed in.
            listener.onDismiss(di);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Lets the content container consume its own taps, so they are not handled by the views
        // behind it.
        view.findViewById(R.id.content_view).setClickable(true);
        int imgRes = dialogBean.getImgRes();
        // Only positive resource ids are applied; the default 0 keeps the layout's image.
        if (imgRes > 0) {
            ((ImageView) view.findViewById(R.id.iv_img)).setImageResource(imgRes);
        }
        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        TextView btnView = (TextView) view.findViewById(R.id.tv_btn);
        setTextIfNotEmpty(dialogBean.getTitle(), (TextView) view.findViewById(R.id.tv_title));
        setTextIfNotEmpty(dialogBean.getDesc(), (TextView) view.findViewById(R.id.tv_desc));
        setTextIfNotEmpty(dialogBean.getBtnText(), btnView);
        setTextIfNotEmpty(dialogBean.getCheckBoxText(), checkBox);
        // The main button adds the widget shortcuts and then dismisses; the close icon only
        // dismisses. Both paths reach onDismiss.
        btnView.setOnClickListener(new ShortcutClickListener(this));
        view.findViewById(R.id.iv_close).setOnClickListener(new DismissClickListener(this));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Fixed content for one dialog. Its constructors are private, so it is created only by
     * Builder.build() or by show() when no builder is given.
     */
    public static class DialogBean {
        private String btnText;
        private String checkBoxText;
        private String desc;
        private int imgRes;
        private String title;

        public String getBtnText() {
            String btnText = this.btnText;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return btnText;
        }

        public String getCheckBoxText() {
            String checkBoxText = this.checkBoxText;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return checkBoxText;
        }

        public String getDesc() {
            String desc = this.desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return desc;
        }

        public int getImgRes() {
            int imgRes = this.imgRes;
            for (int i = 0; i < 10; i++) {
            }

            return imgRes;
        }

        public String getTitle() {
            String title = this.title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return title;
        }

        /**
         * Defaults used when show() gets a null builder: imgRes 0 and null strings, all of which
         * onViewCreated skips.
         */
        private DialogBean() {
            this.imgRes = 0;
            this.title = null;
            this.desc = null;
            this.btnText = null;
            this.checkBoxText = null;
        }

        /**
         * Copies the builder's current values, so later builder changes do not reach an existing
         * bean.
         */
        private DialogBean(Builder builder) {
            this.imgRes = builder.imgRes;
            this.title = builder.title;
            this.desc = builder.desc;
            this.btnText = builder.btnText;
            this.checkBoxText = builder.checkBoxText;
        }
    }

    /**
     * Each setter returns this, so calls can be chained. A field left unset stays 0 or null, and
     * the dialog keeps the layout's value for it. Example: new Builder().setTitle(t).setImgRes(r)
     * gives a bean with only the title and the image set.
     */
    public static final class Builder {
        public Builder() {
        }

        /**
         * Each call produces a new bean from the values set so far.
         */
        public WidgetGuideDialog.DialogBean build() {
            WidgetGuideDialog.DialogBean bean = new WidgetGuideDialog.DialogBean(this);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return bean;
        }

        public WidgetGuideDialog.Builder setBtnText(String btnText) {
            this.btnText = btnText;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        public WidgetGuideDialog.Builder setCheckBoxText(String checkBoxText) {
            this.checkBoxText = checkBoxText;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return this;
        }

        public WidgetGuideDialog.Builder setDesc(String desc) {
            this.desc = desc;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        /**
         * Only ids above 0 are displayed; onViewCreated ignores 0 or a negative id.
         */
        public WidgetGuideDialog.Builder setImgRes(int imgRes) {
            this.imgRes = imgRes;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return this;
        }

        public WidgetGuideDialog.Builder setTitle(String title) {
            this.title = title;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        }

        private int imgRes;
        private String title;
        private String desc;
        private String btnText;
        private String checkBoxText;
    }
}
