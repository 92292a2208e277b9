/*
 * Fixed-size About window that shows an HTML text in a JLabel and closes when the label is
 * clicked. The constructor first switches the look and feel to JGoodies Plastic 3D through
 * UIManager, then builds the frame and packs it at its preferred 550 by 300 size. It never calls
 * setVisible, so the caller must show the window.
 */
package lorrovia;

import com.jgoodies.looks.plastic.Plastic3DLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class Hakkinda extends JFrame{

    private JLabel hakkindaLabel;
    /**
     * Swing renders label text that starts with <html> as HTML; the anchors inside are not
     * clickable links, and only the label-wide click handler reacts.
     */
    private final String hakkinda = "<html><h2>HAKKINDA</h2>Text2arff " +
            " yazılımı <a href=http://nlp.example/> Çınar Dil Laboratuvarı "
            + "</a>tarafından Örnek Bilim Enstitüsü Yazılım Birimi "
            + "<br/><a href=> http://www.software.example</a> "
            + "bünyesinde geliştirilmiştir.<br/><br/><h4>Proje Ekibi:</h4>Ali YILMAZ "
            + " <a href=> contact@software.example</a><br/>Ayşe KAYA"
            + "<br/>Mehmet DEMİR<br/>Zeynep ŞAHİN<br/><br/>Programla ilgili "
            + "her türlü  sorunuzu  <a href=> contact@software.example</a> adresine "
            + "bildiriniz.<br/><br/>© Bu projenin bütün hakları Örnek Bilim Enstitüsü "
            + "Yazılım Birimi’ne aittir.</html>";

    public Hakkinda(){
        try {
            // UIManager changes the look and feel for the whole application, not just this frame;
            // on failure the trace is printed and the current look stays.
            UIManager.setLookAndFeel(new Plastic3DLookAndFeel());
        } catch (UnsupportedLookAndFeelException ex) {
            ex.printStackTrace();
        }

        this.setTitle("Hakkinda");
        this.setLayout(new BorderLayout());
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        this.setResizable(false);
        this.setLocationRelativeTo(this.getParent());
        this.setPreferredSize(new Dimension(550, 300));
        hakkindaLabel = new JLabel();
        hakkindaLabel.addMouseListener(new MouseListener() {

            public void mouseClicked(MouseEvent e) {
                // Inside the anonymous listener, this refers to the listener, so getThis supplies
                // the enclosing frame to dispose; any click on the label closes the window.
                getThis().dispose();
            }

            public void mousePressed(MouseEvent e) {
            }

            public void mouseReleased(MouseEvent e) {
            }

            public void mouseEntered(MouseEvent e) {
            }

            public void mouseExited(MouseEvent e) {
            }
        });
        hakkindaLabel.setText(hakkinda);
        this.add(hakkindaLabel, BorderLayout.EAST);
        this.pack();
    }

    private final JFrame getThis() {
        return this;
    }

}
