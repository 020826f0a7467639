/*
 * Robolectric tests that drive the app as a user would: they start the manifest's launcher screen,
 * click a category into SlideActivity, then page through images and check toasts, ads, the
 * wallpaper, share choosers and the exit and disclaimer dialogs. Each test builds its own
 * activities through the helpers below. The main looper is idled after every start or dialog
 * answer, because ad loads and click effects are posted there rather than run at once. Fullscreen
 * ads are detected only through the log lines written under the tag InterstitialAd each time a
 * loaded ad is shown.
 */
package valmeria.com.roomdesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import devmediaworks.background.blacknwhite.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Starts the manifest's launcher activity, as the launcher does. */
    private Activity launch() throws Exception {
        // The launcher class is taken from the manifest's launch intent rather than named, so a
        // test fails if the manifest stops pointing at MainActivity.
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume; the idle after it delivers the banner load posted
        // during creation.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Clicks a category button and starts the slide screen with the intent it sent. */
    private SlideActivity openCategory(Activity main, int button) {
        main.findViewById(button).performClick();
        // Robolectric only records the intent and does not start the activity, so the slide screen
        // is built by hand from that intent to keep its extras, such as "designtype".
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SlideActivity.class.getName(), intent.getComponent().getClassName());
        SlideActivity slide = Robolectric.buildActivity(SlideActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return slide;
    }

    private void click(Activity activity, int id, int times) {
        for (int n = 0; n < times; n++) {
            activity.findViewById(id).performClick();
        }
    }

    private boolean shows(Activity slide, String asset) throws Exception {
        ImageView image = slide.findViewById(R.id.imageView1);
        // Assumes the image view holds a BitmapDrawable; sameAs compares size, config and pixels
        // with the asset decoded afresh.
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return shown.sameAs(BitmapFactory.decodeStream(slide.getAssets().open(asset)));
    }

    /**
     * Treats a stream as closed when reading it throws; an open stream at its end returns -1 and
     * counts as open.
     */
    private boolean closed(InputStream stream) {
        try {
            stream.read();
            return false;
        } catch (IOException | IllegalStateException e) {
            return true;
        }
    }

    private String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        // Reads the custom toast layout's text view, because the app's toasts carry their message
        // there; only the latest toast is checked.
        return ((TextView) toast.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    /**
     * Clicks a button on the most recent dialog, then idles so the work its handler posts has run
     * before the test asserts.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pages from firstPage to an end, letting ad loads land between clicks; returns the pages on
     * which the fullscreen ad showed.
     */
    private List<Integer> adPages(Activity slide, int button, int firstPage, int step) {
        List<Integer> pages = new ArrayList<>();
        // Starting on page 2 with step 1 clicks 29 times to reach page 30; starting on page 29
        // with step -1 clicks 29 times back to page 1, so each page is reached by exactly one
        // click.
        for (int page = firstPage; page >= 1 && page <= 30; page += step) {
            // The log count is taken before each click so that only a show caused by that click is
            // counted.
            int before = ShadowLog.getLogsForTag("InterstitialAd").size();
            click(slide, button, 1);
            // Idling after each click lets the next fullscreen ad finish loading, since showing
            // one uses it up and the following page would otherwise find nothing loaded.
            shadowOf(Looper.getMainLooper()).idle();
            if (ShadowLog.getLogsForTag("InterstitialAd").size() > before) {
                pages.add(page);
            }
        }
        return pages;
    }

    @Test
    public void startShowsCategoriesExitAndBanner() throws Exception {
        Activity main = launch();
        assertTrue(main instanceof MainActivity);
        for (int id : new int[] {R.id.small_space, R.id.living_room, R.id.bed_room,
                R.id.kitchen_room, R.id.btn_exit}) {
            assertTrue(main.findViewById(id).isShown());
        }
        ViewGroup slot = main.findViewById(R.id.admodLayout);
        assertEquals(1, slot.getChildCount());
        assertTrue(slot.getChildAt(0) instanceof AdView);
    }

    @Test
    public void categoryButtonsOpenTheirFolders() throws Exception {
        Activity main = launch();
        int[] buttons = {R.id.small_space, R.id.living_room, R.id.bed_room, R.id.kitchen_room};
        String[] folders = {"animal", "natural", "flower", "other"};
        for (int n = 0; n < buttons.length; n++) {
            SlideActivity slide = openCategory(main, buttons[n]);
            assertEquals(folders[n], slide.getIntent().getStringExtra("designtype"));
            // The slide-in animation is read from the main screen, because it is the screen that
            // starts the transition.
            assertEquals(android.R.anim.slide_in_left,
                    shadowOf(main).getPendingTransitionEnterAnimationResourceId());
            assertTrue(shows(slide, folders[n] + "/1.jpg"));
            ViewGroup slot = slide.findViewById(R.id.admodLayout);
            assertEquals(1, slot.getChildCount());
        }
    }

    @Test
    public void nextAndPrevPageAndStopAtBothEnds() throws Exception {
        SlideActivity slide = openCategory(launch(), R.id.bed_room);
        click(slide, R.id.btnNext, 1);
        assertTrue(shows(slide, "flower/2.jpg"));
        // ims is the stream the slide screen opened for the shown picture; it must be closed after
        // every page change.
        assertTrue(closed(slide.ims));
        click(slide, R.id.btnPrev, 1);
        assertTrue(shows(slide, "flower/1.jpg"));
        assertTrue(closed(slide.ims));
        click(slide, R.id.btnPrev, 1);
        // On page 1 Prev leaves the picture unchanged and only shows this toast.
        assertEquals("Please click Next to view images !", toastText());
        assertTrue(shows(slide, "flower/1.jpg"));

        // 29 clicks from page 1 reach the last picture, 30; one more Next must toast "Null" and
        // keep page 30.
        click(slide, R.id.btnNext, 29);
        assertTrue(shows(slide, "flower/30.jpg"));
        click(slide, R.id.btnNext, 1);
        assertEquals("Null", toastText());
        assertTrue(shows(slide, "flower/30.jpg"));
    }

    @Test
    public void fullscreenAdShowsOnItsPagesForwardAndBack() throws Exception {
        SlideActivity slide = openCategory(launch(), R.id.small_space);
        // Going forward the ad shows on pages 7, 15 and 30; going back from 29 it shows on 20, 15
        // and 7.
        assertEquals(Arrays.asList(7, 15, 30), adPages(slide, R.id.btnNext, 2, 1));
        assertEquals(Arrays.asList(20, 15, 7), adPages(slide, R.id.btnPrev, 29, -1));
    }

    @Test
    public void setWallpaperSetsCurrentPictureAndMakesFolder() throws Exception {
        SlideActivity slide = openCategory(launch(), R.id.kitchen_room);
        // Two clicks from page 1 land on page 3, so the wallpaper must match other/3.jpg.
        click(slide, R.id.btnNext, 2);
        click(slide, R.id.txtSetBackground, 1);
        assertEquals("Set wallPaper successful!", toastText());
        // The folder created is named after the category folder, here "other", under RoomDesigner.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "RoomDesigner/other").isDirectory());
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(slide)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertTrue(wallpaper.sameAs(BitmapFactory.decodeStream(slide.getAssets().open("other/3.jpg"))));
    }

    @Test
    public void shareButtonAndMenuOpenChooserWithStoreLink() throws Exception {
        SlideActivity slide = openCategory(launch(), R.id.living_room);
        click(slide, R.id.share, 1);
        shadowOf(slide).clickMenuItem(R.id.share_app);
        // Two choosers were recorded, the first from the share button and the second from the menu
        // item, and each is popped in order and checked the same way.
        for (int n = 0; n < 2; n++) {
            Intent chooser = shadowOf(slide).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("text/plain", send.getType());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(
                    "https://play.google.com/store/apps/details?id=valmeria.com.roomdesigner "));
            assertEquals(slide.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void exitButtonClosesSlideScreen() throws Exception {
        Activity main = launch();
        SlideActivity slide = openCategory(main, R.id.living_room);
        click(slide, R.id.exit, 1);
        assertTrue(slide.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void exitAsksToRateThenOpensStoreOrLeaves() throws Exception {
        Activity main = launch();
        click(main, R.id.btn_exit, 1);
        // The positive answer opens the store page and leaves the main screen open; the negative
        // answer below must finish it.
        answer(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=valmeria.com.roomdesigner",
                store.getDataString());
        assertFalse(main.isFinishing());

        click(main, R.id.btn_exit, 1);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void disclaimerMenuOpensDialog() throws Exception {
        Activity main = launch();
        shadowOf(main).clickMenuItem(R.id.about_disclaimer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The disclaimer text is expected to be the first child of the dialog's content view.
        assertEquals(main.getString(R.string.disclaimer_text),
                ((TextView) content.getChildAt(0)).getText().toString());
    }
}
