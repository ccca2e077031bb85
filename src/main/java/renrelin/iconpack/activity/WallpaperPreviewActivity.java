/*
 * Previews one wallpaper given by the "wallpaperUrl" and "wallpaperName" extras, loading it with
 * the universal image loader into a zoomable PhotoView. If a file named wallpaperName plus ".jpg"
 * already exists, the apply button is shown; otherwise the download button is. Download asks for
 * storage write permission when needed, then saves the loaded bitmap as a JPEG. Apply hands the
 * same bitmap to WallpaperManager. Both jobs run on one worker thread behind a progress dialog and
 * report back on the UI thread with a Snackbar. A successful download swaps the download button
 * for the apply button.
 */
package renrelin.iconpack.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.dorletec.iconpack.fragment.BitmapUtils;

import renrelin.iconpack.material.dream.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class WallpaperPreviewActivity extends AppCompatActivity {
    private static final String TAG = WallpaperPreviewActivity.class.getSimpleName();
    private PhotoView wallpaperImage;
    private PhotoViewAttacher mAttacher;
    private String path;
    private String wallpaperName;
    /**
     * Floating menus to animate in; each is shown 150 ms after the previous one, starting at 400
     * ms.
     */
    private List<FloatingActionMenu> menus = new ArrayList<>();
    private Handler mUiHandler = new Handler();
    /**
     * Single worker thread, so a download and a wallpaper set queued together run one after the
     * other in click order.
     */
    private ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Filled by the image loader callback once the image arrives; both saving and applying read
     * this field.
     */
    private Bitmap wallpaper;
    private FloatingActionButton fabDownload;
    private FloatingActionButton fabApply;
    private FloatingActionButton fabBack;
    /**
     * True when this wallpaper's JPEG is already on disk. It decides which of the download and
     * apply buttons is visible, and downloadWallpaper updates it.
     */
    private boolean wallpaperDownloaded;
    private static final String WALLPAPER_PATH = BitmapUtils.WALLPAPER_PATH;
    /**
     * Request code matched in onRequestPermissionsResult to recognise the answer to the storage
     * permission request.
     */
    private final int MY_PERMISSIONS_REQUEST_WRITE_STORAGE = 103;
    private int imageWidth;
    private int imageHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_preview_layout);
        Intent intent = getIntent();
        path = intent.getStringExtra("wallpaperUrl");
        wallpaperName = intent.getStringExtra("wallpaperName");
        // The check uses the same name plus ".jpg" that saveFile writes, so a wallpaper saved
        // earlier opens with the apply button.
        if (BitmapUtils.isWallpaperExists(wallpaperName + ".jpg"))
            wallpaperDownloaded = true;
        else
            wallpaperDownloaded = false;
        setupView();
    }

    private void setupView() {
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The image is decoded at 1.5 times the screen width and twice its height, leaving room to
        // zoom; a 1080 by 1920 screen asks for 1620 by 3840. IN_SAMPLE_INT only scales down by
        // whole-number factors toward this size, and RGB_565 uses 2 bytes per pixel.
        imageWidth = width * 3 / 2;
        imageHeight = height * 2;
        final ImageSize mImageSize = new ImageSize(imageWidth, imageHeight);
        wallpaperImage = (PhotoView) findViewById(R.id.wallpaper_preview);
        // Memory and disk caching are both off, so each visit loads the image again from its
        // source.
        DisplayImageOptions options = new DisplayImageOptions.Builder().showStubImage(R.drawable.app_default_wallpaper_thumb)
                .showImageForEmptyUri(R.drawable.ic_empty)
                .showImageOnFail(R.drawable.ic_empty).cacheInMemory(false).cacheOnDisc(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // Loading is asynchronous: the view and the wallpaper field are filled only when this
        // callback fires, after setupView has returned.
        imageLoader.loadImage(path, mImageSize, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                wallpaperImage.setImageBitmap(loadedImage);
                wallpaper = loadedImage;
            }
        });

        mAttacher = new PhotoViewAttacher(wallpaperImage);
        mAttacher.setScaleType(ImageView.ScaleType.FIT_XY);
        FloatingActionMenu menuDown = (FloatingActionMenu) findViewById(R.id.menu_down);
        menus.add(menuDown);
        // The menu is hidden at once without animation so the delayed post below can animate it
        // back in.
        menuDown.hideMenuButton(false);
        int delay = 400;
        for (final FloatingActionMenu menu : menus) {
            mUiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menu.showMenuButton(true);
                }
            }, delay);
            delay += 150;
        }
        fabDownload = (FloatingActionButton) findViewById(R.id.fab_download);
        fabApply = (FloatingActionButton) findViewById(R.id.fab_apply);
        fabBack = (FloatingActionButton) findViewById(R.id.fab_back);
        if (wallpaperDownloaded) {
            fabDownload.setVisibility(View.GONE);
            fabApply.setVisibility(View.VISIBLE);
        } else {
            fabDownload.setVisibility(View.VISIBLE);
            fabApply.setVisibility(View.GONE);
        }
        fabDownload.setOnClickListener(clickListener);
        fabApply.setOnClickListener(clickListener);
        fabBack.setOnClickListener(clickListener);
    }

    /**
     * Shows a progress dialog and applies the current bitmap with WallpaperManager on the worker
     * thread. Back on the UI thread it stops the wheel, closes the dialog and reports the result
     * in a Snackbar. Any exception from the worker switches the message to the failure text.
     */
    private void setWallpaper() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.setting_wall_title))
                .customView(R.layout.set_wallpaper_progress, false)
                .theme(Theme.LIGHT);
        final MaterialDialog dialog = builder.build();
        final ProgressWheel wheel = (ProgressWheel) dialog.findViewById(R.id.progress_wheel);
        wheel.setBarColor(getResources().getColor(R.color.title_color));
        wheel.spin();
        // The task is queued before dialog.show, but show runs now on the UI thread and the
        // dismissal is posted back to that same thread, so dismiss cannot run before show.
        mImageThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String message = getResources().getString(R.string.setting_wall_success);
                try {
                    WallpaperManager wm = WallpaperManager.getInstance(WallpaperPreviewActivity.this);
                    wm.setBitmap(wallpaper);
                } catch (Exception e) {
                    message = getResources().getString(R.string.setting_wall_failed);
                    e.printStackTrace();
                }
                final String result = message;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wheel.stopSpinning();
                        dialog.dismiss();
                        Snackbar.make(wallpaperImage, result, Snackbar.LENGTH_LONG).show();
                    }
                });
            }
        });
        dialog.show();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Download first checks the write permission and saves at once if it is granted.
            // Otherwise it requests the permission, first showing an explanation dialog when the
            // system says a rationale is due. The answer then arrives in
            // onRequestPermissionsResult.
            switch (v.getId()) {
                case R.id.fab_download:
                    int writePermission = ContextCompat.checkSelfPermission(WallpaperPreviewActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (writePermission != PackageManager.PERMISSION_GRANTED) {
                        if (ActivityCompat.shouldShowRequestPermissionRationale(WallpaperPreviewActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            showMessageOKCancel(getString(R.string.permission_downloadwallpaper_explanation),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            ActivityCompat.requestPermissions(WallpaperPreviewActivity.this,
                                                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                                        }
                                    });
                        } else {
                            ActivityCompat.requestPermissions(WallpaperPreviewActivity.this,
                                    new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_WRITE_STORAGE);
                        }
                    } else {
                        downloadWallpaper();
                    }
                    break;
                case R.id.fab_apply:
                    setWallpaper();
                    break;
                case R.id.fab_back:
                    finish();
                    break;
            }
        }
    };

    /**
     * The dialog has only a positive button, so the permission request is made only when the user
     * taps OK.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(getString(R.string.permission_dialog_ok), okListener)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_STORAGE:
                // An empty result array, which the system returns when the request is interrupted,
                // counts as a denial; only the first result is checked because only one permission
                // is requested.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadWallpaper();
                } else {
                    Toast.makeText(this, getString(R.string.permission_downloadwallpaper_denied), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Works like setWallpaper: it saves the bitmap on the worker thread and records success in
     * wallpaperDownloaded before posting to the UI thread. The UI thread then swaps the visible
     * button and reports the result in a Snackbar.
     */
    private void downloadWallpaper() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this)
                .title(getResources().getString(R.string.downloading_wall_title))
                .customView(R.layout.set_wallpaper_progress, false)
                .theme(Theme.LIGHT);
        final MaterialDialog dialog = builder.build();
        final ProgressWheel wheel = (ProgressWheel) dialog.findViewById(R.id.progress_wheel);
        wheel.setBarColor(getResources().getColor(R.color.title_color));
        wheel.spin();
        mImageThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    saveFile(wallpaper, wallpaperName + ".jpg");
                    // The flag is set here on the worker thread and read inside the posted
                    // runnable, which is posted only after this assignment.
                    wallpaperDownloaded = true;
                } catch (Exception e) {
                    wallpaperDownloaded = false;
                    e.printStackTrace();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wheel.stopSpinning();
                        dialog.dismiss();
                        if (wallpaperDownloaded) {
                            // On success the apply button replaces the download button without
                            // restarting the activity; on failure the download button stays so the
                            // user can try again.
                            fabDownload.setVisibility(View.GONE);
                            fabApply.setVisibility(View.VISIBLE);
                            fabApply.setOnClickListener(clickListener);
                            Snackbar.make(wallpaperImage,
                                    getResources().getString(R.string.download_wallpaper_success),
                                    Snackbar.LENGTH_LONG)
                                    .show();
                        } else {
                            fabDownload.setVisibility(View.VISIBLE);
                            fabApply.setVisibility(View.GONE);
                            Snackbar.make(wallpaperImage,
                                    getResources().getString(R.string.download_wallpaper_failed),
                                    Snackbar.LENGTH_LONG)
                                    .show();
                        }
                    }
                });
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets an already queued save or wallpaper set finish rather than cancelling it.
        mImageThreadPool.shutdown();
    }

    /**
     * Writes the bitmap as a JPEG at quality 30 to WALLPAPER_PATH/fileName, creating missing
     * parent folders and overwriting any existing file. Errors from opening or writing the stream
     * go to the caller. A failure of createNewFile is only printed, and FileOutputStream then
     * tries to create the file itself.
     */
    public void saveFile(Bitmap bm, String fileName) throws IOException {
        File imageFile = new File(WALLPAPER_PATH + "/" + fileName);
        File parent = imageFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!imageFile.exists()) {
            try {
                imageFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
        try {
            bm.compress(Bitmap.CompressFormat.JPEG, 30, bos);
            bos.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            bos.close();
        }
    }
}
