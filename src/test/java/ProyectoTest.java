/*
 * Drives the File and Options menus of the live window that Sesion starts, then checks the model,
 * the project tree and the files in the project folder. Tests fill the model through dialogs or by
 * setting fields directly, save, and often reopen with Usuario.guardarYAbrir. Each Usuario.esperar
 * lambda returns "" when done and null when not yet, because the wait ends on the first non-null
 * result.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.Permission;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.Test;

/** The File and Options menus: open, save, save as, exit, select editor. */
public class ProyectoTest extends Sesion {

	/**
	 * Joins each child's toString with single spaces and trims the end. Children f1 and Focus_Cond
	 * give "f1 Focus_Cond", and a node with no children gives "".
	 */
	static String hijos(javax.swing.tree.TreeNode nodo) {
		String s = "";
		for (int i = 0; i < nodo.getChildCount(); i++) s += nodo.getChildAt(i) + " ";
		return s.trim();
	}

	/** Adds class c1 with slot s1, its instance x1, focus f1 and a filled MetaClass mc. */
	void anadirOntologiaYControl() {
		Clase clase = new Clase();
		clase.nombre = "c1";
		Slot slot = new Slot();
		slot.nombre = "s1";
		slot.tipo = "int";
		clase.slots.add(slot);
		interfaz.onto.clases.add(clase);
		// The instance holds one value, one modification flag and one importance per slot of its
		// class, here only s1.
		Instancia instancia = new Instancia();
		instancia.nombre = "x1";
		instancia.clase = "c1";
		instancia.valores.add("5");
		instancia.modificacion.add("no");
		instancia.importancias.add("1");
		interfaz.onto.instancias.add(instancia);
		Foco foco = new Foco();
		foco.nombre = foco.id = "f1";
		foco.activo = "yes";
		interfaz.controlador.atfocus.add(foco);
		// Save Project refuses an empty MetaClass, and guardarYAbrir waits for a non-null name
		// after reopening.
		interfaz.metaca.nombre = "mc";
		interfaz.metaca.nCurrentBehavior = "0";
	}

	@Test
	public void openProjectListsEverySavedElementInTheTree() throws Exception {
		anadirUnoDeCada();
		anadirOntologiaYControl();
		Usuario.guardarYAbrir(interfaz);
		// After reopening, the Focus node lists Focus_Cond beside f1, and Rules lists rulecond
		// although no rule was added.
		assertEquals("b1", hijos(interfaz.behav));
		assertEquals("i1", hijos(interfaz.inas));
		assertEquals("m1", hijos(interfaz.mes));
		assertEquals("k1", hijos(interfaz.kes));
		assertEquals("c1", hijos(interfaz.cla));
		assertEquals("x1", hijos(interfaz.ins));
		assertEquals("f1 Focus_Cond", hijos(interfaz.focus));
		assertEquals("rulecond", hijos(interfaz.reg));
		assertEquals(carpeta.getPath() + "/KS", interfaz.directorioKs);
	}

	@Test
	public void openReadsCompactFilesAndEmptyElements() throws Exception {
		anadirOntologiaYControl();
		Usuario.archivo(interfaz, "Save Project");
		// Waits until the save has written rtload before any file is rewritten.
		Usuario.esperar(() -> new File(carpeta, "rtload").exists() ? "" : null);
		// Files written without whitespace between tags, an empty MetaClass name and focus state.
		for (String f : new String[] {"class.xsd", "class.xml", "control.xml", "metaclass.xml"}) {
			Path fichero = new File(carpeta, f).toPath();
			// The regex removes whitespace between tags, so ">\n  <name>" becomes "><name>". The
			// replace calls blank the MetaClass name and the focus's active value.
			Files.writeString(fichero, Files.readString(fichero).replaceAll(">\\s+<", "><").replace("<name>mc</name>", "<name></name>").replace("<active>yes</active>", "<active></active>"));
		}
		Usuario.archivo(interfaz, "Open Project");
		// Open Project first asks whether to save, and No keeps the rewritten files as they are.
		Usuario.aceptar(Usuario.dialogo("Save Project"), "No");
		Usuario.elegirFichero(new File(carpeta, "proyecto.x"));
		// The blank name is "", not null, so this wait ends once the reopened MetaClass has been
		// read.
		Usuario.esperar(() -> "".equals(interfaz.metaca.nombre) ? "" : null);
		assertEquals("s1", ((Slot) ((Clase) interfaz.onto.clases.get(0)).slots.get(0)).nombre);
		assertEquals("[5] [no] [1]", ((Instancia) interfaz.onto.instancias.get(0)).valores + " " + ((Instancia) interfaz.onto.instancias.get(0)).modificacion + " "
				+ ((Instancia) interfaz.onto.instancias.get(0)).importancias);
		assertEquals("f1 Focus_Cond", hijos(interfaz.focus));
		assertEquals("", ((Foco) interfaz.controlador.atfocus.get(0)).activo);
		assertEquals("rulecond", hijos(interfaz.reg));
		// A file that cannot be parsed is reported, not taken as an empty part.
		Files.writeString(new File(carpeta, "util.xml").toPath(), "<agent>");
		Usuario.archivo(interfaz, "Open Project");
		Usuario.aceptar(Usuario.dialogo("Save Project"), "No");
		Usuario.elegirFichero(new File(carpeta, "proyecto.x"));
		assertEquals("Cannot read util.xml", Usuario.error());
	}

	@Test
	public void anOpenedProjectDeletesAndRenamesWhereTheElementIsUsed() throws Exception {
		anadirUnoDeCada();
		// i1 is tied to b1, to m1 as cognition and to k1 as action, so each deletion or rename
		// below has references to follow.
		Inagent i1 = (Inagent) interfaz.agent.inagent.get(0);
		((Behavior) interfaz.agent.behavior.get(0)).inagent.add(i1);
		i1.cognition.add(interfaz.agent.mks.get(0));
		i1.action.add(interfaz.agent.ks.get(0));
		interfaz.metaca.nombre = "mc";
		interfaz.metaca.nCurrentBehavior = "0";
		Usuario.guardarYAbrir(interfaz);
		// Taken after reopening, so the check below applies to the in-agent that was read from the
		// files.
		Inagent abierto = (Inagent) interfaz.agent.inagent.get(0);
		Usuario.menu(interfaz, "Delete Element", "Entities", "KS", "k1");
		Usuario.esperar(() -> interfaz.agent.ks.isEmpty() ? "" : null);
		// Deleting k1 must also remove it from the in-agent's action list.
		assertTrue(abierto.action.isEmpty());
		Usuario.menu(interfaz, "Edit Properties", "Entities", "MKS", "m1");
		JDialog d = Usuario.dialogo("Edit properties : MKS m1");
		Usuario.escribir(d, 0, "m2");
		Usuario.aceptar(d, "Accept");
		Usuario.archivo(interfaz, "Save Project");
		// The rename must reach util.xml, where the cognition reference names the MKS by its id,
		// now m2.
		Usuario.esperar(() -> Files.readString(new File(carpeta, "util.xml").toPath()).contains("<cognition><element type =\"mks\" id=\"m2\"/>") ? "" : null);
		// A reference to no known element is written as id="null" (see ReglasTest), so none may
		// appear here.
		assertFalse(Files.readString(new File(carpeta, "entities.xml").toPath()).contains("id=\"null\""));
		Usuario.menu(interfaz, "Delete Element", "Entities", "In-agents", "i1");
		Usuario.esperar(() -> interfaz.agent.inagent.isEmpty() ? "" : null);
		assertTrue(((Behavior) interfaz.agent.behavior.get(0)).inagent.isEmpty());
	}

	@Test
	public void saveRefusesAnEmptyMetaClassThenWritesTheProjectAndTemplates() throws Exception {
		Usuario.archivo(interfaz, "Save Project");
		// Only KS, made when the project was created, is in the folder, so the refused save wrote
		// nothing.
		assertEquals("Empty values in the MetaClass", Usuario.error());
		assertArrayEquals(new String[] {"KS"}, carpeta.list());
		anadir("Behavior", "Add a new Behavior", "b1");
		Usuario.menu(interfaz, "Edit Properties", "Control", "MetaClass");
		JDialog d = Usuario.dialogo("Metaclass");
		// Fields 1 to 4 are maxQuality, slsPolicy, reactivityDegree and eventRate. 50 lies in
		// their accepted range of 0 to 100.
		for (int i = 1; i <= 4; i++) Usuario.escribir(d, i, "50");
		Usuario.aceptar(d, "Accept");
		Usuario.archivo(interfaz, "Save Project");
		Usuario.esperar(() -> new File(carpeta, "rtload").exists() ? "" : null);
		for (String f : new String[] {"proyecto.x", "util.xml", "entities.xml", "class.xsd", "class.xml", "metaclass.xml", "control.xml", "Makefile", "main.c"})
			assertTrue(f, new File(carpeta, f).exists());
		// The Makefile must match the /Makefile.txt resource byte for byte.
		assertArrayEquals(getClass().getResourceAsStream("/Makefile.txt").readAllBytes(), Files.readAllBytes(new File(carpeta, "Makefile").toPath()));
		String control = Files.readString(new File(carpeta, "control.xml").toPath());
		assertTrue(control.contains("<name>Focus_Cond</name>") && control.contains("<event type=\"CON_PERIOD\">"));
		assertTrue(Files.readString(new File(carpeta, "metaclass.xml").toPath()).contains("<nCurrentBehavior>0</nCurrentBehavior>"));
	}

	@Test
	public void saveAsWritesANewFolderWithTheKsCodeAndMakesItCurrent() throws Exception {
		anadir("KS", "Add a new Ks", "k1");
		Files.writeString(new File(carpeta, "KS/k1.c").toPath(), "void k1(void) { return; }");
		File copia = new File(tmp.getRoot(), "copia");
		Usuario.archivo(interfaz, "Save Project As");
		Usuario.elegirFichero(copia);
		// directorioProyecto switching to copia shows that the save has ended and the copy is now
		// the current project.
		Usuario.esperar(() -> interfaz.directorioProyecto.equals(copia.getPath()) ? "" : null);
		assertEquals("void k1(void) { return; }", Files.readString(new File(copia, "KS/k1.c").toPath()));
		for (String f : new String[] {"proyecto.x", "util.xml", "class.xsd", "kdm.xsd", "control.xml", "Makefile", "rtload", "main.c"})
			assertTrue(f, new File(copia, f).exists());
		assertEquals(copia.getPath() + "/KS", interfaz.directorioKs);
	}

	@Test
	public void exitAsksToSaveThenEndsTheProgram() throws Exception {
		// Starts at -1, so the wait below ends only on a real exit status.
		int[] salida = {-1};
		// Grants every permission but turns System.exit into a recorded status and a
		// SecurityException, so the JVM running the tests keeps going.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission p) {
			}

			public void checkExit(int estado) {
				salida[0] = estado;
				throw new SecurityException("exit");
			}
		});
		try {
			Usuario.archivo(interfaz, "Exit");
			JDialog d = Usuario.dialogo("Save Project");
			assertEquals("Do you want to save the Project before closing?", ((JLabel) Usuario.buscar(d, x -> x instanceof JLabel)).getText());
			Usuario.aceptar(d, "Yes");
			Usuario.esperar(() -> salida[0] == 0 ? "" : null);
			assertTrue(new File(carpeta, "util.xml").exists());
		} finally {
			// Cleared in finally, so the manager never reaches later tests, even after a failed
			// assertion.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void selectEditorRefusesAnEmptyName() throws Exception {
		Usuario.archivo(interfaz, "Select Editor");
		JDialog d = Usuario.dialogo("Change Editor");
		Usuario.escribir(d, 0, "");
		// pulsar leaves the dialog open for the error box, while aceptar below waits for it to
		// close.
		Usuario.pulsar(d, "Change Editor");
		assertEquals("Name invalid", Usuario.error());
		Usuario.escribir(d, 0, "gedit");
		Usuario.aceptar(d, "Change Editor");
		// The editor is stored with one trailing space.
		assertEquals("gedit ", interfaz.editor);
	}
}
