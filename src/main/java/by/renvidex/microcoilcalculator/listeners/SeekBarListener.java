/*
 * Snaps user drags of a seek bar to multiples of a fixed step and recalculates on every progress
 * change, whether it came from the user or from code.
 */
package by.renvidex.microcoilcalculator.listeners;

import android.widget.SeekBar;

import by.renvidex.microcoilcalculator.view.ViewHolder;

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    private ViewHolder viewHolder;
    private int step;

    public SeekBarListener(ViewHolder viewHolder, int step) {
        this.step = step;
        this.viewHolder= viewHolder;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(fromUser){
            // Rounds to the nearest multiple with ties going down: with step 5, progress 13
            // becomes 10 plus 5 = 15, while 12 stays 10.
            int k = (progress/step)*step;
            int  mod = progress % step;
            if( mod > (step/2) ){
                k += step;
            }
            // A changed value re-enters this method with fromUser false, which recalculates as
            // well.
            seekBar.setProgress(k);

            viewHolder.calculate();
        } else
            viewHolder.calculate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
