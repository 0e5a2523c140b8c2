/*
 * Sends each mouse click to the arbolmodel_mouseClicked handler of the Interfaz supplied at
 * construction.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ArbolModelMouseListener extends MouseAdapter
{
	private final Interfaz interfaz;

	ArbolModelMouseListener(Interfaz interfaz)
	{
		this.interfaz = interfaz;
	}

	public void mouseClicked(MouseEvent e) {
		interfaz.arbolmodel_mouseClicked(e);
	}

}
