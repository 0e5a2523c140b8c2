/*
 * Sends each key press to dibujos_click on the Interfaz supplied at construction.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DibujosKeyListener extends KeyAdapter
{
	private final Interfaz interfaz;

	DibujosKeyListener(Interfaz interfaz)
	{
		this.interfaz = interfaz;
	}

	public void keyPressed(KeyEvent e) {
		interfaz.dibujos_click(e);
	}

}
