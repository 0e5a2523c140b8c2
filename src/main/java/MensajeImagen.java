/*
 * A modal message dialog like Mensaje with an image beside the text. A tipo of "prohibicion" uses
 * prohibido.jpg at 300x130, and any other tipo uses peli.jpg at 250x160. Both images load from the
 * class's resource location every time, though only one is shown. The constructor shows the dialog
 * and blocks until it closes.
 */
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

class MensajeImagen  extends JDialog {
  JButton bAceptar;
  JLabel letiq;
  JLabel etiq2;
  JLabel etiq3;
  public MensajeImagen(Frame f, String titulo,String mens,String tipo)
  {
    super (f,titulo,true);
    setResizable(false);
    setLocationRelativeTo(f);
    JPanel editar = new JPanel();
    JPanel panel = new JPanel();
    bAceptar = new JButton(" OK ");
    bAceptar.addActionListener( new ActionListener()
    {
         public void actionPerformed(ActionEvent e) { dispose(); }
    });
    
   
    panel.add(bAceptar);
    panel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
    
    letiq = new JLabel(mens);
    etiq2 = new JLabel(new ImageIcon(getClass().getResource("prohibido.jpg")));
    etiq3 = new JLabel(new ImageIcon(getClass().getResource("peli.jpg")));
    JPanel panelprin = (JPanel) getContentPane();
    
    panelprin.setLayout(new BorderLayout());
    panelprin.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
    if(tipo.equals("prohibicion")){ 
        // The JPanel's default FlowLayout ignores the "Left" and "Right" names, so the image comes
        // before the text only because it is added first.
        editar.add("Left",etiq2);
        setSize(300,130);
    }
    else {
        editar.add("Left",etiq3);
        setSize(250,160);
    }
    editar.add("Right",letiq);
    panelprin.add(BorderLayout.NORTH,editar);
    panelprin.add(BorderLayout.CENTER,panel);
 
      
    
    this.show();
  }
  
}
