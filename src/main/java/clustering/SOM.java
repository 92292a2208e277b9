package clustering;

/**
 * A self-organising map on a xdim x ydim grid of units. The weights start at instances spread
 * evenly over the data; each epoch every instance pulls its best-matching unit, and the units
 * whose grid distance to it is below the current radius, toward itself.
 */
public class SOM {

    public enum GridType { RECTANGLES }

    public enum LearningType { LINEAR }

    public enum NeighbourhoodFunction { STEP }

    private int xdim;
    private int ydim;
    private int iterations;
    private double learningRate;
    private int initialRadius;


    /**
     * Only the constants of the enums exist: a rectangular grid, a rate and a radius that fall
     * linearly to 0 over the iterations, and a neighbourhood that moves all its units alike.
     */
    public SOM(int xdim,int ydim,GridType grid,int iterations,double learningRate,int initialRadius,
            LearningType learning,NeighbourhoodFunction nbf) {

        this.xdim=xdim;
        this.ydim=ydim;
        this.iterations=iterations;
        this.learningRate=learningRate;
        this.initialRadius=initialRadius;

    }


    /**
     * Returns one Dataset for each unit that is the best match of any instance, in grid order.
     */
    public Dataset[] cluster(Dataset data) {

        int units=xdim*ydim;
        double[][] weights=new double[units][];
        for(int u=0;u<units;u++)
            weights[u]=data.get(u*data.size()/units).getValues().clone();

        for(int t=0;t<iterations;t++) {
            double left=1-(double)t/iterations;
            double rate=learningRate*left;
            double radius=initialRadius*left;
            for(int i=0;i<data.size();i++) {
                double[] values=data.get(i).getValues();
                int bmu=bestMatch(weights,values);
                for(int u=0;u<units;u++) {
                    if(u!=bmu && Math.hypot(u%xdim-bmu%xdim,u/xdim-bmu/xdim)>=radius)
                        continue;
                    for(int j=0;j<values.length;j++)
                        weights[u][j]+=rate*(values[j]-weights[u][j]);
                }
            }
        }

        Dataset[] perUnit=new Dataset[units];
        int used=0;
        for(int i=0;i<data.size();i++) {
            int bmu=bestMatch(weights,data.get(i).getValues());
            if(perUnit[bmu]==null) {
                perUnit[bmu]=new DefaultDataset();
                used++;
            }
            perUnit[bmu].add(data.get(i));
        }
        Dataset[] clusters=new Dataset[used];
        used=0;
        for(int u=0;u<units;u++)
            if(perUnit[u]!=null)
                clusters[used++]=perUnit[u];

        return clusters;
    }


    private int bestMatch(double[][] weights,double[] values) {

        int best=0;
        for(int u=1;u<weights.length;u++)
            if(ParentClusterer.findDistance(weights[u],values)<ParentClusterer.findDistance(weights[best],values))
                best=u;
        return best;
    }

}
