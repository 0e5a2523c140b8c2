/*
 * Drives the drawing toolbar as a user would. View Graph opens a tab, a toolbar button is clicked
 * on the event thread, and the test waits for the tab to be redrawn before it reads the drawn
 * cells. Each click must show up in the model, in the project tree and, for a KS, as a code file
 * in the KS folder. A second test checks that a click on the Model Behavior tree draws every
 * behavior in a single tab.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The drawing toolbar on each kind of tab and the Model Behavior tree. */
public class DibujoTest extends Sesion {

	void verGrafo(String carpeta, String nombre, String titulo) throws Exception {
		Usuario.menu(interfaz, "View Graph", "Entities", carpeta, nombre);
		// The lambda gives null while no tab has the title and a non-null value once one exists.
		Usuario.esperar(() -> interfaz.comprobarSolapa(titulo) == -1 ? null : "");
	}

	/** Presses a toolbar button and waits for it to redraw the tab titulo as the selected one. */
	void pulsar(javax.swing.JButton boton, String titulo) throws Exception {
		// The wait below needs a different selected component and the titulo tab being the
		// selected one, so antes is read before the click.
		Object antes = interfaz.solapas.getSelectedComponent();
		// invokeLater runs the click on the event thread without blocking the test thread, which
		// then polls for the redraw.
		SwingUtilities.invokeLater(boton::doClick);
		Usuario.esperar(() -> interfaz.solapas.getSelectedComponent() != antes && interfaz.comprobarSolapa(titulo) == interfaz.solapas.getSelectedIndex() ? "" : null);
	}

	List<String> dibujado(String titulo) {
		return Usuario.celdas(interfaz, interfaz.comprobarSolapa(titulo));
	}

	@Test
	public void toolbarButtonsAddToTheElementOfTheirTab() throws Exception {
		anadir("Behavior", "Add a new Behavior", "b1");
		verGrafo("Behavior", "b1", "Behavior: b1");
		pulsar(interfaz.bcaja, "Behavior: b1");
		// On a Behavior tab, bcaja adds an in-agent named inagent0, which is drawn in the tab and
		// also placed under the In-agents folder.
		assertEquals(List.of("b1", "inagent0"), dibujado("Behavior: b1"));
		assertEquals("inagent0", interfaz.inas.getChildAt(0).toString());

		verGrafo("In-agents", "inagent0", "Inagent: inagent0");
		// bmks2 asks for Perception or Cognition; choosing Perception must put the new mks0 in the
		// in-agent's percepcion list.
		SwingUtilities.invokeLater(interfaz.bmks2::doClick);
		Usuario.pulsar(Usuario.dialogo("Choose Perception or Cognition"), "Perception");
		Usuario.esperar(() -> interfaz.mes.getChildCount() == 1 ? "" : null);
		// bks2 adds ks0 to the in-agent's action list and writes its code file KS/ks0.c.
		pulsar(interfaz.bks2, "Inagent: inagent0");
		Inagent inagent = (Inagent) interfaz.agent.inagent.get(0);
		assertEquals("mks0", ((Mks) inagent.percepcion.get(0)).nombre);
		assertEquals("ks0", ((Ks) inagent.action.get(0)).nombre);
		assertTrue(new File(carpeta, "KS/ks0.c").exists());
		assertTrue(dibujado("Inagent: inagent0").containsAll(List.of("inagent0", "mks0", "ks0")));

		verGrafo("MKS", "mks0", "MKS: mks0");
		pulsar(interfaz.blevel, "MKS: mks0");
		// blevel adds a second level after Level0. A new KS placed in Level1 then leaves the
		// element lists as [[], [ks1]].
		SwingUtilities.invokeLater(interfaz.bks::doClick);
		Usuario.pulsar(Usuario.dialogo("Choose Ks o Create Ks"), "New Ks");
		JDialog nivel = Usuario.dialogo("Choose Level");
		SwingUtilities.invokeAndWait(() -> ((JComboBox) Usuario.buscar(nivel, x -> x instanceof JComboBox)).setSelectedItem("Level1"));
		Usuario.aceptar(nivel, "Accept");
		Mks mks = (Mks) interfaz.agent.mks.get(0);
		assertEquals("[[], [ks1]]", mks.level.stream().map(l -> ((Level) l).elementos.toString()).toList().toString());
		assertTrue(new File(carpeta, "KS/ks1.c").exists());
		assertTrue(dibujado("MKS: mks0").containsAll(List.of("mks0", "Level1", "ks1")));
	}

	@Test
	public void aClickInTheModelTreeDrawsEveryBehavior() throws Exception {
		anadir("Behavior", "Add a new Behavior", "b1");
		anadir("Behavior", "Add a new Behavior", "b2");
		verGrafo("Behavior", "b1", "Behavior: b1");
		// The row is selected and the click is dispatched on the event thread, as a real single
		// left click would be.
		SwingUtilities.invokeAndWait(() -> {
			JTree arbol = interfaz.muestrag;
			arbol.setSelectionRow(0);
			arbol.dispatchEvent(new MouseEvent(arbol, MouseEvent.MOUSE_CLICKED, 0, InputEvent.BUTTON1_DOWN_MASK, 10, 10, 1, false, MouseEvent.BUTTON1));
		});
		// The Edit: Model tab draws both behaviors, and bcaja stays disabled there.
		assertEquals(List.of("b1", "b2"), dibujado("Edit: Model"));
		assertFalse(interfaz.bcaja.isEnabled());
	}
}
