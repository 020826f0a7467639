/*
 * Runs the start screen. It shows a banner ad that enters the ad area only once an ad has loaded.
 * Four category buttons each open SlideActivity through btnClick, which turns the button's number
 * into the designtype extra naming an asset folder. The options menu's about item opens a custom
 * dialog. The exit button asks the user to rate the app before the screen is closed.
 */
package valmeria.com.roomdesigner;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import devmediaworks.background.blacknwhite.R;

public class MainActivity extends Activity {
    /**
     * Held by this screen only, so the banner goes with it; onDestroy releases it.
     */
    private AdView adView;
    /**
     * Container from activity_main that holds the banner; it stays empty until an ad loads.
     */
    private LinearLayout layout_ad;
    private final static String ADMOB_BANNER = Global.ADMOB_BANNER;

    Button btnSmallDesign;
    Button btnLivingRoomDesign;
    Button btnBedRoomDesign;
    Button btnKitchenRoomDesign;
    Button btnExit;

    /**
     * The activity itself, kept as a Context so showDiaLogCustom can build its Dialog.
     */
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        layout_ad = findViewById(R.id.admodLayout);
        // The banner is built in code rather than in the layout, so it is not in the view tree
        // until onAdLoaded adds it.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(ADMOB_BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Clearing first means adView has no parent when it is added again, so a later
                // load does not attach it twice.
                layout_ad.removeAllViews();
                layout_ad.addView(adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // On failure the area is emptied and a new request is sent at once, and each
                // further failure repeats this step.
                layout_ad.removeAllViews();
                adView.loadAd(new AdRequest.Builder().build());
            }
        });
        btnSmallDesign = findViewById(R.id.small_space);
        btnLivingRoomDesign = findViewById(R.id.living_room);
        btnBedRoomDesign = findViewById(R.id.bed_room);
        btnKitchenRoomDesign = findViewById(R.id.kitchen_room);
        btnExit = findViewById(R.id.btn_exit);



        //onClick//

        btnSmallDesign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The four buttons pass 1 to 4, which btnClick maps to the folders animal,
                // natural, flower and other in that order.
                btnClick(1);
            }
        });
        btnLivingRoomDesign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnClick(2);
            }
        });
        btnBedRoomDesign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnClick(3);
            }
        });
        btnKitchenRoomDesign.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                btnClick(4);
            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Exit goes through the rating dialog instead of finishing directly.
                showBack();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The banner is released before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the about item has its own action, and every item, handled or not, is still passed
        // on to super.
        switch (item.getItemId()) {
            case R.id.about_disclaimer:
                showDiaLogCustom();
                break;

            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows custom_dialog in a dialog with no title bar; no button or handler here dismisses it.
     */
    public void showDiaLogCustom() {
        Dialog dialog = new Dialog(context);
        // Window features have to be requested before setContentView, so this call must stay above
        // it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // Removing title

        // Resource file that contains the new layout for the dialog
        dialog.setContentView(R.layout.custom_dialog);

        // Show the dialog
        dialog.show();

    }

    /**
     * Starts SlideActivity with a designtype value that SlideActivity uses as its asset folder.
     * For example, btnClick(3) sends "flower", so the next screen opens at flower/1.jpg. Any
     * number outside 1 to 4 does nothing.
     */
    public void btnClick(int btn) {

        switch (btn) {
            case 1:
                Intent animal = new Intent(MainActivity.this, SlideActivity.class);
                animal.putExtra("designtype", "animal");
                MainActivity.this.startActivity(animal);
                // Set right after startActivity so that the slide animation applies to this
                // transition.
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case 2:
                Intent natural = new Intent(MainActivity.this, SlideActivity.class);
                natural.putExtra("designtype", "natural");
                MainActivity.this.startActivity(natural);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case 3:
                Intent flower = new Intent(MainActivity.this, SlideActivity.class);
                flower.putExtra("designtype", "flower");
                MainActivity.this.startActivity(flower);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case 4:
                Intent other = new Intent(MainActivity.this, SlideActivity.class);
                other.putExtra("designtype", "other");
                MainActivity.this.startActivity(other);
                overridePendingTransition(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;

            default:
                break;
        }

    }

    /**
     * Yes opens the store page through ACTION_VIEW and leaves this screen open, while No finishes
     * the activity. Dismissing the dialog any other way just closes it.
     */
    public void  showBack() {
        new AlertDialog.Builder(this)
                .setMessage("Thank you using, please click OK for rate this app!")

                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=valmeria.com.roomdesigner"));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        exit();
                    }
                })
                .show();
    }
    /**
     * Ends only this activity; other activities stay as they are.
     */
    public void exit(){
        finish();
    }
}
