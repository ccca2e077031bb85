/*
 * Shows a confirmation dialog for applying the icon pack to one launcher. OK runs
 * IconApply.applyTheme for the launcher's id and then closes the dialog; cancel only closes it.
 * The message depends on whether the launcher is installed.
 */
package com.dorletec.iconpack.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorletec.iconpack.info.LauncherInfo;
import com.dorletec.iconpack.util.IconApply;

import renrelin.iconpack.material.dream.R;

public class ApplyDialog implements View.OnClickListener {
    private TextView title,content,ok,cancel;
    private AlertDialog dialog;
    private IconApply iconApply;
    public ApplyDialog(Context context, LauncherInfo info){
        iconApply = new IconApply(context,info.id);
        dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window gets the custom layout, and the text and button
        // views are looked up only after setContentView, so they come from apply_dialog.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.apply_dialog);
        title = (TextView) window.findViewById(R.id.dialog_title);
        content = (TextView) window.findViewById(R.id.dialog_content);
        ok = (TextView) window.findViewById(R.id.button_ok);
        cancel = (TextView) window.findViewById(R.id.button_cancel);
        String ct;
        // When installed, only the content text is set and the title keeps the layout's text;
        // otherwise both are built from the launcher title plus a string resource.
        if (info.isInstall){
            ct = info.launcherTitle + " is installed";
        } else {
            title.setText(info.launcherTitle + " " + context.getResources().getString(R.string.dialog_text_not_installed));
            ct = info.launcherTitle + " " + context.getResources().getString(R.string.dialog_text_not_installed_long_content);
        }
        content.setText(ct);
        ok.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Matches the clicked view by identity against the stored buttons; OK applies the theme
        // before dismissing.
        if (v == ok){
            iconApply.applyTheme();
            dialog.dismiss();
        } else if (v == cancel){
            dialog.dismiss();
        }
    }
}
