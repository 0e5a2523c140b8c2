/*
 * Starts the program by opening a resizable 600 by 620 Interfaz window that ends the process when
 * closed.
 */
import javax.swing.JFrame;

public class Aplication {

	    
    /** Main method. */
    public static void main(String[] args) {
        Interfaz frame = new Interfaz();
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(600,620);
        frame.setResizable(true);
        frame.show();
    }

}
