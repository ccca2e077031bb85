/*
 * Shows a dialog with a name and one icon, given by a drawable resource id. The icon comes from
 * NativeImageLoader, both through its return value and through a callback, and each path sets the
 * image view. Tapping the close view dismisses the dialog.
 */
package com.dorletec.iconpack.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.util.NativeImageLoader;

import renrelin.iconpack.material.dream.R;

public class RealDialog extends Dialog {
    private Context context;
    private String mName;
    private String title;
    private int resId;
    public RealDialog(Context context, int resId,String name) {
        // Uses the platform's light, no-action-bar, minimum-width dialog theme instead of a custom
        // style.
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar_MinWidth);
        this.context = context;
        this.resId = resId;
        this.mName = name;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in onCreate, so the views exist only once the dialog has been
        // created.
        init();
    }
    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_reveal, null);
        setContentView(view);

        // The layout must contain a view with the title id, or setText throws.
        TextView head = view.findViewById(R.id.title);
        final ImageView im = view.findViewById(R.id.iconview);

        head.setText(mName);

        TextView tv = view.findViewById(R.id.close);

        // The path argument is null and the resource is identified by package name and resId.
        Bitmap bitmap = NativeImageLoader.getInstance().loadNativeImage(context,context.getResources(),context.getPackageName(), resId, null, new NativeImageLoader.NativeImageCallBack() {
            @Override
            public void onImageLoader(Bitmap bitmap, String path) {
                // The callback keeps im, a final local, and sets the bitmap it receives whenever
                // the loader calls back.
                if (im != null) {
                    im.setImageBitmap(bitmap);
                }
            }
        });

        // A non-null return value is shown right away without waiting for the callback.
        if (bitmap != null) {
            im.setImageBitmap(bitmap);
        }
        // The close view only dismisses the dialog and does nothing else.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
