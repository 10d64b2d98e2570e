/*
 * LinearLayout that builds a row of numbered square buttons from XML attributes and works like a
 * radio group with one highlighted button. The constructor reads size, count and two background
 * colours, then creates the buttons. A click maps the button's id back to its 1-based position and
 * hands it to setActive, which recolours every button and notifies the ChangeListener if one is
 * set.
 */
package by.renvidex.microcoilcalculator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import by.renvidex.microcoilcalculator.R;

public class RadioOnButton extends LinearLayout implements View.OnClickListener {

	private Context context;

	/**
	 * 1-based position of the highlighted button; it must stay between 1 and buttonCount because
	 * setActive indexes btns with it minus one.
	 */
	private int active = 1;

	private Button[] btns;

	/**
	 * Width and height of each button in dp, converted to pixels when the buttons are built.
	 */
	private int buttonSize;

	/**
	 * Number of buttons.
	 */
	private int buttonCount;

	/**
	 * Background color buttons
	 */
	private int defaultBackground;

	private int activeBackground;

	/**
	 * A listener that is called when the change of the active button position has occurred
	 */
	private ChangeListener listener;

	public RadioOnButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.RadioOnButton,
				0, 0);

		// init params
		buttonSize = a.getInteger(R.styleable.RadioOnButton_buttonSize, 0);
		// Colours are read as plain integers.
		buttonCount = a.getInteger(R.styleable.RadioOnButton_buttonCount, 0);
		defaultBackground = a.getInteger(R.styleable.RadioOnButton_defaultBackground, 0);
		activeBackground = a.getInteger(R.styleable.RadioOnButton_activeBackground, 0);
		a.recycle();

		createButtons();
	}

	private void createButtons() {
		btns = new Button[buttonCount];
		for(int i = 0; i < buttonCount; i++) {
			Button btn = new Button(context);
			btn.setTextColor(context.getResources().getColor(R.color.text_app));
			// generated index
			btn.setId(ViewUtil.findUnusedId(this));
			btns[i] = btn;
			// register to listener click
			btn.setOnClickListener(this);

			// create size

			int size = ViewUtil.dpToPx(buttonSize, context.getResources());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			btn.setPadding(0, 0, 0, 0);
			btn.setLayoutParams(lp);

			btn.setText(String.valueOf(i+1));

			// Adding each button before the next id lookup lets that search see the ids already
			// taken, so the buttons get distinct ids.
			addView(btn);
		}
		// set active
		setActive(active);
	}

	/**
	 * All buttons go back to the default colour before the chosen one is painted, and the listener
	 * fires even when the position is unchanged.
	 */
	public void setActive(int active) {
		this.active = active;
		int index = active - 1;
		//reset
		for(int i = 0; i < buttonCount; i++) {
			btns[i].setBackgroundColor(defaultBackground);
		}

		btns[index].setBackgroundColor(activeBackground);

		if(this.listener != null) {
			listener.onChange();
		}
	}

	@Override
	public void onClick(View v) {
		for(int i = 0; i < buttonCount; i++) {
			if(btns[i].getId() == v.getId()) {
				// select
				setActive(i+1);
				break;
			}
		}
	}

	public int getActive() {
		return active;
	}

	public int getButtonSize() {
		return buttonSize;
	}

	public int getButtonCount() {
		return buttonCount;
	}

	public int getDefaultBackground() {
		return defaultBackground;
	}

	public int getActiveBackground() {
		return activeBackground;
	}

	public void setListener(ChangeListener listener) {
		this.listener = listener;
	}
}
