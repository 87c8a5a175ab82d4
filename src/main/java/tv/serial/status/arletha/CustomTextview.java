package tv.serial.status.arletha;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Every constructor calls init, so a view built from code or inflated from XML gets the same asset
 * font with bold style.
 */
public class CustomTextview extends TextView {
    public void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "CaviarDreams.ttf"), Typeface.BOLD);

    }

    public CustomTextview(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    public CustomTextview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CustomTextview(Context context) {
        super(context);
        init();
    }
}
