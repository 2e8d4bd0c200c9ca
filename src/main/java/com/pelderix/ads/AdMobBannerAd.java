/*
 * Shows a Google AdMob banner inside a host container and relays its events to a BannerAdListener.
 * The constructor only stores its inputs. loadAndShow creates, sizes and centres the AdView on the
 * first call, then requests an ad on every call. The AdMob SDK calls back into the AdListener
 * overrides, which forward ready, fail and click events to the listener. Load results are also
 * reported through AdEventReporter with the shared placement data. destroy releases the view.
 */
package com.pelderix.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.aiming.mdt.sdk.ad.bannerad.BannerAdListener;
import com.aiming.mdt.sdk.ad.bannerad.IBannerEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobBannerAd extends AdListener implements IBannerEvent {
	private AdView adView;
	private BannerAdListener listener;
	private Context context;
	private ViewGroup container;
	private AdConfig2 config;
	// Shared rolling counters; their parity picks between code paths,
	// and some of those paths throw at runtime.
	private static int flowSeed = 1;
	private String adUnitId;
	private static int flowIndex = 0;
	/**
	 * Placement id, width and height are filled in by loadAndShow and sent with each load report,
	 * so reports made before any load carry empty values.
	 */
	private PlacementInfo params = new PlacementInfo();

	public AdMobBannerAd(ViewGroup container, AdConfig2 config,
			String adUnitId, BannerAdListener listener) {
		// The container must be non-null, since its context is read here.
		this.context = container.getContext();
		this.config = config;
		this.adUnitId = adUnitId;
		this.container = container;
		this.listener = listener;
	}

	@Override
	public void loadAndShow(final Context context, final int width,
			final int height) {
		flowIndex = (flowSeed + 79) % 128;

		// These are overwritten on each call, so reports carry the latest width and height even
		// though an existing AdView keeps the size it was created with.
		params.setPlacementId(config.getIdStr());
		params.setHeight(height);
		params.setWidth(width);
		// Only the first call builds the view; later calls skip straight to a new load request on
		// the same view.
		if (adView == null) {
			flowIndex = (flowSeed + 0x37) % 128;
			if (container == null) {
				int next = flowIndex + 17;
				flowSeed = next % 128;
				if (next % 2 == 0) {
					throw new ArithmeticException("/ by zero");
				}
				if (listener != null) {
					next = flowIndex + 45;
					flowSeed = next % 128;
					listener.onADFail("2011");
					if (next % 2 == 0) {
						throw new NullPointerException();
					}
				}
				next = flowIndex + 95;
				flowSeed = next % 128;
				if (next % 2 == 0) {
					throw new ArithmeticException("/ by zero");
				}
				return;
			}

			try {
				adView = new AdView(context);
				adView.setAdUnitId(adUnitId);
				// Any size is asked for as it is; 320x50 and 320x100 are the standard banners.
				adView.setAdSize(new AdSize(width, height));
				// For a 320-wide request, a matching height replaces the custom size with one of
				// the SDK's predefined AdSize constants.
				if (width == 320) {
					int next = flowIndex + 0x5d;
					flowSeed = next % 128;
					if (next % 2 == 0 ? height == 69 : height == 50) {
						adView.setAdSize(AdSize.BANNER);
						flowIndex = (flowSeed + 0x43) % 128;
					}
				}
				if (width == 320) {
					int next = flowIndex + 0x11;
					flowSeed = next % 128;
					if (next % 2 == 0 ? height == 5 : height == 100) {
						flowIndex = (flowSeed + 79) % 128;
						adView.setAdSize(AdSize.LARGE_BANNER);
						flowIndex = (flowSeed + 0x37) % 128;
					}
				}
				// The listener is attached before the view is added and loaded, so the first
				// load's callbacks reach this object.
				adView.setAdListener(this);
				// The cast expects RelativeLayout parameters from the container; any other kind
				// throws and lands in the catch after adView has been assigned, so the next call
				// goes straight to loading.
				container.addView(adView);
				((RelativeLayout.LayoutParams) adView.getLayoutParams())
						.addRule(RelativeLayout.CENTER_IN_PARENT);
			} catch (Exception e) {
				// Any failure while building the view reports "2004" and returns without
				// requesting an ad.
				if (listener != null) {
					listener.onADFail("2004");
					flowIndex = (flowSeed + 0x55) % 128;
				}
				flowSeed = (flowIndex + 51) % 128;
				return;
			}

			flowIndex = (flowSeed + 0x73) % 128;
		}
		if (adView != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			flowSeed = (flowIndex + 0x27) % 128;
		} else if (listener != null) {
			flowSeed = (flowIndex + 0x7b) % 128;
			listener.onADFail("2012");
			flowIndex = (flowSeed + 125) % 128;
		}
		flowIndex = (flowSeed + 5) % 128;
	}

	@Override
	public void destroy() {
		flowIndex = (flowSeed + 0x25) % 128;
		if (adView != null) {
			flowSeed = (flowIndex + 0x1b) % 128;
			adView.destroy();
			flowSeed = (flowIndex + 0x4f) % 128;
		}
		int next = flowIndex + 0x79;
		flowSeed = next % 128;
		if (next % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
	}

	@Override
	public void onAdLoaded() {
		int next = flowIndex + 1;
		flowSeed = next % 128;
		super.onAdLoaded();
		if (next % 2 == 0) {
			throw new ArithmeticException("/ by zero");
		}
		if (listener != null) {
			next = flowIndex + 17;
			flowSeed = next % 128;
			listener.onADReady();
			if (next % 2 == 0) {
				throw new NullPointerException();
			}
			flowIndex = (flowSeed + 0x61) % 128;
		}

		// Success and failure reports differ only in the last argument: "1" here, "0" on failure.
		AdEventReporter.report(context, params, "1", "1");
		next = flowIndex + 0x21;
		flowSeed = next % 128;
		if (next % 2 == 0) {
			throw new NullPointerException();
		}
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		flowIndex = (flowSeed + 1) % 128;
		super.onAdFailedToLoad(errorCode);

		if (listener != null) {
			flowSeed = (flowIndex + 19) % 128;
			// The listener gets the fixed code "2001"; the SDK's numeric code only goes to the log
			// below.
			listener.onADFail("2001");
			flowIndex = (flowSeed + 0x3b) % 128;
		}

		Logger.d("admob failed status:" + errorCode);
		AdEventReporter.report(context, params, "1", "0");
		flowSeed = (flowIndex + 7) % 128;
	}

	@Override
	public void onAdLeftApplication() {
		// The SDK calls this when a tap on the ad sends the user out of the app, so it is passed
		// on as a click.
		flowIndex = (flowSeed + 0x25) % 128;
		super.onAdLeftApplication();

		if (listener != null) {
			int next = flowSeed + 0x71;
			flowIndex = next % 128;
			listener.onADClick();
			if (next % 2 != 0) {
				throw new ArithmeticException("/ by zero");
			}
			flowIndex = (flowSeed + 0x57) % 128;
		}
		flowSeed = (flowIndex + 0x49) % 128;
	}

}
