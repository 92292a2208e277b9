/*
 * Gathers statistics of one Turkish text file using the Zemberek analyzer, for later feature
 * building. cumleBul reads the file line by line and passes the text, with one carried character,
 * to nGram, which counts 2- and 3-character windows. It splits each line into sentences at "...",
 * ".", "?" and "!" and hands each one to kelimeBul, which splits it at word separators and passes
 * each word to kelimeIst. kelimeIst analyzes the word and updates the shared counters, root lists
 * and suffix lists. cumleBul then derives ratios and packs every collection into topOzellik in a
 * fixed order that frekans reads back. Only dosya_cumle_sayi is reset per call; a second call adds
 * to the earlier totals and appends a second set of entries to topOzellik.
 */
package lorrovia;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.zemberek.erisim.Zemberek;
import net.zemberek.tr.yapi.TurkiyeTurkcesi;
import net.zemberek.yapi.Kelime;
import net.zemberek.yapi.Kok;
import net.zemberek.yapi.ek.Ek;

/**
 *
 * Bu dosya kelime ve ngramlar üzerinde işlemlerin yapıldığı dosyadır.
 *
 *
 */
public class KelimeIslem {

    private static Zemberek z = new Zemberek(new TurkiyeTurkcesi());
    /**
     * Every root Zemberek resolved, in reading order, repeats included.
     */
    private ArrayList dosyaTumKelime = new ArrayList();
    /**
     * Slot order after cumleBul: 0 sayilar, 1 cissay, 2 kissay, 3 ktipsay, 4 fkelime, 5 skelime,
     * 6-7 two-grams and their counts, 8-9 three-grams and their counts, 10 the file, 11-12
     * suffixes and their counts, 13 all roots; frekans depends on slots 4 and 5.
     */
    private ArrayList topOzellik = new ArrayList();

    /**
     * Parallel lists: fkelime holds distinct roots and skelime the KelimeSayi carrying each root's
     * count at the same index.
     */
    private ArrayList fkelime = new ArrayList();
    private ArrayList skelime = new ArrayList();

    /**
     * Each n-gram string list is parallel to its NGramSayi list of counts.
     */
    private ArrayList nGram2 = new ArrayList();
    private ArrayList nGram2Sayi = new ArrayList();
    private ArrayList nGram3 = new ArrayList();
    private ArrayList nGram3Sayi = new ArrayList();

    /**
     * Sentence-mark counts, indexed like cumleisaret.
     */
    private int[] cissay = {0, 0, 0, 0};
    /**
     * Separator counts, indexed like kelimeisaret.
     */
    private int[] kissay = {0, 0, 0, 0, 0, 0};

    /**
     * Slots: 0 sentences, 1 analyzed words, 2 characters of analyzed words, 3 words counted under
     * dv 1 with root type 1, 4 sum of (suffix count - 1), 5 = [0]/[1], 6 = [1]/[2], 7 = [0]/[4], 8
     * = [1]/[4].
     */
    private double[] sayilar = {0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Word counts per root type index from tip().getIndeks().
     */
    private int[] ktipsay = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Set false on an I/O or file error and returned by cumleBul.
     */
    private boolean tamam = true;

    // Bulunan eklerin listesi
    private ArrayList<Ek> eklerListesi = new ArrayList<Ek>();
    // Bulunan eklerin frekansi
    private ArrayList<Integer> eklerSayi = new ArrayList<Integer>();

    private int dosya_cumle_sayi;

    /**
     * Returns tamam, which ends up false if the file could not be opened or read, and true
     * otherwise; all results are left in the fields and in topOzellik.
     */
    public boolean cumleBul(File name) {
        BufferedReader oku = null;
        String line = "";
        String cumle = "";
        String tmp = "";
        // The earliest mark wins, and at a tie the strict < keeps the lower index, so "..." beats
        // "." at the same position; its two trailing dots then produce empty pieces that are not
        // counted.
        String[] cumleisaret = {"...", ".", "?", "!"};
        boolean fin = false;
        dosya_cumle_sayi = 0;
        try {
            oku = new BufferedReader(new FileReader(name));
            while (line != null) {
                try {
                    line = oku.readLine();
                    if (line == null) {
                        continue;
                    }
                    // nGram returns the last character it saw, and prepending it to the next line
                    // lets two-grams and three-grams span line ends, with no separator between
                    // lines. Example: "ab" then "cd" yields ab, then bcd, bc and cd.
                    tmp = tmp.concat(line);
                    tmp = nGram(tmp);
                    line = line.trim();
                    int bas = -1;
                    fin = false;
                    // Blank lines add no sentences or words, but they have already passed through
                    // nGram above.
                    if (!line.equals(null) && !line.equals("") && !line.equals(" ") && !line.equals("\n")) {
                        while (!fin) {
                            int cumyer = Integer.MAX_VALUE;
                            int yer = 0;
                            for (int i = 0; i < cumleisaret.length; i++) {
                                int tmpyer = line.indexOf(cumleisaret[i], bas + 1);
                                if (tmpyer < cumyer && tmpyer != -1) {
                                    cumyer = tmpyer;
                                    yer = i;
                                }
                            }
                            if (cumyer != Integer.MAX_VALUE) {
                                // Two marks in a row leave an empty piece, which is skipped
                                // without counting a sentence.
                                if (cumyer != bas + 1) {
                                    cumle = line.substring(bas + 1, cumyer);
                                    cissay[yer]++;
                                    sayilar[0]++;
                                    dosya_cumle_sayi++;
                                    // The mark index is passed as dv so kelimeIst can tell which
                                    // mark ended the sentence.
                                    sayilar[1] += kelimeBul(cumle, yer);
                                }
                                bas = cumyer;
                            } else {
                                // Text after the last mark on a line counts words but not a
                                // sentence, and gets dv 0; each line is split independently, so a
                                // sentence spanning lines is split as well.
                                cumle = line.substring(bas + 1);
                                sayilar[1] += kelimeBul(cumle, 0);
                                fin = true;
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException on one line is printed and reading continues with the
                    // next line.
                    e.printStackTrace();
                } catch (IOException e) {
                    System.out.println("IO hatasi");
                    e.printStackTrace();
                    tamam = false;
                    // Setting line to null ends the read loop.
                    line = null;
                }
            }
            oku.close();
            // Each ratio is guarded against division by zero. Example: 3 sentences, 30 words and
            // 150 characters give slot 5 = 0.1 and slot 6 = 0.2.
            if (sayilar[1] != 0) {
                sayilar[5] = sayilar[0] / sayilar[1];
            } else {
                sayilar[5] = 0;
            }
            if (sayilar[2] != 0) {
                sayilar[6] = sayilar[1] / sayilar[2];
            } else {
                sayilar[6] = 0;
            }
            if (sayilar[4] != 0) {
                sayilar[7] = sayilar[0] / sayilar[4];
            } else {
                sayilar[7] = 0;
            }
            if (sayilar[4] != 0) {
                sayilar[8] = sayilar[1] / sayilar[4];
            } else {
                sayilar[8] = 0;
            }
            // References are added, not copies, so the root merge below is also visible through
            // topOzellik.
            topOzellik.add(sayilar);
            topOzellik.add(cissay);
            topOzellik.add(kissay);
            topOzellik.add(ktipsay);
            topOzellik.add(fkelime);
            topOzellik.add(skelime);
            topOzellik.add(nGram2);
            topOzellik.add(nGram2Sayi);
            topOzellik.add(nGram3);
            topOzellik.add(nGram3Sayi);
            topOzellik.add(name);
            topOzellik.add(eklerListesi);
            topOzellik.add(eklerSayi);
            topOzellik.add(dosyaTumKelime);

            // A later root with the same content is merged into the first: its count is added
            // there, and both lists lose its index to stay parallel.
            for (int j = 0; j < fkelime.size(); j++) {
                Kok tmpKok = (Kok) fkelime.get(j);
                for (int k = j + 1; k < fkelime.size(); k++) {
                    Kok tmpKok1 = (Kok) fkelime.get(k);
                    if (tmpKok.icerik().equals(tmpKok1.icerik())) {
                        ((KelimeSayi) skelime.get(j)).sayi += ((KelimeSayi) skelime.remove(k)).sayi;
                        // Decrementing k makes the loop re-examine the element that shifted into
                        // position k.
                        fkelime.remove(k--);
                    }
                }
            }

        } catch (Exception ex) {
            // Any exception here, including a missing file, prints the message and makes the
            // method return false.
            System.err.println(ex.getMessage() + "\nDosya hatasi olustu : " + name);
            tamam = false;
        }
        return tamam;
    }

    /**
     * Splits the trimmed sentence at the earliest separator each time and passes every non-empty
     * piece to kelimeIst; only the final piece receives dv, the others get 0. Returns how many
     * pieces the analyzer resolved.
     */
    private int kelimeBul(String cumle, int dv) {
        String[] kelimeisaret = {" ", ",", ";", ":", "\"", "-"};
        String kelime = "";
        boolean fin = false;
        int bas = -1;
        int kelimesay = 0;
        cumle = cumle.trim();
        while (!fin) {
            int kelyer = Integer.MAX_VALUE;
            int yer = 0;
            for (int i = 0; i < kelimeisaret.length; i++) {
                int tmpyer = cumle.indexOf(kelimeisaret[i], bas + 1);
                if (tmpyer < kelyer && tmpyer != -1) {
                    kelyer = tmpyer;
                    yer = i;
                }
            }
            if (kelyer != Integer.MAX_VALUE) {
                if (kelyer != bas + 1) {
                    kelime = cumle.substring(bas + 1, kelyer);
                    kelimesay += kelimeIst(kelime, 0);
                }
                bas = kelyer;
                // Counted even when the piece before it is empty. Example: "a, b" counts one comma
                // and one space but only two words.
                kissay[yer]++;
            } else {
                kelime = cumle.substring(bas + 1);
                kelimesay += kelimeIst(kelime, dv);
                fin = true;
            }
        }
        return kelimesay;
    }

    /**
     * Uses only the first Zemberek analysis; returns 1 when one exists and 0 otherwise, and an
     * unrecognized word changes no counter.
     */
    private int kelimeIst(String kelime, int dv) {
        KelimeSayi kesa = new KelimeSayi();
        List ekListeleri = new ArrayList();
        ArrayList temp = null;
        int i, j;

        Kelime[] kel = z.kelimeCozumle(kelime);
        if (kel.length != 0) {
            kesa.kok = kel[0].kok();
            dosyaTumKelime.add(kesa.kok);
            kesa.sayi = 1;

            // Matching relies on Kok.equals; roots that are not equal but share the same icerik
            // text are merged later in cumleBul.
            if (fkelime.contains(kesa.kok)) {
                j = fkelime.indexOf(kesa.kok);

                KelimeSayi kesatmp = (KelimeSayi) skelime.get(j);
                kesatmp.sayi++;

                skelime.set(j, kesatmp);
            } else {
                fkelime.add(kesa.kok);
                skelime.add(kesa);
            }

            //Ekler icin
            ekListeleri.add(kel[0].ekler());
            Iterator ii = ekListeleri.iterator();
            while (ii.hasNext()) {
                temp = (ArrayList) ii.next();
                for (int jj = 0; jj < temp.size(); jj++) {
                    // Same increment-or-append pattern as the roots, on the parallel eklerListesi
                    // and eklerSayi lists; a suffix that occurs twice in one word counts twice.
                    if (eklerListesi.contains(temp.get(jj))) {
                        j = eklerListesi.indexOf(temp.get(jj));

                        int ek_sayi = eklerSayi.get(j);
                        ek_sayi++;

                        eklerSayi.set(j, ek_sayi);
                    } else {
                        eklerListesi.add((Ek) temp.get(jj));
                        eklerSayi.add(1);
                    }
                }
            }

            sayilar[2] += kel[0].icerikStr().length();
            i = kel[0].kok().tip().getIndeks();
            ktipsay[i]++;
            // dv 1 is the index of "." in cumleisaret.
            if (dv == 1 && i == 1) {
                sayilar[3]++;
            }
            List ekler = kel[0].ekler();
            if (ekler.size() > 0) {
                // Adds one less than the suffix count, e.g. 2 for three suffixes; an empty suffix
                // list adds nothing.
                sayilar[4] += ekler.size() - 1;
            }
            return 1;
        }
        return 0;
    }

    /**
     * Counts every 3-character and 2-character window of line, then returns its last character, or
     * the whole line when it is shorter than 2, for the caller to carry over. Example: "abcd"
     * counts abc and bcd, then ab, bc and cd, and returns "d".
     */
    private String nGram(String line) {
        int bas = 0;
        String tmp = "";
        if (line.length() >= 3) {
            for (int i = 0; i < line.length() - 2; i++) {
                tmp = line.substring(i, i + 3);
                int yer;
                // contains and indexOf scan the list for each window, so cost grows with the
                // number of distinct n-grams.
                if (nGram3.contains(tmp)) {
                    yer = nGram3.indexOf(tmp);
                    NGramSayi ngrs = (NGramSayi) nGram3Sayi.get(yer);
                    ngrs.sayi++;
                    nGram3Sayi.set(yer, ngrs);
                } else {
                    NGramSayi ngrs = new NGramSayi();
                    nGram3.add(tmp);
                    ngrs.nGram = tmp;
                    ngrs.sayi = 1;
                    nGram3Sayi.add(ngrs);
                }
                bas = i;
            }
            tmp = line.substring(bas + 1);
        }
        if (line.length() >= 2) {
            for (int i = 0; i < line.length() - 1; i++) {
                tmp = line.substring(i, i + 2);
                int yer;
                if (nGram2.contains(tmp)) {
                    yer = nGram2.indexOf(tmp);
                    NGramSayi ngrs = (NGramSayi) nGram2Sayi.get(yer);
                    ngrs.sayi++;
                    nGram2Sayi.set(yer, ngrs);
                } else {
                    NGramSayi ngrs = new NGramSayi();
                    nGram2.add(tmp);
                    ngrs.nGram = tmp;
                    ngrs.sayi = 1;
                    nGram2Sayi.add(ngrs);
                }
                bas = i;
            }
            tmp = line.substring(bas + 1);
        } else {
            tmp = line;
        }
        return tmp;
    }

    /**
     * Sums a root's count over lists shaped like topOzellik, reading roots from slot 4 and counts
     * from slot 5; a list without the root adds 0. Lookup uses Kok.equals.
     */
    public static int frekans(Kok kok, ArrayList list) {
        int frekans = 0;
        KelimeSayi ks = null;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ArrayList tmpm = (ArrayList) it.next();
            ArrayList kelime = (ArrayList) tmpm.get(4);
            ArrayList kelimeSay = (ArrayList) tmpm.get(5);
            int index = kelime.indexOf(kok);
            if (index >= 0) {
                ks = (KelimeSayi) kelimeSay.get(index);
                frekans += ks.sayi;
            }
        }
        return frekans;
    }

    /**
     * The getters return live lists, not copies.
     */
    public ArrayList get2Gram() {
        return nGram2;
    }

    public ArrayList get3Gram() {
        return nGram3;
    }

    public ArrayList getKelimeler() {
        return fkelime;
    }

    public ArrayList getKelimeSayilar() {
        return skelime;
    }

    public ArrayList getOzellikler() {
        return topOzellik;
    }

    public ArrayList<Ek> getEk() {
        return eklerListesi;
    }

    /**
     * Sentences counted by the latest cumleBul call, since that call resets it first.
     */
    public int DosyaCumleSayisi() {
        return dosya_cumle_sayi;
    }
}
