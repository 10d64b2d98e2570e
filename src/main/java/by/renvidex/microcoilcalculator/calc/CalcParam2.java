/*
 * Adds the strand count that typeCoil 2 needs. Calculator casts to this class for that type, so a
 * plain CalcParam with typeCoil 2 fails with ClassCastException.
 */
package by.renvidex.microcoilcalculator.calc;

public class CalcParam2 extends CalcParam{

    private int countFuseWire;

    public CalcParam2(double diameterWire, double diameterCoil, double round, double voltage, double wire, double coilCount, double resistanceWire, double legLength) {
        super(diameterWire, diameterCoil, round, voltage, wire, coilCount, resistanceWire, legLength);
    }

    public int getCountFuseWire() {
        return countFuseWire;
    }

    public void setCountFuseWire(int countFuseWire) {
        this.countFuseWire = countFuseWire;
    }
}
