/*
 * Turns a folder of texts into one ARFF data set. run first has KelimeIslem read each file,
 * filling metinler and siniflar at matching indexes, then uses anahtarlar to pick the kept roots
 * into tumKelime. From those roots it builds a co-occurrence matrix, may cluster the roots and may
 * run MDS, and finally yaz writes the header and one row per text. Every feature list is read by
 * position: the keys sit at one index of a text's list and their counts at the next index, so sayi
 * and anahtarlar depend on that layout. tumKelime must be set before yaz, because cluster members
 * and kok attributes are positions in it.
 */
package lorrovia;

import clustering.ClusterData;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.zemberek.yapi.Kok;
import net.zemberek.yapi.ek.Ek;

/**
 * Reads every text under a folder and writes the data set to Ekran.fname as ARFF. A text's class
 * is the name of the folder that holds it.
 */
public class ArffFile implements Runnable {

    private File klasor;
    /**
     * The threshold anahtarlar applies: a key stays only if its counts summed over all texts reach
     * this value, so 1 keeps every key that occurs at all.
     */
    private int enAzFrekans;
    /**
     * Indexed like Ekran's choices: matris 0 TF, 1 TF-IDF, 2 Eş-dizim; kumeleme 0 none, 1 single,
     * 2 average, 3 complete linkage, 4 k-means, 5 SOM.
     */
    private int matris;
    private int kumeleme;
    private int kumeSayisi;
    private int epoch;
    private int mdsBoyutu;

    /**
     * Each text's KelimeIslem.getOzellikler() list, and its class at the same index.
     */
    private ArrayList metinler = new ArrayList();
    private ArrayList siniflar = new ArrayList();
    /**
     * The kept roots; their order fixes the rows and columns of esDizim, the numbers inside
     * clusters and the order of the kok attributes.
     */
    private ArrayList tumKelime;

    public ArffFile(File klasor, int enAzFrekans, int matris, int kumeleme, int kumeSayisi,
            int epoch, int mdsBoyutu) {
        this.klasor = klasor;
        this.enAzFrekans = enAzFrekans;
        this.matris = matris;
        this.kumeleme = kumeleme;
        this.kumeSayisi = kumeSayisi;
        this.epoch = epoch;
        this.mdsBoyutu = mdsBoyutu;
    }

    public void run() {
        ArrayList dosyalar = new ArrayList();
        // Files come in sorted path order, so the ARFF rows and the first-seen order of class
        // values follow it.
        dosyaBul(klasor, dosyalar);
        for (Iterator it = dosyalar.iterator(); it.hasNext();) {
            File dosya = (File) it.next();
            KelimeIslem ki = new KelimeIslem();
            // A rejected file adds to neither list, which keeps metinler and siniflar at the same
            // indexes.
            if (!ki.cumleBul(dosya)) {
                Ekran.bilgi(dosya + " okunamadı, atlandı." + Ekran.nl);
                continue;
            }
            metinler.add(ki.getOzellikler());
            // Only the folder directly holding the file names the class, however deep it sits.
            String sinif = dosya.getParentFile().getName();
            siniflar.add(sinif);
            Ekran.bilgi(sinif + File.separator + dosya.getName() + ": " + ki.DosyaCumleSayisi() + " cümle" + Ekran.nl);
        }
        tumKelime = anahtarlar(4);
        int n = tumKelime.size();

        double[][] esDizim = new double[n][n];
        for (Iterator it = metinler.iterator(); it.hasNext();) {
            // Index 13 holds the text's sequence; each adjacent pair of kept, different roots adds
            // 1 both ways, e.g. A B A gives esDizim[A][B] = 2.
            ArrayList dizi = (ArrayList) ((ArrayList) it.next()).get(13);
            for (int k = 1; k < dizi.size(); k++) {
                int a = tumKelime.indexOf(dizi.get(k - 1));
                int b = tumKelime.indexOf(dizi.get(k));
                // A root that was dropped has index -1 and is skipped, and a root next to itself
                // leaves the matrix unchanged, so the diagonal is still zero here.
                if (a >= 0 && b >= 0 && a != b) {
                    esDizim[a][b]++;
                    esDizim[b][a]++;
                }
            }
        }
        for (int i = 0; i < n; i++) {
            // Only this loop writes the diagonal, filling it with KelimeIslem.frekans for each
            // root over all texts.
            esDizim[i][i] = KelimeIslem.frekans((Kok) tumKelime.get(i), metinler);
        }

        ArrayList kumeler = null;
        // With kumeleme 0 kumeler stays null, and yaz then writes no kume_ attributes or values.
        if (kumeleme > 0) {
            KelimeKumeleri kk = new KelimeKumeleri(kumeSayisi, metinler, tumKelime);
            if (matris == 0) {
                kk.TFMatrisOlustur();
            } else if (matris == 1) {
                // Document frequency: how many texts hold the root.
                int[] df = new int[n];
                for (int i = 0; i < n; i++) {
                    for (Iterator it = metinler.iterator(); it.hasNext();) {
                        if (((ArrayList) ((ArrayList) it.next()).get(4)).contains(tumKelime.get(i))) {
                            df[i]++;
                        }
                    }
                }
                // df is indexed like tumKelime, as the matrix rows are.
                kk.TFIDFMatrisOlustur(df);
            } else {
                kk.setCooccuranceMatrix(esDizim);
            }
            if (kumeleme <= 3) {
                // kumeleme 1, 2 and 3 pick 's', 'a' and 'c'; e.g. 2 gives charAt(1) = 'a'.
                kumeler = kk.hiyerarsik("sac".charAt(kumeleme - 1));
            } else if (kumeleme == 4) {
                kumeler = kk.kmeans(epoch);
            } else {
                // Any index above 4 takes SOM, and epoch is passed on to it too.
                kumeler = kk.som(epoch);
            }
            for (int i = 0; i < kumeler.size(); i++) {
                StringBuilder kume = new StringBuilder("Küme " + i + ":");
                ArrayList kelimeler = ((ClusterData) kumeler.get(i)).getInstances();
                for (int j = 0; j < kelimeler.size(); j++) {
                    // Cluster members are positions in tumKelime, so the clusterer's rows must
                    // follow tumKelime's order.
                    kume.append(' ').append(((Kok) tumKelime.get((Integer) kelimeler.get(j))).icerik());
                }
                Ekran.bilgi(kume + Ekran.nl);
            }
        }

        double[][] metinMDS = null;
        // With mdsBoyutu 0 metinMDS stays null and no mds_ attributes are written.
        if (mdsBoyutu > 0) {
            // MDS inverts esDizim in place; nothing reads it after this.
            MDS mds = new MDS(esDizim, mdsBoyutu, metinler, tumKelime);
            // yaz reads the result as metinMDS[m][d], one row per text in metinler's order and
            // mdsBoyutu columns.
            metinMDS = mds.runMDS();
            // A failed word-list write is only logged; the ARFF is still written.
            if (!KelimeKumeleri.writeFile(Ekran.fname.getParent() + File.separator + "kelimelerMDS.txt",
                    mds.getKelimelerMDS())) {
                Ekran.bilgi("kelimelerMDS.txt yazılamadı." + Ekran.nl);
            }
        }

        try {
            yaz(kumeler, metinMDS);
            Ekran.bilgi("Arff dosyası yazıldı: " + Ekran.fname + Ekran.nl);
        } catch (IOException ex) {
            Ekran.bilgi("Arff dosyası yazılamadı: " + ex.getMessage() + Ekran.nl);
        }
    }

    /**
     * The header must list attributes in exactly the order each data row writes values. The n-gram
     * and suffix keys are chosen here with the same enAzFrekans threshold as the roots.
     */
    private void yaz(ArrayList kumeler, double[][] metinMDS) throws IOException {
        ArrayList nGram2 = anahtarlar(6);
        ArrayList nGram3 = anahtarlar(8);
        ArrayList ekler = anahtarlar(11);
        // Class values are kept once each, in first-seen order.
        ArrayList sinifDegerleri = new ArrayList();
        for (Iterator it = siniflar.iterator(); it.hasNext();) {
            Object sinif = it.next();
            if (!sinifDegerleri.contains(sinif)) {
                sinifDegerleri.add(sinif);
            }
        }

        String nl = Ekran.nl;
        // Only a trailing ".arff" is cut, so veri.arff gives the relation name veri.
        String ad = Ekran.fname.getName().replaceFirst("\\.arff$", "");
        BufferedWriter bf = Files.newBufferedWriter(Ekran.fname.toPath(), StandardCharsets.UTF_8);
        bf.write("@relation " + tirnak(ad) + nl + nl);
        String[] gruplar = {"sayilar_", "cissay_", "kissay_", "ktipsay_"};
        // These fixed counts must equal the lengths of the arrays at indexes 0 to 3 of each text,
        // since the rows write whatever lengths those arrays have.
        int[] boylar = {9, 4, 6, 15};
        for (int g = 0; g < gruplar.length; g++) {
            for (int i = 0; i < boylar[g]; i++) {
                ozellik(bf, gruplar[g] + i);
            }
        }
        for (int i = 0; i < tumKelime.size(); i++) {
            // Kok.equals also tells roots apart by type, so the content alone may repeat.
            ozellik(bf, "kok" + i + "_" + ((Kok) tumKelime.get(i)).icerik());
        }
        for (int i = 0; i < nGram2.size(); i++) {
            // The 2-gram and 3-gram keys become attribute names through string concatenation, so
            // their toString sets the name.
            ozellik(bf, "ng2_" + nGram2.get(i));
        }
        for (int i = 0; i < nGram3.size(); i++) {
            ozellik(bf, "ng3_" + nGram3.get(i));
        }
        for (int i = 0; i < ekler.size(); i++) {
            ozellik(bf, "ek_" + ((Ek) ekler.get(i)).ad());
        }
        for (int i = 0; kumeler != null && i < kumeler.size(); i++) {
            ozellik(bf, "kume_" + i);
        }
        for (int i = 0; metinMDS != null && i < mdsBoyutu; i++) {
            ozellik(bf, "mds_" + i);
        }
        StringBuilder sinifSatiri = new StringBuilder("@attribute sinif {");
        for (int i = 0; i < sinifDegerleri.size(); i++) {
            // A comma goes before every value but the first.
            sinifSatiri.append(i > 0 ? "," : "").append(tirnak((String) sinifDegerleri.get(i)));
        }
        // The class attribute comes last, so a reader can take numAttributes - 1 as the class
        // index.
        bf.write(sinifSatiri + "}" + nl + nl + "@data" + nl);

        for (int m = 0; m < metinler.size(); m++) {
            ArrayList metin = (ArrayList) metinler.get(m);
            StringBuilder satir = new StringBuilder();
            double[] sayilar = (double[]) metin.get(0);
            for (int i = 0; i < sayilar.length; i++) {
                satir.append(Ekran.formatDouble(sayilar[i])).append(',');
            }
            // Indexes 1 to 3 are written in the same order as the cissay_, kissay_ and ktipsay_
            // header groups.
            for (int g = 1; g <= 3; g++) {
                int[] sayac = (int[]) metin.get(g);
                for (int i = 0; i < sayac.length; i++) {
                    satir.append(sayac[i]).append(',');
                }
            }
            // Each index is paired with its key list; a kept key that a text lacks writes 0
            // through sayi.
            int[] yerler = {4, 6, 8, 11};
            ArrayList[] listeler = {tumKelime, nGram2, nGram3, ekler};
            for (int l = 0; l < yerler.length; l++) {
                for (int i = 0; i < listeler[l].size(); i++) {
                    satir.append(sayi(metin, yerler[l], listeler[l].get(i))).append(',');
                }
            }
            for (int k = 0; kumeler != null && k < kumeler.size(); k++) {
                // A cluster's value is the sum of its roots' counts in the text.
                ArrayList kelimeler = ((ClusterData) kumeler.get(k)).getInstances();
                int toplam = 0;
                for (int j = 0; j < kelimeler.size(); j++) {
                    // E.g. a cluster of two roots that occur 2 and 1 times in the text gives 3.
                    toplam += sayi(metin, 4, tumKelime.get((Integer) kelimeler.get(j)));
                }
                satir.append(toplam).append(',');
            }
            for (int d = 0; metinMDS != null && d < mdsBoyutu; d++) {
                satir.append(Ekran.formatDouble(metinMDS[m][d])).append(',');
            }
            // The class value closes the row, quoted like the header values.
            bf.write(satir + tirnak((String) siniflar.get(m)) + nl);
        }
        bf.close();
    }

    /**
     * Adds the files under klasor, at any depth, in name order.
     */
    private static void dosyaBul(File klasor, ArrayList dosyalar) {
        // The search is depth first, and File's natural order compares whole pathnames, so files
        // and subfolders interleave by name.
        File[] icerik = klasor.listFiles();
        Arrays.sort(icerik);
        for (int i = 0; i < icerik.length; i++) {
            if (icerik[i].isDirectory()) {
                dosyaBul(icerik[i], dosyalar);
            } else {
                dosyalar.add(icerik[i]);
            }
        }
    }

    /**
     * The keys of the feature lists at index yer (roots 4, 2-grams 6, 3-grams 8, suffixes 11),
     * first seen first, whose counts summed over the texts reach enAzFrekans.
     */
    private ArrayList anahtarlar(int yer) {
        // LinkedHashMap keeps keys in the order they were first met across the texts.
        Map toplamlar = new LinkedHashMap();
        for (Iterator it = metinler.iterator(); it.hasNext();) {
            ArrayList metin = (ArrayList) it.next();
            ArrayList liste = (ArrayList) metin.get(yer);
            for (int i = 0; i < liste.size(); i++) {
                Integer toplam = (Integer) toplamlar.get(liste.get(i));
                // Sums across texts, e.g. counts 2 and 3 give 5, which stays with enAzFrekans 5
                // and is dropped with 6.
                toplamlar.put(liste.get(i), (toplam == null ? 0 : toplam) + sayi(metin, yer, liste.get(i)));
            }
        }
        ArrayList kalan = new ArrayList();
        for (Iterator it = toplamlar.entrySet().iterator(); it.hasNext();) {
            Map.Entry giris = (Map.Entry) it.next();
            if ((Integer) giris.getValue() >= enAzFrekans) {
                kalan.add(giris.getKey());
            }
        }
        return kalan;
    }

    /**
     * A key's count in one text: its counts stand at index yer + 1, parallel to the keys.
     */
    private static int sayi(ArrayList metin, int yer, Object anahtar) {
        int i = ((ArrayList) metin.get(yer)).indexOf(anahtar);
        if (i < 0) {
            return 0;
        }
        // The count is read from an NGramSayi's or KelimeSayi's sayi field, or else cast to
        // Integer; any other type makes the cast throw ClassCastException.
        Object sayi = ((ArrayList) metin.get(yer + 1)).get(i);
        if (sayi instanceof NGramSayi) {
            return ((NGramSayi) sayi).sayi;
        }
        if (sayi instanceof KelimeSayi) {
            return ((KelimeSayi) sayi).sayi;
        }
        return (Integer) sayi;
    }

    /**
     * Quotes a name or value for ARFF, so spaces, commas, quotes and '%' stay inside it.
     */
    private static String tirnak(String s) {
        // Backslashes are doubled before quotes are escaped, so the added escapes aren't doubled
        // again; e.g. it's becomes 'it\'s'.
        return "'" + s.replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private static void ozellik(BufferedWriter bf, String ad) throws IOException {
        // Every attribute except the class is declared numeric.
        bf.write("@attribute " + tirnak(ad) + " numeric" + Ekran.nl);
    }
}
