package clustering;

/**
 * Average linkage: the merged cluster's distance to each other cluster is the mean of the two old
 * ones weighted by the sizes of the merged clusters, e.g. 3 (2 rows) and 6 (1 row) give 4.
 */
public class AverageLinkage extends SingleLinkage {

    public AverageLinkage(double[][] matrix,int numClusters) {
        super(matrix,numClusters);
    }


    /**
     * Both old rows get the weighted mean, so SingleLinkage's merge carries it over. Runs before
     * updateClustering, so the sizes are those of the two clusters being merged.
     */
    public double[][] mergeClusters(double[][] newMatrix,int minRow,int minCol) {

        double rowSize=((ClusterData)clustering.get(minRow)).getInstances().size();
        double colSize=((ClusterData)clustering.get(minCol)).getInstances().size();
        for(int i=0;i<distanceMatrix.length;i++) {
            double distance=(distanceMatrix[minRow][i]*rowSize+distanceMatrix[minCol][i]*colSize)
                    /(rowSize+colSize);
            distanceMatrix[minRow][i]=distance;
            distanceMatrix[minCol][i]=distance;
        }

        return super.mergeClusters(newMatrix,minRow,minCol);
    }

}
