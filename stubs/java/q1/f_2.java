/*
 * Stand-in for the Mobile Ads AdView (banner): no network; once loaded it shows a plain solid
 * placeholder with the word "Ad" at its ad size, and tells its listener on the main thread.
 */
package q1;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class f_2 extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());

    private e_2 adSize;

    private String adUnitId;

    private AdListener adListener;

    public f_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(e_2 size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /** Loads an ad: an ad unit id and size are needed. */
    public void b(d_2 request) {
        handler.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty() || adSize == null) {
                if (adListener != null) {
                    adListener.onAdFailedToLoad("No ad unit id or ad size.");
                }
                return;
            }
            setText("Ad");
            setTextColor(Color.BLACK);
            setBackgroundColor(0xFFFFC107);
            setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    /** Destroys the ad. */
    public void a() {
        handler.removeCallbacksAndMessages(null);
    }

    /** Pauses the ad. */
    public void c() {
    }

    /** Resumes the ad. */
    public void d() {
    }
}
