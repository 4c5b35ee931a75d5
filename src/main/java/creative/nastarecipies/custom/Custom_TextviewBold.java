/*
 * A TextView that sets the JosefinSans-Bold font from the app's assets in every constructor,
 * skipping it in the layout editor. A new Typeface is created for each view instance, so many of
 * these views each load the font file.
 */
package creative.nastarecipies.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class Custom_TextviewBold extends TextView {

    public Custom_TextviewBold(Context context) {
        super(context);
        init();
    }

    public Custom_TextviewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Custom_TextviewBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The font is not applied in the layout editor preview, where it shows the default font.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "JosefinSans-Bold.ttf"));

        }
    }

}
