/*
 * A modal dialog that shows one message above an OK button, which closes it. The constructor
 * itself sizes and shows the dialog, so a plain new Mensaje(...) blocks the caller until OK is
 * pressed or the window is closed.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class Mensaje  extends JDialog {
  JButton bAceptar;
  JLabel letiq;
  public Mensaje(Frame f, String titulo,String mens)
  {
    super (f,titulo,true);
    setResizable(false);
    setLocationRelativeTo(f);
    JPanel panel = new JPanel();
    bAceptar = new JButton(" OK ");
    bAceptar.addActionListener( new ActionListener()
    {
         public void actionPerformed(ActionEvent e) { dispose(); }
    });
    
   
    panel.add(bAceptar);
    panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    
    letiq = new JLabel(mens);
    
    JPanel panelprin = (JPanel) getContentPane();
    panelprin.setLayout(new BorderLayout());
    panelprin.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    panelprin.add(BorderLayout.NORTH,letiq);
    panelprin.add(BorderLayout.CENTER,panel);
 
      
    setSize(300,160);
    this.show();
  }
  
}
