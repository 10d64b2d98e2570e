/*
 * Converts the gauge picked in a spinner into a wire diameter in millimetres, writes it into the
 * text field and asks the shared ViewHolder to recalculate.
 */
package by.renvidex.microcoilcalculator.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import by.renvidex.microcoilcalculator.view.ViewHolder;

public class AwgItemSelectedListener implements AdapterView.OnItemSelectedListener {

    ViewHolder viewHolder;

    EditText mm;

    public AwgItemSelectedListener(ViewHolder viewHolder, EditText mm) {
        this.viewHolder = viewHolder;
        this.mm = mm;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        double diameter;
        // Spinner position 0 means gauge 17, so 0.127 * 92^(19/39) gives about 1.15 mm.
        diameter = 0.127 * Math.pow(92, ((36.0f - (position + 17))/39.0f ));
        mm.setText(String.format("%.2f", diameter).replace(",", "."));
        viewHolder.calculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) { }
}
