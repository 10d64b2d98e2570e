/*
 * Drives the calculator screen end to end under Robolectric and checks the text that the screen
 * shows. JUnit builds a new instance for each test, so each test gets its own started
 * MainActivity. The type, click and select helpers each act on a view by id and then idle the main
 * looper, so anything the change posted to the main thread has run before the next assertion.
 * Every helper reads from the activity field, which inputsAreSavedAndRestored swaps for a freshly
 * started activity.
 */
package by.renvidex.microcoilcalculator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import by.renvidex.microcoilcalculator.view.VoltageSeekBar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the calculator screen, driven through the views of the MainActivity that the app
 * starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Replaced by a second start() in inputsAreSavedAndRestored, after which every helper reads
     * from the new activity.
     */
    private MainActivity activity = start();

    private static MainActivity start() {
        // setup() takes the activity through create, start and resume, and idling after it lets
        // work posted during startup finish.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast to T is unchecked, so a view of the wrong type throws ClassCastException where the
     * caller uses the result.
     */
    private <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((TextView) view(id)).setText(value);
        idle();
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private void select(int id, int position) {
        ((Spinner) view(id)).setSelection(position);
        idle();
    }

    @Test
    public void startsWithTheDefaultsCalculated() {
        // The defaults are self-consistent: 3.00 V / 0.48 Ohm ≈ 6.28 A, and 3.00 V × 6.28 A ≈
        // 18.83 W.
        assertEquals("0.48 Ohm", text(R.id.resultResistance));
        assertEquals("6.28 A", text(R.id.resultCurrent));
        assertEquals("18.83 W", text(R.id.resultPower));
        assertEquals("50.55 mm", text(R.id.resultWireLength));
        assertEquals("3.00 V", text(R.id.textVoltage));
    }

    @Test
    public void typedInputsAndWireMaterialRecalculate() {
        // Six turns raise the resistance to 0.56 Ohm, so the power falls to about 3² / 0.564 ≈
        // 15.96 W.
        type(R.id.textRound, "6");
        assertEquals("0.56 Ohm", text(R.id.resultResistance));
        assertEquals("15.96 W", text(R.id.resultPower));
        for (int id : new int[]{R.id.textCoilDiameter, R.id.textDiameter, R.id.textLegLength}) {
            // Joining resistance and wire length lets a change in either one satisfy the
            // assertNotEquals.
            String before = text(R.id.resultResistance) + text(R.id.resultWireLength);
            type(id, "3");
            assertNotEquals(before, text(R.id.resultResistance) + text(R.id.resultWireLength));
        }
        String before = text(R.id.resultResistance);
        select(R.id.typeWire, 2);
        assertNotEquals(before, text(R.id.resultResistance));
        before = text(R.id.resultPower);
        // Clearing a field must leave the last results on screen rather than reset or break them.
        type(R.id.textDiameter, "");
        assertEquals(before, text(R.id.resultPower));
    }

    @Test
    public void coilTypeShowsItsFields() {
        // Coil type 1 shows the outer-wire fields, hides the fused count and gives the inner
        // container the clapton background.
        select(R.id.typeCoil, 1);
        assertEquals(View.VISIBLE, view(R.id.outerContainer).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.lengthOuterContainer).getVisibility());
        assertEquals(View.GONE, view(R.id.fusedContainer).getVisibility());
        assertTrue(text(R.id.resultWireLengthOuter).endsWith(" mm"));
        assertEquals(activity.getResources().getColor(R.color.background_clapton),
                ((ColorDrawable) view(R.id.innerContainer).getBackground()).getColor());

        select(R.id.typeCoil, 2);
        assertEquals(View.VISIBLE, view(R.id.fusedContainer).getVisibility());
        // The count must read 2 after a minus and 3 after a plus, and the plus must change the
        // resistance.
        click(R.id.fusedMinus);
        assertEquals("2", text(R.id.fusedCount));
        String before = text(R.id.resultResistance);
        click(R.id.fusedPlus);
        assertEquals("3", text(R.id.fusedCount));
        assertNotEquals(before, text(R.id.resultResistance));

        select(R.id.typeCoil, 0);
        assertEquals(View.GONE, view(R.id.outerContainer).getVisibility());
        assertEquals(View.GONE, view(R.id.fusedContainer).getVisibility());
    }

    @Test
    public void voltageButtonsAndScale() {
        VoltageSeekBar bar = view(R.id.seekBarVoltage);
        // One press moves the voltage by 0.05 V, from 3.00 to 3.05, and the power is recalculated.
        click(R.id.voltagePlus);
        assertEquals("3.05 V", text(R.id.textVoltage));
        assertNotEquals("18.83 W", text(R.id.resultPower));
        click(R.id.voltageMinus);
        assertEquals("3.00 V", text(R.id.textVoltage));

        // The scale minimum bottoms out at 1 after three presses, and the shown voltage is left at
        // 3.00.
        for (int i = 0; i < 3; i++) click(R.id.minVoltageMinus);
        assertEquals(1, bar.getMinVoltage());
        assertEquals("3.00 V", text(R.id.textVoltage));
        // Five presses leave the maximum at 3.0 with the voltage still 3.00; while the maximum is
        // 3.0 the next min plus leaves the minimum at 1.
        for (int i = 0; i < 5; i++) click(R.id.maxVoltageMinus);
        assertEquals(3.0, bar.getMaxVoltage(), 1e-9);
        assertEquals("3.00 V", text(R.id.textVoltage));
        click(R.id.minVoltagePlus);
        assertEquals(1, bar.getMinVoltage());
        // Twenty presses cap the maximum at 20, after which a min plus can raise the minimum to 2.
        for (int i = 0; i < 20; i++) click(R.id.maxVoltagePlus);
        assertEquals(20.0, bar.getMaxVoltage(), 1e-9);
        click(R.id.minVoltagePlus);
        assertEquals(2, bar.getMinVoltage());
        assertEquals("3.00 V", text(R.id.textVoltage));

        // An ACTION_UP halfway across the bar must move the voltage off 3.00, and the text must
        // match the bar's own string.
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1, 0));
        idle();
        assertNotEquals("3.00 V", text(R.id.textVoltage));
        assertEquals(bar.getStringValue(), text(R.id.textVoltage));
    }

    @Test
    public void voltageBarPaintsBandsFromTheInputs() {
        VoltageSeekBar bar = view(R.id.seekBarVoltage);
        // Eight turns change the coil, so the yellow band's right edge must move by more than 0.5
        // px.
        float yellowEnd = yellowEnd(bar);
        type(R.id.textRound, "8");
        assertNotEquals(yellowEnd, yellowEnd(bar), 0.5f);
    }

    /** Right edge of the yellow band that the bar paints. */
    private static float yellowEnd(View bar) {
        // Only drawRect is overridden, so each non-empty yellow rectangle is recorded and every
        // other draw call goes to the plain Canvas.
        List<Float> ends = new ArrayList<>();
        bar.draw(new Canvas() {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                if (paint.getColor() == Color.YELLOW && right > left) ends.add(right);
            }
        });
        // The bar must paint exactly one yellow band.
        assertEquals(1, ends.size());
        return ends.get(0);
    }

    @Test
    public void turnsButtons() {
        type(R.id.textRound, "6");
        // The turns field shows one decimal, so 6 becomes 7.0 and then 6.0 again.
        click(R.id.roundPlus);
        assertEquals("7.0", text(R.id.textRound));
        click(R.id.roundMinus);
        assertEquals("6.0", text(R.id.textRound));
        type(R.id.textRound, "0.5");
        // A minus from 0.5 must leave the value at 0.5 rather than take a whole turn off it.
        click(R.id.roundMinus);
        assertEquals("0.5", text(R.id.textRound));
    }

    @Test
    public void strandsAndCoilsRecalculate() {
        ((ViewGroup) view(R.id.radioWire)).getChildAt(1).performClick();
        idle();
        // The second wire radio halves 0.48 to 0.24 Ohm, and the second coil radio halves that
        // again to 0.12 Ohm.
        assertEquals("0.24 Ohm", text(R.id.resultResistance));
        ((ViewGroup) view(R.id.radioCoil)).getChildAt(1).performClick();
        idle();
        assertEquals("0.12 Ohm", text(R.id.resultResistance));
    }

    @Test
    public void diameterInAwg() {
        // Each row holds the diameter-unit spinner, the AWG spinner and the millimetre field for
        // the core wire and then the outer wire.
        int[][] wires = {{R.id.typeDiameter, R.id.awg, R.id.textDiameter},
                {R.id.typeDiameterOuter, R.id.awgOuter, R.id.textDiameterOuter}};
        // Coil type 1 makes the outer-wire row visible.
        select(R.id.typeCoil, 1);
        for (int[] wire : wires) {
            select(wire[0], 1);
            assertEquals(View.GONE, view(wire[2]).getVisibility());
            assertEquals(View.VISIBLE, view(wire[1]).getVisibility());
            // Position 30 − 17 = 13; with the list starting at AWG 17 this is AWG 30, and 0.127 ×
            // 92^(6/39) ≈ 0.255 mm shows as 0.25.
            select(wire[1], 30 - 17);
            assertEquals("0.25", text(wire[2]));
            // Going back to millimetres must bring the field back and let it take typed values
            // again.
            select(wire[0], 0);
            assertEquals(View.VISIBLE, view(wire[2]).getVisibility());
            type(wire[2], "0.33");
            assertEquals("0.33", text(wire[2]));
        }
    }

    @Test
    public void optimalVoltage() {
        click(R.id.optimal);
        assertEquals("2.50 V", text(R.id.textVoltage));

        // With the coil diameter empty, Optimal must leave 2.50 V in place.
        type(R.id.textCoilDiameter, "");
        click(R.id.optimal);
        assertEquals("2.50 V", text(R.id.textVoltage));

        // A 50 mm coil needs more than the 20 V ceiling, so the press must only show a toast and
        // keep 2.50 V.
        type(R.id.textCoilDiameter, "50");
        click(R.id.optimal);
        assertEquals("Voltage > 20 V", ShadowToast.getTextOfLatestToast());
        assertEquals("2.50 V", text(R.id.textVoltage));
    }

    @Test
    public void inputsAreSavedAndRestored() throws Exception {
        // Fields are compared as numbers, so text such as 6 and 6.0 counts as the same value.
        int[] fields = {R.id.textCoilDiameter, R.id.textRound, R.id.textDiameter, R.id.textDiameterOuter,
                R.id.textLegLength, R.id.fusedCount};
        int[] spinners = {R.id.typeCoil, R.id.typeWire, R.id.typeWireOuter, R.id.typeDiameter, R.id.awg};
        type(R.id.textCoilDiameter, "3");
        type(R.id.textDiameterOuter, "0.1");
        select(R.id.typeCoil, 2);
        select(R.id.typeWire, 3);
        select(R.id.typeWireOuter, 5);
        select(R.id.typeDiameter, 1);
        select(R.id.awg, 30 - 17);
        click(R.id.fusedPlus);
        click(R.id.roundPlus);
        click(R.id.minVoltageMinus);
        click(R.id.voltagePlus);
        ((ViewGroup) view(R.id.radioWire)).getChildAt(2).performClick();
        idle();
        // The first activity is kept so that each restored value can be compared with what it
        // showed.
        MainActivity first = activity;
        activity = start();
        for (int id : fields) {
            assertEquals(Double.valueOf(((TextView) first.findViewById(id)).getText().toString()),
                    Double.valueOf(text(id)));
        }
        for (int id : spinners) {
            assertEquals(((Spinner) first.findViewById(id)).getSelectedItemPosition(),
                    ((Spinner) view(id)).getSelectedItemPosition());
        }
        assertEquals(2, ((VoltageSeekBar) view(R.id.seekBarVoltage)).getMinVoltage());
        assertEquals("3.05 V", text(R.id.textVoltage));
        assertEquals(((TextView) first.findViewById(R.id.resultResistance)).getText(), text(R.id.resultResistance));

        // Mode 0 is MODE_PRIVATE and overwrites the file with bytes that are not saved inputs, so
        // the next start must fall back to the defaults.
        try (FileOutputStream out = activity.openFileOutput("params.bin", 0)) {
            out.write("not saved inputs".getBytes());
        }
        activity = start();
        // Runs the default assertions again, now against the activity just started.
        startsWithTheDefaultsCalculated();
    }

    @Test
    public void storeLinks() {
        click(R.id.vapeToolsBox);
        assertEquals(Uri.parse("market://details?id=by.renvidex.coils.vapetools"),
                shadowOf(activity).getNextStartedActivity().getData());

        Uri page = Uri.parse("https://play.google.com/store/apps/details?id=by.renvidex.coils.vapetools.free");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        // With checks on, a start succeeds only for an intent that some registered activity
        // resolves; the browser entry makes the https page resolvable, and that page must be the
        // one started.
        shadowOf(activity.getApplication()).checkActivities(true);
        click(R.id.vapeToolsBoxFree);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
    }
}
