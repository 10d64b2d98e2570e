/*
 * SeekBar that draws its own scale: evenly spaced major ticks, optional number labels and minor
 * ticks in each gap, with the stock SeekBar drawn on top only when asked. init stores the scale
 * settings and must run before the first draw; until then every count is zero and no ticks appear.
 */
package by.renvidex.microcoilcalculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SeekBarStepper extends SeekBar {

    int countLine;
    int countSubLine;
    boolean nums;
    int startNum;
    int countStep;
    /**
     * Vertical span of the major ticks as fractions of the view height, so 0.2 and 0.8 on a 50 px
     * view draw from y 10 to y 40.
     */
    double offsetLineStart;
    double offsetLineEnd;
    boolean defaultDraw;

    public SeekBarStepper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SeekBarStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekBarStepper(Context context) {
        super(context);
    }

    public void init(int countLine, int countSubLine, boolean nums, int startNum, int countStep, double offsetLineStart, double offsetLineEnd, boolean defaultDraw) {
        this.countLine = countLine;
        this.countSubLine = countSubLine;
        this.nums = nums;
        this.startNum = startNum;
        this.countStep = countStep;
        this.offsetLineStart = offsetLineStart;
        this.offsetLineEnd = offsetLineEnd;
        this.defaultDraw = defaultDraw;
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();

        // ((MPP – MPL) – (MPR – ML ))/CP
        double stepPx = (double)(w - getPaddingLeft() - getPaddingRight())/((double)countLine-1.0);

        // стартовая позиция
        // ML
        int margin_line_start = getPaddingLeft();

        Paint textPaint = new Paint();
        float textSize = (float)(getHeight()/3);
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.rgb(204, 204, 204));

        // Ticks sit stepPx apart so the first and last land on the two padding edges: width 500,
        // padding 20 on each side and five ticks give 460 / 4 = 115 px.
        for (int i = 0; i < countLine; i++) {
            // CPFD = MPL + SP*(CPL – 1)
            int cpfd = margin_line_start + (int)(stepPx*i);

            float cpfdf = (float)cpfd;

            // __ | __
            canvas.drawLine(cpfdf, (float)(h*offsetLineStart), cpfdf, (float)(h*offsetLineEnd), textPaint);
            // The same line one pixel to the right makes each major tick two pixels wide.
            canvas.drawLine(cpfdf + 1, (float)(h*offsetLineStart), cpfdf + 1, (float)(h*offsetLineEnd), textPaint);

            if(nums) {
                canvas.drawText(String.valueOf(startNum + i ),cpfdf - textSize/3.5f,h/4, textPaint);
            }

            if(i!=countLine-1) {
                for(int j=0; j<countSubLine; j++) {
                    // j = 0 falls on the major tick itself; with 115 px spacing and five sub-lines
                    // the marks sit at offsets 0, 23, 46, 69 and 92.
                    float cpfds = (float)(int)( cpfd + j*stepPx/countSubLine);
                    // __ ..| __
                    canvas.drawLine(cpfds, h*2/5, cpfds, h*3/5, textPaint);
                }
            }
        }

        if(defaultDraw)
            super.onDraw(canvas);
    }
}
