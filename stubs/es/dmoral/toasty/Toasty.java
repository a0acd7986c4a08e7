/* Replacement for the Toasty library, which no registry here serves: just what the app calls. */
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/** Error and info toasts show the given text as a plain toast. */
public class Toasty {

    /**
     * withIcon is ignored here; Toasty styles these toasts with colour and an icon.
     */
    public static Toast error(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast info(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
