/*
 * Works the project tree's popup menu through Usuario: Add Element, View Graph, Edit Properties,
 * Delete Element and Add to current graph. Each result is checked against the model in
 * interfaz.agent, interfaz.onto or interfaz.controlador, against the tree folders, and against the
 * KS code files in the project folder. Refused input is checked by the error text shown. The tests
 * then keep typing into, accept or cancel the same dialog, so a failed validation has to leave
 * that dialog open.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The project tree's popup menu and the tabs, as a user works them. */
public class MenuProyectoTest extends Sesion {

	@Test
	public void addElementRefusesAnEmptyNameAndAddsEachEntity() throws Exception {
		// The menu path lists tree labels from the top folder down. Choosing the Behavior folder
		// opens the Add a new Behavior dialog.
		Usuario.menu(interfaz, "Add Element", "Entities", "Behavior");
		JDialog d = Usuario.dialogo("Add a new Behavior");
		Usuario.pulsar(d, "Accept");
		assertEquals("Name invalid", Usuario.error());
		Usuario.escribir(d, 0, "b1");
		Usuario.aceptar(d, "Accept");
		anadir("MKS", "Add a new Mks", "m1");
		anadir("KS", "Add a new Ks", "k1");
		assertEquals("b1", interfaz.behav.getChildAt(0).toString());
		assertEquals("b1", ((Behavior) interfaz.agent.behavior.get(0)).nombre);
		// A new MKS starts with one level, named Level0.
		assertEquals("Level0", ((Level) ((Mks) interfaz.agent.mks.get(0)).level.get(0)).id);
		// A new KS gets the file KS/k1.c, which holds an empty C function with the KS's name.
		assertEquals("void k1(void) {\n\n}", Files.readString(new File(carpeta, "KS/k1.c").toPath()));
		// Add Element on an item, not a folder, is refused.
		Usuario.menu(interfaz, "Add Element", "Entities", "Behavior", "b1");
		assertEquals("Here cannot be added", Usuario.error());
	}

	@Test
	public void viewGraphDrawsTheItemAndOpensKsCodeInTheKsFolder() throws Exception {
		anadir("Behavior", "Add a new Behavior", "b1");
		Usuario.menu(interfaz, "View Graph", "Entities", "Behavior", "b1");
		Usuario.esperar(() -> interfaz.comprobarSolapa("Behavior: b1") == -1 ? null : "");
		// A Behavior tab enables bcaja and leaves bks disabled.
		assertTrue(interfaz.bcaja.isEnabled() && !interfaz.bks.isEnabled());
		// View Graph on the folder itself shows the folder's "cannot be edited" message.
		Usuario.menu(interfaz, "View Graph", "Entities", "Behavior");
		assertEquals("The folder 'Behavior' cannot be edited", Usuario.error());

		anadir("KS", "Add a new Ks", "k1");
		File abierto = new File(tmp.getRoot(), "abierto");
		// editor.sh writes its first argument into abierto, so the test can read which path View
		// Graph on a KS hands to interfaz.editor.
		File editor = new File(tmp.getRoot(), "editor.sh");
		Files.writeString(editor.toPath(), "#!/bin/sh\necho \"$1\" > " + abierto + "\n");
		editor.setExecutable(true);
		interfaz.editor = editor + " ";
		Usuario.menu(interfaz, "View Graph", "Entities", "KS", "k1");
		// Polls until the script has written something.
		Usuario.esperar(() -> abierto.length() > 0 ? abierto : null);
		assertEquals(new File(carpeta, "KS/k1.c").getPath(), Files.readString(abierto.toPath()).trim());
	}

	@Test
	public void editPropertiesRenamesInTreeAndTab() throws Exception {
		anadir("Behavior", "Add a new Behavior", "b1");
		// The graph is opened first, so there is a Behavior: b1 tab for the rename to replace.
		Usuario.menu(interfaz, "View Graph", "Entities", "Behavior", "b1");
		Usuario.menu(interfaz, "Edit Properties", "Entities", "Behavior", "b1");
		JDialog d = Usuario.dialogo("Edit Behavior");
		Usuario.escribir(d, 0, "");
		Usuario.pulsar(d, "Accept");
		assertEquals("Name invalid", Usuario.error());
		Usuario.escribir(d, 0, "b2");
		Usuario.aceptar(d, "Accept");
		// After the rename, the old title is gone and the tab, the tree node and the model object
		// all carry b2.
		Usuario.esperar(() -> interfaz.comprobarSolapa("Behavior: b2") == -1 ? null : "");
		assertEquals(-1, interfaz.comprobarSolapa("Behavior: b1"));
		assertEquals("b2", interfaz.behav.getChildAt(0).toString());
		assertEquals("b2", ((Behavior) interfaz.agent.behavior.get(0)).nombre);

		anadir("Ontology", "Classes", "Add new class", "c1");
		anadir("Ontology", "Instances", "Add New Instance", "x1");
		Usuario.menu(interfaz, "Edit Properties", "Ontology", "Instances", "x1");
		d = Usuario.dialogo("Edit Instance");
		Usuario.escribir(d, 0, "x2");
		Usuario.aceptar(d, "Accept");
		// For instances, only the renamed tree node is checked.
		Usuario.esperar(() -> interfaz.ins.getChildAt(0).toString().equals("x2") ? "" : null);
	}

	@Test
	public void editPropertiesCancelledAfterAnErrorKeepsTheNameAndTheCodeFile() throws Exception {
		anadirUnoDeCada();
		anadir("Ontology", "Classes", "Add new class", "c1");
		anadir("Ontology", "Instances", "Add New Instance", "x1");
		anadir("Ontology", "Instances", "Add New Instance", "x2");
		// Each row holds the top folder, subfolder, item, dialog title, text for the first field
		// and expected error. "Project" is refused as an in-agent or instance name, and x2 on x1
		// is a repeated name. The KS row also clears the second field, so renaming k1 to k2 fails
		// with Invalid Wcet.
		String[][] dialogos = {{"Entities", "Behavior", "b1", "Edit Behavior", "", "Name invalid"},
				{"Entities", "In-agents", "i1", "Edit properties : In-agent i1", "Project", "Name invalid"}, {"Entities", "MKS", "m1", "Edit properties : MKS m1", "", "Name invalid"},
				{"Entities", "KS", "k1", "Edit properties : KS k1", "k2", "Invalid Wcet"}, {"Ontology", "Classes", "c1", "Edit class", "", "Name invalid"},
				{"Ontology", "Instances", "x1", "Edit Instance", "Project", "Name invalid"}, {"Ontology", "Instances", "x1", "Edit Instance", "x2", "Repeated Name"}};
		for (String[] dialogo : dialogos) {
			Usuario.menu(interfaz, "Edit Properties", dialogo[0], dialogo[1], dialogo[2]);
			JDialog d = Usuario.dialogo(dialogo[3]);
			Usuario.escribir(d, 0, dialogo[4]);
			if (dialogo[1].equals("KS")) Usuario.escribir(d, 1, "");
			Usuario.pulsar(d, "Accept");
			assertEquals(dialogo[5], Usuario.error());
			Usuario.aceptar(d, "Cancel");
		}
		// After each Cancel, every element keeps its old name.
		assertEquals("b1 i1 m1 k1 c1 x1", ((Behavior) interfaz.agent.behavior.get(0)).nombre + " " + ((Inagent) interfaz.agent.inagent.get(0)).nombre + " "
				+ ((Mks) interfaz.agent.mks.get(0)).nombre + " " + ((Ks) interfaz.agent.ks.get(0)).nombre + " " + ((Clase) interfaz.onto.clases.get(0)).nombre + " "
				+ ((Instancia) interfaz.onto.instancias.get(0)).nombre);
		assertEquals("b1 i1 m1 k1 c1 x1 x2", ProyectoTest.hijos(interfaz.behav) + " " + ProyectoTest.hijos(interfaz.inas) + " " + ProyectoTest.hijos(interfaz.mes) + " "
				+ ProyectoTest.hijos(interfaz.kes) + " " + ProyectoTest.hijos(interfaz.cla) + " " + ProyectoTest.hijos(interfaz.ins));
		// The refused KS rename must not have moved or removed k1.c.
		assertTrue(new File(carpeta, "KS/k1.c").exists());
	}

	@Test
	public void classAndInstanceDialogsKeepEverySlotTheSlotTypeAndTheClass() throws Exception {
		anadir("Ontology", "Classes", "Add new class", "c0");
		anadir("Ontology", "Classes", "Add new class", "c1");
		Clase c1 = (Clase) interfaz.onto.clases.get(1);
		// c1 gets 13 string slots directly, so row 12 is the last one in the slot table.
		for (int i = 0; i < 13; i++) {
			Slot s = new Slot();
			s.nombre = "s" + i;
			s.tipo = "string";
			c1.slots.add(s);
		}
		Usuario.menu(interfaz, "Edit Properties", "Ontology", "Classes", "c1");
		JDialog d = Usuario.dialogo("Edit class");
		Usuario.pulsar(d, "Add Slot");
		// Cancelling Add Slot must not add a row, and accepting Edit Slot unchanged must keep the
		// slot's type string. The count stays 13.
		Usuario.aceptar(Usuario.dialogo("New Slot"), "Cancel");
		JTable tabla = (JTable) Usuario.buscar(d, x -> x instanceof JTable);
		SwingUtilities.invokeAndWait(() -> tabla.setRowSelectionInterval(12, 12));
		Usuario.pulsar(d, "Edit Slot");
		Usuario.aceptar(Usuario.dialogo("Edit Slot"), "Accept");
		Usuario.aceptar(d, "Accept");
		assertEquals(13, c1.slots.size());
		assertEquals("string", ((Slot) c1.slots.get(12)).tipo);

		// An instance of c1, once edited and accepted, must keep class c1 and one value per slot,
		// which is 13 here.
		Usuario.menu(interfaz, "Add Element", "Ontology", "Instances");
		d = Usuario.dialogo("Add New Instance");
		Usuario.escribir(d, 0, "x1");
		JComboBox<?> clases = (JComboBox<?>) Usuario.buscar(d, x -> x instanceof JComboBox);
		SwingUtilities.invokeAndWait(() -> clases.setSelectedItem("c1"));
		Usuario.aceptar(d, "Accept");
		Usuario.menu(interfaz, "Edit Properties", "Ontology", "Instances", "x1");
		Usuario.aceptar(Usuario.dialogo("Edit Instance"), "Accept");
		Instancia x1 = (Instancia) interfaz.onto.instancias.get(0);
		assertEquals("c1", x1.clase);
		assertEquals(13, x1.valores.size());
	}

	@Test
	public void deleteElementRemovesKsEverywhereAndRefusesFolders() throws Exception {
		anadir("KS", "Add a new Ks", "k1");
		anadir("MKS", "Add a new Mks", "m1");
		Mks mks = (Mks) interfaz.agent.mks.get(0);
		((Level) mks.level.get(0)).elementos.add("k1");
		Usuario.menu(interfaz, "Delete Element", "Entities", "KS");
		assertEquals("The folder 'KS' cannot be deleted", Usuario.error());
		Usuario.menu(interfaz, "Delete Element", "Entities", "KS", "k1");
		// Deleting k1 empties agent.ks and the KS folder, removes the code file and drops k1 from
		// the level.
		Usuario.esperar(() -> interfaz.agent.ks.isEmpty() ? "" : null);
		assertEquals(0, interfaz.kes.getChildCount());
		assertFalse(new File(carpeta, "KS/k1.c").exists());
		assertTrue(((Level) mks.level.get(0)).elementos.isEmpty());
	}

	@Test
	public void deleteElementDetachesTheRuleFromItsFocus() throws Exception {
		Throwable[] fallo = {null};
		// Exceptions on other threads, such as the event thread, land in fallo so they can be
		// asserted as absent. The handler is reset before the assertions.
		Thread.setDefaultUncaughtExceptionHandler((hilo, e) -> fallo[0] = e);
		// With these meta-class fields set, Save Project leads to a focus in controlador.atfocus
		// whose mreglas holds rulecond.
		interfaz.metaca.nombre = "mc";
		interfaz.metaca.nCurrentBehavior = "0";
		Usuario.archivo(interfaz, "Save Project");
		Foco foco = (Foco) Usuario.esperar(() -> interfaz.controlador.atfocus.isEmpty() ? null : interfaz.controlador.atfocus.get(0));
		assertEquals("[rulecond]", foco.mreglas.toString());
		// Deleting rulecond empties reglas and the Rules folder, and detaches it from the focus.
		Usuario.menu(interfaz, "Delete Element", "Control", "Rules", "rulecond");
		Usuario.esperar(() -> interfaz.controlador.reglas.isEmpty() ? "" : null);
		Thread.setDefaultUncaughtExceptionHandler(null);
		assertEquals(null, fallo[0]);
		assertEquals(0, interfaz.reg.getChildCount());
		assertTrue(foco.mreglas.isEmpty());
	}

	@Test
	public void addToCurrentGraphLinksAnInagentToTheDrawnBehavior() throws Exception {
		anadir("Behavior", "Add a new Behavior", "b1");
		anadir("In-agents", "Add a new In-agent", "i1");
		// With no graph open, the in-agent cannot be added.
		Usuario.menu(interfaz, "Add to current graph", "Entities", "In-agents", "i1");
		assertEquals("This element cannot be added to the diagram", Usuario.error());
		Usuario.menu(interfaz, "View Graph", "Entities", "Behavior", "b1");
		Usuario.menu(interfaz, "Add to current graph", "Entities", "In-agents", "i1");
		Behavior b = (Behavior) interfaz.agent.behavior.get(0);
		Usuario.esperar(() -> b.inagent.isEmpty() ? null : "");
		// The behavior must hold the same in-agent object that the agent's list holds.
		assertEquals(interfaz.agent.inagent.get(0), b.inagent.get(0));
	}

	@Test
	public void clickedTabSetsTheToolbarAndCloseIconClosesIt() throws Exception {
		anadir("Behavior", "Add a new Behavior", "b1");
		anadir("MKS", "Add a new Mks", "m1");
		Usuario.menu(interfaz, "View Graph", "Entities", "Behavior", "b1");
		Usuario.menu(interfaz, "View Graph", "Entities", "MKS", "m1");
		Usuario.esperar(() -> interfaz.solapas.getTabCount() == 2 ? "" : null);
		// The tab opened last, the MKS tab, decides the toolbar, so blevel is enabled.
		assertTrue(interfaz.blevel.isEnabled() && !interfaz.bcaja.isEnabled());
		// Clicking tab 0 switches the toolbar to the Behavior buttons and sets elementopintado to
		// b1. The call with true closes tab 1, leaving only Behavior: b1.
		Usuario.clicSolapa(interfaz, 0, false);
		assertTrue(interfaz.bcaja.isEnabled() && !interfaz.blevel.isEnabled());
		assertEquals("b1", interfaz.elementopintado);
		Usuario.clicSolapa(interfaz, 1, true);
		assertEquals(1, interfaz.solapas.getTabCount());
		assertEquals("Behavior: b1", interfaz.solapas.getTitleAt(0));
	}
}
