/*
 * Checks that outline colour, progress colour and stroke width set after a first draw of
 * SquareProgressView are used by the next draw. A Canvas subclass captures a copy of the Paint
 * passed to each drawLine call. The assertions therefore see each line's paint as it was when that
 * line was drawn.
 */
package com.synolix.ox.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.synolix.ox.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SquareProgressViewTest {

    @Test
    public void aColourOrWidthSetAfterADrawShowsOnTheNextDraw() {
        SquareProgressView view = new SquareProgressView(RuntimeEnvironment.getApplication());
        view.setDrawOutline(true);
        // Progress 10 gives the view some progress line to draw besides the outline.
        view.setProgress(10);
        List<Paint> lines = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // The paint is copied because the view may reuse one Paint object, and a stored
                // reference would only show its final state.
                lines.add(new Paint(paint));
            }
        };
        // Drawing once before the setters lets the test catch values kept from an earlier draw.
        view.draw(canvas);

        view.setOutlineColor(Color.BLUE);
        view.setStrokeColor(Color.RED);
        view.setStrokeWidth(3);
        lines.clear();
        view.draw(canvas);
        assertEquals(Color.BLUE, lines.get(0).getColor()); // the outline, drawn first
        assertEquals(Color.RED, lines.get(lines.size() - 1).getColor()); // the progress from top center
        for (Paint paint : lines) {
            // Every line, outline and progress alike, must use the new width of 3.
            assertEquals(3f, paint.getStrokeWidth(), 0f);
        }
    }
}
