/*
 * Routes clicks from the voltage, round and store buttons to the shared ViewHolder and its voltage
 * bar, then recalculates once per click. The two store buttons open a store page for a fixed
 * package name.
 */
package by.renvidex.microcoilcalculator.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import by.renvidex.microcoilcalculator.R;
import by.renvidex.microcoilcalculator.view.ViewHolder;

public class ButtonClickListener implements View.OnClickListener {

    ViewHolder viewHolder;

    public ButtonClickListener(ViewHolder viewHolder) {
		this.viewHolder = viewHolder;
	}
	
	@Override
	public void onClick(View v) {
		// Buttons are told apart by view id; an id not listed here changes nothing but still
		// reaches the recalculation below.
		switch(v.getId()) {
		case R.id.voltageMinus:
			viewHolder.getSeekBarVoltage().voltageMinus();
			break;
		case R.id.voltagePlus:
			viewHolder.getSeekBarVoltage().voltagePlus();
			break;
		case R.id.roundMinus:
			viewHolder.minusRound();
			break;
		case R.id.roundPlus:
			viewHolder.plusRound();
			break;
		case R.id.minVoltageMinus:
			viewHolder.getSeekBarVoltage().minVoltageMinus();
			break;
		case R.id.minVoltagePlus:
			viewHolder.getSeekBarVoltage().minVoltagePlus();
			break;
		case R.id.maxVoltageMinus:
			viewHolder.getSeekBarVoltage().maxVoltageMinus();
			break;
		case R.id.maxVoltagePlus:
			viewHolder.getSeekBarVoltage().maxVoltagePlus();
			break;
		case R.id.vapeToolsBox:
			gotoMarket("by.renvidex.coils.vapetools");
			break;
		case R.id.vapeToolsBoxFree:
			gotoMarket("by.renvidex.coils.vapetools.free");
			break;
		}
		
		viewHolder.calculate();
	}

	/**
	 * Tries the store app's market: URI first; if no activity can handle it, the
	 * ActivityNotFoundException branch opens the same package on the Play Store web page.
	 */
	private void gotoMarket(String appPackageName) {
		Activity context = viewHolder.getMainActivity();
		try {
		    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
		}
	}
}
