import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

/**
 * Answers the program's windows as a user does: waits for the showing window, finds its fields
 * and presses its buttons. Presses go through the event queue, since a button may open another
 * modal dialog.
 */
class Usuario {

	/** Starts the program as Aplication.main does and creates the project in carpeta (J1, J2). */
	static Interfaz arrancar(File carpeta) throws Exception {
		Thread main = new Thread(() -> Aplication.main(new String[0]));
		main.setDaemon(true);
		main.start();
		pulsar(dialogo("Choose Open or Create"), "Create New Project");
		elegirFichero(carpeta);
		return ventana();
	}

	/** The main window once it shows. */
	static Interfaz ventana() throws Exception {
		return (Interfaz) esperar(() -> {
			for (Frame f : Frame.getFrames())
				if (f instanceof Interfaz && f.isShowing()) return f;
			return null;
		});
	}

	/**
	 * The showing dialog whose title, trimmed, is titulo. It is given the moment a user needs to
	 * see it: a press before show() has started waiting would leave the dialog open.
	 */
	static JDialog dialogo(String titulo) throws Exception {
		JDialog d = (JDialog) esperar(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && titulo.equals(((JDialog) w).getTitle().trim())) return w;
			return null;
		});
		Thread.sleep(300);
		return d;
	}

	/** Picks fichero in the showing file chooser and approves it. */
	static void elegirFichero(File fichero) throws Exception {
		JFileChooser chooser = (JFileChooser) esperar(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing()) {
					Component c = buscar(w, x -> x instanceof JFileChooser);
					if (c != null) return c;
				}
			return null;
		});
		SwingUtilities.invokeLater(() -> {
			chooser.setCurrentDirectory(fichero.getParentFile());
			chooser.setSelectedFile(fichero);
			chooser.approveSelection();
		});
	}

	/** Presses the button of c whose text, trimmed, is texto. */
	static void pulsar(Container c, String texto) {
		AbstractButton b = (AbstractButton) buscar(c, x -> x instanceof AbstractButton && texto.equals(((AbstractButton) x).getText().trim()));
		SwingUtilities.invokeLater(b::doClick);
	}

	static Component buscar(Container c, Predicate<Component> es) {
		for (Component x : c.getComponents()) {
			if (es.test(x)) return x;
			if (x instanceof Container) {
				Component y = buscar((Container) x, es);
				if (y != null) return y;
			}
		}
		return null;
	}

	interface Busqueda {
		Object buscar() throws Exception;
	}

	/** Waits up to ten seconds for the search to find something. */
	static Object esperar(Busqueda b) throws Exception {
		for (int i = 0; i < 200; i++) {
			Object[] r = new Object[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					r[0] = b.buscar();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
			if (r[0] != null) return r[0];
			Thread.sleep(50);
		}
		throw new AssertionError("nothing showed up");
	}
}
