/*
 * Recalculates through the shared ViewHolder whenever the text of an attached field changes; the
 * before and after callbacks do nothing.
 */
package by.renvidex.microcoilcalculator.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import by.renvidex.microcoilcalculator.view.ViewHolder;

public class ChangeTextListener implements TextWatcher {

    private ViewHolder viewHolder;

    public ChangeTextListener(ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, so each keystroke triggers a full recalculation.
        viewHolder.calculate();
    }
    @Override
    public void afterTextChanged(Editable s) {}

}
