/*
 * Runs a whole conversion inside a temporary folder, then reads the result back with Weka's
 * ArffLoader to check its header and values. It also checks that converting with no folder chosen
 * only logs a message, and that a click closes the Hakkinda window. The TemporaryFolder rule gives
 * each test a fresh folder and deletes it afterwards.
 */
package lorrovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import weka.core.Attribute;
import weka.core.Instances;
import weka.core.converters.ArffLoader;

public class EkranTest {

    @Rule
    public TemporaryFolder klasor = new TemporaryFolder();

    /**
     * Writes UTF-8 text under metinler/, creating the class folder as needed.
     */
    private void metin(String yol, String icerik) throws IOException {
        File dosya = new File(klasor.getRoot(), "metinler/" + yol);
        dosya.getParentFile().mkdirs();
        Files.write(dosya.toPath(), icerik.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * With satir < 0 it counts the attributes whose names start with onek; otherwise it sums that
     * row's values for them.
     */
    private static double toplam(Instances veri, int satir, String onek) {
        double toplam = 0;
        for (int i = 0; i < veri.numAttributes(); i++) {
            if (veri.attribute(i).name().startsWith(onek)) {
                toplam += satir < 0 ? 1 : veri.instance(satir).value(i);
            }
        }
        return toplam;
    }

    @Test
    public void donusturArffYazar() throws Exception {
        // The texts include commas, an apostrophe, double quotes and '%', which only survive
        // because names and values are quoted.
        metin("spor/a.txt", "Çocuk koştu. Top attı!\n");
        metin("spor/b.txt", "Ali koştu, topu attı.\n");
        metin("siyaset/a.txt", "Meclis toplandı. Vekil \"konuştu\" ve gitti.\n");
        metin("siyaset/b.txt", "Ali'nin evi %50 büyüdü? Vekil geldi geldi.\n");
        // ArffFile reads the output path from this static field.
        Ekran.fname = new File(klasor.getRoot(), "veri.arff");

        // K-means into 2 clusters over the TF matrix, MDS with 2 dimensions.
        new ArffFile(new File(klasor.getRoot(), "metinler"), 1, 0, 4, 2, 100, 2).run();

        Instances veri = new ArffLoader.ArffReader(new FileReader(Ekran.fname)).getData();
        veri.setClassIndex(veri.numAttributes() - 1);
        assertEquals("veri", veri.relationName());
        assertEquals(4, veri.numInstances());
        Attribute sinif = veri.classAttribute();
        assertEquals(2, sinif.numValues());
        // Sorted paths put siyaset/a and siyaset/b first and spor/b last.
        assertEquals("siyaset", veri.instance(0).stringValue(sinif));
        assertEquals("spor", veri.instance(3).stringValue(sinif));
        // Every group stands in the header; satir -1 counts a group's attributes.
        for (String onek : new String[]{"sayilar_8", "cissay_3", "kissay_5", "ktipsay_14", "kok",
            "ng2_", "ng3_ %5", "ek_", "kume_1", "mds_1"}) {
            assertTrue(onek, toplam(veri, -1, onek) > 0);
        }
        // Row 2 is spor/a.txt; its cissay_ values must add up to 2.
        assertEquals(2, toplam(veri, 2, "cissay_"), 0);
        for (int satir = 0; satir < 4; satir++) {
            // KMeans puts each root in exactly one cluster, so each row's kume_ values add up to
            // its kok values.
            assertEquals(toplam(veri, satir, "kok"), toplam(veri, satir, "kume_"), 0);
        }
        // The word lists must land in the same folder as veri.arff.
        assertTrue(new File(klasor.getRoot(), "kelimeler.txt").exists());
        assertTrue(new File(klasor.getRoot(), "kelimelerMDS.txt").exists());
    }

    @Test
    public void seciliDosyaYoksaSadeceYazar() {
        Ekran ekran = new Ekran();
        // fname and log are static and shared between tests, so both are reset here.
        Ekran.fname = null;
        Ekran.log.setText("");
        ekran.donustur();
        // No folder was chosen, so only the first message is logged.
        assertEquals("Önce metinlerin bulunduğu klasörü seçiniz!" + Ekran.nl, Ekran.log.getText());
        ekran.dispose();
    }

    @Test
    public void hakkindaTiklayincaKapanir() {
        Hakkinda hakkinda = new Hakkinda();
        JLabel yazi = (JLabel) hakkinda.getContentPane().getComponent(0);
        // The event is dispatched synchronously, so the window's state can be checked right away.
        yazi.dispatchEvent(new MouseEvent(yazi, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
        assertFalse(hakkinda.isDisplayable());
    }
}
