package clustering;

/**
 * One row to cluster.
 */
public interface Instance {

    /**
     * The row number the instance was built from.
     */
    int getID();

    double[] getValues();

}
