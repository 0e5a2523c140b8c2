import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Contenido de la ventana principal: a la izquierda el arbol "Model Behavior" (panelarriba) sobre
 * el arbol del proyecto (panelabajo), y a la derecha panel1, donde Interfaz pone la barra de
 * dibujo (NORTH) y las solapas (CENTER).
 */
class Interfazpanel extends JPanel {

	Interfazpanel(Interfaz interfaz) {
		setLayout(new BorderLayout());
		interfaz.panelarriba = new JScrollPane();
		interfaz.panelabajo = new JScrollPane();
		interfaz.panel1 = new JPanel(new BorderLayout());
		JPanel arboles = new JPanel(new GridLayout(2, 1));
		arboles.setPreferredSize(new Dimension(180, 500));
		arboles.add(interfaz.panelarriba);
		arboles.add(interfaz.panelabajo);
		add(arboles, BorderLayout.WEST);
		add(interfaz.panel1, BorderLayout.CENTER);
	}
}
