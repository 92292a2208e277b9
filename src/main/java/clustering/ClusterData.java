package clustering;

import java.util.ArrayList;

/**
 * One cluster: the row numbers of its members, ascending, and its mean vector.
 */
public class ClusterData {

    private ArrayList instances=new ArrayList();
    private double[] values;


    /**
     * Returns the live list of Integer row numbers.
     */
    public ArrayList getInstances() {
        return instances;
    }


    /**
     * Adds each row number at its place, so the list stays ascending.
     */
    public void addItemsInOrder(ArrayList items) {

        for(int i=0;i<items.size();i++) {
            Integer item=(Integer)items.get(i);
            int place=0;
            while(place<instances.size() && ((Integer)instances.get(place)).intValue()<item.intValue())
                place++;
            instances.add(place,item);
        }

    }


    public void setValues(double[] values) {
        this.values=values;
    }

}
