/*
 * Stand-in for the AppCompat alert dialog parameters: a context, d the title, f the message, g the
 * positive button's text and h its listener.
 */
package h;

import android.content.Context;
import android.content.DialogInterface;

public final class f_2 {

    public final Context a;

    public CharSequence d;

    public CharSequence f;

    public CharSequence g;

    public DialogInterface.OnClickListener h;

    public f_2(Context context) {
        a = context;
    }
}
