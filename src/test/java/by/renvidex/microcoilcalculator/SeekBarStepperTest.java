/*
 * Builds a lone SeekBarStepper, lays it out at 500 × 60 and passes a Canvas to onDraw that only
 * counts line and text calls. The counts are checked with numbers on, numbers off and zero lines.
 */
package by.renvidex.microcoilcalculator;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import by.renvidex.microcoilcalculator.view.SeekBarStepper;

import static org.junit.Assert.assertEquals;

/**
 * SeekBarStepper is on no screen: it is drawn here on its own, onto a canvas that counts.
 */
@RunWith(RobolectricTestRunner.class)
public class SeekBarStepperTest {

    /**
     * Reset at the start of each draw, so they hold only the last draw's counts.
     */
    private int lines;
    private int numbers;

    private void draw(int countLine, boolean nums) {
        SeekBarStepper stepper = new SeekBarStepper(RuntimeEnvironment.getApplication());
        stepper.init(countLine, 4, nums, 1, 1, 0.2, 0.8, false);
        // The layout gives the stepper a size before onDraw.
        stepper.layout(0, 0, 500, 60);
        lines = 0;
        numbers = 0;
        stepper.onDraw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines++;
            }

            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                numbers++;
            }
        });
    }

    @Test
    public void drawsTicksAndNumbers() {
        // two lines a major tick, four sub-ticks between two of them
        draw(5, true);
        assertEquals(5 * 2 + 4 * 4, lines);
        assertEquals(5, numbers);
        draw(5, false);
        assertEquals(0, numbers);
        // With no lines, nothing at all is drawn.
        draw(0, true);
        assertEquals(0, lines + numbers);
    }
}
