/*
 * Photo screen that starts from a bundled drawable or from a picture that came back from
 * CropActivity, scales it to fit the screen, and builds five blurred variants on a background
 * AsyncTask. The selected variant is drawn as an overlay above the unblurred image, with a circle
 * or rectangle shape view on top and seek bars setting the overlay's alpha. The chosen variant is
 * kept in the "MY_PREFS_NAME" preferences as "yes"/"no" strings, which setupBlurViews, BlurTask
 * and onClick all read or write. Picking runs onActivityResult (101 or 100, then 106), which leads
 * to setImage, then BlurTask, then showResult. Saving snapshots completeImage into a JPEG, has it
 * media-scanned, then shows an interstitial whose listener opens DoneActivity.
 */
package com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.blureffects;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.brimerix.cam.photo.blur.pixel.CropActivity;
import com.brimerix.cam.photo.blur.pixel.DoneActivity;
import com.brimerix.cam.photo.blur.pixel.MediaScanClient;
import com.brimerix.cam.photo.blur.pixel.ads.InterstitialManager;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.BoxBlur;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.FilterPipeline;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.ImageHelper;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.ImageUtils;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.NetworkUtils;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.PermissionDialogs;
import com.brimerix.cam.photo.blur.pixel.shape.dslrcamera.util.RadialBlur;
import com.brimerix.pixel.blur.cam.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBoxBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGlassSphereFilter;
import jp.co.cyberagent.android.gpuimage.GPUImagePixelationFilter;

public class EffectsActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    SharedPreferences.Editor editor;
    SharedPreferences prefs;
    Bitmap sourceBitmap; // original source bitmap set from picker
    ProgressDialog progressDialog;
    ImageView overlayImage;
    /**
     * The five blurred variants, which BlurTask fills, showResult puts into the thumbnails, and
     * onClick swaps into the overlay without recomputing them.
     */
    Bitmap simpleBitmap;
    Bitmap lineBitmap;
    Bitmap glassBitmap;
    Bitmap boxBitmap;
    Bitmap pixelBitmap;
    RelativeLayout completeImage;
    ImageView imageView;
    ImageView imgPickImage;
    RelativeLayout blurTypePanel;
    TextView tvCircle;
    TextView tvLinear;
    TextView tvBlurType;
    /**
     * Screen bounds that every ImageUtils.scaleBitmap call in this class scales to; maxHeight is
     * reduced in onCreate.
     */
    float maxWidth, maxHeight;
    DrawerCircleView drawView;
    ImageView imgSave;
    DrawerRectView drawRectView;
    String savedImagePath;
    int imageWidth = 0;
    int imageHeight = 0;
    private View[] tabViews = new View[3];
    private TextView[] tabLabels = new TextView[3];
    private AdView adView;
    ImageView simpleThumb;
    ImageView lineThumb;
    ImageView glassThumb;
    ImageView boxThumb;
    ImageView pixelThumb;
    /**
     * Parallel to blurOptionViews: index i of each belongs to the same variant (line, simple,
     * glass, box, pixel), which selectBlurOption relies on.
     */
    private View[] seekBars = new View[5];
    SharedPreferences defaultPrefs;
    private View[] blurOptionViews = new View[5];
    /**
     * Click target for the interstitial, and shown or hidden by BannerAdListener as ads load and
     * close.
     */
    FrameLayout adContainer;
    /**
     * Shared with BannerAdListener, which sets it on the first failed load so the retry happens
     * only once.
     */
    boolean adRetried = false;
    InterstitialAd interstitialAd;
    String lastBlurMode = "no";
    /**
     * Folder for saved JPEGs, built from the external storage root when the activity object is
     * created.
     */
    String saveDirectory = Environment.getExternalStorageDirectory().getPath() + "/Pixel Blur";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.normal_bit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Handle size passed to both shape views on every configure call.
        handleSize = ImageUtils.dpToPx(this, 65);
        imgPickImage = findViewById(R.id.imgPickImage);
        imgPickImage.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        maxWidth = metrics.widthPixels;

        // The height left for the image depends on connectivity: 190 dp is taken off the screen
        // height with a network and 140 dp without.
        if (NetworkUtils.isNetworkConnected(this)){
            maxHeight = metrics.heightPixels-ImageUtils.dpToPx(this, 190);
        }
        else
            maxHeight = metrics.heightPixels-ImageUtils.dpToPx(this, 140);

        overlayImage = findViewById(R.id.overlay_image);
        completeImage = findViewById(R.id.complete_image);
        imgSave = findViewById(R.id.imgSave);
        imgSave.setOnClickListener(this);

        drawView = findViewById(R.id.drawView);
        drawRectView = findViewById(R.id.drawRectView);
        imageView = findViewById(R.id.imageView);
        blurTypePanel = findViewById(R.id.lay_blrType);
        // Must run before setImage: it assigns prefs, which BlurTask reads, and tvCircle, which is
        // selected below.
        setupBlurViews();

        // Bundled placeholder image; if it fails to decode, nothing is shown and no blur runs
        // until a picked image arrives.
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.album);

        if (bm != null) {
            setImage(bm);
            tvCircle.setSelected(true);
        }

        setupAds();

        // Creates the save folder when missing; saveImage repeats this before each write.
        File f = new File(saveDirectory);
        if(!f.exists())
            f.mkdirs();
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * One AdRequest is shared by the first load and by every reload BannerAdListener makes;
     * tapping adContainer shows the interstitial once it has loaded.
     */
    private void setupAds() {
        adContainer = findViewById(R.id.adContainer);
        adContainer.setOnClickListener(new InterstitialClickListener(this));
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new BannerAdListener(this, request));
        interstitialAd.loadAd(request);
    }

    /**
     * Binds the shape tabs, thumbnails, option views and seek bars, opens the shared preferences,
     * and restores the last chosen variant.
     */
    private void setupBlurViews() {

        tvCircle = findViewById(R.id.tvCircle);
        tvCircle.setOnClickListener(this);

        tvLinear = findViewById(R.id.tvLinear);
        tvLinear.setOnClickListener(this);

        tvBlurType = findViewById(R.id.tvBlurType);
        tvBlurType.setOnClickListener(this);

        simpleThumb = findViewById(R.id.img11);
        lineThumb = findViewById(R.id.img22);
        glassThumb = findViewById(R.id.img33);
        boxThumb = findViewById(R.id.img44);
        pixelThumb = findViewById(R.id.img55);

        blurOptionViews[0] = findViewById(R.id.imag_blur_line);
        blurOptionViews[1] = findViewById(R.id.imag_blur_simple);
        blurOptionViews[2] = findViewById(R.id.imag_blur_glassrine);
        blurOptionViews[3] = findViewById(R.id.imag_blur_box);
        blurOptionViews[4] = findViewById(R.id.imag_blur_pixl);

        seekBars[0] = findViewById(R.id.seek_motion);
        seekBars[1] = findViewById(R.id.seek_gausian);
        seekBars[2] = findViewById(R.id.seek_line);
        seekBars[3] = findViewById(R.id.seek_box);
        seekBars[4] = findViewById(R.id.seek_pixcel);

        // The same views fetched again as SeekBar, to set their range and listener.
        SeekBar lineSeekBar = findViewById(R.id.seek_motion);
        SeekBar simpleSeekBar = findViewById(R.id.seek_gausian);
        SeekBar glassSeekBar = findViewById(R.id.seek_line);
        SeekBar boxSeekBar = findViewById(R.id.seek_box);
        SeekBar pixelSeekBar = findViewById(R.id.seek_pixcel);

        // Each bar runs 0..254 and starts at 254, so applyAlpha receives baseValue + 254 = 255, a
        // fully opaque overlay, at the start.
        lineSeekBar.setMax(254);

        lineSeekBar.setProgress(254);

        simpleSeekBar.setMax(254);
        simpleSeekBar.setProgress(254);

        glassSeekBar.setMax(254);
        glassSeekBar.setProgress(254);

        boxSeekBar.setMax(254);
        boxSeekBar.setProgress(254);
        pixelSeekBar.setMax(254);
        pixelSeekBar.setProgress(254);

        // Listeners are attached after setProgress, so the initial 254 does not trigger
        // onProgressChanged.
        lineSeekBar.setOnSeekBarChangeListener(this);
        simpleSeekBar.setOnSeekBarChangeListener(this);
        glassSeekBar.setOnSeekBarChangeListener(this);
        boxSeekBar.setOnSeekBarChangeListener(this);
        pixelSeekBar.setOnSeekBarChangeListener(this);
        // editor and prefs point at the same file, so values committed through editor are visible
        // to later prefs reads.
        editor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
        prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);

        String lineMode = prefs.getString("line", "");
        String simpleMode = prefs.getString("simple", "");
        String glassMode = prefs.getString("glass", "");
        String boxMode = prefs.getString("box", "");
        // Checks line, simple, glass, then box. The "pixl" key is not read here, so when pixel was
        // the last choice the else branch selects glass and stores glass = "yes".
        if (lineMode.equals("yes")) {
            selectBlurOption(R.id.imag_blur_line);
        } else if (simpleMode.equals("yes")) {
            selectBlurOption(R.id.imag_blur_simple);
        } else if (glassMode.equals("yes")) {
            selectBlurOption(R.id.imag_blur_glassrine);
        } else if (boxMode.equals("yes")) {
            selectBlurOption(R.id.imag_blur_box);
        } else {
            selectBlurOption(R.id.imag_blur_glassrine);

            editor.putString("glass", "yes");
            editor.commit();
        }


    }

    /**
     * The toolbar's home arrow closes the screen; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Scales the new image to the screen bounds, sizes the layout, hands it to both shape views
     * and, if no blur task is running, starts BlurTask.
     */
    private void setImage(Bitmap bm) {
        sourceBitmap=ImageUtils.scaleBitmap(bm,(int)maxWidth, (int)maxHeight);

        if (sourceBitmap == null) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG)
                    .show();
            return;
        } else {

            // divisor becomes baseValue + 1 = 2, so computeScale halves the shorter side of the
            // image.
            this.divisor = this.baseValue + 1;
            this.blurScale = computeScale();

            // Posted so completeImage is resized on the view's message queue rather than in the
            // middle of this call.
            completeImage.post(new LayoutUpdater());

        }
        // displayBitmap is what the shape views and overlay work with, scaled to the same bounds
        // as sourceBitmap.
        displayBitmap=ImageUtils.scaleBitmap(sourceBitmap, (int)maxWidth, (int)maxHeight);
        if (displayBitmap == null) {
            Toast.makeText(getApplicationContext(),
                    getResources().getString(R.string.picUpImg), Toast.LENGTH_LONG)
                    .show();
            return;
        }
        overlayImage.setImageBitmap(displayBitmap);
        imageView.setImageBitmap(sourceBitmap);

        drawView.configure(handleSize, displayBitmap, overlayImage, blurScale,maxWidth);
        drawRectView.configure(handleSize, displayBitmap, overlayImage, blurScale,maxWidth);

        // canRunBlur is cleared while a task runs and set again in showResult. A setImage call
        // during a run shows the new image but starts no blur for it.
        if (canRunBlur) {
            new BlurTask().execute(new String[]{""});
            canRunBlur = false;
        }
    }

    // Builds the selected blur and, while needFilters is set, the other blurs for the thumbnails.
    private class BlurTask extends AsyncTask {
        /**
         * Holds whichever variant the selected branch produced; applyBlur returns it.
         */
        Bitmap result;

        @Override
        protected Object doInBackground(Object[] objects) {
            // The single "" parameter passed by setImage is not read by applyBlur.
            return applyBlur((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((Bitmap) o);
        }

        @Override
        protected void onPreExecute() {
            showProgress();
        }

        /**
         * Priority here is simple, line, glass, box, then pixel as the fallback. This differs from
         * setupBlurViews, but onClick writes all five keys, so only one is ever "yes" after a tap.
         */
        protected Bitmap applyBlur(String... params) {
            String simpleMode, lineMode, boxMode, glassMode;
            simpleMode = prefs.getString("simple", "");
            lineMode = prefs.getString("line", "");
            boxMode = prefs.getString("box", "");
            glassMode = prefs.getString("glass", "");


            // Each branch builds the selected variant first. While needFilters is true it also
            // builds the other four and clears the flag, so later runs rebuild only the selected
            // one.
            if (simpleMode.equals("yes")) {
                simpleBitmap = BoxBlur.blur(sourceBitmap, 1.0f, 60);
                result = simpleBitmap;

                if (needFilters) {
                    // The radial blur is centred on the image; for a 1080 x 1350 source the centre
                    // is (540, 675).
                    lineBitmap = RadialBlur.blur(sourceBitmap,
                            sourceBitmap.getWidth() / 2,
                            sourceBitmap.getHeight() / 2, 0.02f);

                    glassBitmap = applyGlass();
                    boxBitmap = applyBox();
                    pixelBitmap = applyPixel();
                    needFilters = false;
                }

            } else if (lineMode.equals("yes")) {
                lineBitmap = RadialBlur.blur(sourceBitmap,
                        sourceBitmap.getWidth() / 2,
                        sourceBitmap.getHeight() / 2, 0.02f);
                result = lineBitmap;
                if (needFilters) {
                    simpleBitmap = BoxBlur.blur(sourceBitmap, 1.0f, 60);

                    glassBitmap = applyGlass();

                    boxBitmap = applyBox();
                    pixelBitmap = applyPixel();
                    needFilters = false;
                }

            } else if (glassMode.equals("yes")) {
                glassBitmap = applyGlass();
                result = glassBitmap;
                if (needFilters) {
                    simpleBitmap = BoxBlur.blur(sourceBitmap, 1.0f, 60);

                    lineBitmap = RadialBlur.blur(sourceBitmap,
                            sourceBitmap.getWidth() / 2,
                            sourceBitmap.getHeight() / 2, 0.02f);

                    boxBitmap = applyBox();

                    pixelBitmap = applyPixel();
                    needFilters = false;
                }
            } else if (boxMode.equals("yes")) {
                boxBitmap = applyBox();
                result = boxBitmap;
                if (needFilters) {
                    simpleBitmap = BoxBlur.blur(sourceBitmap, 1.0f, 60);

                    lineBitmap = RadialBlur.blur(sourceBitmap,
                            sourceBitmap.getWidth() / 2,
                            sourceBitmap.getHeight() / 2, 0.02f);


                    glassBitmap = applyGlass();

                    pixelBitmap = applyPixel();
                    needFilters = false;
                }

            } else {

                pixelBitmap = applyPixel();
                result = pixelBitmap;
                if (needFilters) {
                    simpleBitmap = BoxBlur.blur(sourceBitmap, 1.0f, 60);

                    lineBitmap = RadialBlur.blur(sourceBitmap,
                            sourceBitmap.getWidth() / 2,
                            sourceBitmap.getHeight() / 2, 0.02f);

                    glassBitmap = applyGlass();


                    boxBitmap = applyBox();

                    needFilters = false;
                }

            }

            return result;

        }

        /**
         * Runs on the UI thread. It returns early if the activity is finishing or destroyed
         * (isDestroyed exists only from API 17), leaving the progress dialog to onDestroy.
         */
        protected void showResult (Bitmap result){
            if (isFinishing()) {
                return;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    isDestroyed()) {
                return;
            }

            dismissProgress();
            // completeImage is resized to the scaled result, so the frame matches what the shape
            // views receive.
            displayBitmap = ImageUtils.scaleBitmap(result,(int)maxWidth, (int)maxHeight);
            Log.e("width now 2", "" + displayBitmap.getWidth() + " ," + displayBitmap.getHeight());

            completeImage.getLayoutParams().width = displayBitmap.getWidth();
            completeImage.getLayoutParams().height = displayBitmap.getHeight();

            completeImage.requestLayout();
            completeImage.postInvalidate();

            // The overlay gets the unscaled result, while the shape views get the scaled
            // displayBitmap below.
            overlayImage.setImageBitmap(result);
            simpleThumb.setImageBitmap(simpleBitmap);
            lineThumb.setImageBitmap(lineBitmap);
            glassThumb.setImageBitmap(glassBitmap);
            boxThumb.setImageBitmap(boxBitmap);
            pixelThumb.setImageBitmap(pixelBitmap);

            // Reopens the gate that setImage checks before starting another BlurTask.
            canRunBlur = true;
            drawView.configure(handleSize, displayBitmap, overlayImage, blurScale,maxWidth);
            drawRectView.configure(handleSize, displayBitmap, overlayImage, blurScale,maxWidth);

            drawView.invalidate();
            drawRectView.invalidate();
        }


    }

    /**
     * Derives blurScale from the shorter side of sourceBitmap divided by divisor, using integer
     * division before the float widening; the result is also stored in imageWidth and imageHeight.
     */
    private float computeScale() {

        if (sourceBitmap != null) {
            imageWidth = sourceBitmap.getWidth();
            imageHeight = sourceBitmap.getHeight();


            // Example: 1080 x 1350 with divisor 2 gives 1080 / 2 = 540; 1081 x 1350 also gives 540
            // because int division truncates.
            if (imageWidth > imageHeight) {
                this.blurScale = imageHeight / divisor;
            } else if (imageHeight > imageWidth) {

                this.blurScale = imageWidth / divisor;
            } else if (imageHeight == imageWidth) {
                this.blurScale = imageWidth / divisor;
            }

        } else {
            // With no source bitmap, the last stored imageHeight is used, which is 0 before any
            // image, giving 0.
            this.blurScale = imageHeight / divisor;
            Log.e("complete else  <200 " + ", w=" + imageWidth, "h=" + imageHeight);
        }


        return this.blurScale;
    }

    /**
     * Each call makes a new GPUImage, sets the filter's value through FilterPipeline.FilterRunner,
     * and renders sourceBitmap off-screen. applyBox and applyPixel follow the same steps with
     * values 200 and 10.
     */
    private Bitmap applyGlass() {
        GPUImage gpuImage = new GPUImage(this);

        GPUImageGlassSphereFilter filter = new GPUImageGlassSphereFilter();
        gpuImage.setFilter(filter);
        new FilterPipeline.FilterRunner(filter).setValue(100);
        gpuImage.requestRender();
        return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
    }

    private Bitmap applyBox() {
        GPUImage gpuImage = new GPUImage(this);

        GPUImageBoxBlurFilter filter = new GPUImageBoxBlurFilter();
        gpuImage.setFilter(filter);
        new FilterPipeline.FilterRunner(filter).setValue(200);
        gpuImage.requestRender();
        return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
    }

    private Bitmap applyPixel() {
        GPUImage gpuImage = new GPUImage(this);

        GPUImagePixelationFilter filter = new GPUImagePixelationFilter();
        gpuImage.setFilter(filter);
        new FilterPipeline.FilterRunner(filter).setValue(10);
        gpuImage.requestRender();
        return gpuImage.getBitmapWithFilterApplied(sourceBitmap);
    }

    /**
     * Handles the picker button, the circle, rectangle and blur-type tabs, the save button, and
     * the five variant buttons.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgPickImage:
                pickImage();
                break;


            case R.id.tvCircle:
                // blurType is compared as "circle" or "Ract" in tvBlurType, saveImage and
                // applyAlpha, so these exact strings must be kept.
                blurType = "circle";
                lastBlurMode = "no";

                if (blurTypePanel.getVisibility() == View.VISIBLE) {
                    Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                    blurTypePanel.startAnimation(slideDown);
                    blurTypePanel.setVisibility(View.GONE);
                }

                overlayImage.setVisibility(View.VISIBLE);
                tvCircle.setSelected(true);
                tvLinear.setSelected(false);
                tvBlurType.setSelected(false);

                drawRectView.setVisibility(View.GONE);
                // Any running alphaAnimator on either shape view is cancelled before the circle
                // view's paints are reset to full opacity (255).
                if (drawRectView.alphaAnimator != null) {
                    drawRectView.alphaAnimator.cancel();
                }

                if (drawView.alphaAnimator != null) {
                    drawView.alphaAnimator.cancel();
                }
                drawView.setVisibility(View.VISIBLE);
                drawView.strokePaint.setAlpha(255);
                drawView.fillPaint.setAlpha(255);
                drawView.dashPaint.setAlpha(255);
                drawView.invalidate();

                Log.e("s1", "" + prefs.getString("circle", ""));
                break;

            case R.id.tvLinear:
                // Same steps as the circle tab, but for the rectangle view.
                blurType = "Ract";
                lastBlurMode = "no";

                if (blurTypePanel.getVisibility() == View.VISIBLE) {
                    Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                    blurTypePanel.startAnimation(slideDown);
                    blurTypePanel.setVisibility(View.GONE);
                }

                tvCircle.setSelected(false);
                tvLinear.setSelected(true);
                tvBlurType.setSelected(false);
                if (drawRectView.alphaAnimator != null) {
                    drawRectView.alphaAnimator.cancel();
                }

                if (drawView.alphaAnimator != null) {
                    drawView.alphaAnimator.cancel();
                }

                overlayImage.setVisibility(View.VISIBLE);
                drawView.setVisibility(View.GONE);

                drawRectView.setVisibility(View.VISIBLE);
                drawRectView.strokePaint.setAlpha(255);
                drawRectView.fillPaint.setAlpha(255);
                drawRectView.dashPaint.setAlpha(255);
                drawRectView.invalidate();

                Log.e("s2", "" + prefs.getString("ract", ""));
                break;

            // Leaves blurType as it is: it re-shows the current shape at full opacity and slides
            // the variant panel up if it is hidden.
            case R.id.tvBlurType:
                tvCircle.setSelected(false);
                tvLinear.setSelected(false);
                tvBlurType.setSelected(true);

                if (blurType.equals("circle")) {
                    if (drawRectView.alphaAnimator != null) {
                        drawRectView.alphaAnimator.cancel();
                    }
                    if (drawView.alphaAnimator != null) {
                        drawView.alphaAnimator.cancel();
                    }
                    drawView.setVisibility(View.VISIBLE);

                    drawView.strokePaint.setAlpha(255);
                    drawView.fillPaint.setAlpha(255);
                    drawView.dashPaint.setAlpha(255);
                    drawView.invalidate();

                    overlayImage.setVisibility(View.VISIBLE);

                    drawView.setVisibility(View.VISIBLE);
                    drawRectView.setVisibility(View.GONE);
                } else if (blurType.equals("Ract")) {
                    if (drawRectView.alphaAnimator != null) {
                        drawRectView.alphaAnimator.cancel();
                    }
                    if (drawView.alphaAnimator != null) {
                        drawView.alphaAnimator.cancel();
                    }
                    drawRectView.strokePaint.setAlpha(255);
                    drawRectView.fillPaint.setAlpha(255);
                    drawRectView.dashPaint.setAlpha(255);
                    drawRectView.invalidate();

                    overlayImage.setVisibility(View.VISIBLE);
                    drawRectView.setVisibility(View.VISIBLE);
                    drawView.setVisibility(View.GONE);

                }


                if (blurTypePanel.getVisibility() == View.GONE) {

                    Animation slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up);
                    blurTypePanel.startAnimation(slideUp);
                    blurTypePanel.setVisibility(View.VISIBLE);

                }

                Log.e("s6", "" + prefs.getString("blurtype", ""));
                if (prefs.getString("blurtype", "").equals("")) {
                    break;
                }

                break;

            // Asks for confirmation first. If write permission is missing, saving continues from
            // the 102 branch of onRequestPermissionsResult after a grant.
            case R.id.imgSave:
                AlertDialog alertDialog = new AlertDialog.Builder(EffectsActivity.this).create();

                // Setting Dialog Title
                alertDialog.setTitle(getString(R.string.confirm));

                // Setting Dialog Message
                alertDialog.setMessage(getString(R.string.save_question));

                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        if(ImageHelper.getInstance().checkWritePermission(EffectsActivity.this)) {
                            saveImage();
                        }

                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });

                // Showing Alert Message
                alertDialog.show();

                break;


            case R.id.imag_blur_line:
            case R.id.imag_blur_simple:
            case R.id.imag_blur_glassrine:
            case R.id.imag_blur_box:
            case R.id.imag_blur_pixl:

                // Highlights the option and shows its seek bar, then writes all five keys with
                // exactly one "yes".
                selectBlurOption(v.getId());

                if (v.getId() == R.id.imag_blur_line) {

                    editor.putString("simple", "no");
                    editor.putString("line", "yes");
                    editor.putString("glass", "no");
                    editor.putString("box", "no");
                    editor.putString("pixl", "no");

                    // commit writes synchronously, so the next BlurTask read already sees this
                    // choice. The overlay takes the variant built earlier, with no new blur run.
                    editor.commit();
                    updateDisplayBitmap(lineBitmap);
                } else if (v.getId() == R.id.imag_blur_simple) {

                    editor.putString("simple", "yes");
                    editor.putString("line", "no");
                    editor.putString("glass", "no");
                    editor.putString("box", "no");
                    editor.putString("pixl", "no");

                    editor.commit();
                    updateDisplayBitmap(simpleBitmap);
                } else if (v.getId() == R.id.imag_blur_glassrine) {

                    editor.putString("simple", "no");
                    editor.putString("line", "no");
                    editor.putString("glass", "yes");
                    editor.putString("box", "no");
                    editor.putString("pixl", "no");

                    editor.commit();
                    updateDisplayBitmap(glassBitmap);

                } else if (v.getId() == R.id.imag_blur_box) {

                    editor.putString("simple", "no");
                    editor.putString("line", "no");
                    editor.putString("glass", "no");
                    editor.putString("box", "yes");
                    editor.putString("pixl", "no");

                    editor.commit();
                    updateDisplayBitmap(boxBitmap);


                } else if (v.getId() == R.id.imag_blur_pixl) {

                    editor.putString("simple", "no");
                    editor.putString("line", "no");
                    editor.putString("glass", "no");
                    editor.putString("box", "no");
                    editor.putString("pixl", "yes");


                    editor.commit();
                    updateDisplayBitmap(pixelBitmap);
                }
                break;
        }

    }

    /**
     * Swaps the overlay and both shape views to another variant, scaled to the screen bounds;
     * completeImage keeps its current size.
     */
    private void updateDisplayBitmap(Bitmap bitmap) {

        displayBitmap = ImageUtils.scaleBitmap(bitmap,(int)maxWidth, (int)maxHeight);
        overlayImage.setImageBitmap(displayBitmap);


        drawView.setSourceBitmap(displayBitmap);
        drawRectView.setSourceBitmap(displayBitmap);
    }

    /**
     * Hides both shape views so the drawing cache of completeImage holds only the image layers,
     * then writes that snapshot as a JPEG.
     */
    private void saveImage() {
        drawView.setVisibility(View.GONE);
        drawRectView.setVisibility(View.GONE);
        completeImage.setDrawingCacheEnabled(true);

        // Copied before the cache is disabled, because disabling it can release the cached bitmap.
        Bitmap snapshot = Bitmap.createBitmap(completeImage.getDrawingCache());
        completeImage.setDrawingCacheEnabled(false);

        // Restores whichever shape view matches blurType; any other value leaves both hidden.
        if (blurType.equals("circle")) {
            drawView.setVisibility(View.VISIBLE);
            drawRectView.setVisibility(View.GONE);
        } else if (blurType.equals("Ract")) {

            drawView.setVisibility(View.GONE);
            drawRectView.setVisibility(View.VISIBLE);

        } else {

            drawView.setVisibility(View.GONE);
            drawRectView.setVisibility(View.GONE);
        }


        // The file name is the current time in milliseconds plus ".jpg".
        savedImagePath = saveDirectory + "/" + System.currentTimeMillis() + ".jpg";

        File imageFile = new File(savedImagePath);
        // The folder is made again here, as write access may have come only now.
        new File(saveDirectory).mkdirs();
        try (FileOutputStream fos = new FileOutputStream(imageFile)) {

            // JPEG at quality 100. A failure removes the file and tells the user, and the
            // file-exists check below decides whether to continue.
            if (!snapshot.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG not written");
            }
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            imageFile.delete();
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
        }

        // The file is reached only if the write left it in place. It is then media-scanned so the
        // gallery can list it, and the interstitial's dismiss listener opens DoneActivity with the
        // saved path.
        if (imageFile.exists()) {
            MediaScanClient client = new MediaScanClient(savedImagePath);
            MediaScannerConnection connection = new MediaScannerConnection(this, client);
            client.setConnection(connection);
            connection.connect();
            InterstitialManager.getInstance().show(new InterstitialManager.OnAdDismissedListener() {
                @Override
                public void onDismissed() {
                    Intent i = new Intent(EffectsActivity.this, DoneActivity.class);
                    i.putExtra("imageSaveLocation", savedImagePath);
                    startActivity(i);
                    Toast.makeText(EffectsActivity.this, getString(R.string.save_success_message), Toast.LENGTH_LONG).show();
                }
            });
        }


    }

    /**
     * Selects the option whose id matches and shows the seek bar at the same index, hiding the
     * rest. An id that matches none deselects all five and hides every bar.
     */
    public void selectBlurOption(int viewId) {

        for (int i = 0; i < blurOptionViews.length; i++) {

            if (blurOptionViews[i].getId() == viewId) {
                blurOptionViews[i].setSelected(true);
                seekBars[i].setVisibility(View.VISIBLE);
            } else {
                blurOptionViews[i].setSelected(false);
                seekBars[i].setVisibility(View.GONE);
            }
        }
    }


    /**
     * All five bars feed the same alpha update, whatever their id and whether or not the change
     * came from the user.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        switch (seekBar.getId()) {

            case R.id.seek_box:

                applyAlpha(progress);
                break;
            case R.id.seek_gausian:

                applyAlpha(progress);
                break;

            case R.id.seek_line:

                applyAlpha(progress);
                break;

            case R.id.seek_motion:

                applyAlpha(progress);
                break;
            case R.id.seek_pixcel:

                applyAlpha(progress);
                break;


        }
    }

    /**
     * The overlay alpha is baseValue + progress, so progress 0 gives 1 and 254 gives 255; the
     * overlay never becomes fully transparent. A blurType other than "circle" or "Ract" changes
     * nothing.
     */
    private void applyAlpha(int progress) {

        if (blurType.equals("circle")) {
            overlayImage.setVisibility(View.VISIBLE);
            overlayImage.setAlpha(baseValue + progress);

        } else if (blurType.equals("Ract")) {

            overlayImage.setVisibility(View.VISIBLE);
            overlayImage.setAlpha(baseValue + progress);

        }

    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The tapped item is identified by comparing its text with the same string resources used to
     * build the list.
     */
    private void pickImage() {
        final CharSequence[] items = {getString(R.string.pick_gallery), getString(R.string.pick_camera), getString(R.string.cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.add_photo));

        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The camera starts only if permissions are already held; otherwise it starts from
                // the 104 branch of onRequestPermissionsResult.
                if (items[which].equals(getString(R.string.pick_camera))) {
                    if (ImageHelper.getInstance().checkCameraPermissions(EffectsActivity.this)) {
                        ImageHelper.getInstance().startCamera(EffectsActivity.this);
                    }
                } else if (items[which].equals(getString(R.string.pick_gallery))) {
                    pickFromGallery();
                } else if (items[which].equals(getString(R.string.cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Request codes: 104 covers storage and camera together (two results), 105 the read permission
     * for the picker, and 102 the write permission for saving.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // On a grant, the action that was waiting for the permission is resumed.
        if (requestCode == 104
                && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            ImageHelper.getInstance().startCamera(this);
            return;
        } else if (requestCode == 105
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ImageHelper.getInstance().launchPicker(this, ImageHelper.getInstance().createPickImageIntent());
            return;
        }else if (requestCode == 102
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            saveImage();

        }

        // On denial, the storage message takes precedence over the camera one when both are
        // denied. Each is shown only when shouldShowRequestPermissionRationale returns false for that permission.
        if (requestCode == 104 && grantResults.length > 1) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionDialogs.showPermissionDialog(this,getString(R.string.external_storage_permission));
            } else if (grantResults[1] == PackageManager.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                PermissionDialogs.showPermissionDialog(this,getString(R.string.camera_permission));
            }
        }else if((requestCode == 105 || requestCode == 102)
                && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED
                && (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) || !ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE))) {
            PermissionDialogs.showPermissionDialog(this,getString(R.string.external_storage_permission));

        }
    }

    /**
     * From KitKat on, the document picker is launched through ImageHelper once read permission is
     * held; older versions use a GET_CONTENT chooser with request code 101.
     */
    private void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            if(ImageHelper.getInstance().checkReadPermission(this)) {
                ImageHelper.getInstance().launchPicker(this, intent);
            }
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_image)), 101);
        }
    }

    /**
     * Chains the pick steps: a gallery result (101) or camera result (100) opens CropActivity for
     * result 106, and result 106 loads the cropped image. Results other than RESULT_OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            Intent i = null;

            if (requestCode == 101) {
                i = new Intent(this, CropActivity.class);
                // "from" tells CropActivity whether the image came from the camera (true) or the
                // gallery (false).
                i.putExtra("from", false);
                i.putExtra("key_uri", data.getData());
                startActivityForResult(i, 106);
            } else if (requestCode == 100) {
                i = new Intent(this, CropActivity.class);
                i.putExtra("from", true);
                i.putExtra("key_uri", ImageHelper.getInstance().getCaptureUri());
                startActivityForResult(i, 106);
            }
            else if (requestCode == 106) {
                // The cropped image is read from the static CropActivity.bitmap. needFilters is
                // set so that BlurTask rebuilds all five thumbnails for the new image.
                if (CropActivity.bitmap != null) {
                    needFilters = true;
                    setImage(CropActivity.bitmap);
                }
            }

        }

    }

    /**
     * Gate that prevents a second BlurTask from starting while one runs.
     */
    boolean canRunBlur = true;
    boolean needFilters = true;
    /**
     * Floor added to the seek bar progress in applyAlpha, and the source of divisor (baseValue +
     * 1) in setImage.
     */
    int baseValue = 1;
    /**
     * Replaced in onCreate by ImageUtils.dpToPx(this, 65).
     */
    int handleSize = 2;
    /**
     * Initial values only; setImage replaces divisor with 2 and blurScale with the result of
     * computeScale.
     */
    float blurScale = 60;
    int divisor = 4;

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();

    }



    /**
     * Sizes completeImage to the exact pixel size of sourceBitmap and makes the base and overlay
     * images visible.
     */
    class LayoutUpdater implements Runnable {

        public void run() {

            completeImage.getLayoutParams().width = sourceBitmap.getWidth();
            completeImage.getLayoutParams().height = sourceBitmap.getHeight();

            completeImage.requestLayout();
            completeImage.postInvalidate();

            imageView.setVisibility(View.VISIBLE);
            overlayImage.setVisibility(View.VISIBLE);

        }
    }

    /**
     * The dialog is created once and reused; it cannot be cancelled, so it stays up until
     * showResult or onDestroy dismisses it.
     */
    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.processing));
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive the activity,
        // including when showResult returns early.
        dismissProgress();
        super.onDestroy();
    }

    /**
     * Current shape, "circle" or "Ract". It starts as "circle" to match the tab selected in
     * onCreate.
     */
    String blurType = "circle";
    /**
     * The scaled bitmap currently handed to the shape views and, on variant switches, to the
     * overlay.
     */
    Bitmap displayBitmap;




}
