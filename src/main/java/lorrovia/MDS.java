package lorrovia;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import mdsj.MDSJ;

import net.zemberek.yapi.Kok;

public class MDS
{
    private int boyut;
    private double[][] kelimelerMDS;
    private double[][] matrix;
    private double[][] metinMDS;
    private ArrayList metinler;
    private ArrayList tumKelimeler;
    private BufferedWriter bf;

    /**
     * Konstruktor.
     *
     * @param matrix Kelimeler arası benzerlik matrisi
     * @param boyut MDS boyutu
     * @param metinleri ArffFile'dan gelen metinler
     * @param tumKelimeler Kelimelerin gruplandigi Kok listesi
     */
    public MDS(double[][] matrix, int boyut, ArrayList metinleri, ArrayList tumKelimeler)
    {
        this.metinler = metinleri;
        this.tumKelimeler = tumKelimeler;
        this.matrix = matrix;
        this.boyut = boyut;
        inverseMatrix();
    }

    private void inverseMatrix()
    {
        for (int i = 0; i < matrix.length; i++)
        {
            for (int j = 0; j < matrix.length; j++)
            {
                double ds = matrix[i][j] + 0.0001;
                matrix[i][j] = 1 / ds;
            }
        }
    }

    /**
     * @see MDS#sutun tan cok yararlanilmistir.
     */
    public void metinBoyut()
    {
        ArrayList kelimeler = new ArrayList();
        metinMDS = new double[metinler.size()][boyut];

        for (int i = 0; i < metinler.size(); i++)
        {
            kelimeler = kelimelerBul((ArrayList)metinler.get(i));
            metinMDS[i] = metinBoyutBul(kelimeler);
        }
    }

    /**
     * Metindeki kelimelerin MDS matrisinde bulunduklari satirlari
     * bulmak icin kullanilir.
     *
     * @param arrayList metin listesi:
     *    0. eleman index
     *    1. eleman kok
     *    2. eleman kok pozisyon
     *    3. eleman kok tipi
     *    4. eleman tum kelimeler
     *    5. eleman tum kelimelere karsilik gelen kok, sayi
     * @return metindeki kelimelerin MDS degerleri
     */
    private ArrayList kelimelerBul(ArrayList arrayList)
    {
        ArrayList kelimeler = new ArrayList();

        for (int i = 0; i < arrayList.size(); i++)
        {
            ArrayList dosyaKelime = (ArrayList)arrayList.get(4);
            for (int j = 0; j < dosyaKelime.size(); j++)
            {
                int index = tumKelimeler.indexOf(dosyaKelime.get(j));
                if (index >= 0)
                {
                    kelimeler.add(sutun(kelimelerMDS,index));
                }
            }
        }
        return kelimeler;
    }

    /**
     * Kelimelerin satirlarini alip metin boyutu yapar.
     *
     * @param kelimeler metindeki kelimelerin MDS degerleri
     * @return kelimelerin satir degerlerinin dikey ortalamasini dondurur.
     */
    private double[] metinBoyutBul(ArrayList kelimeler)
    {
        double[] metinBoyut = new double[boyut];
        Ekran.bilgi("Metin boyutu oluşturuoluyor!\n");
        for (int i = 0; i < boyut; i++)
        {
            double toplam = 0;
            for (int j = 0; j < kelimeler.size(); j++)
            {
                double[] kelime = (double[])kelimeler.get(j);
                toplam += kelime[i];
            }
            metinBoyut[i] = kelimeler.isEmpty() ? 0 : toplam / kelimeler.size();
        }
        return metinBoyut;
    }

    /**
     * MDSJ sinifini calistiran metot. Metin boyutlari bulunduktan sonra,
     * kelimeler dosyaya yazilir.
     *
     * @see MDSJ
     *
     * @return metin boyutlari matrisi dondurulur.
     */
    public double[][] runMDS()
    {
        try
        {
            Ekran.bilgi("\nKelime boyutlari oluşturuluyor!\n");
            kelimelerMDS = new double[boyut][matrix[0].length];
            MDSJ.cmds(matrix,kelimelerMDS);
            Ekran.bilgi("Kelime boyutlari oluşturuldu!\n");

            metinBoyut();
            Ekran.bilgi("Metin boyutu olusturuldu \nboyut: " + metinMDS[0].length +
                        "\nmetin sayısı: " + metinMDS.length + Ekran.nl);
            Ekran.bilgi("\nKelimeler yazılıyor:  " + Ekran.fname.getParent() + File.separatorChar +
                        "kelimeler.txt\n");
            bf = new BufferedWriter(new FileWriter(Ekran.fname.getParent() + File.separatorChar +
                                                   "kelimeler.txt"));
            bf.write("         ");
            for(int i=0; i<boyut; i++) bf.write("boyut"+i+"   ");
            bf.write(Ekran.nl);
            for(int i=0; i<tumKelimeler.size(); i++)
            {
                Kok kok = (Kok)tumKelimeler.get(i);
                bf.write(kok.icerik());
                for(int j=0; j<boyut; j++) bf.write("   "+Ekran.formatDouble(kelimelerMDS[j][i]));
                bf.write(Ekran.nl);
            }
                bf.close();
        }
        catch (IOException ex)
        {
            Ekran.bilgi("Kelimeler yazılamadı: " + ex.getMessage() + Ekran.nl);
            ex.printStackTrace();
        }
        return metinMDS;
    }

    /**
     * Kelimelerin indexlerine karsilik gelen boyut degerlerini dondurur.
     */
    public double[][] getKelimelerMDS()
    {
        double[][] tmp = new double[kelimelerMDS[0].length][kelimelerMDS.length];
        for (int i = 0; i < tmp.length; i++)
        {
            tmp[i] = sutun(kelimelerMDS,i);
        }
        return tmp;
    }

    /**
     * Matrisin herhangi bir sütunundaki degerleri alir.
     *
     * @param matrix degerlerin alinacagi matris
     * @param i matris kolonu
     * @return matrisin i. kolonundaki degerler
     */
    protected double[] sutun(double[][] matrix,int i)
    {
        double[] tmp = new double[matrix.length];
        for(int l=0; l<matrix.length; l++)
        {
            tmp[l] = matrix[l][i];
        }
        return tmp;
    }
}
