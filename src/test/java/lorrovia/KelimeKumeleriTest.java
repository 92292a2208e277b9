/*
 * Checks KelimeKumeleri's hierarchical, k-means and SOM clustering on small point sets, where each
 * row of the matrix passed to setCooccuranceMatrix is one instance. Clusters become sets of sorted
 * index sets, so the checks ignore the order of the clusters and of the instances within them.
 */
package lorrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import clustering.ClusterData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;

public class KelimeKumeleriTest {

    /**
     * Rows 0 and 1, rows 2 and 3, and row 4 lie far apart, so three clusters have one clear
     * answer.
     */
    private static final double[][] NOKTALAR = {{0, 0}, {0, 1}, {10, 10}, {10, 11}, {20, 0}};
    private static final Set UC_GRUP = kume(new Integer[][]{{0, 1}, {2, 3}, {4}});

    /**
     * Rows of the matrix the clustering runs on, as ArffFile hands in the Eş-dizim matrix.
     */
    private static KelimeKumeleri kumeleyici(double[][] matris, int kumeSayisi) {
        KelimeKumeleri kk = new KelimeKumeleri(kumeSayisi, new ArrayList(), new ArrayList());
        kk.setCooccuranceMatrix(matris);
        return kk;
    }

    private static Set kume(Integer[][] gruplar) {
        Set sonuc = new HashSet();
        for (Integer[] grup : gruplar) {
            sonuc.add(new TreeSet(Arrays.asList(grup)));
        }
        return sonuc;
    }

    private static Set kume(ArrayList kumeler) {
        Set sonuc = new HashSet();
        for (Object cd : kumeler) {
            sonuc.add(new TreeSet(((ClusterData) cd).getInstances()));
        }
        return sonuc;
    }

    @Test
    public void hiyerarsikHerTurIleAyriGruplariBulur() {
        for (char tur : new char[]{'s', 'a', 'c'}) {
            assertEquals("tür " + tur, UC_GRUP, kume(kumeleyici(NOKTALAR, 3).hiyerarsik(tur)));
        }
    }

    @Test
    public void kmeansAyriGruplariBulur() {
        assertEquals(UC_GRUP, kume(kumeleyici(NOKTALAR, 3).kmeans(100)));
    }

    @Test
    public void somUzakSatirlariAyirir() {
        // Four clusters for five rows leave room for a split, so the test asks only that row 0
        // never shares a cluster with row 2 or row 4, and that all five rows are placed.
        ArrayList kumeler = kumeleyici(NOKTALAR, 4).som(100);
        int satirSayisi = 0;
        for (Object o : kumeler) {
            ArrayList satirlar = ((ClusterData) o).getInstances();
            satirSayisi += satirlar.size();
            if (satirlar.contains(0)) {
                assertFalse(satirlar.contains(2) || satirlar.contains(4));
            }
        }
        assertEquals(5, satirSayisi);
    }

    /**
     * On 0, 25.8, 17.4, 8.6, 12.2 into two clusters: single linkage chains up to 25.8, complete
     * linkage takes the larger distance and splits 17.4 and 25.8 off, and average linkage weights
     * the merged clusters by size (an unweighted mean would leave 0 alone, as single does).
     */
    @Test
    public void birlesmeKurallariFarkliSonucVerir() {
        double[][] noktalar = {{0}, {25.8}, {17.4}, {8.6}, {12.2}};
        // Sorted, the gaps are 8.6, 3.6, 5.2 and 8.4; single linkage merges all but the largest,
        // the 8.6 gap after 0.
        assertEquals(kume(new Integer[][]{{0}, {1, 2, 3, 4}}), kume(kumeleyici(noktalar, 2).hiyerarsik('s')));
        // Once 8.6 and 12.2 have joined, their mean distance of 7 to 17.4 wins; the three then lie
        // 12.7 from 0 on average but 13.1 from 25.8, so 0 joins them.
        assertEquals(kume(new Integer[][]{{1}, {0, 2, 3, 4}}), kume(kumeleyici(noktalar, 2).hiyerarsik('a')));
        // Complete linkage joins 17.4 and 25.8 at 8.4, before 17.4 can join 8.6 and 12.2 at 8.8;
        // then 0 joins those two at 12.2, against 17.2.
        assertEquals(kume(new Integer[][]{{1, 2}, {0, 3, 4}}), kume(kumeleyici(noktalar, 2).hiyerarsik('c')));
    }
}
