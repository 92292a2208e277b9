/*
 * Agglomerative single-linkage clustering of the rows of an input matrix. runAlgorithm runs the
 * two inherited setup steps, then repeatedly merges the pair of clusters at the indices returned
 * by findMinimum until only numClusters remain. Each pass builds a smaller matrix with
 * createNewMatrix and joins the two ClusterData instance lists in order. It sets the joined
 * cluster's values from calculateMean over the original rows, writes single-linkage distances for
 * the new cluster, and replaces distanceMatrix with the result.
 */
package clustering;

public class SingleLinkage extends HierarchicalParent {
        
    public SingleLinkage(double[][] matrix,int numClusters) {
        
        // clone on a 2D array copies only the outer array; the row arrays stay shared with the
        // caller.
        this.matrix=matrix.clone();
        this.numClusters=numClusters;
      
    }
    
    /**
     * The merge loop reads both clustering and distanceMatrix, so both setup calls must run first,
     * in this order.
     */
    public void runAlgorithm() {
        
            buildInitialClusters();
        
            buildDistanceMatrix();
            
            runSingleLinkage();
        
    }
    

    /**
     * Single-linkage rule: for every cluster except the two being merged, the new distance is the
     * smaller of its distances to minRow and minCol. Example: merging 1 and 2 of clusters 0..3
     * gives min(d[1][0], d[2][0]) and min(d[1][3], d[2][3]), stored in slots 0 and 1. The values
     * go into the last row and column of newMatrix; a slot j never reaches keeps 0, so it lands on
     * the diagonal.
     */
    public double[][] mergeClusters(double[][] newMatrix,int minRow, int minCol) {
       

        double[] mergedValues=new double[newMatrix.length];
        double[] minRowVals=distanceMatrix[minRow];
        double[] minColVals=distanceMatrix[minCol];
        int j=0;
        // j counts only the kept indices, so kept clusters stay in their original relative order.
        for(int i=0;i<minRowVals.length && j < minRowVals.length;i++) {
            
            if(i!=minRow && i!=minCol) {
            
                if(minRowVals[i]<minColVals[i]) {
                    
                    mergedValues[j]=minRowVals[i];
                }
                else {               
                    mergedValues[j]= minColVals[i];
                }
            
            j++;
            }
        }

 
        for(int i=0;i<mergedValues.length;i++) {
            
            newMatrix[i][mergedValues.length-1]=mergedValues[i];
            newMatrix[mergedValues.length-1][i]=mergedValues[i];
           
        }
        
        return newMatrix;
    }
    
    
    public void runSingleLinkage() {
        
        // Each pass turns two clusters into one, so the matrix shrinks by one per pass; a
        // numClusters at or above the starting size means no merge happens.
        while(distanceMatrix.length > numClusters) {
         
            if(debug)
                System.out.println("clusters: "+distanceMatrix.length);

            MinimumObject mins=findMinimum();
            int minRow=mins.getMinimum()[0];
            int minCol=mins.getMinimum()[1];

            double[][] newMatrix = createNewMatrix(minRow,minCol);
            
            ClusterData cdRow=(ClusterData)clustering.get(minRow);
            ClusterData cdCol=(ClusterData)clustering.get(minCol);
            
            ClusterData newCD = new ClusterData();
            newCD.addItemsInOrder(cdRow.getInstances());
            newCD.addItemsInOrder(cdCol.getInstances());
            
            
            // The mean is taken over rows of the original input matrix selected by instance ids,
            // not over distances.
            newCD.setValues(calculateMean(newCD.getInstances(),matrix));
            
            newMatrix=mergeClusters(newMatrix,minRow,minCol);
            // Called with the same minRow and minCol that shaped newMatrix, so the clustering list
            // is updated for the same pair.
            updateClustering(minRow,minCol,newCD);
         
            // Copies element by element into a fresh array, so distanceMatrix does not alias
            // newMatrix.
            distanceMatrix=new double[newMatrix.length][newMatrix.length];
            for(int i=0;i<newMatrix.length;i++)
                for(int j=0;j<newMatrix.length;j++)
                    distanceMatrix[i][j]=newMatrix[i][j];
            
            
        }
        
        
    }
    
}
