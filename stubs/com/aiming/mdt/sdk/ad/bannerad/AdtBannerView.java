// Stand-in for the AdTiming shell SDK's own banner view: a plain box that "loads" at once (the listener hears it
// ready) and passes a tap on as the click.
package com.aiming.mdt.sdk.ad.bannerad;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public class AdtBannerView extends TextView {
    private BannerAdListener listener;

    public AdtBannerView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onADClick();
            }
        });
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        post(new Runnable() {
            @Override
            public void run() {
                setText("Ad");
                setTextColor(Color.BLACK);
                setBackgroundColor(Color.LTGRAY);
                if (listener != null) listener.onADReady();
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
