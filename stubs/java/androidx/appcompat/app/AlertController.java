/*
 * Stand-in for the AppCompat alert controller, of which only its parameters are used.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertController {

    private AlertController() {
    }

    /** The alert dialog parameters: its context, title, message and positive button. */
    public static final class AlertParams {

        /**
         * Unlike AppCompat's, these params lack icon, negative, neutral and list fields.
         */
        public final Context mContext;

        public CharSequence mTitle;

        public CharSequence mMessage;

        public CharSequence mPositiveButtonText;

        public DialogInterface.OnClickListener mPositiveButtonListener;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
