/*
 * Stand-in for the Material Snackbar's layout: a dark bar with the message.
 */
package J2;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public final class h_2 extends TextView {

    public h_2(Context context) {
        super(context);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF323232);
    }
}
