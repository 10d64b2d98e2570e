/*
 * Argument-free callback that RadioOnButton fires each time its active button is set.
 */
package by.renvidex.microcoilcalculator.view;

public interface ChangeListener {
	void onChange();
}
