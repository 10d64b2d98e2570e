/*
 * Holds the inputs of one coil calculation: wire and coil dimensions, turn count, parallel counts,
 * resistivities, supply voltage and several integer selections. Calculator reads these values only
 * through the getters. It recomputes every result from whatever values are present when it is
 * called, so the setters may be used in any order beforehand. Any field left unset stays 0, and a
 * typeCoil of 0 selects the single-wire formulas.
 */
package by.renvidex.microcoilcalculator.calc;

import java.io.Serializable;

public class CalcParam implements Serializable {

    /**
     * Inner wire diameter in millimetres. It sets the cross-section π(d/2)² used for resistance
     * and the width of one turn used for coil length.
     */
    private double diameterWire;
    /**
     * Added to the wire diameter to get the per-turn circumference: 2.5 and 0.5 give 3.0·π ≈ 9.42
     * mm of wire per turn.
     */
    private double diameterCoil;
    /**
     * Turns per coil. It multiplies both the wound wire length and the coil body length.
     */
    private double round;
    /**
     * Supply voltage that current and power are derived from.
     */
    private double voltage;
    /**
     * Parallel wires per coil. Total length is multiplied by this count and resistance is divided
     * by it, so a value of 0 makes resistance Infinity.
     */
    private double wire;
    /**
     * Number of parallel coils, applied the same way as wire.
     */
    private double coilCount;
    /**
     * Resistivity of the inner wire. Resistance is the length divided by 1000, times this value,
     * over the cross-section in mm².
     */
    private double resistanceWire;
    /**
     * Straight length added once per coil to the wound length, independent of the turn count.
     */
    private double legLength;

    private int minVoltage;
    private int maxVoltageBar;
    private int progressVoltage;
    private int typeWirePosition;
    /**
     * 0 is a single wire, 1 is an inner wire wrapped by an outer wire, and 2 is several inner
     * strands wrapped by an outer wire, which needs a CalcParam2. Any other value makes coil
     * length and resistance 0.
     */
    private int typeCoil;
    /**
     * Diameter of the outer wrapping wire. It is ignored when typeCoil is 0.
     */
    private double diameterWireOuter;
    private int typeWireOuterPosition;
    /**
     * Resistivity of the outer wire, read only by the type 1 and type 2 resistance formulas.
     */
    private double resistanceWireOuter;

    private int diameterType;
    private int awg;

    private int diameterTypeOuter;
    private int awgOuter;

    public CalcParam() {
    }

    /**
     * Sets only the eight main values; typeCoil and the outer-wire fields stay 0 until their
     * setters are called.
     */
    public CalcParam(double diameterWire, double diameterCoil, double round, double voltage, double wire, double coilCount, double resistanceWire, double legLength) {
        this.diameterWire = diameterWire;
        this.diameterCoil = diameterCoil;
        this.round = round;
        this.voltage = voltage;
        this.wire = wire;
        this.coilCount = coilCount;
        this.resistanceWire = resistanceWire;
        this.legLength = legLength;
    }

    public double getDiameterWire() {
        return diameterWire;
    }

    public void setDiameterWire(double diameterWire) {
        this.diameterWire = diameterWire;
    }

    public double getDiameterCoil() {
        return diameterCoil;
    }

    public void setDiameterCoil(double diameterCoil) {
        this.diameterCoil = diameterCoil;
    }

    public double getRound() {
        return round;
    }

    public void setRound(double round) {
        this.round = round;
    }

    public double getVoltage() {
        return voltage;
    }

    public void setVoltage(double voltage) {
        this.voltage = voltage;
    }

    public double getWire() {
        return wire;
    }

    public void setWire(double wire) {
        this.wire = wire;
    }

    public double getCoilCount() {
        return coilCount;
    }

    public void setCoilCount(double coilCount) {
        this.coilCount = coilCount;
    }

    public double getResistanceWire() {
        return resistanceWire;
    }

    public void setResistanceWire(double resistanceWire) {
        this.resistanceWire = resistanceWire;
    }

    public double getLegLength() {
        return legLength;
    }

    public void setLegLength(double legLength) {
        this.legLength = legLength;
    }

    public int getMinVoltage() {
        return minVoltage;
    }

    public void setMinVoltage(int minVoltage) {
        this.minVoltage = minVoltage;
    }

    public int getMaxVoltageBar() {
        return maxVoltageBar;
    }

    public void setMaxVoltageBar(int maxVoltageBar) {
        this.maxVoltageBar = maxVoltageBar;
    }

    public int getProgressVoltage() {
        return progressVoltage;
    }

    public void setProgressVoltage(int progressVoltage) {
        this.progressVoltage = progressVoltage;
    }

    public int getTypeWirePosition() {
        return typeWirePosition;
    }

    public void setTypeWirePosition(int typeWirePosition) {
        this.typeWirePosition = typeWirePosition;
    }

    public int getTypeCoil() {
        return typeCoil;
    }

    public void setTypeCoil(int typeCoil) {
        this.typeCoil = typeCoil;
    }

    public double getDiameterWireOuter() {
        return diameterWireOuter;
    }

    public void setDiameterWireOuter(double diameterWireOuter) {
        this.diameterWireOuter = diameterWireOuter;
    }

    public int getTypeWireOuterPosition() {
        return typeWireOuterPosition;
    }

    public void setTypeWireOuterPosition(int typeWireOuterPosition) {
        this.typeWireOuterPosition = typeWireOuterPosition;
    }

    public double getResistanceWireOuter() {
        return resistanceWireOuter;
    }

    public void setResistanceWireOuter(double resistanceWireOuter) {
        this.resistanceWireOuter = resistanceWireOuter;
    }

    public int getDiameterType() {
        return diameterType;
    }

    public void setDiameterType(int diameterType) {
        this.diameterType = diameterType;
    }

    public int getAwg() {
        return awg;
    }

    public void setAwg(int awg) {
        this.awg = awg;
    }

    public int getDiameterTypeOuter() {
        return diameterTypeOuter;
    }

    public void setDiameterTypeOuter(int diameterTypeOuter) {
        this.diameterTypeOuter = diameterTypeOuter;
    }

    public int getAwgOuter() {
        return awgOuter;
    }

    public void setAwgOuter(int awgOuter) {
        this.awgOuter = awgOuter;
    }
}
