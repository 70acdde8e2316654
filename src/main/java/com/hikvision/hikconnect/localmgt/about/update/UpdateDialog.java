/*
 * Shows a modal dialog with a release note, confirm and cancel buttons, and an optional
 * do-not-remind checkbox. The constructor only stores its arguments, and the views are built in
 * onCreate. Either button closes the dialog and then hands the checkbox state to the listener.
 * Touching outside the dialog does not close it.
 */
package com.hikvision.hikconnect.localmgt.about.update;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hikvision.hikconnect.localmgt.R;

/**
 * 版本更新弹窗
 */
public class UpdateDialog extends  Dialog implements View.OnClickListener{
    private Context context;
    private CheckBox updateCheckBox;

    private String note;
    private boolean showCheckBox;
    private UpdateClickListener clickListener;

    public UpdateDialog(Context context, String note, boolean showCheckBox, UpdateClickListener clickListener) {
        super(context);
        this.context = context;
        this.note = note;
        this.showCheckBox = showCheckBox;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        View rootView = LayoutInflater.from(context).inflate(R.layout.hc_update_dialog, null);
        setContentView(rootView);

        TextView noteView = rootView.findViewById(R.id.update_note);
        // ScrollingMovementMethod lets a long note scroll inside its own TextView.
        noteView.setMovementMethod(new ScrollingMovementMethod());
        noteView.setText(note);
        // 确认按钮
        TextView sureButton = rootView.findViewById(R.id.update_right_button);
        sureButton.setOnClickListener(this);
        // 取消按钮
        TextView cancelButton = rootView.findViewById(R.id.update_left_button);
        cancelButton.setOnClickListener(this);
        // 不再提醒按钮
        updateCheckBox = rootView.findViewById(R.id.update_cb);
        // The checkbox is hidden rather than removed, so onClick can still read isChecked when
        // showCheckBox is false.
        updateCheckBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // dismiss runs before the callback. With a null listener, the buttons only close the
        // dialog.
        if (id == R.id.update_left_button) {
            dismiss();
            if (clickListener != null) {
                clickListener.onCancel(updateCheckBox.isChecked());
            }
        } else if (id == R.id.update_right_button) {
            dismiss();
            if (clickListener != null) {
                clickListener.onConfirm(updateCheckBox.isChecked());
            }
        }
    }

    /**
     * Implemented by the caller to act on the user's choice. Each button press calls exactly one
     * of these methods, after the dialog has closed.
     */
    public interface UpdateClickListener {

        /**
         * 点击取消
         *
         * @param noNotice true 不再提醒 | false 提醒
         */
        void onCancel(boolean noNotice);

        /**
         * 点击确认
         *
         * @param noNotice true 不再提醒 | false 提醒
         */
        void onConfirm(boolean noNotice);
    }
}
