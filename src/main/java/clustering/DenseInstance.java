package clustering;

/**
 * An instance whose class value is its row number, as KelimeKumeleri hands it in ("" + i).
 */
public class DenseInstance implements Instance {

    private double[] values;
    private Object classValue;


    public DenseInstance(double[] values,Object classValue) {
        this.values=values;
        this.classValue=classValue;
    }


    public int getID() {
        return Integer.parseInt(classValue.toString());
    }


    public double[] getValues() {
        return values;
    }

}
