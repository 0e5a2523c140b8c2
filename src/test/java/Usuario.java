import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphModel;

/**
 * Answers the program's windows as a user does: waits for the showing window, finds its fields
 * and presses its buttons. Presses go through the event queue, since a button may open another
 * modal dialog.
 */
class Usuario {

	/** Starts the program as Aplication.main does and creates the project in carpeta. */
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

	/** Right-clicks the project tree node at ruta (labels below "Project") and picks entrada. */
	static void menu(Interfaz interfaz, String entrada, String... ruta) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			DefaultMutableTreeNode nodo = interfaz.rootProject;
			for (String nombre : ruta)
				for (int i = 0; i < nodo.getChildCount(); i++)
					if (nodo.getChildAt(i).toString().equals(nombre)) {
						nodo = (DefaultMutableTreeNode) nodo.getChildAt(i);
						break;
					}
			JTree arbol = interfaz.arbolProyectos;
			arbol.setSelectionPath(new TreePath(nodo.getPath()));
			arbol.dispatchEvent(new MouseEvent(arbol, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON3_DOWN_MASK, 10, 10, 1, true, MouseEvent.BUTTON3));
		});
		pulsar(entrada);
	}

	/** Picks item of the window's menu bar (File, Options). */
	static void archivo(Interfaz interfaz, String item) {
		for (int m = 0; m < interfaz.BarradeMenu.getMenuCount(); m++)
			for (Component x : interfaz.BarradeMenu.getMenu(m).getMenuComponents())
				if (((AbstractButton) x).getText().equals(item)) SwingUtilities.invokeLater(((AbstractButton) x)::doClick);
	}

	/**
	 * Saves the project with File > Save Project, then opens it again with File > Open Project,
	 * not saving again at the question. The MetaClass must have been filled in.
	 */
	static void guardarYAbrir(Interfaz interfaz) throws Exception {
		File proyecto = new File(interfaz.directorioProyecto, "proyecto.x");
		archivo(interfaz, "Save Project");
		archivo(interfaz, "Open Project");
		aceptar(dialogo("Save Project"), "No");
		elegirFichero(proyecto);
		esperar(() -> interfaz.metaca.nombre);
	}

	/** The labels of the cells drawn in tab n. */
	static List<String> celdas(Interfaz interfaz, int n) {
		JGraph grafo = (JGraph) buscar((Container) interfaz.solapas.getComponentAt(n), x -> x instanceof JGraph);
		List<String> celdas = new ArrayList<>();
		for (Object celda : DefaultGraphModel.getRoots(grafo.getModel()))
			if (!(celda instanceof DefaultEdge)) celdas.add(celda.toString());
		return celdas;
	}

	/** Clicks tab n, on its close icon or on its title, as a mouse does. */
	static void clicSolapa(Interfaz interfaz, int n, boolean icono) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTabbedPane solapas = interfaz.solapas;
			Rectangle r = solapas.getBoundsAt(n);
			Rectangle donde = ((JTabbedPaneWithCloseIcons.IconoCerrar) solapas.getIconAt(n)).donde;
			int x = icono ? donde.x + 4 : r.x + r.width - 6, y = r.y + r.height / 2;
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED})
				solapas.dispatchEvent(new MouseEvent(solapas, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
		});
	}

	/** Presses the showing button or menu item whose text, trimmed, is texto. */
	static void pulsar(String texto) throws Exception {
		esperar(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && buscar(w, x -> x.isShowing() && x instanceof AbstractButton && texto.equals(((AbstractButton) x).getText().trim())) != null) {
					pulsar(w, texto);
					return w;
				}
			return null;
		});
	}

	/** Types texto into the text field that follows n others in d. */
	static void escribir(JDialog d, int n, String texto) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			int[] cuenta = {n};
			((JTextField) buscar(d, x -> x instanceof JTextField && cuenta[0]-- == 0)).setText(texto);
		});
	}

	/** Presses boton in d and waits until d has closed. */
	static void aceptar(JDialog d, String boton) throws Exception {
		pulsar(d, boton);
		esperar(() -> d.isShowing() ? null : d);
	}

	/** The message of the error box that shows, which is then closed with OK. */
	static String error() throws Exception {
		Mensaje m = (Mensaje) dialogo("Error");
		aceptar(m, "OK");
		return m.letiq.getText().trim();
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
