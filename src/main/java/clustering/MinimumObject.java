package clustering;

/**
 * Where the smallest distance of a distance matrix stands.
 */
public class MinimumObject {

    private int[] minimum;


    public MinimumObject(int row,int col) {
        minimum=new int[] {row,col};
    }


    /**
     * Returns {row, col}.
     */
    public int[] getMinimum() {
        return minimum;
    }

}
