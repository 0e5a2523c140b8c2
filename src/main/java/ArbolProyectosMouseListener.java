/*
 * Sends each mouse click to arbolProyectos_mouseClicked on the Interfaz supplied at construction;
 * other mouse events do nothing.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArbolProyectosMouseListener extends MouseAdapter
{
	private final Interfaz interfaz;

	ArbolProyectosMouseListener(Interfaz interfaz)
	{
		this.interfaz = interfaz;
	}

	public void mouseClicked(MouseEvent e) {
		interfaz.arbolProyectos_mouseClicked(e);
	}

}
