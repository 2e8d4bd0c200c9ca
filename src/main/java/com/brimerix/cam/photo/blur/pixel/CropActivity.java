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

/**
 * Crop screen. It reads the "key_uri" and "from" extras, decodes the image into the static bitmap,
 * and returns the crop through that same field with RESULT_OK.
 */
public class CropActivity extends android.support.v7.app.AppCompatActivity {

    CropImageView cropView;
    private AdView adView;
    Button customButton;
    Button squareButton;
    Button ratio1Button;
    Button ratio2Button;
    Button ratio3Button;
    Button ratio4Button;
    Button ratio5Button;
    Button ratio6Button;
    Button ratio7Button;
    Button ratio8Button;
    Button ratio9Button;
    Button ratio10Button;
    Button ratio11Button;
    Button ratio12Button;
    Button ratio13Button;
    Button ratio14Button;
    Button ratio15Button;


    private boolean fromCamera;
    private Uri imageUri;
    /**
     * Static and shared with the calling screen. It holds the decoded source first and is then
     * replaced by the cropped result.
     */
    public static Bitmap bitmap;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crop);

        Toolbar toolbar = (Toolbar) findViewById(com.brimerix.pixel.blur.cam.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(com.brimerix.pixel.blur.cam.R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        cropView = (CropImageView) findViewById(com.brimerix.pixel.blur.cam.R.id.cropimage);

        customButton = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.cutom);
        squareButton = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.square);
        ratio1Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio1);
        ratio2Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio2);
        ratio3Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio3);
        ratio4Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio4);
        ratio5Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio5);
        ratio6Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio6);
        ratio7Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio7);
        ratio8Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio8);
        ratio9Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio9);
        ratio10Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio10);
        ratio11Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio11);
        ratio12Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio12);
        ratio13Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio13);
        ratio14Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio14);
        ratio15Button = (Button) findViewById(com.brimerix.pixel.blur.cam.R.id.ratio15);

        imageUri = getIntent().getParcelableExtra("key_uri");
        fromCamera = getIntent().getBooleanExtra("from", false);

        // With no "key_uri" extra, nothing is decoded. The crop view then shows whatever the
        // static bitmap already held, which may be null.
        if (imageUri != null) {

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // The decode target is the full screen width by the screen height less 102 px. On a
            // 1080x1920 screen that is 1080x1818.
            int reqHeight = (metrics.heightPixels - 102);
            int reqWidth = metrics.widthPixels;

            try {
                // The "from" flag is passed through so the decoder knows the image came from the
                // camera.
                bitmap = ImageUtils.decodeBitmap(fromCamera, this, imageUri, reqWidth, reqHeight);
            } catch (IOException e) {
                // On IOException nothing is shown, rather than an earlier picture.
                e.printStackTrace();
                bitmap = null;
            }
        }

        cropView.setImageBitmap(bitmap);

        // Free form only turns the fixed ratio off. The last ratio values set on the crop view
        // stay as they were.
        customButton.setOnClickListener(new FreeFormListener());

        squareButton.setOnClickListener(new SquareListener());

        // Button numbers do not encode the ratio. ratio1 maps to 1:2 and ratio15 maps to 16:9, so
        // the mapping lives only in these listeners.
        ratio1Button.setOnClickListener(new Ratio1x2Listener());

        ratio2Button.setOnClickListener(new Ratio2x1Listener());

        ratio3Button.setOnClickListener(new Ratio2x3Listener());

        ratio4Button.setOnClickListener(new Ratio3x2Listener());

        ratio5Button.setOnClickListener(new Ratio3x4Listener());

        // Each preset turns the fixed ratio on before setting the two ratio values.
        ratio6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(3, 5);
            }
        });

        ratio7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 3);
            }
        });

        ratio8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 5);
            }
        });

        ratio9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(4, 7);
            }
        });

        ratio10Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 3);
            }
        });

        ratio11Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 4);
            }
        });

        ratio12Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 6);
            }
        });

        ratio13Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(5, 7);
            }
        });

        ratio14Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropView.setFixedAspectRatio(true);
                cropView.setAspectRatio(9, 16);
            }
        });

        ratio15Button.setOnClickListener(new View.OnClickListener() {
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
        // The toolbar home arrow takes the same path as the back key, including the interstitial.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == com.brimerix.pixel.blur.cam.R.id.crop) {
            // The crop overwrites the shared static bitmap before the result is set, so the caller
            // reads the cropped image.
            bitmap = cropView.getCroppedImage();
            if (bitmap != null) {
               // RESULT_OK and finish happen only once the interstitial is dismissed, never
               // before.
               InterstitialManager.getInstance().show(new InterstitialManager.OnAdDismissedListener() {
                    @Override
                    public void onDismissed() {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }else{
                // A null crop shows a message and returns RESULT_CANCELED right away, with no
                // interstitial.
                Toast.makeText(getApplicationContext(),getResources().getString(com.brimerix.pixel.blur.cam.R.string.picUpImg),Toast.LENGTH_LONG).show();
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
        // Finishing waits for the interstitial to be dismissed. No result is set here, so the
        // caller gets RESULT_CANCELED.
        InterstitialManager.getInstance().show(new InterstitialManager.OnAdDismissedListener() {
            @Override
            public void onDismissed() {
                finish();
            }
        });
    }

    class FreeFormListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(false);
        }
    }

    class SquareListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            cropView.setFixedAspectRatio(true);
            cropView.setAspectRatio(1, 1);
        }
    }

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
