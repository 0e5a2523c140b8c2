/*
 * Writes each project part through Save Project, reopens it with Open Project, and checks what
 * comes back. This covers names with markup characters, empty cells, and entries that are dropped
 * or split on reading. Model objects are built directly and saved with Usuario.guardarYAbrir, then
 * read again from the reopened interfaz rather than from the test's own references. The last two
 * tests work through dialogs instead, checking the MetaClass number limits and the name checks
 * that every Add Element dialog shares.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules the jobs rest on: the project XML written and read back for each part, the MetaClass
 * numbers and the name checks of the add dialogs.
 */
public class ReglasTest extends Sesion {

	/** Save Project asks for a MetaClass filled in. */
	@Before
	public void metaclase() {
		// The & in the name is checked after the round trip in the control test. JUnit 4 runs this
		// after Sesion.arrancar, so interfaz already exists.
		interfaz.metaca.nombre = "m&c";
		interfaz.metaca.nCurrentBehavior = "0";
	}

	/**
	 * Builds a Vector, so the reopened lists can be compared element by element with assertEquals.
	 */
	static Vector<String> vector(String... s) {
		return new Vector<>(List.of(s));
	}

	/**
	 * Name and id are the same, with one level of quality 2 per argument, and an empty argument
	 * gives a level with no elements. mks("m&1", "k<1>", "") gives levels [k<1>] and [], while
	 * mks("m2") gives none.
	 */
	static Mks mks(String nombre, String... niveles) {
		Mks m = new Mks();
		m.nombre = m.id = nombre;
		m.importancia = "4";
		m.metodo = "Refinement";
		m.type = "Mandatory";
		for (String ks : niveles) {
			Level l = new Level();
			l.calidad = "2";
			if (!ks.isEmpty()) l.elementos.add(ks);
			m.level.add(l);
		}
		return m;
	}

	@Test
	public void agentXmlKeepsBehaviorsInagentsKsAndMksLevels() throws Exception {
		// Names with markup characters, and a level entry that names no KS.
		Ks ks = new Ks();
		ks.nombre = "k<1>";
		ks.id = "1";
		ks.codefile = "k1.c";
		ks.wcet = "7";
		Mks m1 = mks("m&1", "k<1>", ""), m2 = mks("m2");
		((Level) m1.level.get(0)).elementos.add("k0");
		Inagent in = new Inagent();
		in.nombre = in.id = "i\"1";
		in.importancia = "3";
		in.periodo = "100";
		in.deadline = "50";
		in.percepcion.add(m1);
		in.cognition.add(m2);
		in.action.add(ks);
		Behavior b = new Behavior();
		b.nombre = "b&1";
		b.id = "0";
		b.inagent.add(in);
		Agente ag = interfaz.agent;
		ag.behavior.add(b);
		ag.inagent.add(in);
		ag.ks.add(ks);
		ag.mks.addAll(List.of(m1, m2));
		Usuario.guardarYAbrir(interfaz);
		// Read again from interfaz after reopening, so the checks below see what was loaded.
		ag = interfaz.agent;
		assertEquals("i\"1", ((Inagent) ((Behavior) ag.behavior.get(0)).inagent.get(0)).nombre);
		assertEquals("b&1", ((Behavior) ag.behavior.get(0)).nombre);
		in = (Inagent) ag.inagent.get(0);
		assertEquals(List.of("3", "100", "50"), List.of(in.importancia, in.periodo, in.deadline));
		assertEquals("m&1 m2 k<1>", ((Mks) in.percepcion.get(0)).nombre + " " + ((Mks) in.cognition.get(0)).nombre + " " + ((Ks) in.action.get(0)).nombre);
		ks = (Ks) ag.ks.get(0);
		assertEquals(List.of("k<1>", "k1.c", "7"), List.of(ks.nombre, ks.codefile, ks.wcet));
		m1 = (Mks) ag.mks.get(0);
		assertEquals(List.of("m&1", "4", "Refinement", "Mandatory"), List.of(m1.nombre, m1.importancia, m1.metodo, m1.type));
		assertEquals(2, m1.level.size());
		// The first level still lists k0 by name after the round trip.
		assertEquals(vector("k<1>", "k0"), ((Level) m1.level.get(0)).elementos);
		// In entities.xml, k0 is written as a ks element with id="null", straight after the
		// reference to k<1>, whose id is 1.
		assertTrue(Files.readString(new File(carpeta, "entities.xml").toPath()).contains("id=\"1\"/>\n<element type =\"ks\" id=\"null\"/>"));
		// The empty second level keeps its quality, and m2, saved with no levels, comes back with
		// none.
		assertEquals("2", ((Level) m1.level.get(1)).calidad);
		assertTrue(((Mks) ag.mks.get(1)).level.isEmpty());
	}

	@Test
	public void ontologyXmlKeepsSlotTypesAndInstanceValues() throws Exception {
		Clase c = new Clase();
		c.nombre = "c1";
		// Each row holds a name, a type and a vector size, and an empty size marks a slot that is
		// not a vector.
		String[][] slots = {{"s1", "int", ""}, {"s2", "string", ""}, {"s3", "long", "4"}};
		for (String[] s : slots) {
			Slot slot = new Slot();
			slot.nombre = s[0];
			slot.tipo = s[1];
			slot.vector = !s[2].isEmpty();
			slot.numelementos = s[2];
			c.slots.add(slot);
		}
		Instancia x = new Instancia();
		// A name and a value with markup characters, and cells left empty.
		x.nombre = "x&1";
		x.clase = "c1";
		x.valores.addAll(List.of("", "a<b", "1 2 3 4"));
		x.modificacion.addAll(List.of("yes", "no", "no"));
		// Values, flags and importances run in slot order, and the empty cells must come back as
		// "".
		x.importancias.addAll(List.of("1", "", "3"));
		interfaz.onto.clases.add(c);
		interfaz.onto.instancias.add(x);
		Usuario.guardarYAbrir(interfaz);
		c = (Clase) interfaz.onto.clases.get(0);
		String leido = "";
		for (Object o : c.slots) {
			Slot s = (Slot) o;
			leido += s.nombre + " " + s.tipo + " " + s.vector + " " + s.numelementos + "; ";
		}
		// On reading, the non-vector int slot has a null size, the non-vector string slot gets
		// 100, and the vector slot keeps 4.
		assertEquals("s1 int false null; s2 string false 100; s3 long true 4; ", leido);
		x = (Instancia) interfaz.onto.instancias.get(0);
		assertEquals(List.of("x&1", "c1"), List.of(x.nombre, x.clase));
		assertEquals(vector("", "a<b", "1 2 3 4"), x.valores);
		assertEquals(vector("yes", "no", "no"), x.modificacion);
		assertEquals(vector("1", "", "3"), x.importancias);
	}

	@Test
	public void controlXmlSplitsRuleEventsAndKeepsConPeriodRules() throws Exception {
		Clase c = new Clase();
		c.nombre = "c1";
		Slot s = new Slot();
		s.nombre = "s1";
		s.tipo = "int";
		c.slots.add(s);
		Instancia x = new Instancia();
		x.nombre = "x1";
		x.clase = "c1";
		interfaz.onto.clases.add(c);
		interfaz.onto.instancias.add(x);
		Regla r1 = new Regla(), r2 = new Regla(), r3 = new Regla();
		r1.nombre = r1.id = "r1";
		r1.numero = "5";
		// The event slot is written class.instance.slot, here c1.x1.s1, and the action ends in a
		// space.
		r1.eventu.tipo = "MODIFICATION";
		r1.eventu.slote = "c1.x1.s1";
		r1.instancia = "x1";
		r1.condition.add("\"s1 < 3\"");
		r1.action.add("SetPolicy 0 ");
		r2.nombre = r2.id = "r2";
		// r2 has a CON_PERIOD event with a blank slot, and r3 is left with no event.
		r2.eventu.tipo = "CON_PERIOD";
		r2.eventu.slote = " ";
		r3.nombre = r3.id = "r3";
		Foco f = new Foco();
		f.nombre = f.id = "f&1";
		f.activo = "yes";
		f.mreglas.addAll(List.of("r1", "r3"));
		interfaz.controlador.reglas.addAll(List.of(r1, r2, r3));
		interfaz.controlador.atfocus.add(f);
		Usuario.guardarYAbrir(interfaz);
		Control control = interfaz.controlador;
		assertEquals(1, control.atfocus.size());
		f = (Foco) control.atfocus.get(0);
		assertEquals(List.of("f&1", "yes", "m&c"), List.of(f.nombre, f.activo, interfaz.metaca.nombre));
		// r3 is not read back, so the focus keeps only r1, and two rules remain: r1 then r2.
		assertEquals(vector("r1"), f.mreglas);
		assertEquals(2, control.reglas.size());
		r1 = (Regla) control.reglas.get(0);
		// The event slot c1.x1.s1 is split into class, instance and slot, and the action loses its
		// trailing space.
		assertEquals(List.of("c1", "x1", "s1", "c1.x1.s1", "5"), List.of(r1.clase, r1.instancia, r1.slote, r1.eventu.slote, r1.numero));
		assertEquals(vector("\"s1 < 3\""), r1.condition);
		assertEquals(vector("SetPolicy 0"), r1.action);
		assertEquals("CON_PERIOD", ((Regla) control.reglas.get(1)).eventu.tipo);

		// Add Action then Cancel leaves the actions as they were.
		for (int i = 2; i <= 16; i++) {
			r1.condition.add("\"s1 > " + i + "\"");
			r1.action.add("SetPolicy " + i);
		}
		Usuario.menu(interfaz, "Edit Properties", "Control", "Rules", "r1");
		JDialog d = Usuario.dialogo("Edit Rule");
		Usuario.pulsar(d, "Add Action");
		Usuario.aceptar(d, "Cancel");
		assertEquals(16, r1.action.size());
		// The reopened rule's event is chosen again in its dialog, class first, then instance, and
		// all sixteen conditions and actions are kept.
		Usuario.menu(interfaz, "Edit Properties", "Control", "Rules", "r1");
		d = Usuario.dialogo("Edit Rule");
		List<JButton> ok = new ArrayList<>();
		// ok.add returns true, so the predicate never matches. buscar therefore walks the whole
		// dialog, and ok collects every Ok button in component order.
		Usuario.buscar(d, b -> b instanceof JButton && ((JButton) b).getText().equals("Ok") && !ok.add((JButton) b));
		// Both presses run in one event-queue task, index 1 before index 2.
		SwingUtilities.invokeAndWait(() -> {
			ok.get(1).doClick();
			ok.get(2).doClick();
		});
		Usuario.aceptar(d, "Accept");
		// Accept must keep r1's event slot as it was.
		assertEquals("c1.x1.s1", r1.eventu.slote);
		assertEquals(16, r1.condition.size());
		assertEquals(16, r1.action.size());
	}

	@Test
	public void metaClassNumbersMustBeIntegersFrom0To100() throws Exception {
		// Replaces the MetaClass set in metaclase(), so the dialog starts from a new one.
		interfaz.metaca = new MetaClase();
		anadir("Behavior", "Add a new Behavior", "b1");
		Usuario.menu(interfaz, "Edit Properties", "Control", "MetaClass");
		JDialog d = Usuario.dialogo("Metaclass");
		// Each row gives a field index, the text to type and the expected error. The first invalid
		// field in order 1 to 4 is reported: once maxQuality is 100, the still-empty slsPolicy is
		// named next. Typed text stays in place, so after all rows the fields read 100, 0, 7 and
		// 200.
		String[][] intentos = {{"1", "", "Invalid maxQuality value"}, {"1", "abc", "maxQuality must be an integer"}, {"1", "101", "maxQuality must be less than 100"},
				{"1", "100", "Invalid slsPolicy value"}, {"2", "0", "Invalid reactivityDegree value"}, {"3", "-1", "ReactivityDegree must be an integer"},
				{"3", "7", "Invalid eventRate value"}, {"4", "200", "eventRate must be less than 100"}};
		for (String[] intento : intentos) {
			Usuario.escribir(d, Integer.parseInt(intento[0]), intento[1]);
			Usuario.pulsar(d, "Accept");
			// pulsar keeps the dialog open for the next attempt.
			assertEquals(intento[2], Usuario.error());
		}
		// 99 makes all four fields valid, so Accept closes the dialog.
		Usuario.escribir(d, 4, "99");
		Usuario.aceptar(d, "Accept");
		MetaClase m = interfaz.metaca;
		// Field 0 was never typed in, yet the name reads MetaClass and nCurrentBehavior reads 0.
		assertEquals(List.of("MetaClass", "100", "0", "7", "99", "0"), List.of(m.nombre, m.maxQuality, m.slsPolicy, m.reactivityDegree, m.eventRate, m.nCurrentBehavior));
	}

	@Test
	public void addDialogsRefuseEmptyReservedAndRepeatedNames() throws Exception {
		// Each row gives the tree path, the dialog title and the repeated-name message, which
		// capitalises Name outside Entities.
		String[][] dialogos = {{"Entities", "Behavior", "Add a new Behavior", "Repeated name"}, {"Entities", "In-agents", "Add a new In-agent", "Repeated name"},
				{"Entities", "MKS", "Add a new Mks", "Repeated name"}, {"Entities", "KS", "Add a new Ks", "Repeated name"},
				{"Ontology", "Classes", "Add new class", "Repeated Name"}, {"Ontology", "Instances", "Add New Instance", "Repeated Name"},
				{"Control", "Focus", "Add a new Foco", "Repeated Name"}, {"Control", "Rules", "Add a new Rule", "Repeated Name"}};
		for (String[] dialogo : dialogos) {
			String[] ruta = {dialogo[0], dialogo[1]};
			Usuario.menu(interfaz, "Add Element", ruta);
			JDialog d = Usuario.dialogo(dialogo[2]);
			// Control dialogs are tried only with the empty name, and the others also with
			// Project.
			for (String nombre : dialogo[0].equals("Control") ? new String[] {""} : new String[] {"", "Project"}) {
				Usuario.escribir(d, 0, nombre);
				Usuario.pulsar(d, "Accept");
				// The dialog title is the assertion message, so a failure names the dialog.
				assertEquals(dialogo[2], "Name invalid", Usuario.error());
			}
			Usuario.escribir(d, 0, "n");
			// aceptar waits for the dialog to close, so "n" must be accepted in each of the eight
			// folders, even though the same name was already used in another folder.
			Usuario.aceptar(d, "Accept");
			Usuario.menu(interfaz, "Add Element", ruta);
			JDialog otro = Usuario.dialogo(dialogo[2]);
			Usuario.escribir(otro, 0, "n");
			Usuario.pulsar(otro, "Accept");
			// A second "n" in the same folder is refused.
			assertEquals(dialogo[2], dialogo[3], Usuario.error());
			// Cancel closes the refused dialog, so the next row can open its own.
			Usuario.aceptar(otro, "Cancel");
		}
	}
}
