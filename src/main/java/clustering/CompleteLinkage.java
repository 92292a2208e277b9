package clustering;

/**
 * Complete linkage: the merged cluster's distance to each other cluster is the larger of the two
 * old ones, e.g. 3 and 5 give 5.
 */
public class CompleteLinkage extends SingleLinkage {

    public CompleteLinkage(double[][] matrix,int numClusters) {
        super(matrix,numClusters);
    }


    /**
     * Both old rows get the larger value, so SingleLinkage's merge carries it over. The rows are
     * replaced right after the merge.
     */
    public double[][] mergeClusters(double[][] newMatrix,int minRow,int minCol) {

        for(int i=0;i<distanceMatrix.length;i++) {
            double distance=Math.max(distanceMatrix[minRow][i],distanceMatrix[minCol][i]);
            distanceMatrix[minRow][i]=distance;
            distanceMatrix[minCol][i]=distance;
        }

        return super.mergeClusters(newMatrix,minRow,minCol);
    }

}
