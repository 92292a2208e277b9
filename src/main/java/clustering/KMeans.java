package clustering;

import java.util.Arrays;

/**
 * K-means over the rows of matrix, started from rows picked farthest first.
 */
public class KMeans extends ParentClusterer {

    private double[][] matrix;
    private int epoch;


    public KMeans(double[][] matrix,int numClusters,int epoch) {

        this.matrix=matrix;
        this.numClusters=numClusters;
        this.epoch=epoch;

    }


    /**
     * Centres start at row 0, then each time at the row farthest from the centres picked so far.
     * Each round assigns every row to its nearest centre and moves each centre to the mean of its
     * rows; it stops after epoch rounds or once no row moves.
     */
    public void runAlgorithm() {

        initializeClusters();
        double[][] centres=new double[numClusters][];
        int[] assignment=new int[matrix.length];
        Arrays.fill(assignment,-1);
        centres[0]=matrix[0];
        for(int c=1;c<numClusters;c++) {
            int farthest=0;
            double farthestDistance=-1;
            for(int i=0;i<matrix.length;i++) {
                double distance=nearest(centres,c,matrix[i])[1];
                if(distance>farthestDistance) {
                    farthest=i;
                    farthestDistance=distance;
                }
            }
            centres[c]=matrix[farthest];
        }

        boolean moved=true;
        for(int round=0;round<epoch && moved;round++) {
            moved=false;
            for(int i=0;i<matrix.length;i++) {
                int centre=(int)nearest(centres,numClusters,matrix[i])[0];
                if(centre!=assignment[i]) {
                    assignment[i]=centre;
                    moved=true;
                }
            }
            for(int c=0;c<numClusters;c++) {
                double[] mean=new double[matrix[0].length];
                int size=0;
                for(int i=0;i<matrix.length;i++)
                    if(assignment[i]==c) {
                        size++;
                        for(int j=0;j<mean.length;j++)
                            mean[j]+=matrix[i][j];
                    }
                // A centre that got no rows stays where it was.
                if(size>0) {
                    for(int j=0;j<mean.length;j++)
                        mean[j]/=size;
                    centres[c]=mean;
                }
            }
        }

        for(int i=0;i<matrix.length;i++)
            ((ClusterData)clustering.get(assignment[i])).getInstances().add(new Integer(i));

    }


    /**
     * Returns {index, distance} of the centre among the first count that is nearest to row.
     */
    private double[] nearest(double[][] centres,int count,double[] row) {

        double[] best={0,Double.MAX_VALUE};
        for(int c=0;c<count;c++) {
            double distance=findDistance(centres[c],row);
            if(distance<best[1]) {
                best[0]=c;
                best[1]=distance;
            }
        }
        return best;
    }

}
