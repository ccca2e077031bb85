package android.app.wallpaper;

/**
 * Test-only placeholder. Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class
 * in its method signatures, so on SDK 35, which lacks it, WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
