/*
 * Computes text sizes in dp from a master frame's height, a line count and a base size given at
 * construction, divided by a factor that grows with screen density; the two SubView methods apply
 * the result directly to the wrapped view.
 */
package main.java.com.gartaren.label;

import android.content.Context;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

public class MasterTextSize {

    private Context context;
    private float staticTextSize;

    public MasterTextSize(Context context, float staticTextSize) {
        this.context = context;
        this.staticTextSize = staticTextSize;
    }

    public void textSizeByEditText(EditTextSubView editTextSubView)
    {
        float density = this.context.getResources().getDisplayMetrics().density;
        float textSize = 0;
        if (editTextSubView.isCustomSize())
        {
            int height = (int)(editTextSubView.getMasterFrame().getHeight() * editTextSubView.getCustomH());
            // Example: frame height 800 and customH 0.25 give 200; with staticTextSize 14 and
            // density 3 the divisor is 98 / 14 * 3 / 3 = 7, so about 28.6 before halving.
            textSize = height / ((98 / this.staticTextSize) * density / 3);
        }
        else
        {
            textSize = editTextSubView.getMasterFrame().getHeight() / editTextSubView.getCountOfLines() / ((98 / this.staticTextSize) * density / 3);
        }
        textSize = textSize / 2;
        ((EditText)editTextSubView.getView()).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public void textSizeByLabel(LabelSubView labelSubView)
    {
        float density = this.context.getResources().getDisplayMetrics().density;
        float textSize = labelSubView.getMasterFrame().getHeight() / labelSubView.getCountOfLines() / ((98 / this.staticTextSize) * density / 3);
        ((TextView)labelSubView.getView()).setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
    }

    public float textSizeByHeightAndLineCount(int height, int countOfLines)
    {
        float density = this.context.getResources().getDisplayMetrics().density;
        // Both arguments are ints, so height / countOfLines truncates first: 601 over 2 lines
        // gives 300 before the float division.
        return height / countOfLines / ((98 / this.staticTextSize) * density / 3);
    }
}
