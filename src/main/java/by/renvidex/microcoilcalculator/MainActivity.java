/*
 * Inflates the calculator layout and then builds a ViewHolder on this activity and calls its init.
 * setContentView runs first, so the layout's views already exist when init runs.
 */
package by.renvidex.microcoilcalculator;

import android.app.Activity;
import android.os.Bundle;

import by.renvidex.microcoilcalculator.view.ViewHolder;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        new ViewHolder(this).init();
    }
}
