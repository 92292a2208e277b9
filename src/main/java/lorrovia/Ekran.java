/*
 * Builds the settings form and starts each conversion. Its static fields nl, fname and log are
 * shared with ArffFile, which reads fname for its output path and logs through bilgi. Pressing the
 * convert button reads the current widget values and passes them to a new ArffFile on a thread of
 * its own.
 */
package lorrovia;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

/**
 * The main window and the program's start: the texts folder, the .arff file and the settings of
 * the conversion, with a log below.
 */
public class Ekran extends JFrame {

    /**
     * Ends the lines of both the log and the ARFF file.
     */
    static String nl = System.getProperty("line.separator");
    /**
     * The .arff file to write; MDS writes its word lists into the same folder.
     */
    static File fname;

    /**
     * Created with the class, so bilgi works before any window exists.
     */
    static JTextArea log = new JTextArea(20, 60);

    private File klasor;
    private JLabel klasorEtiket = new JLabel("Seçilmedi");
    private JLabel arffEtiket = new JLabel("Seçilmedi");
    /**
     * The minimum given to each spinner is enforced by its model; only the MDS size may be 0,
     * which turns MDS off.
     */
    private JSpinner enAzFrekans = sayiAlani(1, 1);
    /**
     * The entries' order is the index ArffFile decodes, so reordering them changes which method
     * runs.
     */
    private JComboBox matris = new JComboBox(new String[]{"TF", "TF-IDF", "Eş-dizim"});
    private JComboBox kumeleme = new JComboBox(new String[]{"Yok", "Single Linkage",
        "Average Linkage", "Complete Linkage", "K-means", "SOM"});
    private JSpinner kumeSayisi = sayiAlani(5, 1);
    private JSpinner epoch = sayiAlani(100, 1);
    private JSpinner mdsBoyutu = sayiAlani(0, 0);

    public Ekran() {
        this.setTitle("Metinden ARFF");
        this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        JPanel ayarlar = new JPanel(new GridLayout(0, 2, 5, 5));
        JButton klasorSec = new JButton("Metin klasörünü seç");
        // Cancelling the dialog keeps the earlier choice.
        klasorSec.addActionListener(e -> {
            JFileChooser secici = new JFileChooser();
            secici.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            if (secici.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
                klasor = secici.getSelectedFile();
                klasorEtiket.setText(klasor.getPath());
            }
        });
        JButton arffSec = new JButton("Arff dosyasını seç");
        arffSec.addActionListener(e -> {
            JFileChooser secici = new JFileChooser();
            if (secici.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
                // Static, so the chosen path outlives this window; tests set it directly.
                fname = secici.getSelectedFile();
                arffEtiket.setText(fname.getPath());
            }
        });
        JButton donustur = new JButton("Dönüştür");
        donustur.addActionListener(e -> donustur());
        JButton hakkinda = new JButton("Hakkında");
        hakkinda.addActionListener(e -> new Hakkinda().setVisible(true));

        ayarlar.add(klasorSec);
        ayarlar.add(klasorEtiket);
        ayarlar.add(arffSec);
        ayarlar.add(arffEtiket);
        ayarlar.add(new JLabel("En az frekans"));
        ayarlar.add(enAzFrekans);
        ayarlar.add(new JLabel("Matris"));
        ayarlar.add(matris);
        ayarlar.add(new JLabel("Kümeleme"));
        ayarlar.add(kumeleme);
        ayarlar.add(new JLabel("Küme sayısı"));
        ayarlar.add(kumeSayisi);
        ayarlar.add(new JLabel("Epoch"));
        ayarlar.add(epoch);
        ayarlar.add(new JLabel("MDS boyutu"));
        ayarlar.add(mdsBoyutu);
        ayarlar.add(donustur);
        ayarlar.add(hakkinda);

        log.setEditable(false);
        this.setLayout(new BorderLayout());
        this.add(ayarlar, BorderLayout.NORTH);
        this.add(new JScrollPane(log), BorderLayout.CENTER);
        this.pack();
    }

    private static JSpinner sayiAlani(int deger, int enAz) {
        // Steps by 1 up to Integer.MAX_VALUE.
        return new JSpinner(new SpinnerNumberModel(deger, enAz, Integer.MAX_VALUE, 1));
    }

    private static int sayi(JSpinner alan) {
        // The model was built from ints, so its values are Integers and the cast holds.
        return ((Integer) alan.getValue()).intValue();
    }

    /**
     * With no folder or no .arff file chosen it only logs why; otherwise ArffFile runs in a thread
     * of its own.
     */
    void donustur() {
        // The folder is checked first, so with nothing chosen only the folder message appears.
        if (klasor == null) {
            bilgi("Önce metinlerin bulunduğu klasörü seçiniz!" + nl);
        } else if (fname == null) {
            bilgi("Önce yazılacak arff dosyasını seçiniz!" + nl);
        } else {
            // Each click reads the widgets at that moment and starts another thread, so two clicks
            // run two conversions.
            new Thread(new ArffFile(klasor, sayi(enAzFrekans), matris.getSelectedIndex(),
                    kumeleme.getSelectedIndex(), sayi(kumeSayisi), sayi(epoch), sayi(mdsBoyutu))).start();
        }
    }

    /**
     * Appends to the window's log.
     */
    static void bilgi(String mesaj) {
        log.append(mesaj);
    }

    /**
     * The number with a '.' decimal mark, whatever the locale.
     */
    static String formatDouble(double sayi) {
        // E.g. 2 gives "2.0" and ten million gives "1.0E7".
        return Double.toString(sayi);
    }

    public static void main(String[] args) {
        // The window is built on the event dispatch thread.
        SwingUtilities.invokeLater(() -> new Ekran().setVisible(true));
    }
}
