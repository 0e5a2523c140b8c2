/*
 * Opens the edit dialog for the element selected in the project tree. When the dialog reports
 * success, the element's tree node is replaced with one that carries its new name. The path is
 * read the same way as for deletion: the second label picks Entities, Ontology or Control, the
 * third picks the subfolder, and interfaz.compra, the last label, is the key passed to each Busca*
 * lookup. Each element's valido flag, set by its edit method, decides whether the tree is
 * refreshed. Open drawing tabs for behaviors, in-agents and MKS are repainted under the new name,
 * and renaming a class also updates the instances that refer to it.
 */
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Editar accion, nos permite editar un elemento.
 */

class EditarPropiedadesAccion extends AbstractAction {
	/**
	 * Accedemos a la clase.
	 */
	private final Interfaz interfaz;

	/**
	 * Stores the main window whose tree, tabs and project data every edit reads and updates;
	 * nombre is the action's display name.
	 */
	EditarPropiedadesAccion(Interfaz interfaz, String nombre) {
		super(nombre);
		this.interfaz = interfaz;
	}

	/**
	 * Se le pasan las direcciones que tuviesemos seleccionadas para poder
	 * editarlas.
	 */
	@SuppressWarnings("rawtypes")
	public void actionPerformed(ActionEvent e) {
		// A node must be selected and its path must be at least two labels deep, because the
		// second label is read without checks.
		TreePath tp = interfaz.arbolProyectos.getSelectionPath();
		// Labels of every path component, root first; e.g. root > Ontology > Classes > Car gives
		// four strings.
		Vector direcciones = new Vector();
		int numero = tp.getPathCount();
		for (int i = 0; i < numero; i++) {
			String nombredireccion = tp.getPathComponent(i).toString();
			direcciones.add(nombredireccion);
		}
		// compra keeps the name from before the edit, so after the dialog may have changed the
		// element's nombre, it still finds the old tab title and the instances that refer to the
		// old class.
		interfaz.compra = tp.getLastPathComponent().toString();
		interfaz.compra2 = (interfaz.arbolProyectos.getLastSelectedPathComponent())
				.toString();
		// The raw node object lets BuscaNodoEnArbol find the DefaultMutableTreeNode that will be
		// replaced.
		Object compruebo = interfaz.arbolProyectos
				.getLastSelectedPathComponent();
		Enumeration a = direcciones.elements();
		String comprobar = (String) a.nextElement();
		// The root label is skipped; comprobar now names the top-level folder.
		comprobar = (String) a.nextElement();
		if (comprobar.equals("Entities")) {
			// When Entities itself is selected, comprobar stays "Entities", so no subfolder branch
			// matches and nothing opens.
			if (interfaz.compra.equals("Entities")) {
				new Mensaje(interfaz.yo, "Error",
						"The folder 'Entities' cannot be edited");
			} else {
				comprobar = (String) a.nextElement();
			}
			if (comprobar.equals("Behavior")) {
				if (interfaz.compra.equals("Behavior")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Behavior' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Behavior auxiliar = new Behavior();
					Behavior be = auxiliar.BuscaBehavior(interfaz.compra,
							interfaz.agent);
					// Number of children under the Behavior folder, passed to the dialog together
					// with the folder node, tree model and tree.
					int hijos2 = interfaz.behav.getChildCount();
					be.editarpropertiesbh(interfaz.yo, interfaz.compra,
							interfaz.behav, interfaz.model, hijos2,
							interfaz.arbolProyectos);
					// valido equal to 1 means the dialog accepted the changes; any other value
					// leaves the tree and tabs untouched.
					if (be.valido == 1) {
						DefaultMutableTreeNode encontrado = interfaz
								.BuscaNodoEnArbol(compruebo,
										interfaz.rootProject);
						// The old node is removed before the child count is read, so the new node
						// is appended at the end; e.g. a folder with three children drops to two
						// and the renamed behavior is inserted at index 2.
						interfaz.model.removeNodeFromParent(encontrado);
						int hijos = interfaz.behav.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
								be.nombre);
						interfaz.model.insertNodeInto(nuevo, interfaz.behav,
								hijos);
						TreeNode[] nodes = interfaz.model
								.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						interfaz.arbolProyectos.scrollPathToVisible(path);
						// Tabs are titled with a type prefix plus the element name, so the old
						// name in compra finds the tab that was opened before the rename.
						String nom = "Behavior: " + interfaz.compra;
						int contador = interfaz.solapas.getTabCount();
						int continuar = 1;
						// continuar stops the scan after the first matching tab, because
						// removeTabAt shifts the indexes of later tabs and lowers the count.
						for (int i = 0; i < contador && continuar == 1; i++) {
							String nombre = interfaz.solapas.getTitleAt(i);
							if (nombre.equals(nom)) {
								interfaz.solapas.removeTabAt(i);
								continuar = 0;
								// A fresh one-cell panel is painted from the edited behavior,
								// added as the last tab under the new name, and selected.
								Pintar pinto = new Pintar();
								JPanel pin = new JPanel();
								pin.setLayout(new GridLayout(1, 1));
								pinto.PintarBehavior(pin, be);
								interfaz.solapas.addTab("Behavior: "+ be.nombre, pin);
								int contadores = interfaz.solapas
										.getTabCount();
								interfaz.solapas.setSelectedIndex(contadores-1);
							}
						}
					}
				}
			} else if (comprobar.equals("In-agents")) {
				if (interfaz.compra.equals("In-agents")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'In-agents' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Inagent aux = new Inagent();
					Inagent in = aux.Buscaina(interfaz.compra, interfaz.agent);
					// In-agent edits follow the same refresh as behaviors: the node is re-added
					// under inas and the tab titled "Inagent: " plus the old name is rebuilt.
					in.editarpropertiesin(interfaz.yo, interfaz.compra);
					if (in.valido == 1) {
						DefaultMutableTreeNode encontrado = interfaz
								.BuscaNodoEnArbol(compruebo,
										interfaz.rootProject);
						interfaz.model.removeNodeFromParent(encontrado);
						int hijos = interfaz.inas.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
								in.nombre);
						interfaz.model.insertNodeInto(nuevo, interfaz.inas,
								hijos);
						TreeNode[] nodes = interfaz.model
								.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						interfaz.arbolProyectos.scrollPathToVisible(path);
						String nom = "Inagent: "+interfaz.compra;
						int contador = interfaz.solapas.getTabCount();
						int continuar = 1;
						for (int i = 0; i < contador && continuar == 1; i++) {
							String nombre = interfaz.solapas.getTitleAt(i);
							if (nombre.equals(nom)) {
								interfaz.solapas.removeTabAt(i);
								continuar = 0;
								Pintar pinto = new Pintar();
								JPanel pin = new JPanel();
								pin.setLayout(new GridLayout(1, 1));
								pinto.Pintarinagent(pin, in);
								interfaz.solapas.addTab("Inagent: "+ in.nombre, pin);
								int contadores = interfaz.solapas
										.getTabCount();
								interfaz.solapas.setSelectedIndex(contadores-1);
							}
						}
					}
				}
			} else if (comprobar.equals("MKS")) {
				if (interfaz.compra.equals("MKS")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'MKS' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Mks auxi = new Mks();
					Mks menes = auxi.Buscamks(interfaz.compra, interfaz.agent);
					// MKS edits use the same pattern, with the node re-added under mes and tabs
					// titled "MKS: ".
					menes.editarpropertiesmk(interfaz.yo, interfaz.compra);
					if (menes.valido == 1) {
						DefaultMutableTreeNode encontrado = interfaz
								.BuscaNodoEnArbol(compruebo,
										interfaz.rootProject);
						interfaz.model.removeNodeFromParent(encontrado);
						int hijos = interfaz.mes.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
								menes.nombre);
						interfaz.model.insertNodeInto(nuevo, interfaz.mes,
								hijos);
						TreeNode[] nodes = interfaz.model
								.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						interfaz.arbolProyectos.scrollPathToVisible(path);
						String nom = "MKS: "+ interfaz.compra;
						int contador = interfaz.solapas.getTabCount();
						int continuar = 1;
						for (int i = 0; i < contador && continuar == 1; i++) {
							String nombre = interfaz.solapas.getTitleAt(i);
							if (nombre.equals(nom)) {
								interfaz.solapas.removeTabAt(i);
								continuar = 0;
								Pintar pinto = new Pintar();
								JPanel pin = new JPanel();
								pin.setLayout(new GridLayout(1, 1));
								pinto.Pintarmks(pin, menes);
								interfaz.solapas.addTab("MKS: "+ menes.nombre, pin);
								int contadores = interfaz.solapas
										.getTabCount();
								interfaz.solapas.setSelectedIndex(contadores-1);
							}
						}
					}
				}
			} else if (comprobar.equals("KS")) {
				if (interfaz.compra.equals("KS")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'KS' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Ks auxili = new Ks();
					Ks kasas = auxili.Buscaks(interfaz.compra, interfaz.agent);
					// The KS dialog also receives faz and the KS directory; afterwards only the
					// tree node under kes is replaced, and no tab is repainted.
					kasas.editarpropertiesks(interfaz.yo, interfaz.compra, interfaz.faz, interfaz.directorioKs);
					if (kasas.valido == 1) {
						DefaultMutableTreeNode encontrado = interfaz
								.BuscaNodoEnArbol(compruebo,
										interfaz.rootProject);
						interfaz.model.removeNodeFromParent(encontrado);
						int hijos = interfaz.kes.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
								kasas.nombre);
						interfaz.model.insertNodeInto(nuevo, interfaz.kes,
								hijos);
						TreeNode[] nodes = interfaz.model
								.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						interfaz.arbolProyectos.scrollPathToVisible(path);
					}
				}
			}
		} else if (comprobar.equals("Ontology")) {
			if (interfaz.compra.equals("Ontology")) {
				new Mensaje(interfaz.yo, "Error",
						"The folder 'Ontology' cannot be edited");
			} else {
				comprobar = (String) a.nextElement();
			}
			if (comprobar.equals("Classes")) {
				if (interfaz.compra.equals("Classes")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Classes' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Clase auxili = new Clase();
					Clase kasas = auxili.BuscaClase(interfaz.compra,
							interfaz.onto);
					// The class dialog gets the ontology, and on success the class node is moved
					// to the end of the cla folder under its new name.
					kasas.EditarClase(interfaz.yo, interfaz.compra, interfaz.onto);
					if (kasas.valido == 1) {
						DefaultMutableTreeNode encontrado = interfaz
								.BuscaNodoEnArbol(compruebo,
										interfaz.rootProject);
						interfaz.model.removeNodeFromParent(encontrado);
						int hijos = interfaz.cla.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
								kasas.nombre);
						interfaz.model.insertNodeInto(nuevo, interfaz.cla,
								hijos);
						TreeNode[] nodes = interfaz.model
								.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						interfaz.arbolProyectos.scrollPathToVisible(path);
						// Instances store their class by name, so each instance whose clase equals
						// the old name is looked up by its own name and given the new class name;
						// e.g. renaming class A to B changes every instance of A to point to B.
						Enumeration enu = (interfaz.onto.instancias.elements());
						while (enu.hasMoreElements()) {
							Instancia inta = (Instancia) enu.nextElement();
							String nomcla = inta.clase;
							if (nomcla.equals(interfaz.compra)) {
								String nominta = inta.nombre;
								Instancia aux = new Instancia();
								Instancia encontrar = aux.BuscaInstancia(
										nominta, interfaz.onto);
								encontrar.clase = kasas.nombre;
							}
						}
					}
				}
			} else if (comprobar.equals("Instances")) {
				if (interfaz.compra.equals("Instances")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Instances' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Instancia auxili = new Instancia();
					Instancia kasas = auxili.BuscaInstancia(interfaz.compra,
							interfaz.onto);
					// After the instance dialog succeeds, the instance node is re-added at the end
					// of the ins folder under its new name.
					kasas.editarInstancia(interfaz.yo, interfaz.compra, interfaz.onto);
					if (kasas.valido == 1) {
						DefaultMutableTreeNode encontrado = interfaz
								.BuscaNodoEnArbol(compruebo,
										interfaz.rootProject);
						interfaz.model.removeNodeFromParent(encontrado);
						int hijos = interfaz.ins.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
								kasas.nombre);
						interfaz.model.insertNodeInto(nuevo, interfaz.ins,
								hijos);
						TreeNode[] nodes = interfaz.model
								.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						interfaz.arbolProyectos.scrollPathToVisible(path);
					}
				}
			}
		} else if (comprobar.equals("Control")) {
			if (interfaz.compra.equals("Control")) {
				new Mensaje(interfaz.yo, "Error",
						"The folder 'Control' cannot be edited");
			} else {
				comprobar = (String) a.nextElement();
			}
			if (comprobar.equals("Focus")) {
				if (interfaz.compra.equals("Focus")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Focus' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Foco foc = new Foco();
					Foco atfoc = foc.BuscaFoco(interfaz.compra,
							interfaz.controlador);
					// editarFoco receives comprobar, which after the last advance holds the label
					// at depth three (the selected focus when it sits directly under Focus), along
					// with the rule folder node reg and the tree model.
					atfoc.editarFoco(interfaz.yo, comprobar, interfaz.controlador,
							interfaz.reg, interfaz.model, interfaz.arbolProyectos);
					if (atfoc.valido == 1) {
						DefaultMutableTreeNode encontrado = interfaz
								.BuscaNodoEnArbol(compruebo,
										interfaz.rootProject);
						interfaz.model.removeNodeFromParent(encontrado);
						int hijos = interfaz.focus.getChildCount();
						DefaultMutableTreeNode nuevo = new DefaultMutableTreeNode(
								atfoc.nombre);
						interfaz.model.insertNodeInto(nuevo, interfaz.focus,
								hijos);
						TreeNode[] nodes = interfaz.model
								.getPathToRoot(nuevo);
						TreePath path = new TreePath(nodes);
						interfaz.arbolProyectos.scrollPathToVisible(path);
					}
				}
			} else if (comprobar.equals("Rules")) {
				if (interfaz.compra.equals("Rules")) {
					new Mensaje(interfaz.yo, "Error",
							"The folder 'Rules' cannot be edited");
				} else {
					comprobar = (String) a.nextElement();
					Regla auxiliar = new Regla();
					Regla reg = auxiliar.BuscaRegla(interfaz.compra,
							interfaz.controlador);
					// Rule editing only calls editregla; no valido check or tree node replacement
					// follows it.
					reg.editregla(interfaz.yo, interfaz.compra, interfaz.controlador,
							interfaz.onto);
				}
			} else if (comprobar.equals("MetaClass")) {
				if (interfaz.compra.equals("MetaClass")) {
					// The MetaClass dialog opens only when the MetaClass node itself is selected
					// and uses the single shared metaca; selecting any other node under Control >
					// MetaClass does nothing.
					interfaz.metaca.editMC(interfaz.yo, interfaz.compra, interfaz.agent);
				}
			}
		}
	} // Final actionPerformed
} // FINAL CLASE
