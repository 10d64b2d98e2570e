/*
 * Computes a coil's resistance, current, power, wire lengths, body length and power per surface
 * area from a CalcParam, with separate formulas for typeCoil 0, 1 and 2. Every figure derives from
 * calcLegthOneCoil and calcResistance. Current, power and density call these again instead of
 * sharing intermediate values, so nothing is stored and call order does not matter. calc turns the
 * numbers into strings, and getVoltage inverts the power-density formula.
 */
package by.renvidex.microcoilcalculator.calc;

public class Calculator {

    /**
     * Take type 0 with a 2.5 coil diameter, 0.5 wire, 6 turns, a 10 leg, one wire, one coil,
     * resistivity 1.39 and 4 V. This gives 66.55 mm of wire, 0.52 Ohm, about 7.72 A and about 30.9
     * W.
     */
    public static CalcResult calc(CalcParam calcParam) {
        CalcResult result = new CalcResult();
        result.setCurrent(String.format("%.2f", calcCurrent(calcParam)) + " A");

        result.setResistance(String.format("%.2f", ((double) Math.round(calcResistance(calcParam) * 100)) / 100)
                + " Ohm");

        result.setPower(String.format("%.2f", calcPower(calcParam)) + " W");
        result.setLength(String.format("%.2f", calcLength(calcParam)) + " mm");
        result.setPowerDensity(String.format("%.2f", calcPowerDensity(calcParam)) + " W/mm^2");
        result.setTemp("");
        result.setCoilLength(String.format("%.2f", calcCoilLength(calcParam)) + " mm");
        // Type 0 has no outer wire, so lengthOuter stays null.
        if(calcParam.getTypeCoil() != 0) {
            result.setLengthOuter(String.format("%.2f", calcLengthOuter(calcParam)) + " mm");
        }
        return result;
    }

    private static double calcCoilLength(CalcParam calcParam) {
        double coilLength;

        if(calcParam.getTypeCoil() == 0) {
            // Turns lie side by side, so the width is turns times wire diameter times parallel
            // wires: 6 × 0.5 × 1 gives 3.00 mm. Types 1 and 2 add twice the outer diameter, with a
            // 1.1 spacing factor, to each turn.
            coilLength = calcParam.getDiameterWire() * calcParam.getWire() * calcParam.getRound();

        } else if(calcParam.getTypeCoil() == 1) {
            coilLength = (calcParam.getDiameterWire() + (calcParam.getDiameterWireOuter() * 2 * 1.1))
                    * calcParam.getWire() * calcParam.getRound();

        } else if(calcParam.getTypeCoil() == 2) {
            // Throws ClassCastException if type 2 arrives as a plain CalcParam.
            CalcParam2 calcParam2 = (CalcParam2) calcParam;
            coilLength = (calcParam.getDiameterWire() * calcParam2.getCountFuseWire()
                    + (calcParam.getDiameterWireOuter() * 2 * 1.1))
                    * calcParam.getWire() * calcParam.getRound();

        } else {
            return 0;
        }

        return coilLength;
    }

    /**
     * Расчет напряжения.
     */
    public static double getVoltage(double power, CalcParam calcParam) {
        // The power argument acts as a power per mm². Because density = V²/R/area, V =
        // √(density·area·R): for example, 0.5 W/mm² over 60 mm² at 0.5 Ohm gives √15 ≈ 3.87 V.
        double voltage = Math.sqrt(power * calcArea(calcParam) * calcResistance(calcParam));
        return voltage;
    }

    private static double calcCurrent(CalcParam calcParam) {
        // A resistance of 0, as an unrecognised typeCoil yields, gives Infinity here, or NaN when
        // voltage is also 0; nothing throws.
        double current = calcParam.getVoltage() / calcResistance(calcParam);
        return current;
    }

    private static double calcPower(CalcParam calcParam) {
        double power = calcParam.getVoltage() * calcCurrent(calcParam);
        return power;
    }

    private static double calcLengthOuter(CalcParam calcParam) {
        // Covers all coils and parallel wires, but unlike calcLength it applies no strand-count
        // factor.
        double lengthOuter = calcLengthOuterOneCoil(calcParam) * calcParam.getCoilCount() * calcParam.getWire();
        return lengthOuter;
    }

    private static double calcLengthOuterOneCoil(CalcParam calcParam) {
        double lengthOuter;

        if(calcParam.getTypeCoil() == 1) {
            // The outer wire makes one wrap per 1.05 outer diameters of inner length, and each
            // wrap uses π·d of inner diameter. For 70 mm of inner wire, d = 0.5 and outer 0.2,
            // that is 70/0.21 ≈ 333.3 wraps × 1.571 ≈ 523.6 mm.
            lengthOuter = Math.PI * calcParam.getDiameterWire() * calcLegthOneCoil(calcParam) /
                    (calcParam.getDiameterWireOuter() * 1.05f);
        } else {
            // Every type other than 1 reaches this branch and casts to CalcParam2. The perimeter
            // of n side-by-side strands is π·d + 2·(n−1)·d. With n = 3 and d = 0.4, that is about
            // 2.86 mm.
            lengthOuter = calcLegthOneCoil(calcParam) /
                    (calcParam.getDiameterWireOuter() * 1.05f) *
                    (Math.PI * calcParam.getDiameterWire() / 2 * 2
                            + (((CalcParam2) calcParam).getCountFuseWire() - 1)
                            * calcParam.getDiameterWire() * 2);
        }
        return lengthOuter;
    }

    private static double calcLength(CalcParam calcParam) {
        double length;

        // Multiplies by coil and wire counts, and by strands for type 2. calcArea reuses this
        // total.
        length = calcLegthOneCoil(calcParam) * calcParam.getCoilCount() * calcParam.getWire();

        if(calcParam instanceof CalcParam2) {
            if(calcParam.getTypeCoil() == 2) {
                length *= ((CalcParam2) calcParam).getCountFuseWire();
            }
        }

        return length;
    }

    /**
     * Расчет длинны проволки одной спирали.
     */
    private static double calcLegthOneCoil(CalcParam calcParam) {
        double lengthOneCoil;

        if(calcParam.getTypeCoil() == 0) {
            lengthOneCoil = (calcParam.getDiameterCoil() + calcParam.getDiameterWire()) * Math.PI *
                    calcParam.getRound() +
                    calcParam.getLegLength();
        } else {
            // The outer wrap thickens the wire, so each turn's circumference grows by π times the
            // outer diameter.
            lengthOneCoil = (calcParam.getDiameterCoil() + calcParam.getDiameterWire() + calcParam.getDiameterWireOuter()) * Math.PI *
                    calcParam.getRound() +
                    calcParam.getLegLength();
        }
        return lengthOneCoil;
    }

    /**
     * Расчет сопротивления.
     */
    private static double calcResistance(CalcParam calcParam) {
        double resistance = 0;

        if(calcParam.getTypeCoil() == 0) {
            resistance = calcLegthOneCoil(calcParam) *
                    calcParam.getResistanceWire() /
                    calcParam.getCoilCount() /
                    calcParam.getWire() / 1000 /
                    (Math.pow(calcParam.getDiameterWire() / 2, 2) * Math.PI);
        }

        if(calcParam.getTypeCoil() == 1) {
            double innerResistance = calcLegthOneCoil(calcParam) *
                    calcParam.getResistanceWire() /
                    calcParam.getCoilCount() /
                    calcParam.getWire() / 1000 /
                    (Math.pow(calcParam.getDiameterWire() / 2, 2) * Math.PI);

            double outerResistance = calcLengthOuterOneCoil(calcParam) *
                    calcParam.getResistanceWireOuter() /
                    calcParam.getCoilCount() /
                    calcParam.getWire() / 1000 /
                    (Math.pow(calcParam.getDiameterWireOuter() / 2, 2) * Math.PI);

            // Inner and outer wires act in parallel, so the result is their product over their
            // sum: 1.0 and 3.0 Ohm give 0.75 Ohm.
            resistance = (innerResistance * outerResistance) / (innerResistance + outerResistance);
        }

        if(calcParam.getTypeCoil() == 2) {
            double innerResistance = calcLegthOneCoil(calcParam) *
                    calcParam.getResistanceWire() /
                    calcParam.getCoilCount() /
                    calcParam.getWire() / 1000 /
                    (Math.pow(calcParam.getDiameterWire() / 2, 2) * Math.PI);

            // The strands are parallel, so the inner resistance divides by their count; a count of
            // 0 makes it Infinity.
            innerResistance /= ((CalcParam2) calcParam).getCountFuseWire();

            double outerResistance = calcLengthOuterOneCoil(calcParam) *
                    calcParam.getResistanceWireOuter() /
                    calcParam.getCoilCount() /
                    calcParam.getWire() / 1000 /
                    (Math.pow(calcParam.getDiameterWireOuter() / 2, 2) * Math.PI);

            resistance = (innerResistance * outerResistance) / (innerResistance + outerResistance);
        }
        // Every type, including the 0 from an unrecognised type, is scaled by 1.1.
        return resistance * 1.1;
    }

    private static double calcPowerDensity(CalcParam calcParam) {
        double powerDensity;
        powerDensity = calcPower(calcParam) / calcArea(calcParam);
        return powerDensity;
    }

    private static double calcArea(CalcParam calcParam) {
        double area;

        if(calcParam.getTypeCoil() == 0) {
            // Lateral surface π·d·L of all the wire. Types 1 and 2 use inner plus outer diameter,
            // so 0.5 and 0.2 over 500 mm give about 1099.6 mm².
            area = Math.PI * calcParam.getDiameterWire() * calcLength(calcParam);
        } else {
            area = Math.PI * (calcParam.getDiameterWire() + calcParam.getDiameterWireOuter()) * calcLength(calcParam);
        }

        return area;
    }
}
