/*
 * Recalculates through the shared ViewHolder whenever an item is chosen in an attached spinner or
 * list; losing the selection does nothing.
 */
package by.renvidex.microcoilcalculator.listeners;

import android.view.View;
import android.widget.AdapterView;

import by.renvidex.microcoilcalculator.view.ViewHolder;

public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {

    ViewHolder viewHolder;

    public ItemSelectedListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        viewHolder.calculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg0) { }
}
