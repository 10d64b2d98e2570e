/*
 * Switches between typing a diameter in millimetres and choosing a gauge: position 0 shows only
 * the text field, position 1 only the spinner, and any other position hides both.
 */
package by.renvidex.microcoilcalculator.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

public class TypeDiameterSelectedListener implements AdapterView.OnItemSelectedListener {

    Spinner awg;
    EditText mm;

    public TypeDiameterSelectedListener(EditText mm, Spinner awg) {
        this.mm = mm;
        this.awg = awg;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        mm.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        awg.setVisibility(position == 1 ? View.VISIBLE : View.GONE);

        // Calls the spinner's own listener with null parent and view so the millimetre field is
        // refilled from the gauge already selected.
        if(position==1) awg.getOnItemSelectedListener().onItemSelected(null, null, awg.getSelectedItemPosition(), 0);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
