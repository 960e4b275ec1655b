// Stands in for the Fotoapparat camera library and the camera it drives (a device, not served by any
// registry): the view that shows the camera preview.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the running lens' picture (a plain colour), or black when no camera is running.
 */
public class CameraView extends View {

    private int previewColor = Color.BLACK;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewColor(int color) {
        this.previewColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(previewColor);
    }
}
