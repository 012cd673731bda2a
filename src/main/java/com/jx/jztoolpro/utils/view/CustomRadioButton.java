/*
 * Radio button that sets its text color on every draw: one color from the XML attributes while
 * checked, another while unchecked.
 */
package com.jx.jztoolpro.utils.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.jx.jztoolpro.R;

/**
 * 根据选中状态切换文字颜色
 */
public class CustomRadioButton extends AppCompatRadioButton {

    public int checkedColor;
    public int uncheckedColor;

    public CustomRadioButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // A missing attribute gives 0 for that color, which as an ARGB int is fully transparent.
        final TypedArray array =
                context.getTheme()
                        .obtainStyledAttributes(
                                attrs, R.styleable.CustomRadioButton, 0, 0);
        try {

            this.uncheckedColor =
                    array.getColor(
                            R.styleable.CustomRadioButton_textColorUnselected, 0);
            this.checkedColor =
                    array.getColor(
                            R.styleable.CustomRadioButton_textColorSelected, 0);

        } finally {
            // Recycling in finally returns the TypedArray even if a color lookup throws.
            array.recycle();
        }

    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // The color is set after super.onDraw has drawn the text. The new color therefore shows on
        // the redraw that setTextColor requests when the value changes.
        if (this.isChecked()) {
            this.setTextColor(this.checkedColor);
        } else {
            this.setTextColor(this.uncheckedColor);
        }
    }

}
