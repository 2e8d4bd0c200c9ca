/*
 * Lets the user crop a picture named by a Uri in the starting Intent, and hands the result back
 * through the static bitmap field. onCreate decodes the picture to about the screen size, shows it
 * in the crop view and wires seventeen buttons: one turns on free-form cropping and sixteen lock a
 * fixed aspect ratio. The crop menu item stores the cropped picture, then finishes with RESULT_OK
 * once an interstitial is dismissed. A failed crop finishes at once with RESULT_CANCELED, and the
 * back action also waits for the interstitial before finishing.
 */
package com.brimerix.cam.photo.blur.pixel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.brimerix.pixel.blur.cam.R;
import com.google.android.gms.ads.AdView;
import com.brimerix.cam.photo.blur.pixel.ads.InterstitialManager;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.crop.CropImageView;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.ImageUtils;

import java.io.IOException;

public class CropActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * Every button below changes only this view's fixed-ratio mode and ratio, and the crop menu
     * item reads the final picture from it.
     */
    CropImageView cropView;
    private AdView adView;
    Button freeFormButton;
    Button squareButton;
    Button ratio1x2Button;
    Button ratio2x1Button;
    Button ratio2x3Button;
    Button ratio3x2Button;
    Button ratio3x4Button;
    Button ratio3x5Button;
    Button ratio4x3Button;
    Button ratio4x5Button;
    Button ratio4x7Button;
    Button ratio5x3Button;
    Button ratio5x4Button;
    Button ratio5x6Button;
    Button ratio5x7Button;
    Button ratio9x16Button;
    Button ratio16x9Button;


    private boolean fromCamera;
    private Uri imageUri;
    /**
     * Static, so the value outlives this activity: the result Intent carries no data, and the
     * cropped picture reaches the caller only through this field.
     */
    public static Bitmap bitmap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        cropView = findViewById(R.id.cropimage);

        freeFormButton = findViewById(R.id.cutom);
        squareButton = findViewById(R.id.square);
        ratio1x2Button = findViewById(R.id.ratio1);
        ratio2x1Button = findViewById(R.id.ratio2);
        ratio2x3Button = findViewById(R.id.ratio3);
        ratio3x2Button = findViewById(R.id.ratio4);
        ratio3x4Button = findViewById(R.id.ratio5);
        ratio3x5Button = findViewById(R.id.ratio6);
        ratio4x3Button = findViewById(R.id.ratio7);
        ratio4x5Button = findViewById(R.id.ratio8);
        ratio4x7Button = findViewById(R.id.ratio9);
        ratio5x3Button = findViewById(R.id.ratio10);
        ratio5x4Button = findViewById(R.id.ratio11);
        ratio5x6Button = findViewById(R.id.ratio12);
        ratio5x7Button = findViewById(R.id.ratio13);
        ratio9x16Button = findViewById(R.id.ratio14);
        ratio16x9Button = findViewById(R.id.ratio15);

        // The picture is given as the "key_uri" extra, and the "from" flag (default false) is
        // passed to the decoder unchanged.
        imageUri = getIntent().getParcelableExtra("key_uri");
        fromCamera = getIntent().getBooleanExtra("from", false);

        if (imageUri != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The decode height is the display height less a fixed 102 pixels, for example 1920
            // gives 1818, while the width is the full display width.
            int reqHeight = (metrics.heightPixels - 102);
            int reqWidth = metrics.widthPixels;

            try {
                bitmap = ImageUtils.decodeBitmap(fromCamera, this, imageUri, reqWidth, reqHeight);
            } catch (IOException e) {
                // On IOException nothing is shown, rather than an earlier picture.
                e.printStackTrace();
                bitmap = null;
            }
        }

        // With no Uri the static field keeps whatever an earlier crop left in it, or null if
        // nothing was set in this process.
        cropView.setImageBitmap(bitmap);

        // Free form only switches fixed mode off and passes no ratio.
        freeFormButton.setOnClickListener(new FreeFormListener());

        squareButton.setOnClickListener(new SquareListener());

        // The button ids do not encode the ratio: ratio1 is 1:2 and ratio15 is 16:9.
        ratio1x2Button.setOnClickListener(new Ratio1x2Listener());

        ratio2x1Button.setOnClickListener(new Ratio2x1Listener());

        ratio2x3Button.setOnClickListener(new Ratio2x3Listener());

        ratio3x2Button.setOnClickListener(new Ratio3x2Listener());

        ratio3x4Button.setOnClickListener(new Ratio3x4Listener());

        // The remaining ratios use inline listeners with the same two calls as the named listener
        // classes below: fixed mode on, then the two numbers in the order the button's field name
        // gives them.
        ratio3x5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 5);
            }
        });

        ratio4x3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
            }
        });

        ratio4x5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 5);
            }
        });

        ratio4x7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 7);
            }
        });

        ratio5x3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 3);
            }
        });

        ratio5x4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 4);
            }
        });

        ratio5x6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 6);
            }
        });

        ratio5x7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 7);
            }
        });

        ratio9x16Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(9, 16);
            }
        });

        ratio16x9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(16, 9);
            }
        });

        setupLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_crop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.crop) {
            // The field is overwritten before the null check, so a failed crop also clears the
            // picture that was decoded in onCreate.
            bitmap = cropView.getCroppedImage();
            if (bitmap != null) {
               // The result is set and the activity closed only inside the dismissal callback, so
               // the caller sees RESULT_OK only after the interstitial has closed.
               InterstitialManager.getInstance().show(new InterstitialManager.OnAdDismissedListener() {
                    @Override
                    public void onDismissed() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }else{
                // A null crop shows the toast and closes straight away with RESULT_CANCELED,
                // without an interstitial.
                Toast.makeText(getApplicationContext(),getResources().getString(R.string.picUpImg),Toast.LENGTH_LONG).show();
                setResult(RESULT_CANCELED);
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {

        // Each lifecycle hook forwards to the banner only when adView is non-null.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();

        }


    }

    @Override
    public void onDestroy() {

        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }


    private void setupLayout() {

    }

    @Override
    public void onBackPressed() {
        // Back does not call super: finish runs only from the interstitial's dismissal callback,
        // and no result is set, so the caller gets the default result.
        InterstitialManager.getInstance().show(new InterstitialManager.OnAdDismissedListener() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }

    /**
     * Leaves the crop box free to take any shape.
     */
    class FreeFormListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(false);
        }
    }

    /**
     * Locks the crop box to equal sides.
     */
    class SquareListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(1, 1);
        }
    }

    /**
     * This and the named listeners below each pass their two numbers to setAspectRatio in the same
     * order as the class name, for example 1 then 2 here.
     */
    class Ratio1x2Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(1, 2);
        }
    }


    class Ratio2x1Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(2, 1);
        }
    }


    class Ratio2x3Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(2, 3);
        }
    }


    class Ratio3x2Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(3, 2);
        }
    }


    class Ratio3x4Listener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(3, 4);
        }
    }
}
