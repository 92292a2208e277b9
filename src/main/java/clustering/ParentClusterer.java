/*
 * Base class for clustering algorithms that holds the target cluster count, the current clustering
 * as a list of ClusterData objects, and a debug flag, all protected so subclasses can fill and
 * change them. initializeClusters appends one empty ClusterData per requested cluster, and
 * printClustering walks the same list and prints each cluster's instance ids. runAlgorithm here
 * only prints a notice, so subclasses override it with the real work. Two helpers measure how far
 * apart two double vectors are.
 */
package clustering;

import java.util.ArrayList;

public class ParentClusterer {

   /**
    * Defaults to 2; subclasses may overwrite it, and initializeClusters creates exactly this many
    * entries.
    */
   protected int numClusters=2;
   /**
    * Raw list whose elements are cast to ClusterData, and whose instance ids are cast to Integer,
    * in printClustering.
    */
   protected ArrayList clustering;
   protected boolean debug=true;
    
   
    public ParentClusterer() {
        
        clustering=new ArrayList();
            
    }
    
    
    public void initializeClusters() {
        
        // Appends rather than replaces, so a second call leaves 2 * numClusters entries.
        for(int i=0;i<numClusters;i++) {
           
            ClusterData cd = new ClusterData();
            clustering.add(cd);
        }
        
    }
    
    
    protected void runAlgorithm() {
        System.out.println("This is ParentClass for all the algorithms."
                + " The class itself doesn't do any clustering!");
    }
    
    
    /**
     * Euclidean distance over the common prefix of both arrays; a position whose difference is NaN
     * or infinite is skipped. Example: {0,3} and {4,0,9} compare two positions, 16 + 9 = 25,
     * result 5.
     */
    public static double findDistance(double[] first, double[] second) {
        
      double distance=0;
      for(int i=0;i<first.length && i < second.length;i++) {
          double subtract=0;
          if(first[i]>second[i]) {
             subtract=first[i]-second[i]; 
          }
          else {
            subtract=second[i]-first[i];   
          }
          if(Double.isNaN(subtract) || Double.isInfinite(subtract)) {
            continue;  
          }
          
          distance+=subtract * subtract;
      }
      
      return Math.sqrt(distance);
         
    }
    
    /**
     * Returns |1 - cosine similarity|: same direction gives 0, orthogonal gives 1, opposite gives
     * 2. Example: {1,0} and {0,1} have numerator 0, result 1. The loop runs over first.length, so
     * second must be at least as long; an all-zero vector makes the division 0/0 and the result
     * NaN.
     */
    public double findCosineDistance(double[] first, double[] second) {
      
        double length1=0;
        double length2=0;
        double cosineNumerator=0;
        double cosine=0;

        for(int i=0;i<first.length;i++) {
            length1+=(first[i] * first[i]);
            length2+=(second[i] * second[i]); 
            cosineNumerator+=(first[i] * second[i]);
        }


        length1=Math.sqrt(length1);
        length2=Math.sqrt(length2);
        
        cosine = Math.abs( 1 - (cosineNumerator / (length1*length2)) );

      
      return cosine;
        
    }
    
    
    public void printClustering() {
        
        for(int i=0;i<clustering.size();i++) {
            
            System.out.println("Cluster : "+i);
            ArrayList ids= ((ClusterData)clustering.get(i)).getInstances();
            // Ids print with a trailing ", "; a cluster with no instances prints an empty line.
            for(int j=0;j<ids.size();j++)
                System.out.print(((Integer)ids.get(j)).intValue()+", ");
            System.out.println();
            
        }
        
        
    }
    
    
    /**
     * Returns the live list, so changes made by a caller affect this object.
     */
    public ArrayList getClustering() {
        return clustering;
    }
    

    public int getNumClusters() {
        return numClusters;
    }

    
    
}
