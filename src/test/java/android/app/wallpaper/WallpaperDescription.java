// Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35 lacks: without it
// WallpaperManager.getInstance throws NoClassDefFoundError under the tests.
package android.app.wallpaper;

public class WallpaperDescription {
}
