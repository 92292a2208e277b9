package clustering;

import java.util.ArrayList;

/**
 * The steps shared by the agglomerative algorithms. Cluster k of clustering always matches row k
 * of distanceMatrix.
 */
public class HierarchicalParent extends ParentClusterer {

    protected double[][] matrix;
    protected double[][] distanceMatrix;


    /**
     * One cluster per row of matrix.
     */
    public void buildInitialClusters() {

        for(int i=0;i<matrix.length;i++) {
            ClusterData cd=new ClusterData();
            cd.getInstances().add(new Integer(i));
            cd.setValues(matrix[i]);
            clustering.add(cd);
        }

    }


    public void buildDistanceMatrix() {

        distanceMatrix=new double[matrix.length][matrix.length];
        for(int i=0;i<matrix.length;i++)
            for(int j=0;j<matrix.length;j++)
                distanceMatrix[i][j]=findDistance(matrix[i],matrix[j]);

    }


    /**
     * The pair i != j with the smallest distance; on ties the first found.
     */
    public MinimumObject findMinimum() {

        int minRow=0;
        int minCol=1;
        for(int i=0;i<distanceMatrix.length;i++)
            for(int j=i+1;j<distanceMatrix.length;j++)
                if(distanceMatrix[i][j]<distanceMatrix[minRow][minCol]) {
                    minRow=i;
                    minCol=j;
                }

        return new MinimumObject(minRow,minCol);
    }


    /**
     * An (n-1)x(n-1) matrix with the distances among the clusters other than minRow and minCol,
     * in their old order; its last row and column are left to mergeClusters.
     */
    public double[][] createNewMatrix(int minRow,int minCol) {

        double[][] newMatrix=new double[distanceMatrix.length-1][distanceMatrix.length-1];
        int x=0;
        for(int i=0;i<distanceMatrix.length;i++) {
            if(i==minRow || i==minCol)
                continue;
            int y=0;
            for(int j=0;j<distanceMatrix.length;j++) {
                if(j==minRow || j==minCol)
                    continue;
                newMatrix[x][y++]=distanceMatrix[i][j];
            }
            x++;
        }

        return newMatrix;
    }


    /**
     * The mean of the listed rows of matrix.
     */
    public double[] calculateMean(ArrayList instances,double[][] matrix) {

        double[] mean=new double[matrix[0].length];
        for(int i=0;i<instances.size();i++) {
            double[] row=matrix[((Integer)instances.get(i)).intValue()];
            for(int j=0;j<mean.length;j++)
                mean[j]+=row[j]/instances.size();
        }

        return mean;
    }


    /**
     * Removes both merged clusters and appends newCD, as createNewMatrix orders the rows.
     */
    public void updateClustering(int minRow,int minCol,ClusterData newCD) {

        clustering.remove(Math.max(minRow,minCol));
        clustering.remove(Math.min(minRow,minCol));
        clustering.add(newCD);

    }

}
