/*
 * Runs MDS on a three-root co-occurrence matrix and three texts. It checks that each text's point
 * is the mean of the points of its roots found in the root list, that a text with none of them
 * stays at the origin, and that kelimeler.txt lists each root with its coordinates.
 */
package lorrovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.zemberek.yapi.KelimeTipi;
import net.zemberek.yapi.Kok;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MDSTest {

    @Rule
    public TemporaryFolder klasor = new TemporaryFolder();

    /**
     * Builds one text's feature list with its roots at slot 4 and the first four slots null.
     */
    private static ArrayList metin(Object... kokler) {
        ArrayList ozellikler = new ArrayList(Arrays.asList(null, null, null, null));
        ozellikler.add(new ArrayList(Arrays.asList(kokler)));
        return ozellikler;
    }

    @Test
    public void runMDSMetinBoyutlariniVerir() throws Exception {
        // kelimeler.txt is read back from the same temporary folder that holds this file name.
        Ekran.fname = new File(klasor.getRoot(), "veri.arff");
        Kok ev = new Kok("ev", KelimeTipi.ISIM);
        Kok okul = new Kok("okul", KelimeTipi.ISIM);
        Kok gel = new Kok("gel", KelimeTipi.FIIL);
        ArrayList kokler = new ArrayList(Arrays.asList(ev, okul, gel));
        // ev and okul occur together often, okul and gel rarely, ev and gel never.
        double[][] esDizim = {{4, 3, 0}, {3, 4, 1}, {0, 1, 4}};
        // The third text holds no root of the list.
        MDS mds = new MDS(esDizim, 2, new ArrayList(Arrays.asList(metin(ev, okul), metin(gel),
                metin(new Kok("kuş", KelimeTipi.ISIM)))), kokler);

        double[][] metinler = mds.runMDS();
        double[][] kelimeler = mds.getKelimelerMDS();
        assertEquals(3, metinler.length);
        assertEquals(2, metinler[0].length);
        for (int d = 0; d < 2; d++) {
            assertEquals((kelimeler[0][d] + kelimeler[1][d]) / 2, metinler[0][d], 1e-9);
        }
        // The second text holds only gel, so its point equals gel's point.
        assertArrayEquals(kelimeler[2], metinler[1], 1e-9);
        assertArrayEquals(new double[]{0, 0}, metinler[2], 0);
        assertTrue(uzaklik(kelimeler[0], kelimeler[2]) > uzaklik(kelimeler[0], kelimeler[1]));

        // The first line is skipped; each later line gives a root's content and its two
        // coordinates, three spaces apart, in root-list order.
        List satirlar = Files.readAllLines(new File(klasor.getRoot(), "kelimeler.txt").toPath());
        for (int i = 0; i < 3; i++) {
            assertEquals(((Kok) kokler.get(i)).icerik() + "   " + kelimeler[i][0] + "   " + kelimeler[i][1],
                    satirlar.get(i + 1));
        }
    }

    /**
     * Plane distance over the first two coordinates only.
     */
    private static double uzaklik(double[] a, double[] b) {
        return Math.hypot(a[0] - b[0], a[1] - b[1]);
    }
}
