/*
 * Drives KelimeIslem.cumleBul over small UTF-8 texts in a temporary folder, then reads the feature
 * list from getOzellikler to check sentence, end-mark, n-gram, suffix and root counts, and
 * KelimeIslem.frekans summed over two texts. A separate test expects cumleBul to return false when
 * the file cannot be read.
 */
package lorrovia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import net.zemberek.yapi.Kok;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class KelimeIslemTest {

    /**
     * Each test gets a fresh folder that is removed afterwards, so the fixed names a.txt, b.txt
     * and c.txt never clash.
     */
    @Rule
    public TemporaryFolder klasor = new TemporaryFolder();

    private File metin(String ad, String icerik) throws IOException {
        File dosya = klasor.newFile(ad);
        Files.write(dosya.toPath(), icerik.getBytes(StandardCharsets.UTF_8));
        return dosya;
    }

    /**
     * Slot yer holds the keys and slot yer + 1 holds the counts at matching positions, each count
     * an NGramSayi or a plain Integer. A missing key gives indexOf -1, so get(-1) throws and the
     * test fails.
     */
    private static int sayi(ArrayList ozellikler, int yer, Object anahtar) {
        int i = ((ArrayList) ozellikler.get(yer)).indexOf(anahtar);
        Object sayi = ((ArrayList) ozellikler.get(yer + 1)).get(i);
        return sayi instanceof NGramSayi ? ((NGramSayi) sayi).sayi : (Integer) sayi;
    }

    @Test
    public void cumleBulMetniSayar() throws IOException {
        KelimeIslem ki = new KelimeIslem();
        assertTrue(ki.cumleBul(metin("a.txt", "ali geldi. güller güldü!\nali güldü... geldi?\n")));
        ArrayList oz = ki.getOzellikler();
        double[] sayilar = (double[]) oz.get(0);

        assertEquals(4, ki.DosyaCumleSayisi());
        // The text holds 4 sentences and 7 words: ali, geldi, güller, güldü, ali, güldü, geldi.
        assertEquals(4, sayilar[0], 0);
        assertEquals(7, sayilar[1], 0);
        // "...", ".", "?", "!" once each; only the "." sentence ends in a verb.
        assertArrayEquals(new int[]{1, 1, 1, 1}, (int[]) oz.get(1));
        assertEquals(1, sayilar[3], 0);

        // The join of the two lines gives "!a" and "!al".
        assertTrue(ki.get2Gram().contains("!a"));
        assertTrue(ki.get3Gram().contains("!al"));
        // "ld" occurs once in each of geldi, güldü, güldü and geldi, giving 4, and "ali" stands
        // twice.
        assertEquals(4, sayi(oz, 6, "ld"));
        assertEquals(2, sayi(oz, 8, "ali"));

        // The counts in slot 12 are matched by position to the suffix list from getEk, so the
        // names are gathered to find each position.
        ArrayList ekAdlari = new ArrayList();
        for (Object ek : ki.getEk()) {
            ekAdlari.add(ek.toString());
        }
        // The past-tense suffix is in geldi, güldü, güldü and geldi (4), and the plural suffix is
        // only in güller (1).
        assertEquals(4, ((Integer) ((ArrayList) oz.get(12)).get(ekAdlari.indexOf("FIIL_GECMISZAMAN_DI"))).intValue());
        assertEquals(1, ((Integer) ((ArrayList) oz.get(12)).get(ekAdlari.indexOf("ISIM_COGUL_LER"))).intValue());

        KelimeIslem ikinci = new KelimeIslem();
        assertTrue(ikinci.cumleBul(metin("b.txt", "geldi.")));
        Kok gel = (Kok) ki.getKelimeler().get(1);
        assertEquals("gel", gel.icerik());
        // gel occurs twice in the first text and once in the second, summing to 3.
        assertEquals(3, KelimeIslem.frekans(gel, new ArrayList(Arrays.asList(oz, ikinci.getOzellikler()))));
    }

    /**
     * Separators are counted only where found, and roots of equal content (gül as noun and verb)
     * stand once with the sum of their counts.
     */
    @Test
    public void ayiraclarVeAyniKokler() throws IOException {
        KelimeIslem ki = new KelimeIslem();
        assertTrue(ki.cumleBul(metin("c.txt", "güller, güldü. ali gül! güldü gülerler geldi geldi.")));
        assertArrayEquals(new int[]{5, 1, 0, 0, 0, 0}, (int[]) ki.getOzellikler().get(2));

        ArrayList icerikler = new ArrayList();
        ArrayList sayilar = new ArrayList();
        for (int i = 0; i < ki.getKelimeler().size(); i++) {
            icerikler.add(((Kok) ki.getKelimeler().get(i)).icerik());
            sayilar.add(((KelimeSayi) ki.getKelimeSayilar().get(i)).sayi);
        }
        // gül gathers güller, güldü, gül, güldü and gülerler for 5, and the roots keep the order
        // in which they first appear.
        assertEquals(Arrays.asList("gül", "ali", "gel"), icerikler);
        assertEquals(Arrays.asList(5, 1, 2), sayilar);
    }

    /**
     * The timeout turns a read that blocks into a failure instead of a hung run.
     */
    @Test(timeout = 10000)
    public void cumleBulOkumaHatasindaDurur() {
        // On Linux, reading /proc/self/mem from its start fails with an I/O error.
        assertFalse(new KelimeIslem().cumleBul(new File("/proc/self/mem")));
    }
}
