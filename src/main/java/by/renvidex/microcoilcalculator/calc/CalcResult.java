/*
 * Carries display strings produced by Calculator.calc, each one a two-decimal number followed by
 * its unit. String.format uses the default locale, so the decimal separator may be a comma. The
 * seven-argument constructor never sets lengthOuter, and calc fills it only when typeCoil is not
 * 0, so it stays null for single-wire coils.
 */
package by.renvidex.microcoilcalculator.calc;

public class CalcResult {

    private String power;
    private String current;
    private String resistance;
    private String length;
    private String powerDensity;
    /**
     * calc always sets this to an empty string; no temperature is computed.
     */
    private String temp;
    /**
     * Length of the coil body, not of the wire; the wire's total length is in length.
     */
    private String coilLength;
    private String lengthOuter;

    public CalcResult() {
    }

    public CalcResult(String power, String current, String resistance, String length, String powerDensity, String temp, String coilLength) {
        this.power = power;
        this.current = current;
        this.resistance = resistance;
        this.length = length;
        this.powerDensity = powerDensity;
        this.temp = temp;
        this.coilLength = coilLength;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }

    public String getResistance() {
        return resistance;
    }

    public void setResistance(String resistance) {
        this.resistance = resistance;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getPowerDensity() {
        return powerDensity;
    }

    public void setPowerDensity(String powerDensity) {
        this.powerDensity = powerDensity;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getLengthOuter() {
        return lengthOuter;
    }

    public void setLengthOuter(String lengthOuter) {
        this.lengthOuter = lengthOuter;
    }

    public String getCoilLength() {
        return coilLength;
    }

    public void setCoilLength(String coilLength) {
        this.coilLength = coilLength;
    }
}
