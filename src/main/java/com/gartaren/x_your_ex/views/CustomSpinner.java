/*
 * Shows a Spinner whose own closed row is hidden and copies the selected string into a separate
 * TextView given through setDisplayTV, while styling the drop-down rows. configure installs the
 * adapter and keeps the same array that the selection handler indexes into. Selections go to a
 * CustomSpinnerListener unless disableListener was called, which swallows the next one. The
 * adapter casts the context to MainActivity for typefaces, so the spinner must live in that
 * activity.
 */
package com.gartaren.x_your_ex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.gartaren.x_your_ex.MainActivity;

public class CustomSpinner extends Spinner {

    private CustomSpinnerListener customSpinnerListener;
     Context context = null;
    private float textSize = 1f;
    /**
     * The same array is handed to the adapter, so a selected position indexes straight into it.
     */
    private String[] textStrings;
    private TextView displayTV;
    /**
     * One-shot flag: while true, the next selection seen with a listener set clears it instead of
     * calling the listener.
     */
    private boolean disableListener = false;

    public CustomSpinner(Context context) {
        super(context);
        this.init(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context);
    }

    private void init(Context context) {
        this.context = context;
        disableListener = false;
        this.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The range check keeps a position outside the current array from throwing, and
                // the label updates even while the listener is suppressed.
                if(displayTV != null && textStrings != null && (position >= 0 && position < textStrings.length)) {
                    displayTV.setText(textStrings[position]);
                }

                if (customSpinnerListener != null) {
                    // The flag is only cleared here, so with no listener set it stays armed until
                    // a listener exists and a selection arrives.
                    if(disableListener){
                        disableListener = false;
                    }
                    else{
                        customSpinnerListener.onSpinnerSelected(CustomSpinner.this, position);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }

        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void configure(int arrayId, final int textColor, final int gravity) {
        configure(context.getResources().getStringArray(arrayId), textColor, gravity);
    }

    public void disableListener(){
        disableListener = true;
    }

    public void configure(String[] arrayStrings, final int textColor, final int gravity) {
        textStrings = arrayStrings;
        // The label shows the first entry at once, and an empty array leaves it unchanged.
        if(displayTV != null && textStrings != null && textStrings.length > 0){
            displayTV.setText(textStrings[0]);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this.context, android.R.layout.simple_spinner_item, textStrings) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView v = (TextView) super.getView(position, convertView, parent);

                ((MainActivity) context).setTypeface(v, true);
                if(displayTV != null) {
                    ((MainActivity) context).setTypeface(displayTV, true);
                }

                // The closed spinner's row is hidden but keeps its space, so the external label is
                // what the user sees.
                v.setVisibility(View.INVISIBLE);
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) v;
                tv.setTextColor(textColor);
                tv.setGravity(gravity);
                // textSize is read whenever a row is built, so setTextSize only affects rows made
                // afterwards; TextView treats the value as sp.
                tv.setTextSize(textSize);
                ((MainActivity) context).setTypeface(tv, true);

                v.setBackgroundColor(0xFFFFFFFF);
                return v;
            }

        };


        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.setAdapter(adapter);
        this.setBackgroundColor(0xFFFFFFFF);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setCustomSpinnerListener(CustomSpinnerListener customSpinnerListener) {
        this.customSpinnerListener = customSpinnerListener;
    }

    public void setDisplayTV(TextView tv){
        displayTV = tv;
    }

    public TextView getDisplayTV() {
        return displayTV;
    }
}
