/*
 * Binds the calculator screen's widgets to the coil calculation and keeps that screen in sync with
 * a saved parameter file. The constructor looks up every view; init() then fills the spinners,
 * restores the last saved inputs or the defaults, attaches listeners that receive this holder, and
 * runs a first calculation. Each calculate() pass reads all inputs into a CalcParam2 through
 * toCalcParam(), hands it to Calculator, writes the result strings back to the text views and
 * saves the same object to params.bin. On the next start, loadLast() reads that file and
 * fromCalcParam() pushes the values back into the widgets, so the two conversions must stay mirror
 * images.
 */
package by.renvidex.microcoilcalculator.view;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import by.renvidex.microcoilcalculator.MainActivity;
import by.renvidex.microcoilcalculator.R;
import by.renvidex.microcoilcalculator.calc.CalcParam;
import by.renvidex.microcoilcalculator.calc.CalcParam2;
import by.renvidex.microcoilcalculator.calc.CalcResult;
import by.renvidex.microcoilcalculator.calc.Calculator;
import by.renvidex.microcoilcalculator.listeners.AwgItemSelectedListener;
import by.renvidex.microcoilcalculator.listeners.ButtonClickListener;
import by.renvidex.microcoilcalculator.listeners.ChangeTextListener;
import by.renvidex.microcoilcalculator.listeners.ItemSelectedListener;
import by.renvidex.microcoilcalculator.listeners.SeekBarListener;
import by.renvidex.microcoilcalculator.listeners.TypeDiameterSelectedListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Locale;

public class ViewHolder implements ChangeListener {

    /**
     * Owning activity, used for view lookup, string and colour resources, and private file storage
     * for the saved parameters.
     */
    MainActivity mainActivity;

    /**
     * Holds the current voltage plus its adjustable minimum and bar maximum; all three are saved
     * and restored so the bar's scale survives a restart.
     */
    private VoltageSeekBar seekBarVoltage;
    private TextView resultPower;
    private TextView resultResistance;
    private TextView resultCurrent;
    private TextView resultPowerDensity;
    private TextView resultWireLength;
    private TextView resultWireLengthOuter;
    private TextView resultCoilLength;
    private TextView textVoltage;
    private Spinner typeWire;
    private Spinner typeWireOuter;
    private Spinner typeCoil;
    private Spinner typeDiameter;
    private Spinner awg;
    private Spinner typeDiameterOuter;
    private Spinner awgOuter;
    private EditText textCoilDiameter;
    private EditText textRound;
    private EditText textDiameter;
    private EditText textDiameterOuter;
    private EditText textLegLength;
    private Button buttonVoltageMinus;
    private Button buttonVoltagePlus;
    private Button buttonMinVoltageMinus;
    private Button buttonMinVoltagePlus;
    private Button buttonMaxVoltageMinus;
    private Button buttonMaxVoltagePlus;
    private Button buttonRoundMinus;
    private Button buttonRoundPlus;
    private Button buttonOptimal;
    private TextView innerText;
    private TextView outerText;
    private View innerContainer;
    private View outerContainer;
    private View lengthOuterContainer;
    private TextView vapeToolsBoxLink;
    private TextView vapeToolsBoxLinkFree;
    private TextView fusedCount;
    private View fusedContainer;
    private Button buttonFusedMinus;
    private Button buttonFusedPlus;
    /**
     * Selector whose active value is read as a double into the parameter object and restored as an
     * int by fromCalcParam().
     */
    private RadioOnButton radioWire;
    private RadioOnButton radioCoil;

    /**
     * Every view is found by id on the activity, so this must run after the activity's layout is
     * set, or the lookups yield null and init() fails on first use.
     */
    public ViewHolder(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        setRadioCoil((RadioOnButton) mainActivity.findViewById(R.id.radioCoil));
        setRadioWire((RadioOnButton) mainActivity.findViewById(R.id.radioWire));
        setSeekBarVoltage((VoltageSeekBar) mainActivity.findViewById(R.id.seekBarVoltage));
        setResultPower((TextView) mainActivity.findViewById(R.id.resultPower));
        setResultResistance((TextView) mainActivity.findViewById(R.id.resultResistance));
        setResultCurrent((TextView) mainActivity.findViewById(R.id.resultCurrent));
        setResultPowerDensity((TextView) mainActivity.findViewById(R.id.resultPowerDensity));
        setResultWireLength((TextView) mainActivity.findViewById(R.id.resultWireLength));
        setResultWireLengthOuter((TextView) mainActivity.findViewById(R.id.resultWireLengthOuter));
        setResultCoilLength((TextView) mainActivity.findViewById(R.id.resultCoilLength));
        setTextVoltage((TextView) mainActivity.findViewById(R.id.textVoltage));
        setTypeWire((Spinner) mainActivity.findViewById(R.id.typeWire));
        setTypeWireOuter((Spinner) mainActivity.findViewById(R.id.typeWireOuter));
        setTypeCoil((Spinner) mainActivity.findViewById(R.id.typeCoil));
        setTypeDiameter((Spinner) mainActivity.findViewById(R.id.typeDiameter));
        setAwg((Spinner) mainActivity.findViewById(R.id.awg));
        setTypeDiameterOuter((Spinner) mainActivity.findViewById(R.id.typeDiameterOuter));
        setAwgOuter((Spinner) mainActivity.findViewById(R.id.awgOuter));
        setTextCoilDiameter((EditText) mainActivity.findViewById(R.id.textCoilDiameter));
        setTextRound((EditText) mainActivity.findViewById(R.id.textRound));
        setTextDiameter((EditText) mainActivity.findViewById(R.id.textDiameter));
        setTextDiameterOuter((EditText) mainActivity.findViewById(R.id.textDiameterOuter));
        setTextLegLength((EditText) mainActivity.findViewById(R.id.textLegLength));
        setButtonVoltageMinus((Button) mainActivity.findViewById(R.id.voltageMinus));
        setButtonVoltagePlus((Button) mainActivity.findViewById(R.id.voltagePlus));
        setButtonMinVoltageMinus((Button) mainActivity.findViewById(R.id.minVoltageMinus));
        setButtonMinVoltagePlus((Button) mainActivity.findViewById(R.id.minVoltagePlus));
        setButtonMaxVoltageMinus((Button) mainActivity.findViewById(R.id.maxVoltageMinus));
        setButtonMaxVoltagePlus((Button) mainActivity.findViewById(R.id.maxVoltagePlus));
        setButtonOptimal((Button) mainActivity.findViewById(R.id.optimal));
        setInnerText((TextView) mainActivity.findViewById(R.id.innerText));
        setOuterText((TextView) mainActivity.findViewById(R.id.outerText));
        setInnerContainer(mainActivity.findViewById(R.id.innerContainer));
        setOuterContainer(mainActivity.findViewById(R.id.outerContainer));
        setLengthOuterContainer(mainActivity.findViewById(R.id.lengthOuterContainer));
        setButtonRoundMinus((Button) mainActivity.findViewById(R.id.roundMinus));
        setButtonRoundPlus((Button) mainActivity.findViewById(R.id.roundPlus));
        setVapeToolsBoxLink((TextView) mainActivity.findViewById(R.id.vapeToolsBox));
        setVapeToolsBoxLinkFree((TextView) mainActivity.findViewById(R.id.vapeToolsBoxFree));
        setFusedCount((TextView) mainActivity.findViewById(R.id.fusedCount));
        setFusedContainer(mainActivity.findViewById(R.id.fusedContainer));
        setButtonFusedMinus((Button) mainActivity.findViewById(R.id.fusedMinus));
        setButtonFusedPlus((Button) mainActivity.findViewById(R.id.fusedPlus));
    }

    /**
     * Spinner adapters are filled first because the setSelection calls made while loading would
     * have no items to select otherwise. Text watchers are added only after loading, so the
     * setText calls in loadLast()/loadDefault() do not fire them.
     */
    public void init() {
        this.fillTypeWire(typeWire);
        this.fillTypeWire(typeWireOuter);
        this.fillTypeCoil(typeCoil);
        this.fillTypeDiameter(typeDiameter);
        this.fillAwg(awg);
        this.fillTypeDiameter(typeDiameterOuter);
        this.fillAwg(awgOuter);
        // A missing, unreadable or incompatible params.bin makes loadLast() return false, so the
        // first run falls back to the hard-coded defaults.
        if (!loadLast()) {
            loadDefault();
        }
        radioCoil.setListener(this);
        radioWire.setListener(this);
        textCoilDiameter.addTextChangedListener(new ChangeTextListener(this));
        textRound.addTextChangedListener(new ChangeTextListener(this));
        textDiameter.addTextChangedListener(new ChangeTextListener(this));
        textDiameterOuter.addTextChangedListener(new ChangeTextListener(this));
        textLegLength.addTextChangedListener(new ChangeTextListener(this));
        // Only the main voltage bar gets a change listener; the min/max voltage buttons share the
        // common click listener below.
        seekBarVoltage.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        fusedCount.addTextChangedListener(new ChangeTextListener(this));
        // One click listener instance serves every voltage and turns button and both link views,
        // so it must tell them apart by the clicked view.
        ButtonClickListener clickListener = new ButtonClickListener(this);
        buttonVoltageMinus.setOnClickListener(clickListener);
        buttonVoltagePlus.setOnClickListener(clickListener);
        buttonMinVoltageMinus.setOnClickListener(clickListener);
        buttonMinVoltagePlus.setOnClickListener(clickListener);
        buttonMaxVoltageMinus.setOnClickListener(clickListener);
        buttonMaxVoltagePlus.setOnClickListener(clickListener);
        buttonRoundMinus.setOnClickListener(clickListener);
        buttonRoundPlus.setOnClickListener(clickListener);
        typeWire.setOnItemSelectedListener(new ItemSelectedListener(this));
        typeWireOuter.setOnItemSelectedListener(new ItemSelectedListener(this));
        typeCoil.setOnItemSelectedListener(new ItemSelectedListener(this));
        awg.setOnItemSelectedListener(new AwgItemSelectedListener(this, textDiameter));
        awgOuter.setOnItemSelectedListener(new AwgItemSelectedListener(this, textDiameterOuter));
        typeDiameter.setOnItemSelectedListener(new TypeDiameterSelectedListener(textDiameter, awg));
        typeDiameterOuter.setOnItemSelectedListener(new TypeDiameterSelectedListener(textDiameterOuter, awgOuter));
        vapeToolsBoxLink.setOnClickListener(clickListener);
        vapeToolsBoxLinkFree.setOnClickListener(clickListener);
        // Decrements only while the count is above 2, so the fused wire count cannot drop below 2;
        // from 3 a tap gives 2, from 2 nothing changes.
        buttonFusedMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parses the count text directly with no guard; fusedCount is only ever set by
                // this code to integer strings.
                int count = Integer.valueOf(fusedCount.getText().toString());
                if (count > 2) {
                    count--;
                    fusedCount.setText(String.valueOf(count));
                }
            }
        });
        // No upper bound is applied on increment; the change to fusedCount's text reaches the
        // holder through the ChangeTextListener attached above.
        buttonFusedPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = Integer.valueOf(fusedCount.getText().toString());
                count++;
                fusedCount.setText(String.valueOf(count));
            }
        });
        // Sets the voltage from a target value derived from the coil diameter, then recalculates.
        // Any parse failure in the inputs is swallowed and nothing changes.
        buttonOptimal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    CalcParam2 param = ViewHolder.this.toCalcParam();
                    // A zero or negative coil diameter leaves the voltage untouched.
                    if(param.getDiameterCoil() <= 0.0) {
                        return;
                    }
                    // Diameter is capped at 3.5 before the target is derived. For 2.5 the target
                    // is 0.15 + 1.5 * 0.042 = 0.213; for 5.0 it is capped to 3.5, giving 0.15 +
                    // 2.5 * 0.042 = 0.255.
                    double diameter = param.getDiameterCoil() > 3.5 ? 3.5 : param.getDiameterCoil();
                    double voltage = Calculator.getVoltage(0.15 + (diameter - 1) * 0.042, param);
                    seekBarVoltage.setVoltage(voltage);
                    // Recalculation is called explicitly so the result fields and the saved file
                    // reflect the new voltage at once.
                    ViewHolder.this.calculate();
                } catch (Exception e) {

                }
            }
        });
        calculate();
    }

    /**
     * Serialises the full parameter object into params.bin in app-private storage, replacing the
     * previous contents; failures are only printed, so a failed save just leaves the older file in
     * place.
     */
    private void save(CalcParam2 param) {
        try {
            FileOutputStream fileOutputStream = mainActivity.openFileOutput("params.bin", mainActivity.MODE_PRIVATE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(param);
            objectOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * AWG position 9 maps to gauge 26 because the gauge spinner starts at 17 (9 + 17). Diameter
     * type 0 is the first unit entry, the millimetre string.
     */
    private void loadDefault() {
        textCoilDiameter.setText("2.5");
        textRound.setText("5");
        textDiameter.setText("0.4");
        textDiameterOuter.setText("0.2");
        textLegLength.setText("5");
        // These selections assume fillAwg() and fillTypeDiameter() have already set adapters,
        // which init() guarantees by calling them first.
        awg.setSelection(9);
        awgOuter.setSelection(9);
        typeDiameter.setSelection(0);
        typeDiameterOuter.setSelection(0);
        fusedCount.setText("2");
    }

    /**
     * Try-with-resources closes both streams on success and on failure. Any exception, including a
     * missing file on first launch or a class that no longer matches, ends in false.
     */
    private boolean loadLast() {
        try (FileInputStream fileInputStream = mainActivity.openFileInput("params.bin");
             ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
            // The file is written as CalcParam2 but read as CalcParam; fromCalcParam() checks the
            // runtime type to decide whether the fused count is available.
            CalcParam param = (CalcParam) objectInputStream.readObject();
            if(param != null) {
                fromCalcParam(param);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Resistivity factor for the inner wire, looked up from the spinner's displayed text.
     */
    private double getResistanceWire() {
        String wire = typeWire.getSelectedItem().toString();
        return getResistance(wire);
    }

    /**
     * Lookup is by exact string, so each case must match an entry in fillTypeWire() character for
     * character. An unmatched name returns 0.0 rather than failing, so a typo silently yields zero
     * resistance.
     */
    private double getResistance(String wire) {
        switch (wire) {
            case "Nichrome80":
                return 1.08;
            case "Nichrome60":
                return 1.107;
            case "Kantal A":
                return 1.3919;
            case "Kantal D":
                return 1.3495;
            case "Kantal A-1":
                return 1.448;
            case "SS AISI 304":
                return 0.86;
            case "SS AISI 316":
                return 0.8;
            case "Titanium":
                return 0.42;
            case "Nickel":
                return 0.1;
        }
        return 0.0d;
    }

    /**
     * Used for both inner and outer wire spinners. The saved parameters store the selected
     * position, not the name, so reordering or inserting entries here changes which wire an
     * existing params.bin restores.
     */
    private void fillTypeWire(Spinner typeWire) {
        String[] wires = new String[]{"Nichrome80", "Nichrome60", "Kantal A", "Kantal A-1", "Kantal D", "SS AISI 304", "SS AISI 316", "Titanium", "Nickel"};
        ArrayAdapter<String> arrayAdapater = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, wires);
        typeWire.setAdapter(arrayAdapater);
    }

    /**
     * Order matters: updateCoilType() treats position 0, 1 and 2 as the three coil kinds in
     * exactly this order, and positions are what get saved.
     */
    private void fillTypeCoil(Spinner spinner) {
        String[] types = new String[]{mainActivity.getResources().getString(R.string.microcoil),
                mainActivity.getResources().getString(R.string.clapton),
                mainActivity.getResources().getString(R.string.fused) };
        ArrayAdapter<String> arrayAdapater = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, types);
        spinner.setAdapter(arrayAdapater);
    }

    /**
     * Position 0 is the millimetre unit and 1 is AWG; the saved diameter type is this position.
     */
    private void fillTypeDiameter(Spinner spinner) {
        String[] units = new String[]{mainActivity.getResources().getString(R.string.mm),
                mainActivity.getResources().getString(R.string.awg)};
        ArrayAdapter<String> arrayAdapater = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, units);
        spinner.setAdapter(arrayAdapater);
    }

    /**
     * Builds the 22 gauge labels 17 through 38, so list position p always means gauge p + 17.
     * toCalcParam() adds 17 and fromCalcParam() subtracts 17 to keep that mapping.
     */
    private void fillAwg(Spinner spinner) {
        // Array size is 38 - 17 + 1 = 22, one slot per gauge inclusive of both ends.
        String[] gauges = new String[38 - 17 + 1];
        int counter = 0;
        for(int i = 17; i <= 38; i++) {
            gauges[counter++] = String.valueOf(i);
        }
        ArrayAdapter<String> arrayAdapater = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, gauges);
        spinner.setAdapter(arrayAdapater);
    }

    /**
     * Converts every input widget into one parameter object. Double.valueOf throws on empty or
     * non-numeric text, so an empty required field aborts the whole conversion; callers catch this
     * and skip the calculation.
     */
    private CalcParam2 toCalcParam() {
        double wireDiameter = Double.valueOf(textDiameter.getText().toString());
        double coilDiameter = Double.valueOf(textCoilDiameter.getText().toString());
        double round = Double.valueOf(textRound.getText().toString());
        double voltage = seekBarVoltage.getValue();
        double legLength = Double.valueOf(textLegLength.getText().toString());
        // Both selector values are carried as doubles here and restored with an int cast in
        // fromCalcParam().
        double wire = radioWire.getActive();
        double coil = radioCoil.getActive();
        double resistanceWire = getResistanceWire();
        double resistanceWireOuter = getResistance(typeWireOuter.getSelectedItem().toString());

        // The constructor takes the core values; the remaining fields are set after it, and
        // several of them exist only so fromCalcParam() can restore the exact widget state.
        CalcParam2 param = new CalcParam2(wireDiameter, coilDiameter, round, voltage, wire, coil, resistanceWire, legLength);
        param.setMinVoltage(seekBarVoltage.getMinVoltage());
        // Bar maximum and progress are saved as raw seek bar values alongside the voltage, so
        // restoring them rebuilds the same scale and position.
        param.setMaxVoltageBar(seekBarVoltage.getMax());
        param.setProgressVoltage(seekBarVoltage.getProgress());
        param.setTypeWirePosition(typeWire.getSelectedItemPosition());
        param.setTypeCoil(typeCoil.getSelectedItemPosition());
        param.setResistanceWireOuter(resistanceWireOuter);
        param.setDiameterType(typeDiameter.getSelectedItemPosition());
        // Stores the real gauge number, not the list position; for position 9 this is 26.
        param.setAwg(awg.getSelectedItemPosition() + 17);
        param.setDiameterTypeOuter(typeDiameterOuter.getSelectedItemPosition());
        param.setAwgOuter(awgOuter.getSelectedItemPosition() + 17);
        param.setTypeWireOuterPosition(typeWireOuter.getSelectedItemPosition());
        param.setCountFuseWire(Integer.valueOf(fusedCount.getText().toString()));
        // The outer diameter is optional: an empty field leaves the object's own default instead
        // of throwing, unlike the inner fields above.
        if(textDiameterOuter.getText().toString() != null && ! "".equals(textDiameterOuter.getText().toString())) {
            param.setDiameterWireOuter(Double.valueOf(textDiameterOuter.getText().toString()));
        }
        return param;
    }

    /**
     * Reverses toCalcParam(), widget by widget. Unit and gauge selections are applied before the
     * diameter text, so the final diameter text is the saved value.
     */
    private void fromCalcParam(CalcParam param) {
        typeDiameterOuter.setSelection(param.getDiameterTypeOuter());
        // Subtracting 17 turns the saved gauge back into a list position; gauge 26 selects
        // position 9.
        awgOuter.setSelection(param.getAwgOuter() - 17);

        typeDiameter.setSelection(param.getDiameterType());
        awg.setSelection(param.getAwg() - 17);

        textDiameter.setText(String.valueOf(param.getDiameterWire()));
        textCoilDiameter.setText(String.valueOf(param.getDiameterCoil()));
        textRound.setText(String.valueOf(param.getRound()));
        textLegLength.setText(String.valueOf(param.getLegLength()));

        radioWire.setActive((int) param.getWire());
        radioCoil.setActive((int) param.getCoilCount());

        // Minimum and maximum are restored before progress so the progress is applied against the
        // restored scale.
        seekBarVoltage.setMinVoltage(param.getMinVoltage());
        seekBarVoltage.setMax(param.getMaxVoltageBar());
        seekBarVoltage.setProgress(param.getProgressVoltage());

        typeWire.setSelection(param.getTypeWirePosition());
        typeCoil.setSelection(param.getTypeCoil());
        typeWireOuter.setSelection(param.getTypeWireOuterPosition());
        // String.valueOf on a double writes forms such as 0.2, which the Double.valueOf parse in
        // toCalcParam() reads back unchanged.
        textDiameterOuter.setText(String.valueOf(param.getDiameterWireOuter()));
        // Only a CalcParam2 carries a fused wire count; a plain CalcParam gets the default of 2.
        if(param instanceof CalcParam2) {
            fusedCount.setText(String.valueOf(((CalcParam2) param).getCountFuseWire()));
        } else {
            fusedCount.setText("2");
        }


    }

    /**
     * Maps the coil-type position to a background colour and to which groups are shown. Position 0
     * shows only the inner fields, 1 adds the outer wire fields and outer length, 2 adds those
     * plus the fused-count row. Any other position leaves the colour at 0 and hides both optional
     * groups.
     */
    private void updateCoilType() {
        int color = 0;
        int visibilityOuter = View.GONE;
        int visibilityFused = View.GONE;
        if(typeCoil.getSelectedItemPosition() == 0) {
            color = mainActivity.getResources().getColor(
                    R.color.background_app
            );
        }
        if(typeCoil.getSelectedItemPosition() == 1) {
            color = mainActivity.getResources().getColor(
                    R.color.background_clapton
            );
            visibilityOuter = View.VISIBLE;
        }
        if(typeCoil.getSelectedItemPosition() == 2) {
            color = mainActivity.getResources().getColor(
                    R.color.background_clapton
            );
            // fused coils show the outer wire fields as well as the fused count
            visibilityOuter = View.VISIBLE;
            visibilityFused = View.VISIBLE;
        }
        innerContainer.setBackgroundColor(color);
        outerContainer.setBackgroundColor(color);
        outerContainer.setVisibility(visibilityOuter);
        fusedContainer.setVisibility(visibilityFused);
        // The inner-wire heading follows the outer group's visibility, so it appears only when
        // there are two wires to tell apart.
        innerText.setVisibility(visibilityOuter);
        innerText.setBackgroundColor(color);
        lengthOuterContainer.setVisibility(visibilityOuter);
    }

    /**
     * The coil-type layout is refreshed before the try block, so visibility follows the spinner
     * even when the inputs cannot be parsed. Any failure in conversion or calculation is only
     * printed, leaving the previous results on screen and the previous file unchanged.
     */
    public void calculate() {
        updateCoilType();
        try {
            CalcParam2 param = toCalcParam();
            CalcResult result = Calculator.calc(param);
            this.resultPower.setText(result.getPower());
            this.resultCurrent.setText(result.getCurrent());
            this.resultResistance.setText(result.getResistance());
            this.resultWireLength.setText(result.getLength());
            this.resultWireLengthOuter.setText(result.getLengthOuter());
            this.resultPowerDensity.setText(result.getPowerDensity());
            this.resultCoilLength.setText(result.getCoilLength());
            // The voltage label is read back from the seek bar rather than from the parameter
            // object, so it shows the bar's own formatting.
            this.textVoltage.setText(seekBarVoltage.getStringValue());

            // The seek bar receives the latest parameters, and invalidate() schedules a redraw so
            // its drawing uses them.
            seekBarVoltage.updateCalcParam(param);
            seekBarVoltage.invalidate();

            // Saving happens only after a successful calculation, so params.bin always holds the
            // last set of inputs that could be calculated.
            save(param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decrements only when the value is at least 1, so the turn count never goes below 0; 0.5
     * stays 0.5, while 1.0 becomes 0.0. Unparsable text is ignored.
     */
    public void minusRound() {
        try {
            double value = Double.valueOf(textRound.getText().toString());
            if(value >= 1) {
                setRound(value - 1);
            }
        } catch (Exception e) {

        }
    }

    /**
     * No upper bound; unparsable text leaves the field unchanged.
     */
    public void plusRound() {
        try {
            double value = Double.valueOf(textRound.getText().toString());
            setRound(value + 1);
        } catch (Exception e) {

        }
    }

    /**
     * Formats with one decimal and the English locale so the decimal point is always a dot, which
     * Double.valueOf can parse back; 5 is written as 5.0. Setting the text fires the field's
     * change listener and so a recalculation.
     */
    public void setRound(double value) {
        String text = String.format(Locale.ENGLISH, "%.1f", value);
        textRound.setText(text);
    }

    /**
     * Exposed so the holder's listeners can read and adjust the voltage bar.
     */
    public VoltageSeekBar getSeekBarVoltage() {
        return seekBarVoltage;
    }

    /**
     * These setters only store references; the constructor uses them to wire the looked-up views,
     * and nothing else in this class calls them.
     */
    public void setSeekBarVoltage(VoltageSeekBar seekBarVoltage) {
        this.seekBarVoltage = seekBarVoltage;
    }

    public void setResultPower(TextView resultPower) {
        this.resultPower = resultPower;
    }

    public void setResultResistance(TextView resultResistance) {
        this.resultResistance = resultResistance;
    }

    public void setResultCurrent(TextView resultCurrent) {
        this.resultCurrent = resultCurrent;
    }

    public void setResultPowerDensity(TextView resultPowerDensity) {
        this.resultPowerDensity = resultPowerDensity;
    }

    public void setResultWireLength(TextView resultWireLength) {
        this.resultWireLength = resultWireLength;
    }

    public void setTextVoltage(TextView textVoltage) {
        this.textVoltage = textVoltage;
    }

    public void setTypeWire(Spinner typeWire) {
        this.typeWire = typeWire;
    }

    public void setTextCoilDiameter(EditText editText) {
        this.textCoilDiameter = editText;
    }

    public void setTextRound(EditText textRound) {
        this.textRound = textRound;
    }

    public void setTextDiameter(EditText textDiameter) {
        this.textDiameter = textDiameter;
    }

    public void setTextLegLength(EditText textLegLength) {
        this.textLegLength = textLegLength;
    }

    public void setButtonVoltageMinus(Button buttonVoltageMinus) {
        this.buttonVoltageMinus = buttonVoltageMinus;
    }

    public void setButtonVoltagePlus(Button buttonVoltagePlus) {
        this.buttonVoltagePlus = buttonVoltagePlus;
    }

    public void setButtonMinVoltageMinus(Button buttonMinVoltageMinus) {
        this.buttonMinVoltageMinus = buttonMinVoltageMinus;
    }

    public void setButtonMinVoltagePlus(Button buttonMinVoltagePlus) {
        this.buttonMinVoltagePlus = buttonMinVoltagePlus;
    }

    public void setButtonMaxVoltageMinus(Button buttonMaxVoltageMinus) {
        this.buttonMaxVoltageMinus = buttonMaxVoltageMinus;
    }

    public void setButtonMaxVoltagePlus(Button buttonMaxVoltagePlus) {
        this.buttonMaxVoltagePlus = buttonMaxVoltagePlus;
    }

    public void setTypeCoil(Spinner typeCoil) {
        this.typeCoil = typeCoil;
    }

    public void setTypeWireOuter(Spinner typeWireOuter) {
        this.typeWireOuter = typeWireOuter;
    }

    public void setTextDiameterOuter(EditText textDiameterOuter) {
        this.textDiameterOuter = textDiameterOuter;
    }

    public void setInnerText(TextView innerText) {
        this.innerText = innerText;
    }

    public void setOuterText(TextView outerText) {
        this.outerText = outerText;
    }

    public void setInnerContainer(View innerContainer) {
        this.innerContainer = innerContainer;
    }

    public void setOuterContainer(View outerContainer) {
        this.outerContainer = outerContainer;
    }

    public void setResultWireLengthOuter(TextView resultWireLengthOuter) {
        this.resultWireLengthOuter = resultWireLengthOuter;
    }

    public void setLengthOuterContainer(View lengthOuterContainer) {
        this.lengthOuterContainer = lengthOuterContainer;
    }

    public void setResultCoilLength(TextView resultCoilLength) {
        this.resultCoilLength = resultCoilLength;
    }

    public void setTypeDiameter(Spinner typeDiameter) {
        this.typeDiameter = typeDiameter;
    }

    public void setAwg(Spinner awg) {
        this.awg = awg;
    }

    public void setTypeDiameterOuter(Spinner typeDiameterOuter) {
        this.typeDiameterOuter = typeDiameterOuter;
    }

    public void setAwgOuter(Spinner awgOuter) {
        this.awgOuter = awgOuter;
    }

    public void setButtonRoundMinus(Button buttonRoundMinus) {
        this.buttonRoundMinus = buttonRoundMinus;
    }

    public void setButtonRoundPlus(Button buttonRoundPlus) {
        this.buttonRoundPlus = buttonRoundPlus;
    }

    public void setVapeToolsBoxLink(TextView vapeToolsBoxLink) {
        this.vapeToolsBoxLink = vapeToolsBoxLink;
    }

    public void setVapeToolsBoxLinkFree(TextView vapeToolsBoxLinkFree) {
        this.vapeToolsBoxLinkFree = vapeToolsBoxLinkFree;
    }

    /**
     * Gives listeners access to the activity, for example to resolve resources or start other
     * screens.
     */
    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setFusedCount(TextView fusedCount) {
        this.fusedCount = fusedCount;
    }

    public void setButtonFusedMinus(Button buttonFusedMinus) {
        this.buttonFusedMinus = buttonFusedMinus;
    }

    public void setButtonFusedPlus(Button buttonFusedPlus) {
        this.buttonFusedPlus = buttonFusedPlus;
    }

    public void setFusedContainer(View fusedContainer) {
        this.fusedContainer = fusedContainer;
    }

    public void setButtonOptimal(Button buttonOptimal) {
        this.buttonOptimal = buttonOptimal;
    }

    /**
     * The radio getters let other classes reach the selectors whose active values feed
     * toCalcParam().
     */
    public RadioOnButton getRadioCoil() {
        return radioCoil;
    }

    public void setRadioCoil(RadioOnButton radioCoil) {
        this.radioCoil = radioCoil;
    }

    public RadioOnButton getRadioWire() {
        return radioWire;
    }

    public void setRadioWire(RadioOnButton radioWire) {
        this.radioWire = radioWire;
    }

    /**
     * Callback from the ChangeListener interface; init() registers this holder with both
     * selectors, so their changes recalculate, refresh the results and save the parameters.
     */
    @Override
    public void onChange() {
        this.calculate();
    }
}
