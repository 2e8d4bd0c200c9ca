/*
 * Shows a saved picture whose file path arrives in the "imageSaveLocation" extra, and offers
 * sharing, deleting and leaving. The path is read twice: as a Bitmap through MediaStore, which
 * sharing needs, and through Glide for display. Sharing writes a new JPEG copy into saveDirectory
 * and hands it out through a FileProvider Uri. Deleting removes the original file and returns
 * RESULT_OK. Back shows a rating dialog until the user has agreed to rate, and otherwise closes
 * after an interstitial.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brimerix.pixel.blur.cam.R;
import com.google.android.gms.ads.AdView;
import com.brimerix.cam.photo.blur.pixel.analytics.ContentEventLogger;
import com.brimerix.cam.photo.blur.pixel.ads.InterstitialManager;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.AppPrefs;
import com.poseidon.LoadAdUtil;

import java.io.File;
import java.io.FileOutputStream;

public class DoneActivity extends android.support.v7.app.AppCompatActivity {
    private AdView adView;
    SwipeZoomImage imageView;
    String imagePath;

    /**
     * Share copies go here, below the root of external storage, not into the picture's own folder.
     */
    String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/Pixel Blur";

    /**
     * Stays null when the decode at creation fails, because that exception is swallowed.
     */
    Bitmap bitmap;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_done);

        imageView = findViewById(R.id.imgThumb);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imageSaveLocation");
        }

        try {
            // Any failure here is ignored, a null path included, and the picture is still shown
            // through Glide when the path is non-null.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.fromFile(new File(imagePath)));
        } catch (Exception e) {

        }

        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(this.imageView);

        }

        setupViews();
        LoadAdUtil.onActivityCreate(this);
        LoadAdUtil.onAdShow();
    }


    private void setupViews() {

    }


    void shareImage(String app) {

        // The name is the current time in milliseconds, so each share writes another file next to
        // the earlier ones.
        File shareFile = new File(saveDirectory, System.currentTimeMillis() + ".jpg");

        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");
            if (app != "all") {
                shareIntent.setPackage(app);
            }

            if (app.equals("com.twitter.android")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.use_blur_app_cap));
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.use_blur_app_cap));

            }
            // Quality 100 is the highest JPEG setting, and try-with-resources closes the stream
            // even when compress fails. If bitmap is null this line throws, the outer catch logs
            // it, and no chooser opens.
            try (FileOutputStream out = new FileOutputStream(shareFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            }

            // The authority is the package name plus ".fileProvider", so it has to match the
            // provider declared for this package, or getUriForFile throws and no chooser opens.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(DoneActivity.this, getPackageName() + ".fileProvider", shareFile));

            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_photo)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_done, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_share:
                // The menu always passes "all", so no target package is set and the chooser lists
                // every app that accepts image/jpeg.
                shareImage("all");
                ContentEventLogger.logSelectContent(DoneActivity.this, "share_photo");

                return true;

            case R.id.menu_delete:
                confirmDelete();
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void confirmDelete() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.confirm));
        alertDialog.setMessage(getString(R.string.delete_question));
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Removes the original saved file, not a share copy. The activity closes
                        // with RESULT_OK only when delete returns true. Otherwise the dialog just
                        // closes and the screen stays, with no message.
                        if (new File(imagePath).delete()) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.show();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void showRateDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getResources().getString(R.string.rate_us));
        alertDialog.setIcon(R.mipmap.ic_launcher);
        alertDialog.setMessage(getResources().getString(R.string.rate_msg));

        alertDialog.setButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // The market: scheme is tried first. If no app handles it,
                    // ActivityNotFoundException falls back to the store's web page in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException notFoundException) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();

                Toast.makeText(DoneActivity.this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                // Marked as rated once Yes is pressed, whether or not the store page opened, so
                // later back presses skip this dialog. Yes does not close the activity.
                AppPrefs.setRated(DoneActivity.this);
            }
        });

        alertDialog.setButton2(getResources().getString(R.string.no1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // No closes the dialog first, then the activity closes once the interstitial is
                // dismissed, and the rated flag stays unset, so the dialog appears again next
                // time.
                InterstitialManager.getInstance().show(new InterstitialManager.OnAdDismissedListener() {
                    @Override
                    public void onDismissed() {
                        finish();
                    }
                });
            }
        });
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back never calls super: both branches end in a dialog or an ad callback, and only the
        // callbacks call finish.
        if (!AppPrefs.isRated(this)) {
            showRateDialog();
        } else {
            InterstitialManager.getInstance().show(new InterstitialManager.OnAdDismissedListener() {
                @Override
                public void onDismissed() {
                    finish();
                }
            });
        }
    }

}
