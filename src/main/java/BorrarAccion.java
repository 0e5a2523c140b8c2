/*
 * Deletes the element selected in the project tree from both the Swing tree model and the project
 * data held by interfaz. The selection path is turned into a list of label strings. The second
 * label picks the top folder (Entities, Ontology or Control), the third picks the subfolder, and
 * the last label, stored in interfaz.compra, names the item to remove. Selecting one of the named
 * folders only shows an error dialog. Deleting an item also clears references to it from other
 * structures, and deleting a KS removes its source file.
 */
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * BorrarAccion es una clase que implementa las acciones de borrar del arbol del Model, es decir, a partir de una
 * serie de indicaciones de la direccion del componente que se quiere borrar en el arbol se busca dicho componente y se
 * borra.
 */

class BorrarAccion extends AbstractAction {
	/**
	 * Accedemos a la clase.
	 */
	private final Interfaz interfaz;

	/**
	 * Keeps the main window so the action can read the current selection, tree model and project
	 * data from it; nombre becomes the action's display name through AbstractAction.
	 */
	BorrarAccion(Interfaz interfaz, String nombre) {
		super(nombre);
		this.interfaz = interfaz;
	}

	/**
	 * Se le pasan las direcciones que tuviesemos seleccionadas para poder en un
	 * principio eliminarlas.
	 */
	@SuppressWarnings("rawtypes")
	public void actionPerformed(ActionEvent e) {
		// A node must be selected and its path must be at least two levels deep, because two
		// labels are read below without checks.
		TreePath tp = interfaz.arbolProyectos.getSelectionPath();
		// Holds the label of every path component, root first; e.g. root > Entities > Behavior >
		// B1 gives four strings, with B1 at index 3.
		Vector direcciones = new Vector();
		int numero = tp.getPathCount();
		for (int i = 0; i < numero; i++) {
			String nombredireccion = tp.getPathComponent(i).toString();
			direcciones.add(nombredireccion);
		}
		// compra is the selected item's label and the key for every Busca* lookup below; compra2
		// gets the same label from the tree's last selected component.
		interfaz.compra = tp.getLastPathComponent().toString();
		interfaz.compra2 = (interfaz.arbolProyectos.getLastSelectedPathComponent())
				.toString();
		// The node object itself is kept so that BuscaNodoEnArbol can find the matching
		// DefaultMutableTreeNode under rootProject for removal.
		Object compruebo = interfaz.arbolProyectos
				.getLastSelectedPathComponent();
		Enumeration a = direcciones.elements();
		// The first label is the root and is discarded; the second names the top-level folder.
		String comprobar = (String) a.nextElement();
		comprobar = (String) a.nextElement(); // comprobar es igual

		if (comprobar.equals("Entities")) { // a Entities.

			// When Entities itself is selected, comprobar stays "Entities", so none of the
			// subfolder branches below match and nothing is removed.
			if (interfaz.compra.equals("Entities")) {
				new Mensaje(interfaz.yo, "Error",
						"The folder 'Entities' cannot be deleted");
			} else {
				comprobar = (String) a.nextElement();
			}
			if (comprobar.equals("Behavior")) {

				if (interfaz.compra.equals("Behavior")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Behavior' cannot be deleted");
				} else {
					comprobar = (String) a.nextElement();
					Behavior auxiliar = new Behavior();
					// The Behavior leaves the agent's list before its tree node is removed, and
					// the drawing is refreshed only when something is currently painted
					// (elementopintado is non-null).
					Behavior be = auxiliar.BuscaBehavior(interfaz.compra,
							interfaz.agent);
					interfaz.agent.behavior.remove(be);
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
					if (interfaz.elementopintado != null) {
						interfaz.Repintarborrado("Behavior", interfaz.compra,
								"borrar");
					}
				}
			} else if (comprobar.equals("In-agents")) {
				if (interfaz.compra.equals("In-agents")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'In-agents' cannot be deleted ");
				} else {
					comprobar = (String) a.nextElement();
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
					Inagent auxiliar = new Inagent();
					Inagent be = auxiliar.Buscaina(interfaz.compra,
							interfaz.agent);
					interfaz.agent.inagent.remove(be);
					// Removing an in-agent also clears it from the behaviors that refer to it, and
					// the drawing is repainted without any condition.
					interfaz.BorraInagentEnBehavior(interfaz.agent, be);
					interfaz.Repintarborrado("In-agents", interfaz.compra,
							"borrar");
				}

			} else if (comprobar.equals("MKS")) {
				if (interfaz.compra.equals("MKS")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'MKS' cannot be deleted ");
				} else {

					comprobar = (String) a.nextElement();
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
					Mks auxiliar = new Mks();
					Mks be = auxiliar.Buscamks(interfaz.compra, interfaz.agent);
					interfaz.agent.mks.remove(be);
					// References to the removed MKS are cleared from the in-agents; no repaint is
					// requested for this case.
					interfaz.BorraMksenInagent(interfaz.agent, be);
				}

			} else if (comprobar.equals("KS")) {
				if (interfaz.compra.equals("KS")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'KS' cannot be deleted ");
				} else {
					comprobar = (String) a.nextElement();
					Ks auxiliar = new Ks();
					Ks encontrar = auxiliar.Buscaks(interfaz.compra, interfaz.agent);
					interfaz.agent.ks.remove(encontrar);
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
					// Each KS has a source file named after it with a .c suffix in directorioKs;
					// e.g. KS "sensor" maps to sensor.c. The boolean that delete returns is not
					// checked, so a missing file raises no error.
					String nombrefichero = interfaz.compra.concat(".c");
					File file = new File(interfaz.directorioKs, nombrefichero);
					file.delete();
					// In-agents hold KS objects in their action lists, and each entry is matched
					// with equals against the removed instance.
					Enumeration in = (interfaz.agent.inagent.elements());
					while (in.hasMoreElements()) {
						Inagent ina = (Inagent) in.nextElement();
						Enumeration in2 = (ina.action.elements());
						while (in2.hasMoreElements()) {
							Ks kis = (Ks) in2.nextElement();
							if (kis.equals(encontrar)) {
								ina.action.remove(kis);
							}
						}
					}
					// MKS levels refer to KS by name in elementos, so those string entries are
					// compared with the removed KS's nombre.
					Enumeration me = (interfaz.agent.mks.elements());
					while (me.hasMoreElements()) {
						Mks m = (Mks) me.nextElement();
						Enumeration in3 = (m.level.elements());
						while (in3.hasMoreElements()) {
							Level le = (Level) in3.nextElement();
							Enumeration in4 = le.elementos.elements();
							while (in4.hasMoreElements()) {
								String kas = (String) in4.nextElement();
								if (kas.equals(encontrar.nombre)) {
									le.elementos.remove(kas);
								}
							}
						}
					}
				}
			}

		} else if (comprobar.equals("Ontology")) { // a Ontology.
			// Same folder guard as for Entities: when Ontology itself is selected, comprobar is
			// left unchanged and no branch below runs.
			if (interfaz.compra.equals("Ontology")) {
				new Mensaje(interfaz.yo, "Error",
						"The folder 'Ontology' cannot be deleted ");
			} else {
				comprobar = (String) a.nextElement();
			}
			if (comprobar.equals("Classes")) {
				if (interfaz.compra.equals("Classes")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Classes' cannot be deleted ");
				} else {
					comprobar = (String) a.nextElement();
					Clase auxi = new Clase();
					// The class is found by its label in the ontology and then removed from both
					// onto.clases and the tree.
					Clase encontrada = auxi.BuscaClase(interfaz.compra,
							interfaz.onto);
					interfaz.onto.clases.remove(encontrada);
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
				}
			} else if (comprobar.equals("Instances")) {
				if (interfaz.compra.equals("Instances")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Instances' cannot be deleted ");
				} else {
					comprobar = (String) a.nextElement();
					Instancia ila = new Instancia();
					// An instance is looked up by name in the ontology and removed from
					// onto.instancias before its tree node is removed.
					Instancia encontrada = ila.BuscaInstancia(interfaz.compra,
							interfaz.onto);
					interfaz.onto.instancias.remove(encontrada);
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
				}
			}
		} else if (comprobar.equals("Control")) { // a Control.
			// Same folder guard for Control; when the folder itself is selected, the Focus, Rules
			// and MetaClass branches are skipped.
			if (interfaz.compra.equals("Control")) {
				new Mensaje(interfaz.yo, "Error",
						"The folder 'Control' cannot be deleted ");
			} else {
				comprobar = (String) a.nextElement();
			}
			if (comprobar.equals("Focus")) {
				if (interfaz.compra.equals("Focus")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Focus' cannot be deleted ");
				} else {
					comprobar = (String) a.nextElement();
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
					Foco aux = new Foco();
					// The tree node is removed first, and then the matching Foco leaves
					// controlador.atfocus.
					Foco borrarfoco = aux.BuscaFoco(interfaz.compra,interfaz.controlador);
					interfaz.controlador.atfocus.remove(borrarfoco);
				}
			} else if (comprobar.equals("Rules")) {
				if (interfaz.compra.equals("Rules")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Rules' cannot be deleted ");
				} else {
					comprobar = (String) a.nextElement();
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
					Regla aux = new Regla();
					Regla ru = aux.BuscaRegla(interfaz.compra,interfaz.controlador);
					interfaz.controlador.reglas.remove(ru);
					// Each focus lists its rules by name in mreglas, so the deleted rule's label
					// is removed from each focus that holds it.
					Enumeration at = (interfaz.controlador.atfocus).elements();
					Foco fo = new Foco();
					while (at.hasMoreElements()) {
						fo = (Foco) at.nextElement();
						Enumeration r = (fo.mreglas).elements();
						while (r.hasMoreElements()) {
							String nombreregla = (String) r.nextElement();
							if (nombreregla.equals(interfaz.compra)) {
								fo.mreglas.remove(nombreregla);
							}
						}
					}
				}
			} else if(comprobar.equals("MetaClass")) {
				if (interfaz.compra.equals("MetaClass")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'MetaClass' cannot be deleted ");
				} else {
					comprobar = (String) a.nextElement();
					DefaultMutableTreeNode encontrado = interfaz
							.BuscaNodoEnArbol(compruebo, interfaz.rootProject);
					interfaz.model.removeNodeFromParent(encontrado);
					// Deleting the MetaClass item resets interfaz.metaca to a fresh MetaClase and
					// empties controlador.mclases, whatever the item's label.
					interfaz.metaca = new MetaClase();
					interfaz.controlador.mclases.removeAllElements();
				}
			}

		}

	} // Final actionPerformed
} // FINAL CLASE
