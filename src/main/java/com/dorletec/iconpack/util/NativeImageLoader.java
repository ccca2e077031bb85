/*
 * Decodes drawable resources of any package on one background thread, caches the bitmaps by
 * "package/resId" and hands them back in one of two ways. A cached bitmap is returned at once, and
 * a miss returns null and later calls the caller's callback on the main thread. All callers share
 * the single instance, so they share one cache and one worker queue.
 */
package com.dorletec.iconpack.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes drawable resources off the UI thread and keeps the bitmaps in a memory cache.
 */
public class NativeImageLoader {
    /**
     * Created eagerly when the class loads, so every caller shares this cache and worker.
     */
    private static final NativeImageLoader mInstance = new NativeImageLoader();
    /**
     * A single worker, so decodes run one at a time in the order they were requested.
     */
    private final ExecutorService mImageThreadPool = Executors.newFixedThreadPool(1);
    private final LruCache<String, Bitmap> mMemoryCache;

    private NativeImageLoader() {
        // An eighth of the heap, counted in kilobytes.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        // sizeOf must use the same unit as cacheSize. Example: a 256 MB heap gives 262144 KB / 8 =
        // 32768 KB, which holds about 227 bitmaps of 192x192 ARGB_8888 (147456 bytes, counted as
        // 144 KB each).
        mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Integer division counts a bitmap under 1 KB as 0, so such bitmaps never push
                // entries out.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static NativeImageLoader getInstance() {
        return mInstance;
    }

    /**
     * Returns the cached bitmap of that resource at once, or null; in that case the resource is
     * decoded (scaled down to about size, when given) and handed to callBack on the UI thread.
     */
    public Bitmap loadNativeImage(Context context, final Resources res, String packageName, final int resId,
                                  final Point size, final NativeImageCallBack callBack) {
        // The key joins package and id, so equal ids from different packages don't collide;
        // "com.a" with id 7 gives "com.a/7".
        final String path = packageName + "/" + resId;
        Bitmap bitmap = mMemoryCache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        // Bound to the main looper, not the caller's thread, so the callback always runs on the UI
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        mImageThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                if (size != null) {
                    // The first pass reads only outWidth and outHeight and allocates no pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(res, resId, options);
                    // Taking the smaller ratio keeps both sides near or above the target. For
                    // 512x384 decoded to 96x96, the ratios are 5 and 4, so inSampleSize is 4. A
                    // source smaller than the target gives 0, which max raises to 1.
                    options.inSampleSize = Math.max(1, Math.min(options.outWidth / size.x, options.outHeight / size.y));
                    options.inJustDecodeBounds = false;
                }
                final Bitmap decoded = BitmapFactory.decodeResource(res, resId, options);
                // On a failed decode nothing is cached and the callback is never called, so the
                // caller keeps only the null it got.
                if (decoded == null) {
                    return;
                }
                // The bitmap is cached before the post, so a later call returns it directly. Two
                // misses for the same key before this point each queue a decode.
                mMemoryCache.put(path, decoded);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onImageLoader(decoded, path);
                    }
                });
            }
        });
        // Null tells the caller to wait for the callback.
        return null;
    }

    public interface NativeImageCallBack {
        void onImageLoader(Bitmap bitmap, String path);
    }
}
