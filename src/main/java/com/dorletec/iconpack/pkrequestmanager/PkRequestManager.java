/*
 * A process-wide manager with two background jobs. loadAppsIfEmptyAsync runs loadApps on a new
 * thread, which queries launcher activities, drops components already in the appfilter, sorts the
 * rest by name and stores them in mApps, notifying the registered AppLoadListener objects along
 * the way. Selection is then changed on the AppInfo objects themselves. sendRequestAsync collects
 * the selected apps, writes their icons, an optional appfilter and an optional zip under
 * saveLocation, and starts an email chooser on the UI thread of the activity given by setActivity.
 */
package com.dorletec.iconpack.pkrequestmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import renrelin.iconpack.material.dream.R;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Loads the installed apps that can be requested and sends a request for the selected ones: their
 * icons, an appfilter and a zip of both, attached to an email.
 */
public class PkRequestManager {
    public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;
    private static final String TAG = "PkRequestManager";
    private static PkRequestManager mInstance;

    private final Context mContext;
    /**
     * Copy-on-write lets the loading thread iterate over the listeners while listeners are added
     * or removed on another thread.
     */
    private final List<AppLoadListener> mListeners = new CopyOnWriteArrayList<AppLoadListener>();
    /**
     * The default settings leave saveLocation null, so setSettings must supply one before a
     * request is sent.
     */
    private RequestSettings mSettings = new RequestSettings.Builder().build();
    /**
     * Must be set before sendRequestAsync, because the email chooser is started from this activity
     * on its UI thread.
     */
    private Activity mActivity;
    private boolean mDebugging;
    private boolean mLoading;
    /**
     * volatile so that getApps on any thread sees the list the loading thread stored.
     */
    private volatile List<AppInfo> mApps;

    private PkRequestManager(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * One manager per application, which is one per process.
     */
    public static synchronized PkRequestManager getInstance(Context context) {
        // A call with a different application context replaces the manager and drops its
        // listeners, settings and loaded apps.
        if (mInstance == null || mInstance.mContext != context.getApplicationContext()) {
            mInstance = new PkRequestManager(context);
        }
        return mInstance;
    }

    public void setDebugging(boolean debugging) {
        mDebugging = debugging;
    }

    public void setSettings(RequestSettings settings) {
        mSettings = settings;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    public void addAppLoadListener(AppLoadListener listener) {
        mListeners.add(listener);
    }

    public void removeAppLoadListener(AppLoadListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The loaded apps, sorted by name; null before the first load ends.
     */
    public List<AppInfo> getApps() {
        return mApps;
    }

    /**
     * Starts loading the apps in the background unless a list is loaded or loading already.
     */
    public void loadAppsIfEmptyAsync() {
        synchronized (this) {
            // An empty loaded list counts as not loaded, so a later call tries again.
            if (mLoading || (mApps != null && !mApps.isEmpty())) {
                return;
            }
            // The flag is set under the lock before the thread starts, so a second call made in
            // the meantime returns at the check above.
            mLoading = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AppInfo> apps = loadApps();
                // mApps and mLoading change together under the lock, so a caller never sees the
                // flag cleared while the list is still unset.
                synchronized (PkRequestManager.this) {
                    mApps = apps;
                    mLoading = false;
                }
                // onAppLoaded runs on this worker thread after mApps is stored, so getApps inside
                // it returns the new list; listeners must post any view work to the UI thread.
                for (AppLoadListener listener : mListeners) {
                    listener.onAppLoaded();
                }
            }
        }).start();
    }

    /**
     * Every app with a launcher activity, less those the pack's appfilter has when filterDefined.
     */
    private List<AppInfo> loadApps() {
        for (AppLoadListener listener : mListeners) {
            listener.onAppPreload();
        }
        PackageManager pm = mContext.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        // Without filterDefined an empty set is used, so every launcher activity is kept.
        Set<String> defined = mSettings.filterDefined ? readAppfilter() : new HashSet<String>();
        List<AppInfo> apps = new ArrayList<AppInfo>();
        for (int i = 0; i < infos.size(); i++) {
            ResolveInfo info = infos.get(i);
            // The "package/activity" form is the same one readAppfilter returns, so contains can
            // compare the two directly.
            String component = info.activityInfo.packageName + "/" + info.activityInfo.name;
            if (!defined.contains(component)) {
                apps.add(new AppInfo(info.loadLabel(pm).toString(), component, info.loadIcon(pm)));
            }
            // Progress counts every launcher activity, filtered ones included: 40 activities give
            // (40, 1) up to (40, 40).
            for (AppLoadListener listener : mListeners) {
                listener.onAppLoading(infos.size(), i + 1);
            }
        }
        Collections.sort(apps, new Comparator<AppInfo>() {
            @Override
            public int compare(AppInfo a, AppInfo b) {
                return a.getName().compareToIgnoreCase(b.getName());
            }
        });
        log("loaded " + apps.size() + " of " + infos.size() + " launcher activities");
        return apps;
    }

    /**
     * The "package/activity" of every item of R.xml.appfilter.
     */
    private Set<String> readAppfilter() {
        Set<String> components = new HashSet<String>();
        try {
            XmlResourceParser parser = mContext.getResources().getXml(R.xml.appfilter);
            // Walks every parse event up to the end of the document, and only start tags named
            // item are examined.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String component = event == XmlPullParser.START_TAG && parser.getName().equals("item")
                        ? parser.getAttributeValue(null, "component") : null;
                // Only values wrapped as ComponentInfo{...} are kept, with the wrapper stripped:
                // "ComponentInfo{com.a/com.a.Main}" gives "com.a/com.a.Main".
                if (component != null && component.startsWith("ComponentInfo{") && component.endsWith("}")) {
                    components.add(component.substring("ComponentInfo{".length(), component.length() - 1));
                }
            }
            parser.close();
        } catch (Exception e) {
            // A parse failure is only logged, and the components gathered so far are still
            // returned and used for filtering.
            log("appfilter not read: " + e);
        }
        return components;
    }

    public void sendRequestAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sendRequest();
                } catch (IOException e) {
                    // An IOException ends the request with a log line and no email.
                    log("request not written: " + e);
                }
            }
        }).start();
    }

    private void sendRequest() throws IOException {
        // Read once into a local, so a setSettings call during the run cannot mix two settings
        // objects.
        final RequestSettings settings = mSettings;
        List<AppInfo> selected = new ArrayList<AppInfo>();
        // Before any load finishes mApps is null, and nothing counts as selected.
        if (mApps != null) {
            for (AppInfo app : mApps) {
                if (app.isSelected()) {
                    selected.add(app);
                }
            }
        }
        // With nothing selected, no file is written and no email is started.
        if (selected.isEmpty()) {
            log("no app selected");
            return;
        }
        File dir = new File(settings.saveLocation);
        dir.mkdirs();
        List<File> files = new ArrayList<File>();
        StringBuilder appfilter = new StringBuilder("<resources>\n");
        final StringBuilder body = new StringBuilder(settings.emailPrecontent);
        for (AppInfo app : selected) {
            // The drawable name comes from the package alone:
            // "com.Example.app/com.Example.app.Main" gives "com_example_app".
            String drawable = app.getComponent().split("/")[0].replace('.', '_').toLowerCase();
            File icon = new File(dir, drawable + "." + settings.compressFormat.name().toLowerCase());
            FileOutputStream out = new FileOutputStream(icon);
            // compressQuality is passed through, and Bitmap.compress ignores it for PNG.
            toBitmap(app.getIcon()).compress(settings.compressFormat, settings.compressQuality, out);
            out.close();
            files.add(icon);
            // The appfilter text is built for every app even when createAppfilter is off; it is
            // written only in the branch below.
            appfilter.append("    <item component=\"ComponentInfo{").append(app.getComponent())
                    .append("}\" drawable=\"").append(drawable).append("\"/>\n");
            body.append(app.getName()).append("\n").append(app.getComponent()).append("\n\n");
        }
        if (settings.createAppfilter) {
            File file = new File(dir, settings.appfilterName);
            FileWriter writer = new FileWriter(file);
            writer.write(appfilter.append("</resources>\n").toString());
            writer.close();
            files.add(file);
        }
        if (settings.appendInformation) {
            body.append("Device: ").append(Build.MODEL).append("\nAndroid: ").append(Build.VERSION.RELEASE).append("\n");
        }
        // The zip collects every file written above, the icons plus the appfilter if there is one,
        // as flat entries named after the files.
        final File zip = settings.createZip ? zip(files, new File(dir, "IconRequest.zip"), settings.byteBuffer) : null;
        log("request written for " + selected.size() + " apps in " + dir);
        // mActivity is read again when the Runnable runs on the UI thread, so a setActivity call
        // in between decides which activity starts the chooser.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent email = new Intent(Intent.ACTION_SEND);
                // Without a zip the email carries only text, and the written files stay in
                // saveLocation.
                email.setType(zip != null ? "application/zip" : "text/plain");
                email.putExtra(Intent.EXTRA_EMAIL, settings.emailAddresses.toArray(new String[0]));
                email.putExtra(Intent.EXTRA_SUBJECT, settings.emailSubject);
                email.putExtra(Intent.EXTRA_TEXT, body.toString());
                if (zip != null) {
                    email.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zip));
                }
                mActivity.startActivity(Intent.createChooser(email, "Send the icon request"));
            }
        });
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A drawable backed by a bitmap is returned as it is, without drawing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // each side is at least 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static File zip(List<File> files, File zip, int bufferSize) throws IOException {
        byte[] buffer = new byte[bufferSize];
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        for (File file : files) {
            out.putNextEntry(new ZipEntry(file.getName()));
            InputStream in = new FileInputStream(file);
            // Copies until read returns -1 at the end of the file.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.closeEntry();
        }
        out.close();
        return zip;
    }

    private void log(String message) {
        if (mDebugging) {
            Log.d(TAG, message);
        }
    }
}
