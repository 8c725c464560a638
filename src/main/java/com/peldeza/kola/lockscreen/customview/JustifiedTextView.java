/*
 * Draws its text by hand, character by character, spreading each line across the measured width
 * and ending the last visible line with an ellipsis when more text follows. onLayout lowers the
 * line limit to what the height can hold. onDraw then walks the layout's lines up to that limit
 * and passes each one to drawJustifiedLine, sharing the current baseline and width through the two
 * fields.
 */
package com.peldeza.kola.lockscreen.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.peldeza.kola.util.Logger;

public class JustifiedTextView extends AppCompatTextView {
    /**
     * Set and read only while onDraw runs; it starts at the text size and grows by one line height
     * per line.
     */
    private int baselineY;
    private int measuredWidth;

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int height = getHeight();
        int maxLines = getMaxLines();
        // If the height cannot hold maxLines full lines, the limit drops to the number of full
        // lines that fit. Example: height 100, line height 30, max 4 lines gives 100 < 120, so the limit
        // becomes 3.
        if (height < (long) maxLines * getLineHeight()) {
            maxLines = height / getLineHeight();
            setMaxLines(maxLines);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {

        // super.onDraw is not called, so the paint gets its colour and drawable state here before
        // the hand-drawn text uses it.
        TextPaint tp = getPaint();
        tp.setColor(getCurrentTextColor());
        tp.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();

        String fullText = "";

        if (getText() != null)
            fullText = getText().toString();

        baselineY = 0;
        baselineY += (int) (getTextSize());

        Layout layout = getLayout();

        Logger.logVerbose("JustifiedTextView", "Text: " + getText());
        Logger.logVerbose("JustifiedTextView", "Text duration: " + getText().length());
        Logger.logVerbose("JustifiedTextView", "Total lines: " + layout.getLineCount());
        Logger.logVerbose("JustifiedTextView", "Max lines: " + getMaxLines());

        // Bounded by both the layout's line count and the line limit, so lines past the limit are
        // never drawn.
        for (int lineIndex = 0; lineIndex < layout.getLineCount() && lineIndex < getMaxLines(); lineIndex++) {

            int lineStart = layout.getLineStart(lineIndex);
            int lineEnd = layout.getLineEnd(lineIndex);
            String line = fullText.substring(lineStart, lineEnd);

            float width = StaticLayout.getDesiredWidth(fullText, lineStart, lineEnd, getPaint());
            Logger.logVerbose("JustifiedTextView", "Line number: " + lineIndex);
            drawJustifiedLine(canvas, lineEnd, line, width, lineIndex == layout.getLineCount() - 1, lineIndex == getMaxLines() - 1);

            baselineY += getLineHeight();
        }
    }


    private void drawJustifiedLine(Canvas canvas, int lineEnd, final String line, final float width, final boolean isLastLine, final boolean isMaxLines) {

        String _line = line;
        // Example: "hello big world" drops three characters to "hello big wo", is cut at the last
        // space and becomes "hello big...". With no space past index 0, only the three characters
        // are dropped.
        if (isMaxLines && getText().length() > lineEnd && _line.length() > 3) {
            _line = _line.substring(0, _line.length() - 3);
            if (_line.lastIndexOf(" ") > 0) {
                _line = _line.substring(0, _line.lastIndexOf(" ")).trim() + "...";
            }
        }

        float startX = 0;
        float x = startX;

        // Example: width 300, line width 250 and 10 characters give a 5 px gap after each
        // character; the text's final line gets no gap.
        float gap = isLastLine ? 0 : (measuredWidth - width) / _line.length();

        for (int i = 0; i < _line.length(); i++) {
            String c = String.valueOf(_line.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, x, baselineY, getPaint());
            x += cw + gap;
        }
    }

}
