/*
 * Stand-in for the Material alert dialog builder: o holds the parameters, b() builds the dialog.
 */
package x2;

import android.app.AlertDialog;
import android.content.Context;

import h.f_2;

public final class b_2 {

    public final Object o;

    public b_2(Context context) {
        o = new f_2(context);
    }

    public AlertDialog b() {
        f_2 params = (f_2) o;
        return new AlertDialog.Builder(params.a)
                .setTitle(params.d)
                .setMessage(params.f)
                .setPositiveButton(params.g, params.h)
                .create();
    }
}
