/*
 * SeekBar for choosing a voltage in 0.05 V steps above a whole-volt minimum, so 20 progress units
 * make one volt. onDraw paints a green, yellow and red scale whose boundaries come from Calculator
 * for the current CalcParam, then volt ticks with labels, a dark panel and a black slider.
 * setVoltage and the min and max methods move the shown window of volts, changing max and progress
 * together.
 */
package by.renvidex.microcoilcalculator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;
import android.widget.Toast;

import by.renvidex.microcoilcalculator.R;
import by.renvidex.microcoilcalculator.calc.CalcParam;
import by.renvidex.microcoilcalculator.calc.Calculator;

import java.util.Locale;

public class VoltageSeekBar extends SeekBar {

	/**
	 * Voltage at progress 0; getValue adds 0.05 V for each progress unit.
	 */
	private int minVoltage = 3;
	/**
	 * Stays null until updateCalcParam is called; without it onDraw skips the colour bands and the
	 * whole bar stays red.
	 */
	private CalcParam param;
	
	public VoltageSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public VoltageSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VoltageSeekBar(Context context) {
		super(context);
	}

	public void updateCalcParam(CalcParam param) {
		this.param = param;
	}
	
	private class RectDrawer {
		
		private Canvas canvas;
		private int w;
		private int h;
		
		public RectDrawer(Canvas canvas, int w, int h) {
			this.canvas = canvas;
			this.w = w;
			this.h = h;
		}
		
		public void drawRect(int r, int g, int b, float pL, float pR) {
			float left = pL;
			if(left<0) left=0;
			if(left>this.w) left=this.w;
			float right = pR;
			if(right>this.w) right=this.w;
			if(right<0) right=0;
			
			// skip rectangles lying exactly on the left or right edge
			if(
					(pL==0 && pR==0) //margin
				) return;
			
			if(
				(pL==this.w && pR==this.w) //margin
			) return;
			
			Paint paint = new Paint();
			paint.setColor(Color.rgb(r, g, b));
			canvas.drawRect(left, 0, right, this.h, paint);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		int progress = getProgress();

		// Number of whole-volt ticks: max 80 spans 4 V and gives 5 ticks.
		int count = (int)((double)getMax() * 0.05 + 1);

		// ((MPP – MPL) – (MPR – ML ))/CP
		double stepPx = (double)(w - getPaddingLeft() - getPaddingRight())/((double)count - 1.0);

		int margin_line_start = getPaddingLeft();
		int margin_line_end = this.getPaddingRight();

		Paint barPaint = new Paint();
		barPaint.setColor(Color.rgb(255, 0, 0));
		canvas.drawRect(0, 0, w, h, barPaint);

		if(param!=null){
			// Voltages at which the colour bands change.
			double green_end_volt = Calculator.getVoltage(0.12, param);

			double yellow_start_volt = Calculator.getVoltage(0.21, param);

            double yellow_end_volt = Calculator.getVoltage(0.31, param);

			double red_start_volt = Calculator.getVoltage(0.42, param);

            // max voltage
			double max_voltage = this.minVoltage+this.getMax()*0.05;

            // width of one progress step (0.05 V)
            double one_step_width = (double)(w - margin_line_start - margin_line_end)/(double)getMax();

            // Voltage to x: the count of 0.05 V steps above minVoltage times the step width; with
            // minVoltage 3, no padding, width 400 and max 80, 4.1 V lands at 22 × 5 = 110 px.
            double greenEndHl = margin_line_start + ( (green_end_volt-this.minVoltage)/0.05 )*one_step_width;
			double yellowStartHl = margin_line_start + ( (yellow_start_volt-minVoltage)/0.05) *one_step_width;
			double yellowEndHl = margin_line_start + ( (yellow_end_volt-minVoltage)/0.05) *one_step_width;
			double redStartHl = margin_line_start + ( (red_start_volt-minVoltage)/0.05) *one_step_width;

            // This lands on the right padding edge, so the red band later adds that padding to
            // reach the full width.
            double maxVoltageHl = margin_line_start + ( (max_voltage-minVoltage)/0.05) * one_step_width;

            RectDrawer rectDrawer = new RectDrawer(canvas, w, h);

            // green part
            rectDrawer.drawRect(0, 255, 0,  0, (float)(greenEndHl));
            
            // green to yellow gradient
            double d1Step = 255/(yellowStartHl-greenEndHl);
            // One-pixel strips whose red channel climbs from 0 to 255 across the gap; if yellow
            // starts at or before the end of green, the loop draws nothing.
            for(float i=(float)greenEndHl; i<(float)yellowStartHl; i+=1) {
                rectDrawer.drawRect((int)((i-greenEndHl)*d1Step), 255, 0, i, i+1);
            }

            // yellow part
            rectDrawer.drawRect(255, 255, 0, (float)yellowStartHl, (float)yellowEndHl);

            // yellow to red gradient
            d1Step = 255/(redStartHl-yellowEndHl);
            for(float i=(float)yellowEndHl; i<(float)redStartHl; i+=1) {
                rectDrawer.drawRect(255, (int)(255-d1Step*(i-yellowEndHl)), 0, i, i+1);
            }

            // red part
            rectDrawer.drawRect(255, 0, 0, (float)redStartHl, (float)(maxVoltageHl + margin_line_end));
		}

		int cpfd = margin_line_start;
		float textSize = getHeight()/4.8f;
		Paint textPaint = new Paint();
		textPaint.setTextSize(textSize);

		for (int i = 0; i < count; i++) {
			// CPFD = MPL + SP*(CPL – 1)
			cpfd = margin_line_start + (int)(stepPx*i);
			float cpfdf = (float)cpfd;

			canvas.drawLine(cpfdf, (float)(h/4), cpfdf, (float)(h*3/5), textPaint);

			canvas.drawText(String.valueOf(this.minVoltage+i),cpfd - w/150,h/5, textPaint);

			if(i!=count-1) {
				// Ten minor ticks per volt, one every 0.1 V; j = 0 coincides with the major tick.
				for(int j=0; j<10; j++) {
					float cpfds = (float)(int)( cpfd + j*stepPx/10.0);
					// __ ..| __
					canvas.drawLine(cpfds, h*2/5, cpfds, h*3/5, textPaint);
				}
			}
		}

		// backround panel
		Paint bgPaint = new Paint();
		bgPaint.setARGB(180, 0, 0, 0);
		canvas.drawRect(getPaddingLeft(), h*3/5, w-getPaddingRight(), h-h/5, bgPaint);

		// draw slider
		Paint sliderPaint = new Paint();
		sliderPaint.setColor(Color.BLACK);
		// get offset by x
		int progressX = progress*(w-getPaddingLeft()-getPaddingRight())/getMax();
		// progressX uses integer arithmetic, so progress 40 of max 80 on a 400 px track gives 200
		// px; the slider is 2 × w / 150 wide and centred there.
		canvas.drawRect(getPaddingLeft()+progressX-w/150, h*3/5 - h/10, getPaddingLeft()+progressX+w/150, h-h/5 + h/10, sliderPaint);
	}

	public double getValue() {
		return (double)this.minVoltage + (double)getProgress()*0.05;
	}

    public String getStringValue() {
        // Locale.ENGLISH keeps a dot as the decimal sign on any device locale, giving text like
        // "4.35 V".
        return String.format(Locale.ENGLISH, "%.2f", getValue()) + " V";
    }

	public void voltageMinus() {
		setProgress(getProgress()-1);
	}

	public void voltagePlus() {
		setProgress(getProgress()+1);
	}

	public double getMaxVoltage() {
		return this.minVoltage + (double)getMax() * 0.05;
	}

	public int getMinVoltage() {
		return minVoltage;
	}

	public void setMinVoltage(int minVoltage) {
		this.minVoltage = minVoltage;
	}

	/**
	 * Values below 1 V or above 20 V only show a toast and leave the bar unchanged.
	 */
	public void setVoltage(double voltage) {

		// voltage out of range
		if(voltage < 1.0f) { // min
			Toast toast = Toast.makeText(getContext(), getContext().getString(R.string.voltage) + " < 1 V", Toast.LENGTH_LONG);
			toast.show();
			return;
		}

		if(voltage > 20.0f) { // max
			Toast toast = Toast.makeText(getContext(), getContext().getString(R.string.voltage) + " > 20 V", Toast.LENGTH_LONG);
			toast.show();
			return;
		}

		// The window runs from one volt below the whole part to three above, clamped to 1..20 V
		// and widened to at least 2 V: 4.37 gives 3..7 V, max 80 and progress 27, shown as 4.35 V;
		// 20.0 gives 19..20, widened to 18..20.
		int v = (int)voltage;
		int minV = v-1;
		minV= (minV>=1 ? minV : 1);
		int maxV = v+3;
		maxV= (maxV<=20 ? maxV : 20);
		if(maxV-minV<2) {
			if(minV>=2) minV-=1; else maxV+=1;
		}

		// Minimum first, then max, then progress, so progress is measured from the new minimum and
		// is not clamped by the old max.
		this.setMinVoltage(minV);
		this.setMax((maxV - this.getMinVoltage())*20);

		int progress = (int)((voltage - this.getMinVoltage())*20.0);
		this.setProgress(progress);
	}

	public void minVoltageMinus() {
		if(this.minVoltage>1) {
			this.minVoltage--;
			// Max grows before progress moves up 20, so the raised progress is not clamped and the
			// selected voltage stays the same.
			this.setMax(this.getMax()+20);
			this.setProgress(this.getProgress()+20);
		}
	}
	public void minVoltagePlus() {
		if(this.getMaxVoltage() - (double)this.minVoltage>2) {
			this.minVoltage++;
			// Progress is read before max shrinks because setMax can clamp it; moving it down 20
			// keeps the voltage, or pins it to the new minimum if it was lower.
			int y = this.getProgress();
			this.setMax(this.getMax()-20);
			y -= 20;
			this.setProgress((y<0 ? 0 : y));
		}
	}

	public void maxVoltageMinus() {
		if(this.getMaxVoltage() - (double)this.minVoltage>2) {
			// Drops the top volt while more than 2 V remain; SeekBar clamps any progress beyond
			// the new max.
			this.setMax(this.getMax()-20);
		}
	}
	public void maxVoltagePlus() {
		if((double)this.getMax()*0.05 + (double)this.minVoltage<20) {
			this.setMax(this.getMax()+20);
		}
	}
}
