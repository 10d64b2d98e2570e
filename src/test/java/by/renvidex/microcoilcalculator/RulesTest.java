/*
 * Calls Calculator, VoltageSeekBar, SeekBarListener and AwgItemSelectedListener directly with
 * fixed inputs and checks the exact values each returns or displays. The calculator checks all
 * share one parameter set in which only the coil type and fused count change.
 */
package by.renvidex.microcoilcalculator;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import by.renvidex.microcoilcalculator.calc.CalcParam2;
import by.renvidex.microcoilcalculator.calc.CalcResult;
import by.renvidex.microcoilcalculator.calc.Calculator;
import by.renvidex.microcoilcalculator.listeners.AwgItemSelectedListener;
import by.renvidex.microcoilcalculator.listeners.SeekBarListener;
import by.renvidex.microcoilcalculator.view.ViewHolder;
import by.renvidex.microcoilcalculator.view.VoltageSeekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules that the jobs rest on: Calculator's coil types, the voltage scale, the drag snapping
 * and the AWG formula.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * This activity supplies the voltage bar from its layout and the context for the listeners and
     * the EditText.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Outer wire and fused count are set for every coil type, so a type's results show whether it
     * uses them.
     */
    private static CalcResult calc(int typeCoil, int countFuseWire) {
        CalcParam2 param = new CalcParam2(0.4, 2.5, 5, 3, 1, 1, 1.08, 5);
        param.setTypeCoil(typeCoil);
        param.setDiameterWireOuter(0.2);
        param.setResistanceWireOuter(1.08);
        param.setCountFuseWire(countFuseWire);
        return Calculator.calc(param);
    }

    @Test
    public void calculatorCoilTypes() {
        CalcResult plain = calc(0, 2);
        // The plain coil gives the same 0.48 Ohm as the screen's defaults and has no outer-wire
        // length.
        assertEquals("0.48 Ohm", plain.getResistance());
        assertEquals("2.00 mm", plain.getCoilLength());
        assertNull(plain.getLengthOuter());

        // core 0.51 Ohm alone, in parallel with the thinner wrap on its own cross-section
        CalcResult clapton = calc(1, 2);
        assertEquals("0.49 Ohm", clapton.getResistance());
        assertEquals("53.69 mm", clapton.getLength());
        assertEquals("321.31 mm", clapton.getLengthOuter());
        assertEquals("4.20 mm", clapton.getCoilLength());

        CalcResult fused = calc(2, 2);
        assertEquals("0.25 Ohm", fused.getResistance());
        assertEquals("107.39 mm", fused.getLength());
        // the wrap runs along both flanks of the strands
        assertEquals("525.86 mm", fused.getLengthOuter());
        assertEquals("6.20 mm", fused.getCoilLength());

        // An unknown type yields zero resistance, so the current divides by zero in double
        // arithmetic and prints Infinity.
        CalcResult unknown = calc(3, 2);
        assertEquals("0.00 Ohm", unknown.getResistance());
        assertEquals("Infinity A", unknown.getCurrent());
    }

    @Test
    public void setVoltageRebuildsTheScaleWithin1To20Volts() {
        VoltageSeekBar bar = activity.findViewById(R.id.seekBarVoltage);
        // Out-of-range values only toast and leave the bar at 3.00 V.
        bar.setVoltage(0.5);
        assertEquals("Voltage < 1 V", ShadowToast.getTextOfLatestToast());
        bar.setVoltage(20.5);
        assertEquals("Voltage > 20 V", ShadowToast.getTextOfLatestToast());
        assertEquals("3.00 V", bar.getStringValue());

        // Matches a 0.05 V step: (4.37 − 3) / 0.05 = 27.4, cut to 27; a maximum of 80 spans 4 V
        // above 3.
        bar.setVoltage(4.37);
        assertEquals(3, bar.getMinVoltage());
        assertEquals(80, bar.getMax());
        assertEquals(27, bar.getProgress());
    }

    @Test
    public void dragSnapsToTheStep() {
        VoltageSeekBar bar = activity.findViewById(R.id.seekBarVoltage);
        // With a step of 10, 14 and the midpoint 15 snap down to 10 and 16 snaps up to 20.
        SeekBarListener listener = new SeekBarListener(new ViewHolder(activity), 10);
        int[][] snaps = {{14, 10}, {15, 10}, {16, 20}};
        for (int[] snap : snaps) {
            listener.onProgressChanged(bar, snap[0], true);
            assertEquals(snap[1], bar.getProgress());
        }
    }

    @Test
    public void awgPosition19Is0127Millimetres() {
        EditText mm = new EditText(activity);
        // The call succeeds with a null parent and a null view, and position 19 writes 0.127 mm
        // rounded to 0.13.
        new AwgItemSelectedListener(new ViewHolder(activity), mm).onItemSelected(null, null, 19, 0);
        assertEquals("0.13", mm.getText().toString());
    }
}
