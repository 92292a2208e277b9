/*
 * Builds a word-by-text matrix from parsed texts and clusters its rows, one row per root in
 * tumKelime and one column per text in the arff list. TFMatrisOlustur fills raw counts,
 * TFIDFMatrisOlustur fills weighted counts, and setCooccuranceMatrix takes a ready matrix. One of
 * these must run before hiyerarsik, kmeans or som, which use the TF-IDF matrix first, then
 * co-occurrence, then plain TF. The flags behind this choice are never cleared, so once TF-IDF is
 * built it is used by every later run. writeFile dumps any matrix as comma-separated rows.
 */
package lorrovia;

import clustering.AverageLinkage;
import clustering.ClusterData;
import clustering.CompleteLinkage;
import clustering.Dataset;
import clustering.DefaultDataset;
import clustering.DenseInstance;
import clustering.Instance;
import clustering.KMeans;
import clustering.SOM;
import clustering.SingleLinkage;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import net.zemberek.yapi.Kok;

public class KelimeKumeleri
{
    /**
     * Platform line separator that ends each row written by writeFile.
     */
    static String nl = System.getProperty("line.separator");

    /**
     * Result of the most recent clustering call; hiyerarsik returns it unchanged when its type
     * character matches no case, or null if no call has set it.
     */
    private ArrayList tmpList = null;
    /**
     * Set by setCooccuranceMatrix and never cleared; it decides the matrix only while TFIDFB is
     * false.
     */
    private boolean COOCCURANCE;
    /**
     * Set once TFIDFMatrisOlustur finishes; from then on every clustering method uses TFIDFMatrix.
     */
    private boolean TFIDFB;
    /**
     * Rows follow tumKelime order and columns follow arffList order, the same layout as TFMatrix.
     */
    private double[][] TFIDFMatrix;
    private double[][] TFMatrix;
    /**
     * Each element is one text's list: index 4 holds its roots and index 5 the KelimeSayi counts
     * in the same order.
     */
    private ArrayList arffList;
    private double[][] cooccuranceMatrix;
    /**
     * Scratch fields reused by the matrix-building loops; after a build they hold the last text,
     * root and count visited.
     */
    private ArrayList dosya;
    /**
     * Row count (roots) and column count (texts) of the most recently built matrix.
     */
    private int en;
    private int boy;
    private KelimeSayi kesa;
    private Kok kok;
    private int kumeSayisi;
    private ArrayList tmpKelime;
    private ArrayList tmpKelimeSayi;
    private ArrayList tumKelime;

    /**
     * Copies both lists shallowly, so later adds or removes by the caller don't change the matrix
     * sizes, but each text's inner lists are still shared.
     */
    KelimeKumeleri(int kumeSayisi, ArrayList arff, ArrayList tumKelime)
    {
        this.kumeSayisi = kumeSayisi;
        arffList = (ArrayList) arff.clone();
        this.tumKelime = (ArrayList) tumKelime.clone();
    }

    public ArrayList hiyerarsik(char type)
    {
        Ekran.bilgi("Hiyerarşik Kümeleme başlatılıyor! \n Seçilen algoritma: ");
        // 's', 'a' and 'c' select single, average and complete linkage; all three group rows of
        // the chosen matrix into kumeSayisi clusters.
        switch(type)
        {
            case 's':
                Ekran.bilgi("Single Linkage\n");
                SingleLinkage sl;
                if (TFIDFB)
                {
                    sl = new SingleLinkage(TFIDFMatrix, kumeSayisi);
                }
                else if (COOCCURANCE)
                {
                    sl = new SingleLinkage(cooccuranceMatrix, kumeSayisi);
                }
                else
                {
                    sl = new SingleLinkage(TFMatrix, kumeSayisi);
                }
                sl.runAlgorithm();
                tmpList = sl.getClustering();
                break;
            case 'a':
                Ekran.bilgi("Average Linkage\n");
                AverageLinkage al;
                if (TFIDFB)
                {
                    al = new AverageLinkage(TFIDFMatrix, kumeSayisi);
                }
                else if (COOCCURANCE)
                {
                    al = new AverageLinkage(cooccuranceMatrix, kumeSayisi);
                }
                else
                {
                    al = new AverageLinkage(TFMatrix, kumeSayisi);
                }
                al.runAlgorithm();
                tmpList = al.getClustering();
                break;
            case 'c':
                Ekran.bilgi("Complete Linkage\n");
                CompleteLinkage cl;
                if (TFIDFB)
                {
                    cl = new CompleteLinkage(TFIDFMatrix, kumeSayisi);
                }
                else if (COOCCURANCE)
                {
                    cl = new CompleteLinkage(cooccuranceMatrix, kumeSayisi);
                }
                else
                {
                    cl = new CompleteLinkage(TFMatrix, kumeSayisi);
                }
                cl.runAlgorithm();
                tmpList = cl.getClustering();
                break;
        }
        Ekran.bilgi("Kümeleme bitti!\n");
        return tmpList;
    }

    public ArrayList kmeans(int epoch)
    {
        Ekran.bilgi("Kmeans ile kümeleme başlatılıyor!\n");
        KMeans km;
        if (TFIDFB)
        {
            km = new KMeans(TFIDFMatrix, kumeSayisi, epoch);
        }
        else if (COOCCURANCE)
        {
            km = new KMeans(cooccuranceMatrix, kumeSayisi, epoch);
        }
        else
        {
            km = new KMeans(TFMatrix, kumeSayisi, epoch);
        }
        km.runAlgorithm();
        tmpList = km.getClustering();
        Ekran.bilgi("Kümeleme bitti!\n");
        return tmpList;
    }

    public ArrayList som(int epoch)
    {
        // Side of a square grid: the rounded square root of the cluster count plus one per 80
        // clusters. For example, 10 clusters give 3 + 0 = 3 (9 cells), and 100 clusters give 10 +
        // 1 = 11 (121 cells).
        int xd = (int) Math.round(Math.sqrt(kumeSayisi)) + (kumeSayisi / 80);
        int yd = xd;
        Ekran.bilgi("SOM ile kümeleme başlatılıyor!\n");
        SOM som = new SOM(xd, yd, SOM.GridType.RECTANGLES, epoch, 1.0, 1, SOM.LearningType.LINEAR, SOM.NeighbourhoodFunction.STEP);

        Dataset datasets;
        if (TFIDFB)
        {
            datasets = convert2Dataset(TFIDFMatrix);
        }
        else if (COOCCURANCE)
        {
            datasets = convert2Dataset(cooccuranceMatrix);
        }
        else
        {
            datasets = convert2Dataset(TFMatrix);
        }

        // cluster returns one Dataset per group, and each one is turned back into a ClusterData
        // below.
        Dataset[] outDatasets = som.cluster(datasets);
        tmpList = convert2ArrayList(outDatasets);

        Ekran.bilgi("Kümeleme bitti!\n");
        return tmpList;
    }

    private Dataset convert2Dataset(double[][] matrix)
    {
        double[] values = null;
        Dataset datasets = new DefaultDataset();
        for (int i = 0; i < matrix.length; i++)
        {
            values = matrix[i];
            // Each matrix row becomes one instance, labelled with its row index as a string.
            Instance instance = new DenseInstance(values, "" + i);
            datasets.add(instance);
        }
        return datasets;
    }

    private ArrayList convert2ArrayList(Dataset[] outDatasets)
    {
        ArrayList tmpAl = new ArrayList();
        for (int i = 0; i < outDatasets.length; i++)
        {
            Dataset dataset = outDatasets[i];
            ClusterData cb = new ClusterData();
            for (int j = 0; j < dataset.size(); j++)
            {
                Instance ins = dataset.get(j);
                // Stores the instance ID boxed as an Integer; the label set in convert2Dataset is
                // not read here.
                cb.getInstances().add(new Integer(ins.getID()));
            }
            tmpAl.add(cb);
        }
        return tmpAl;
    }

    public void TFMatrisOlustur()
    {
        int x = 0; // kolon indexi
        int y = 0; // kelime indexi
        en = tumKelime.size(); // en, şu anki kelime sayısı
        boy = arffList.size(); // boy, şu anki metin sayısı

        // Rows are roots and columns are texts, so the clustering methods group roots by their
        // counts across texts.
        TFMatrix = new double[en][boy];
        for (Iterator iti = arffList.iterator(); iti.hasNext();)
        {
            dosya = (ArrayList) iti.next();
            tmpKelime = (ArrayList) dosya.get(4);
            tmpKelimeSayi = (ArrayList) dosya.get(5);
            for (Iterator itj = tumKelime.iterator(); itj.hasNext();)
            {
                kok = (Kok) itj.next();
                double say;
                // Finds the root by equality; if it appears more than once in the text's root
                // list, the count at its first position is used.
                if (tmpKelime.contains(kok))
                {
                    // varsa o kökün geçme sayısını bul
                    int i = tmpKelime.indexOf(kok);
                    kesa = (KelimeSayi) tmpKelimeSayi.get(i);
                    say = kesa.sayi;
                }
                else
                {   // yoksa 0 geçmiştir
                    say = 0;
                }

                // y advances with each root and x with each text, so y must return to 0 after
                // every text.
                TFMatrix[y][x] = say;
                y++;
            }
            // bir sütun tamamlandı, başa dön
            y = 0;
            x++;
        }
    }

    /**
     * TFIDF[j] is the divisor for the j-th root of tumKelime, so the array needs at least one
     * entry per root.
     */
    public void TFIDFMatrisOlustur(int[] TFIDF)
    {
        int x = 0; // kolon indexi
        int y = 0; // kelime indexi
        en = tumKelime.size(); // en, şu anki kelime sayısı
        boy = arffList.size(); // boy, şu anki metin sayısı

        TFIDFMatrix = new double[en][boy];
        for (Iterator iti = arffList.iterator(); iti.hasNext();)
        {
            dosya = (ArrayList) iti.next();
            tmpKelime = (ArrayList) dosya.get(4);
            tmpKelimeSayi = (ArrayList) dosya.get(5);
            int j=0;
            for (Iterator k = tumKelime.iterator(); k.hasNext();)
            {
                kok = (Kok) k.next();
                double say;
                if (tmpKelime.contains(kok))
                {
                    // varsa o kökün geçme sayısını bul
                    int i = tmpKelime.indexOf(kok);
                    kesa = (KelimeSayi) tmpKelimeSayi.get(i);
                    // The weight is count × log2(N / TFIDF[j]) for N texts. For example, a count
                    // of 3 with N = 8 and TFIDF[j] = 2 gives 3 × log2(4) = 6; when TFIDF[j] equals
                    // N, the weight is 0.
                    say = kesa.sayi * Math.log((double) arffList.size() / TFIDF[j]) / Math.log(2);
                }
                else
                {   // yoksa 0 geçmiştir
                    say = 0;
                }
                TFIDFMatrix[y][x] = say;
                y++;
                j++;
            }
            // bir sütun tamamlandı, başa dön
            y = 0;
            x++;
        }
        TFIDFB = true;
    }

    public void setCooccuranceMatrix(double[][] cooccuranceMatrix)
    {
        // clone copies only the outer array, so the rows stay shared with the caller's matrix.
        this.cooccuranceMatrix = cooccuranceMatrix.clone();
        COOCCURANCE = true;
    }

    /**
     * Writes one line per row with values joined by commas, and returns false if writing or
     * closing fails.
     */
    public static boolean writeFile(String fileS, double[][] matrix)
    {
        boolean yazildi = true;
        BufferedWriter bf = null;
        try
        {
            bf = new BufferedWriter(new FileWriter(fileS));
            for (int i = 0; i < matrix.length; i++)
            {
                // The column count comes from row 0, so every row must be at least that long; a
                // matrix with no rows gives an empty file.
                for (int j = 0; j < matrix[0].length; j++)
                {
                    String format = Ekran.formatDouble(matrix[i][j]);
                    if (j == matrix[0].length-1)
                    {
                        bf.write(format + nl);
                    }
                    else
                    {
                        bf.write(format + ",");
                    }
                }
            }
        }
        catch (IOException ex)
        {
            System.err.println("class: KelimeKumeleri. Error writing "+matrix.toString());
            ex.printStackTrace();
            yazildi = false;
        }
        // Closing runs even after a write error so the file handle is released; a close failure
        // also makes the result false.
        try
        {
            if (bf != null)
            {
                bf.close();
            }
        }
        catch(IOException ex)
        {
            System.err.println("class: KelimeKumeleri. File not opened! ");
            ex.printStackTrace();
            yazildi = false;
        }
        return yazildi;
    }
}
