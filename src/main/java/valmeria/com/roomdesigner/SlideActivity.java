/*
 * Shows one category of images from the app's assets, one at a time. The user can step through
 * them, set the current one as wallpaper, or share the app. onCreate calls addListenerOnButton,
 * which reads the designtype extra to pick the asset folder, shows 1.jpg, counts the folder's
 * entries and wires the controls. The banner is then set up as on the start screen, and a
 * fullscreen ad is requested. The 1-based index i and the count countImage are shared by the Next,
 * Prev and wallpaper handlers, so images must be named 1.jpg to N.jpg with no gaps.
 */
package valmeria.com.roomdesigner;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import devmediaworks.background.blacknwhite.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SlideActivity extends Activity {
    /**
     * Held by this screen only, like the start screen, so the banner goes with it; onDestroy
     * releases it.
     */
    private AdView adView;
    private LinearLayout layout_ad;
    private static final String AD_UNIT_ID = Global.ADMOB_BANNER;
    private static String ADMOB_FULLSCREEN = Global.ADMOB_FULLSCREEN;
    /**
     * Replaced with a new instance each time one has been shown.
     */
    private InterstitialAd adInterstitial;


    // slideImageDemo
    ImageView image;
    /**
     * Stream of the most recently opened asset, shared by the first load and the Next and Prev
     * handlers.
     */
    InputStream ims = null;
    ImageButton btnExit, btnShare, btnNext, btnPrev;
    TextView imgID, txtSetBackground;
    /**
     * i is the 1-based number of the image on screen and countImage is the number of entries in
     * the folder; Next stops once i reaches countImage.
     */
    int i, countImage;
    protected InputStream is;
    /**
     * Set only when designtype is one of the four known values.
     */
    String imgFolder = null;
    String check = null;
    String fileName = null;
    protected ContextThemeWrapper con;
    // End SlideImageDemo
    private Toast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slide_main);
        // Starts at 1 because addListenerOnButton first shows 1.jpg.
        i = 1;
        // Needs the layout set above, and it also performs the screen's first image load.
        addListenerOnButton();
        layout_ad = findViewById(R.id.admodLayout);
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout_ad.removeAllViews();
                layout_ad.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                layout_ad.removeAllViews();
                adView.loadAd(new AdRequest.Builder().build());
            }
        });
        // Runs during onCreate, so adInterstitial is set before any Next or Prev click can reach
        // displayAdFullscreen.
        initAdFullscreen();
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.custom, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the share item has its own action; every item is still passed on to super.
        switch (item.getItemId()) {
            case R.id.share_app:
                shareVia();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Does more than attach listeners: it decides the folder, shows its first image and counts its
     * files, so it must run once, after setContentView.
     */
    public void addListenerOnButton() {
        image = findViewById(R.id.imageView1);
        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);

        btnExit = findViewById(R.id.exit);
        btnShare = findViewById(R.id.share);

        txtSetBackground = findViewById(R.id.txtSetBackground);
        // At most one of the four checks below can match, and that one sets imgFolder and shows
        // that folder's 1.jpg.
        final String roomType = getIntent().getStringExtra("designtype");
        if (roomType.equals("animal")) {
            imgFolder = "animal";
            try {
                ims = getAssets().open("animal/1.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            image.setImageBitmap(bitmap);
        }
        if (roomType.equals("natural")) {
            imgFolder = "natural";
            try {
                ims = getAssets().open("natural/1.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            image.setImageBitmap(bitmap);
        }
        if (roomType.equals("flower")) {
            imgFolder = "flower";
            try {
                ims = getAssets().open("flower/1.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            image.setImageBitmap(bitmap);
        }

        if (roomType.equals("other")) {
            imgFolder = "other";
            try {
                ims = getAssets().open("other/1.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap bitmap = BitmapFactory.decodeStream(ims);
            image.setImageBitmap(bitmap);
        }


        // list returns the names of the folder's entries, so every file counts as an image; a
        // folder holding 1.jpg to 25.jpg gives countImage 25.
        String[] folderEntries = null;
        try {
            folderEntries = getAssets().list(imgFolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        countImage = folderEntries.length;


        btnExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                show_back();
            }
        });
        // Shares this app's store link, the one the start screen asks to rate, as text; the
        // current image is not attached.
        btnShare.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                shareVia();
            }
        });


        // Set Click Button
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // With countImage 25, Next at i 24 moves to 25.jpg; at i 25 the test 25 > 24
                    // holds, and a message is shown instead.
                    if (i > countImage - 1) {
                        showCustomAlert("Null");
                    } else {
                        i = i + 1;
                        ims = getAssets().open(imgFolder + "/" + i + ".jpg");
                        Bitmap bitmap = BitmapFactory.decodeStream(ims);
                        // Closed after decoding, because ims is opened again on every step.
                        ims.close();
                        image.setImageBitmap(bitmap);
                        // A fullscreen ad is tried when moving forward onto image 7, 15 or 30;
                        // displayAdFullscreen shows it only if one has loaded.
                        if (i == 7 || i == 15 || i == 30) {
                            displayAdFullscreen();
                        }
                    }
                } catch (IOException ex) {
                }
            }
        });
        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // i never drops below 1: at the first image, Prev only shows a hint.
                    if (i < 2) {
                        showCustomAlert("Please click Next to view images !");
                    } else {
                        i = i - 1;
                        ims = getAssets().open(imgFolder + "/" + i + ".jpg");
                        Bitmap bitmap = BitmapFactory.decodeStream(ims);
                        ims.close();
                        image.setImageBitmap(bitmap);
                        // The indices checked here for the fullscreen ad are 7, 15 and 20, which
                        // differ from the Next handler's.
                        if (i == 7 || i == 15 || i == 20) {
                            displayAdFullscreen();
                        }
                    }

                } catch (IOException ex) {
                }
            }
        });

        txtSetBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is not checked, so a failed mkdirs does not stop the wallpaper from
                // being set.
                createDirIfNotExists("RoomDesigner/" + imgFolder);
                AssetManager assetManager = getAssets();
                DisplayMetrics metrics = new DisplayMetrics();
                // The screen size in pixels is read so it can be passed to
                // suggestDesiredDimensions below.
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;

                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                // Opens imgFolder/i.jpg, the image on screen, and try-with-resources closes the
                // stream however the block ends.
                try (InputStream myInput = assetManager.open(imgFolder + "/" + i + ".jpg")) {
                    myWallpaperManager.setStream(myInput);
                    myWallpaperManager.suggestDesiredDimensions(width, height);
                    showCustomAlert("Set wallPaper successful!");

                } catch (Exception ex) {
                    Log.e("tag", ex.getMessage());
                    showCustomAlert("Set wallPaper error!");
                }
            }
        });

    }

    /**
     * Finishes this screen; the start screen that launched it was not finished, so it becomes
     * visible again.
     */
    public void show_back() {
        finish();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller must close both.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The path is resolved against the external storage root. Returns true if the directory
     * already existed or mkdirs created it, and false only when mkdirs fails.
     */
    public static boolean createDirIfNotExists(String path) {
        boolean ret = true;

        File file = new File(Environment.getExternalStorageDirectory(), path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.e("TravellerLog :: ", "Problem creating Image folder");
                ret = false;
            }
        }
        return ret;
    }

    /**
     * Builds a short centred toast from the toat layout with msg as its text. Any exception is
     * swallowed, so a failure just means no message appears.
     */
    public void showCustomAlert(String msg) {
        try {
            Context c = getApplicationContext();
            LayoutInflater inflater = getLayoutInflater();

            View layout = inflater.inflate(R.layout.toat,
                    null);
            TextView tv = layout.findViewById(R.id.toast_tv);
            int duration = Toast.LENGTH_SHORT;

            // Cancelling the previous toast lets rapid clicks replace the message instead of
            // queueing toasts one after another.
            if (toast != null)   // hide the previous toast
            {
                toast.cancel();
                toast = null;
            }

            toast = new Toast(c);
            toast.setView(layout);
            tv.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(duration);
            toast.show();

        } catch (Exception e) {
        }
    }

    /**
     * Sends plain text with the app name as subject, and the chooser lets the user pick the
     * receiving app.
     */
    public void shareVia() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBodyText = "https://play.google.com/store/apps/details?id=valmeria.com.roomdesigner <br/> I love this app, That is EXACTLY WHAT I WAS LOOKING FOR A LONG TIME";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBodyText);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    // Init fullscreen ad
    public void initAdFullscreen() {
        // The request starts here so an ad may be ready by the time displayAdFullscreen first runs.
        adInterstitial = new InterstitialAd(this);
        adInterstitial.setAdUnitId(ADMOB_FULLSCREEN);
        adInterstitial.loadAd(new AdRequest.Builder().build());
    }

    //Display fullscreen, then request the next one, as a shown ad can't be shown again
    public void displayAdFullscreen() {
        // If no ad has loaded yet, the call does nothing and leaves the earlier request to finish.
        if (adInterstitial.isLoaded()) {
            adInterstitial.show();
            initAdFullscreen();
        }
    }
}
