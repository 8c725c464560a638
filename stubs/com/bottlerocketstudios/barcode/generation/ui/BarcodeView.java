// Stand-in for Bottle Rocket's barcode generation view (library not served here): draws, scaled
// to the view, the code that zxing encodes for the text in the format set.
package com.bottlerocketstudios.barcode.generation.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class BarcodeView extends View {
    private final Paint paint = new Paint();
    private BarcodeFormat barcodeFormat;
    private String barcodeText;
    private BitMatrix matrix;

    public BarcodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
    }

    public void setBarcodeFormat(BarcodeFormat barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
        matrix = null;
        invalidate();
    }

    public void setBarcodeText(String barcodeText) {
        this.barcodeText = barcodeText;
        matrix = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        matrix = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (matrix == null && barcodeFormat != null && barcodeText != null && !barcodeText.isEmpty()
                && getWidth() > 0 && getHeight() > 0) {
            try {
                matrix = new MultiFormatWriter().encode(barcodeText, barcodeFormat, getWidth(), getHeight());
            } catch (WriterException | IllegalArgumentException e) {
                return;
            }
        }
        if (matrix == null) {
            return;
        }
        // One rectangle for each run of dark modules in a row.
        for (int y = 0; y < matrix.getHeight(); y++) {
            int x = 0;
            while (x < matrix.getWidth()) {
                if (!matrix.get(x, y)) {
                    x++;
                    continue;
                }
                int start = x;
                while (x < matrix.getWidth() && matrix.get(x, y)) {
                    x++;
                }
                canvas.drawRect(start, y, x, y + 1, paint);
            }
        }
    }
}
