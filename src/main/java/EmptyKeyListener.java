/*
 * Handles key presses with an empty method, so attaching it adds no keyboard behaviour.
 */
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EmptyKeyListener extends KeyAdapter
{
	private final Interfaz interfaz;

	EmptyKeyListener(Interfaz interfaz)
	{
		this.interfaz = interfaz;
	}

	public void keyPressed(KeyEvent e) {
	}

}
